/*
 * Draws a pull-to-refresh header whose root layout, arrows, loading animation and status texts
 * come from recycler_view_header. Two paths drive it: moveBy and setHeaderHeight resize the root
 * view and move between NORMAL and READY through the base state machine, whose hooks swap the
 * arrows and text; and the SwipeTrigger callbacks update the same views from the swipe distance.
 * Most of those callbacks then forward to an optional swipeTrigger, and onMove also reports to an
 * optional MoveListener. readyEnabled and lastRefreshTime carry state from one swipe to the next.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.SwipeRefreshTrigger;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.SwipeTrigger;
import com.bralefen.infra.utils.DisplayUtils;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.TimeUtils;

public class RecyclerViewHeader extends AbsRefreshHeader implements SwipeRefreshTrigger, SwipeTrigger {
    private static final String TAG = "RecyclerViewHeader";
    /**
     * Computed once when the class loads; onMove divides the drag distance by it to get the
     * arrow's alpha and scale, capped at 1.
     */
    private static final int fullPullDistance = 100 + DisplayUtils.dpToPx(50.0F);
    /**
     * Drag distance in pixels beyond which onMove shows the ready text; set in initView from
     * DisplayUtils.dpToPx(50.0F).
     */
    private int readyDistance;
    /**
     * Time of the last onComplete in milliseconds; it stays 0 until then, which makes onPrepare
     * show an empty time text.
     */
    private long lastRefreshTime;
    private SwipeTrigger swipeTrigger;

    private Context context = null;
    protected LinearLayout rootView = null;

    /**
     * 0. 下拉箭头
     * 1. 松开箭头
     * 2. 加载图片
     */
    private ImageView pullArrow = null;
    private ImageView releaseArrow = null;
    private ImageView loadingIcon = null;
    private View spacerView = null;

    /**
     * 标记当前发生的偏移是上移引起的还是下移引起的
     */
    private boolean isRetracting = false;

    /**
     * 记录容器的高度
     */
    private LinearLayout.LayoutParams rootLayoutParams = null;

    /**
     * 记录间隔的高度
     */
    private LinearLayout.LayoutParams spacerLayoutParams = null;

    /**
     * topView中包含的下拉标签
     * 用来显示当前的状态
     */
    private LinearLayout statusLayout = null;
    private TextView statusText = null;
    private TextView timeText = null;

    /**
     * Loading动画
     */
    private AnimationDrawable loadingAnimation = null;

    /**
     * Cleared once a drag passes readyDistance, which keeps onMove from going back to the
     * release-arrow look for the rest of that swipe; onComplete and onReset set it again.
     */
    private boolean readyEnabled = true;

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecyclerViewHeader(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Only false has an effect, hiding the whole status block with both texts; true leaves the
     * block's visibility as it is.
     */
    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (!isVisible) {
            statusLayout.setVisibility(GONE);
        }
    }

    @Override
    public TextView getStatusView() {
        return statusText;
    }

    @Override
    public TextView getTimeView() {
        return timeText;
    }

    private void initView(Context context) {
        this.context = context;

        // Inflated without a parent, so the params set next give it full width and content height
        // until setHeaderHeight gives it a fixed height.
        rootView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.recycler_view_header, null);
        LinearLayout.LayoutParams topViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(topViewParams);

        pullArrow = rootView.findViewById(R.id.header_pull_arrow);
        loadingIcon = rootView.findViewById(R.id.header_loading_icon);
        releaseArrow = rootView.findViewById(R.id.header_release_arrow);
        spacerView = rootView.findViewById(R.id.header_spacer);

        statusLayout = rootView.findViewById(R.id.header_status_layout);
        statusText = rootView.findViewById(R.id.header_status_text);
        timeText = rootView.findViewById(R.id.header_time_text);
        pullArrow.setBackgroundResource(R.drawable.header_arrow);
        releaseArrow.setBackgroundResource(R.drawable.header_arrow);
        loadingIcon.setBackgroundResource(R.drawable.header_loading_animation);
        // The animation is the loading icon's background, so every start and stop below works on
        // this one drawable.
        loadingAnimation = (AnimationDrawable)loadingIcon.getBackground();

        addView(rootView);
        setGravity(Gravity.TOP);

        readyDistance = DisplayUtils.dpToPx(50.0F);
    }


    // 移动offset高度
    @Override
    public void moveBy(int offset) {
        if (offset == 0){
            return;
        }
        // Finished headers (SUCCESS or FAILED) ignore moves. While refreshing the height stays
        // between getOffset() and twice that; otherwise it is held within 0 to 2 * getOffset() and
        // crossing getOffset() toggles NORMAL and READY. With getOffset() 150 and height 140, a
        // step of +20 gives 160 and the state becomes READY; a later -30 gives 130 and goes back
        // to NORMAL.
        if (!isFinished()) {
            if (isRefreshing()) {
                if (offset > 0) {
                    setHeaderHeight(Math.min(getOffset() * 2, getCurrentHeight() + offset));
                } else {
                    setHeaderHeight(Math.max(getOffset(), getCurrentHeight() + offset));
                }
            } else {
                // Trims the step so the new height lands exactly on a bound: height 280 with +50
                // and getOffset() 150 gives a step of 20 and a height of 300.
                if (getCurrentHeight() + offset >= getOffset() * 2){
                    offset = getOffset() * 2 - getCurrentHeight();
                }else if (getCurrentHeight() + offset <= 0){
                    offset = -getCurrentHeight();
                }

                setHeaderHeight(getCurrentHeight() + offset);

                if (isNormal()) {
                    if (getCurrentHeight() >= getOffset()) {
                        switchToReady();
                    }
                } else if (isReady()) {
                    if (getCurrentHeight() < getOffset()) {
                        switchToNormal();
                    }
                }
            }
        }
    }

    /**
     * Set top view height
     * 设置topView的高度,从而动态显示整个头部的高度
     *
     * @param height 新的head高度
     */
    @Override
    public void setHeaderHeight(int height) {
        // Negative heights and calls without a root are ignored, and an unchanged height returns
        // early so isRetracting keeps the direction of the last real change.
        if (height < 0 || rootView == null) {
            return;
        }
        if (currentHeight == height) {
            return;
        }

        //与上次高度比较，确定是否在回缩
        if (getCurrentHeight() < height) {
            isRetracting = false;
        } else {
            isRetracting = true;
        }

        currentHeight = height;

        if (rootLayoutParams == null) {
            rootLayoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        }
        rootLayoutParams.height = currentHeight;
        rootView.setLayoutParams(rootLayoutParams);

        // Height above getOffset() goes to the spacer; getOffset() 150 and height 210 give a 60 px
        // spacer.
        if (currentHeight >= getOffset()) {
            if (spacerLayoutParams == null) {
                spacerLayoutParams = (LinearLayout.LayoutParams) spacerView.getLayoutParams();
            }
            spacerLayoutParams.height = currentHeight - getOffset();
            spacerView.setLayoutParams(spacerLayoutParams);
        }

        // Shrinking to getOffset() or less zeroes the spacer, because one step can jump from above
        // the offset to below it, skipping the branch above that would have set it to 0.
        if (isRetracting && currentHeight <= getOffset()) {
            if (spacerLayoutParams == null) {
                spacerLayoutParams = (LinearLayout.LayoutParams) spacerView.getLayoutParams();
            }
            if (spacerLayoutParams.height > 0) {
                spacerLayoutParams.height = 0;
                spacerView.setLayoutParams(spacerLayoutParams);
            }
        }
    }

    @Override
    public void onEnterReady() {
        pullArrow.setVisibility(INVISIBLE);
        releaseArrow.setVisibility(VISIBLE);
        loadingIcon.setVisibility(INVISIBLE);
        loadingAnimation.stop();
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_ready));
    }

    @Override
    public void onEnterRefresh() {
        stateChangeTime = System.currentTimeMillis();

        pullArrow.setVisibility(INVISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        loadingAnimation.start();
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_refreshing));
    }

    @Override
    public void onRefreshFromReady() {
        stateChangeTime = System.currentTimeMillis();

        pullArrow.setVisibility(INVISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        loadingAnimation.start();
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_refreshing));
    }

    @Override
    public void onBackToNormal() {
        pullArrow.setVisibility(VISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(INVISIBLE);
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_normal));
    }

    @Override
    public void onRefreshSuccess() {
        pullArrow.setVisibility(INVISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        loadingAnimation.stop();
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_refreshing));
    }

    @Override
    public void onRefreshFailed() {
        pullArrow.setVisibility(INVISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        loadingAnimation.stop();
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_refreshing));
    }
    @Override
    public void onRefreshCancelled() {
        pullArrow.setVisibility(VISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(INVISIBLE);
        loadingAnimation.stop();
    }

    @Override
    public void onSuccessReset() {
        pullArrow.setVisibility(VISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(INVISIBLE);
        loadingAnimation.stop();
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_normal));
    }

    @Override
    public void onFailedReset() {
        pullArrow.setVisibility(VISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(INVISIBLE);
        loadingAnimation.stop();
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_normal));
    }

    /**
     * Receives every onMove call, with the same arguments, before this header updates its own
     * views.
     */
    public interface MoveListener {
        void onPositionChanged(int yDiff, boolean isRelease, boolean autoScroll);
    }
    private MoveListener moveListener;

    @Override
    public void onPrepare() {
        long now = System.currentTimeMillis();
        // Shows how long ago the last completed refresh was, using TimeUtils, or empty text before
        // the first one.
        String timeText = lastRefreshTime > 0 ? TimeUtils.formatRelativeTime(lastRefreshTime, now) : "";
        getTimeView().setText(timeText);

        if (swipeTrigger != null) {
            swipeTrigger.onPrepare();
        }
    }

    @Override
    public void onMove(int yDiff, boolean released, boolean autoScroll) {
        if (moveListener != null) {
            moveListener.onPositionChanged(yDiff, released, autoScroll);
        }

        // Arrows and text follow the finger only while it is down; a call with released true just
        // goes to the listeners.
        if (!released) {
            // rate is yDiff over fullPullDistance, capped at 1; if fullPullDistance were 250, a
            // yDiff of 200 gives 0.8, used as the arrow's alpha and scale.
            float rate = 0;
            if (yDiff > fullPullDistance){
                rate = 1;
            }else {
                rate = (float) yDiff / fullPullDistance;
            }

            // A yDiff exactly equal to readyDistance matches neither branch and leaves the views
            // as they are; once this first branch runs, readyEnabled blocks the second one until
            // the swipe is completed or reset.
            if (yDiff > readyDistance) {
                pullArrow.setVisibility(VISIBLE);
                pullArrow.setAlpha(rate);
                pullArrow.setScaleX(rate);
                pullArrow.setScaleY(rate);
                releaseArrow.setVisibility(INVISIBLE);
                loadingIcon.setVisibility(INVISIBLE);
                loadingAnimation.stop();
                statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_ready));

                readyEnabled = false;
            } else if (yDiff < readyDistance && readyEnabled) {
                pullArrow.setVisibility(INVISIBLE);
                releaseArrow.setVisibility(VISIBLE);
                releaseArrow.setAlpha(rate);
                releaseArrow.setScaleX(rate);
                releaseArrow.setScaleY(rate);
                loadingIcon.setVisibility(INVISIBLE);
                loadingAnimation.stop();
                statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_normal));
            }
        }

        if (swipeTrigger != null) {
            swipeTrigger.onMove(yDiff, released, autoScroll);
        }
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Optional second trigger; onPrepare, onMove, onRelease, onComplete and onReset pass their
     * calls on to it after updating this header.
     */
    public void setSwipeTrigger(SwipeTrigger trigger) {
        this.swipeTrigger = trigger;
    }

    @Override
    public void onRelease() {
        if (swipeTrigger != null) {
            swipeTrigger.onRelease();
        }
    }

    @Override
    public void onComplete() {
        pullArrow.setVisibility(INVISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_refreshing));

        // Re-armed here and in onReset so the next swipe can show the release arrow again below
        // readyDistance.
        readyEnabled = true;

        // Read by the next onPrepare to show the time since this refresh.
        lastRefreshTime = System.currentTimeMillis();

        if (swipeTrigger != null) {
            swipeTrigger.onComplete();
        }
    }

    @Override
    public void onReset() {
        pullArrow.setVisibility(VISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(INVISIBLE);
        loadingAnimation.stop();
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_normal));

        readyEnabled = true;

        if (swipeTrigger != null) {
            swipeTrigger.onReset();
        }
    }

    /**
     * Returns the inflated root whose height setHeaderHeight changes, not this header view itself.
     */
    public LinearLayout getTopView() {
        return rootView;
    }

    /**
     * Gives the same look as the REFRESH hooks: only the loading icon shown, with its animation
     * running and the refreshing text.
     */
    @Override
    public void onRefresh() {
        pullArrow.setVisibility(INVISIBLE);
        releaseArrow.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        loadingAnimation.start();
        statusText.setText(StringUtilsLite.getString2(R.string.refresh_header_refreshing));
    }
}
