/*
 * Exercises widgets directly inside a plain Robolectric activity, without starting the app. It
 * covers OperationIndicator's mode switching by tap and swipe, DragView's hit test on stacked
 * icons, AutoFitTextureView's aspect measure, and two dialogs' buttons and back key. It also
 * covers the refresh adapter's footer states and the refresh header's pull limits. Listeners
 * append to the shared calls list, and tests compare its string form, so the order of callbacks
 * matters.
 */
package com.dalvalor.camera.sweep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.RecyclerListViewWrapper$RefreshAdapter;
import com.bralefen.infra.baseui.recycleview.picturecreate.AdapterLoadingView;
import com.bralefen.infra.baseui.recycleview.picturecreate.FeedViewHolder;
import com.bralefen.infra.baseui.recycleview.picturecreate.header.AbsRefreshHeader;
import com.bralefen.infra.baseui.recycleview.picturecreate.header.RecyclerViewHeader;
import com.bralefen.infra.baseui.recycleview.picturecreate.view.PhotoSourceSelectionDialog;
import com.bralefen.infra.utils.CustomDialogNew;
import com.bralefen.infra.utils.CustomDialogNew$DismissListener;
import com.dalvalor.camera.view.drag.DragView;
import com.dalvalor.camera.view.drag.IconView;
import com.dalvalor.camera.widgets.AutoFitTextureView;
import com.dalvalor.camera.widgets.OperationIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The widgets of the sweep, each reacting to a tap, drag or state change as its code says. */
@RunWith(RobolectricTestRunner.class)
public class WidgetBehaviourTest {

