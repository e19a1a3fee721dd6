/*
 * Base for pull-to-refresh headers, holding a five-value state and running the transition hooks
 * declared by RefreshHeaderInterface. Every switchTo method goes through setState, which picks the
 * hook from the current and target state and records when a refresh starts. Subclasses supply the
 * hooks and the sizing methods; RecyclerViewHeader uses offset as the height at which the header
 * counts as ready and currentHeight as the height it last applied.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbsRefreshHeader extends LinearLayout implements RefreshHeaderInterface {
    protected final int animDuration = 300;

    // 进入刷新状态的时间戳
    protected long stateChangeTime;

    public abstract void setLoadingVisible(boolean isVisible);
    public abstract void moveBy(int rawOffset);
    public abstract void setHeaderHeight(int height);
    public abstract TextView getStatusView();
    public abstract TextView getTimeView();

    public enum State {
        NORMAL, READY, REFRESH, SUCCESS, FAILED,
    }
    protected State state = State.NORMAL;
    private int offset = 0;
    /**
     * Starts at -1 so the first real height, even 0, differs from it and is applied by
     * RecyclerViewHeader.setHeaderHeight instead of being skipped as unchanged.
     */
    protected int currentHeight = -1;

    public AbsRefreshHeader(Context context) {
        super(context);
        stateChangeTime = 0;
    }

    public AbsRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateChangeTime = 0;
    }

    public AbsRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateChangeTime = 0;
    }


    public State getState() {
        return state;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public long getStateChangeTime() {
        return stateChangeTime;
    }

    public int getCurrentHeight() {
        return currentHeight;
    }

    public boolean isNormal() {
        return state == State.NORMAL;
    }

    public boolean isReady() {
        return state == State.READY;
    }

    public boolean isFinished() {
        return state == State.FAILED || state == State.SUCCESS;
    }
    public boolean isSuccess() { return  state == State.SUCCESS;}
    public boolean isFailed() { return  state == State.FAILED;}

    public void switchToNormal() {
        setState(State.NORMAL);
    }

    public void switchToReady() {
        setState(State.READY);
    }

    public void switchToRefresh() {
        setState(State.REFRESH);
    }

    public boolean isRefreshing() {
        return state== State.REFRESH;
    }

    public void switchToSuccess() {
        setState(State.SUCCESS);
    }

    public void switchToFailed() {
        setState(State.FAILED);
    }

    /**
     * Runs at most one hook, chosen by the pair of current and target state, then stores target. A
     * pair with no branch, such as NORMAL to SUCCESS or SUCCESS to READY, still changes the state
     * but runs no hook; asking for the current state again does nothing.
     */
    public void setState(State target) {
        if (state == target) {
            return;
        }

        if (isNormal()) {
            if (target == State.READY) {
                onEnterReady();
            }else if (target == State.REFRESH){
                // The start time is recorded only when entering REFRESH from NORMAL or READY,
                // before the hook runs, so getStateChangeTime reports when the current refresh
                // began.
                stateChangeTime = System.currentTimeMillis();
                onEnterRefresh();
            }
        } else if (isReady()) {
            if (target == State.REFRESH){
                stateChangeTime = System.currentTimeMillis();
                onRefreshFromReady();
            } else if (target == State.NORMAL) {
                onBackToNormal();
            }
        } else if (isRefreshing()) {
            if (target == State.SUCCESS) {
                onRefreshSuccess();
            } else if (target == State.FAILED) {
                onRefreshFailed();
            } else if (target == State.NORMAL) {
                onRefreshCancelled();
            }
        }else if (isSuccess()) {
            if (target == State.NORMAL) {
                onSuccessReset();
            }
        }else if (isFailed()) {
            if (target == State.NORMAL) {
                onFailedReset();
            }
        }

        // Assigned after the hook, so inside a hook getState and the is-methods still report the
        // old state.
        state = target;
    }
}
