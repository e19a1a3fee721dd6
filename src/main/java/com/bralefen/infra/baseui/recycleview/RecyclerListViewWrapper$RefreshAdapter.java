/*
 * Base adapter that places a single loading footer after the subclass's data rows. The item count
 * is therefore always getDataCount() plus one, and the last position is always the footer.
 * Subclasses supply the rows, their view types and the binding of head and foot data. The
 * wrapper's result handlers call bindHeadData and bindFootData, which update the footer flags that
 * bindHolder later pushes into the footer view. The footer view is built here with the layout
 * params it needs under staggered or linear managers.
 */
package com.bralefen.infra.baseui.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bralefen.infra.baseui.recycleview.picturecreate.AdapterLoadingView;
import com.bralefen.infra.baseui.recycleview.picturecreate.AdapterLoadingView$Listener;
import com.bralefen.infra.baseui.recycleview.picturecreate.FeedViewHolder;

public abstract class RecyclerListViewWrapper$RefreshAdapter<H, F> extends RecyclerView.Adapter {
    /**
     * Reserved type for the footer: a subclass whose getDataType returns Integer.MAX_VALUE would
     * have that row built as a footer.
     */
    public static final int LOADING_VIEW_TYPE = Integer.MAX_VALUE;
    protected Context context;
    /**
     * Passed to the footer's setTextVisible both when it is created and on every bind.
     */
    private boolean fullSpanFooter;
    private AdapterLoadingView$Listener footerListener;
    private String loadingText;
    /**
     * These flags and showFooter both start true and are handed to the footer's updateState on
     * every bind.
     */
    public boolean loadMoreEnabled;
    public boolean showFooter;

    protected abstract void bindFoot(F data);

    protected abstract void bindHead(H data);

    protected abstract void bindItem(FeedViewHolder holder, int position);

    protected abstract FeedViewHolder createItemHolder(ViewGroup parent, int viewType);

    public abstract int getDataCount();

    public abstract int getDataType(int position);

    public RecyclerListViewWrapper$RefreshAdapter(AdapterLoadingView$Listener listener, Context context) {
        this.fullSpanFooter = true;
        this.showFooter = true;
        this.loadMoreEnabled = true;
        this.footerListener = listener;
        this.context = context;
        if (this.context == null) {
            throw new NullPointerException("RefreshAdapter context==null");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((FeedViewHolder) viewHolder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachFeedHolder((FeedViewHolder) holder);
    }

    /**
     * Stores the footer flags, binds non-null foot data, then notifies only the last position,
     * which is the footer. With 10 data rows that is position 10, so only the footer is redrawn.
     */
    protected void bindFootData(F footData, boolean showFooter, boolean loadMoreEnabled) {
        this.showFooter = showFooter;
        this.loadMoreEnabled = loadMoreEnabled;
        if (footData != null) {
            bindFoot(footData);
        }
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Only the load-more flag changes here and nothing is notified, so the footer picks up the new
     * value on its next bind.
     */
    protected void bindHeadData(H headData, boolean refreshed, boolean hasMore) {
        this.loadMoreEnabled = hasMore;
        if (headData != null) {
            bindHead(headData);
        }
    }

    @Override
    public int getItemCount() {
        return 1 + getDataCount();
    }

    /**
     * With getDataCount() of 3, positions 0 to 2 come from getDataType and position 3 is
     * LOADING_VIEW_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return LOADING_VIEW_TYPE;
        }
        return getDataType(position);
    }

    public FeedViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW_TYPE) {
            // The footer is built in code rather than inflated, so adjustLayoutParams gives it
            // params before it is used.
            AdapterLoadingView loadingView = new AdapterLoadingView(this.context);
            loadingView.setTextVisible(this.fullSpanFooter);
            if (!TextUtils.isEmpty(this.loadingText)) {
                loadingView.setNoMoreText(this.loadingText);
            }
            adjustLayoutParams(parent, loadingView);
            loadingView.setListener(this.footerListener);
            return new FeedViewHolder(loadingView);
        }
        return createItemHolder(parent, viewType);
    }

    /**
     * Under a staggered manager the footer is made full-span, with match-parent by wrap-content
     * params created if it has none. Under a linear manager, which includes grid managers, it only
     * gets such params when it has none. Any other parent leaves it untouched.
     */
    protected void adjustLayoutParams(ViewGroup parent, AdapterLoadingView view) {
        if (parent instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) parent).getLayoutManager();
            if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
                    view.setLayoutParams(layoutParams);
                }
                layoutParams.setFullSpan(true);
            } else if ((manager instanceof LinearLayoutManager) && view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            }
        }
    }

    public void bindHolder(FeedViewHolder holder, int position) {
        // The footer is re-synced with the current flags on every bind, because a recycled footer
        // holder may carry values from an earlier state.
        if (position == getItemCount() - 1) {
            AdapterLoadingView loadingView = (AdapterLoadingView) holder.itemView;
            loadingView.setTextVisible(this.fullSpanFooter);
            loadingView.updateState(this.showFooter, this.loadMoreEnabled);
            bindLoadingView(loadingView, this.showFooter, this.loadMoreEnabled);
            return;
        }
        bindItem(holder, position);
    }

    public void attachFeedHolder(FeedViewHolder holder) {
        View v = holder.itemView;
        super.onViewAttachedToWindow(holder);
    }

    public void appendData(Object object) {}

    protected void bindLoadingView(AdapterLoadingView loadingView, boolean showFooter, boolean hasMore) {}

    public void setFullSpanFooter(boolean fullSpanFooter) {
        this.fullSpanFooter = fullSpanFooter;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }
}
