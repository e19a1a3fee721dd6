/*
 * Runs the location picker against a LocalServer that answers the map search route from pois.json,
 * with the shared Location singleton set to Testville at lon 10, lat 50. launch builds the
 * activity and polls until loading ends, and type sets the search text and waits the same way.
 * rows lays a list out so that every holder is bound, then reads each row's text. Together these
 * check the nearby list (the city first, then places, then a footer), keyword search with
 * highlighting, the picked result, a decimal-comma locale and a failing server. The server is
 * closed after each test.
 */
package com.dalvalor.camera.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dalvalor.camera.network.NetworkTest.await;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bralefen.infra.utils.AppEnv;
import com.dalvalor.camera.R;
import com.dalvalor.camera.map.Location;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.LocalServer;
import standin.server.MapSearchServer;

/** The location picker against the local map search server, with the device at lon 10, lat 50. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationSelectTest {

    private LocalServer server;
    private LocationSelectActivity activity;

    @Before
    public void setUp() throws Exception {
        AppEnv.setAppContext(RuntimeEnvironment.getApplication());
        // Requests addressed to api.map.example are answered by this local server.
        server = new LocalServer().pointAt("api.map.example");
        // The /route path is served by a MapSearchServer backed by the pois.json test resource.
        server.route("/route", new MapSearchServer(new File(getClass().getResource("/location/pois.json").toURI())));
        // Location.INSTANCE is one shared object, so these values stay set for every later test in
        // the run.
        Location.INSTANCE.setCity("Testville");
        Location.INSTANCE.setLongitude(10.0);
        Location.INSTANCE.setLatitude(50.0);
    }

    private void launch() throws InterruptedException {
        activity = Robolectric.buildActivity(LocationSelectActivity.class).setup().get();
        // Results arrive asynchronously; polling until loading is false means the list is filled
        // before assertions.
        await(() -> !activity.isLoading());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The rows the list shows, laid out; the last is the footer. */
    private List<TextView> rows(RecyclerView list) {
        // Runs the pending main-thread work first, then a layout pass so the RecyclerView binds
        // its holders; without it, findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // 2000 px is tall enough for every row these tests produce, so no holder is left unbound.
        list.layout(0, 0, 480, 2000);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            // The footer row is a bare TextView; place rows hold their text in R.id.title.
            rows.add(item instanceof TextView ? (TextView) item : (TextView) item.findViewById(R.id.title));
        }
        return rows;
    }

    private static List<String> texts(List<TextView> rows) {
        List<String> texts = new ArrayList<>();
        for (TextView row : rows) {
            texts.add(row.getText().toString());
        }
        return texts;
    }

    private void type(String text) throws InterruptedException {
        activity.getEditText().setText(text);
        await(() -> !activity.isLoading());
    }

    @Test
    public void nearbyPlacesNearestFirstAfterTheCity() throws InterruptedException {
        launch();
        // The city comes first, then places nearest to (10, 50), then the footer.
        assertEquals(Arrays.asList("Testville", "Town Library", "Cafe Lumen", "Harbour Cafe", "Riverside Park", "No more content"),
                texts(rows(activity.getNearbyRecyclerView())));
        // The first request carries both apikey and sn query parameters.
        assertTrue(server.requests().get(0).contains("&apikey=") && server.requests().get(0).contains("&sn="));
    }

    @Test
    public void pickedPlaceIsReturned() throws InterruptedException {
        launch();
        ((View) rows(activity.getNearbyRecyclerView()).get(2).getParent()).performClick();
        // The top bar's right text confirms the choice.
        activity.getTopBar().rightTextView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked place's name comes back under SELECTED_LOCATION_KEY.
        assertEquals("Cafe Lumen", shadowOf(activity).getResultIntent()
                .getStringExtra(LocationSelectActivity.SELECTED_LOCATION_KEY));
    }

    @Test
    public void aNearbyPickHiddenByAKeywordSearchIsNotReturned() throws InterruptedException {
        launch();
        ((View) rows(activity.getNearbyRecyclerView()).get(2).getParent()).performClick();
        // A search with no matches replaces the nearby list, so the earlier pick is no longer on
        // screen.
        type("Zebra");
        activity.getTopBar().rightTextView.performClick();
        // Confirming then returns no place and cancels.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void nearbyPlacesAreFoundWhereTheLocaleWritesADecimalComma() throws InterruptedException {
        Locale locale = Locale.getDefault();
        // Under Locale.GERMANY a number formatted with the default locale reads 10,0; the nearest
        // place still appearing shows the coordinates reached the server in a form it accepts.
        Locale.setDefault(Locale.GERMANY);
        try {
            launch();
            assertEquals("Town Library", rows(activity.getNearbyRecyclerView()).get(1).getText().toString());
        } finally {
            // The default locale is restored even on failure, since it is JVM-wide.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void keywordListsMatchesHighlightedAndClearingReturnsToNearby() throws InterruptedException {
        launch();
        type("Cafe");
        RecyclerView found = activity.getSearchRecyclerView();
        assertEquals(View.VISIBLE, found.getVisibility());
        List<TextView> rows = rows(found);
        // Only names containing Cafe are listed, then the footer.
        assertEquals(Arrays.asList("Cafe Lumen", "Harbour Cafe", "Hilltop Cafe", "No more content"), texts(rows));
        Spanned lumen = (Spanned) rows.get(0).getText();
        // The four characters of Cafe at indexes 0 to 3 carry four colour spans, so the match is
        // highlighted.
        assertEquals(4, lumen.getSpans(0, 4, ForegroundColorSpan.class).length);
        // The L at index 5 is outside the match and carries no span.
        assertEquals(0, lumen.getSpans(5, 6, ForegroundColorSpan.class).length);

        activity.getClearButton().performClick();
        // Clearing hides the search list and brings the nearby list back.
        assertEquals(View.GONE, found.getVisibility());
        assertEquals(View.VISIBLE, activity.getNearbyRecyclerView().getVisibility());
        // Six rows: the city, four places and the footer.
        assertEquals(6, rows(activity.getNearbyRecyclerView()).size());
    }

    @Test
    public void emptyResultShowsNoMoreContent() throws InterruptedException {
        launch();
        type("Zebra");
        // When nothing matches, only the footer is shown.
        assertEquals(Arrays.asList("No more content"), texts(rows(activity.getSearchRecyclerView())));
    }

    @Test
    public void failedSearchLeavesTheCityAndTypingOn() throws InterruptedException {
        // Replaces the route with a 503 empty reply before the activity starts.
        server.route("/route", (method, path, params) -> new LocalServer.Reply(503, "text/plain", new byte[0]));
        launch();
        // After a failed search, the nearby list still shows the city and the footer.
        assertEquals(Arrays.asList("Testville", "No more content"), texts(rows(activity.getNearbyRecyclerView())));
        // The search field stays enabled, so the user can still type.
        assertTrue(activity.getEditText().isEnabled());
    }
}
