/*
 * Checks two widgets of the picker screens under Robolectric: the loading dialog the picker shows
 * with its message text, and the back control on the album list, which closes the list as
 * cancelled. setUp sets the app context, initializes Fresco and registers the "media" provider
 * used by PhotoPickerTest, here left empty.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The picker screens' widgets: the loading dialog and the title bar (com.bralefen.infra.utils.TopBarView). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerWidgetsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppEnv.setAppContext(app);
        FrescoImageLoader.getInstance().initialize(app, true);
        // Registered empty so that the picker's media query has a provider to reach.
        Robolectric.setupContentProvider(HostMediaStore.class, "media");
    }

    @Test
    public void pickerShowsTheLoadingDialogWithItsMessage() {
        // The main looper is not idled after setup, so the test sees the dialog as it stands right
        // after the picker starts.
        Robolectric.buildActivity(PhotoPickActivity.class, new Intent(app, PhotoPickActivity.class)).setup();
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(dialog));
        BlackBGViewLoading panel = dialog.findViewById(R.id.loading_view);
        assertEquals(app.getString(R.string.photo_loading),
                ((TextView) panel.findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void albumScreensBackArrowClosesIt() {
        ArrayList<PhotoBucketSelectionActivity.DisplayItem> buckets = new ArrayList<>();
        // A one-album list is handed in through EXTRA_BUCKETS, as the picker would pass it.
        buckets.add(new PhotoBucketSelectionActivity.DisplayItem("200", 1, "Camera", null));
        Intent intent = new Intent(app, PhotoBucketSelectionActivity.class)
                .putExtra(PhotoBucketSelectionActivity.EXTRA_BUCKETS, buckets);
        PhotoBucketSelectionActivity albums = Robolectric.buildActivity(PhotoBucketSelectionActivity.class, intent).setup().get();
        // Clicking R.id.o finishes the list with RESULT_CANCELED, since no album was chosen.
        albums.findViewById(R.id.o).performClick();
        assertTrue(albums.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(albums).getResultCode());
    }
}