    private Activity activity;
    /**
     * Each callback appends one entry; JUnit builds a new instance for every test, so the list
     * starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    private static MotionEvent touch(int action, float x, float y) {
        // An offset of zero makes the event time equal the down time.
        return touch(action, x, y, 0);
    }

    /**
     * The down time is the clock at the call and the event time is after milliseconds later, so
     * the offsets space events out in time within a gesture.
     */
    private static MotionEvent touch(int action, float x, float y, long after) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now + after, action, x, y, 0);
    }

    @Test
    public void operationIndicatorSwitchesModeOnTapAndFling() {
        OperationIndicator indicator = new OperationIndicator(activity);
        indicator.setOnIndicatorClickListener(mode -> calls.add("mode " + mode));
        TextView one = indicator.findViewById(com.dalvalor.camera.widgets.R.id.lay_indicator_one);
        TextView two = indicator.findViewById(com.dalvalor.camera.widgets.R.id.lay_indicator_two);
        int white = activity.getResources().getColor(com.dalvalor.camera.widgets.R.color.white);

        // Tapping the second label switches to MODE_RIGHT, turns that label white and not the
        // first, and records "mode 1".
        two.performClick();
        assertEquals(OperationIndicator.MODE_RIGHT, indicator.getMode());
        assertEquals(white, two.getCurrentTextColor());
        assertFalse(white == one.getCurrentTextColor());

        // a swipe to the right goes back to the left mode
        View content = indicator.getContentView();
        // Over 20 ms the finger moves from x 10 to 120 at a constant y, a 110-pixel swipe to the
        // right, which switches back to MODE_LEFT and records "mode 0".
        content.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10, 0));
        content.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 10, 10));
        content.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 120, 10, 20));
        assertEquals(OperationIndicator.MODE_LEFT, indicator.getMode());
        assertEquals(white, one.getCurrentTextColor());
        assertEquals("[mode 1, mode 0]", calls.toString());
    }

    @Test
    public void dragViewMovesTheTopmostIconUnderTheFinger() {
        DragView view = new DragView(activity);
        // An exact 400x400 measure and layout give the view its size before any icon is added or
        // drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // Both icons are 100x100 bitmaps; below spans 0 to 100 and above spans 50 to 150, so they
        // overlap from 50 to 100 on each axis.
        IconView below = icon(0, 0);
        IconView above = icon(50, 50);
        view.addIconView(below);
        view.addIconView(above);
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));

        // (75, 75) lies on both icons; the one added last is on top and is the one dragged
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 75, 75));
        // The move is (+50, +30) from the down point, so the dragged icon's top-left goes from
        // (50, 50) to (100, 80) while below stays at (0, 0).
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 125, 105));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 125, 105));

        assertTrue(above.selected);
        assertFalse(below.selected);
        assertArrayEquals(new float[]{100, 80}, corner(above), 0.01f);
        assertArrayEquals(new float[]{0, 0}, corner(below), 0.01f);
    }

    private IconView icon(int x, int y) {
        IconView icon = new IconView(activity, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // translate places the icon's top-left at (x, y), which corner() reads back by mapping (0,
        // 0) through the icon's matrix.
        icon.translate(x, y);
        return icon;
    }

    private static float[] corner(IconView icon) {
        float[] corner = {0, 0};
        // mapPoints transforms the array in place, so corner ends up holding the icon's current
        // top-left.
        icon.matrix.mapPoints(corner);
        return corner;
    }

    @Test
    public void autoFitTextureViewKeepsItsAspectRatio() {
        AutoFitTextureView view = new AutoFitTextureView(activity);
        // A 3:4 width-to-height ratio with a width of 1080 gives a height of 1080 * 4 / 3 = 1440,
        // which fits within the 1920 allowed, so the full width is kept.
        view.setAspectRatio(3, 4);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        assertEquals(1080, view.getMeasuredWidth());
        assertEquals(1440, view.getMeasuredHeight());
    }

    @Test
    public void photoSourceDialogClosesAndReportsTheChoice() {
        PhotoSourceSelectionDialog dialog = new PhotoSourceSelectionDialog(activity);
        dialog.setOnSelectedListener(new PhotoSourceSelectionDialog.OnSelectedListener() {
            @Override
            public void onFirstSourceSelected() {
                calls.add("first");
            }

            @Override
            public void onSecondSourceSelected() {
                calls.add("second");
            }
        });
        dialog.show();
        // Clicking the second source dismisses the dialog and calls only onSecondSourceSelected.
        dialog.findViewById(R.id.photo_source_second).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[second]", calls.toString());
    }

    @Test
    public void customDialogNewConfirmsThenDismissesAndCanHoldTheBackKey() {
        CustomDialogNew dialog = new CustomDialogNew(activity);
        dialog.setDismissListener(new CustomDialogNew$DismissListener<Object>() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onDismiss(Object bean) {
                calls.add("dismiss");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onBackPressed() {
                calls.add("back");
            }
        });
        // After setBackDismissible(true), onBackPressed reaches the listener's onBackPressed, but
        // the dialog stays shown, as the next assertion checks.
        dialog.setBackDismissible(true);
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Confirm calls onConfirm and then, on dismissing, onDismiss; onCancel never runs, which
        // gives [back, confirm, dismiss].
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[back, confirm, dismiss]", calls.toString());
    }

    @Test
    public void refreshAdapterFooterShowsTheLoadStateAndReportsATap() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity));
        // The adapter reports two data items of one type; the lambda is the footer's tap listener
        // and records whether the last load succeeded and whether loading is in progress.
        RecyclerListViewWrapper$RefreshAdapter<Object, Object> adapter = new RecyclerListViewWrapper$RefreshAdapter<Object, Object>(
                (view, loadingView, succeeded, loading) -> calls.add("tap " + succeeded + " " + loading), activity) {
            @Override protected void bindFoot(Object data) {}
            @Override protected void bindHead(Object data) {}
            @Override protected void bindItem(FeedViewHolder holder, int position) {}
            @Override protected FeedViewHolder createItemHolder(ViewGroup parent, int viewType) {
                return new FeedViewHolder(new FrameLayout(activity));
            }
            @Override public int getDataCount() { return 2; }
            @Override public int getDataType(int position) { return 0; }
        };
        // getItemCount is 3 here, the two data items plus the footer, so the footer sits at index
        // 2.
        int footer = adapter.getItemCount() - 1;
        assertEquals(2, footer);
        FeedViewHolder holder = adapter.createHolder(list, adapter.getItemViewType(footer));
        AdapterLoadingView loading = (AdapterLoadingView) holder.itemView;

        // With showFooter at its starting value, the footer binds in the loading state and its
        // status text is hidden.
        adapter.bindHolder(holder, footer);
        assertEquals(AdapterLoadingView.STATE_LOADING, loading.getState());
        TextView status = loading.findViewById(R.id.status_text);
        assertEquals(View.GONE, status.getVisibility());

        // the last page failed: the footer asks to retry, and a tap reports the failure
        adapter.showFooter = false;
        // Rebinding after showFooter is set false puts the footer into the error state and shows
        // the default error text.
        adapter.bindHolder(holder, footer);
        assertEquals(AdapterLoadingView.STATE_ERROR, loading.getState());
        assertEquals(AdapterLoadingView.DEFAULT_ERROR_TEXT, status.getText().toString());
        // The tap reports succeeded false and loading true, which is recorded as "tap false true".
        status.performClick();
        assertEquals("[tap false true]", calls.toString());
    }

    @Test
    public void refreshHeaderGetsReadyPastItsOffsetAndShowsRefreshing() {
        RecyclerViewHeader header = new RecyclerViewHeader(activity);
        // An offset of 100 is the pull distance needed for READY; with a header height of 0, the
        // current height follows the pull alone.
        header.setOffset(100);
        header.setHeaderHeight(0);
        TextView status = header.getStatusView();

        // A pull of 60 stays below the offset, so the state is NORMAL; a second 60 brings the pull
        // to 120, past 100, which switches to READY.
        header.moveBy(60);
        assertEquals(AbsRefreshHeader.State.NORMAL, header.getState());
        header.moveBy(60);
        assertEquals(AbsRefreshHeader.State.READY, header.getState());
        assertEquals(activity.getString(R.string.refresh_header_ready), status.getText().toString());
        // the pull stops at twice the offset
        header.moveBy(500);
        // Without a limit the pull would reach 620, but the height stops at 2 * 100 = 200.
        assertEquals(200, header.getCurrentHeight());

        header.switchToRefresh();
        assertEquals(activity.getString(R.string.refresh_header_refreshing), status.getText().toString());
        // While refreshing, moving up by 500 stops the height at the offset, 100, instead of
        // returning it to 0.
        header.moveBy(-500);
        assertEquals(100, header.getCurrentHeight());
    }
}
