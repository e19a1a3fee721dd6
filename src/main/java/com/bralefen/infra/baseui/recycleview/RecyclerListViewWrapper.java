/*
 * Relative layout wrapping a swipe-to-load RecyclerView with loading, error and empty views, and
 * driving paged loading through a data source. setup must run before any load; it installs the
 * manager, a RefreshAdapter, the source, and the swipe and scroll listeners. Requests start from
 * startLoad, swipe, scrolling to the footer, a footer tap, loadMore, loadHead or the posted
 * auto-load after layout. Apart from loadHead, each of these sets isLoading before calling the
 * source with refreshCallback or pageCallback. The handler then clears isLoading, stores hasMore
 * and refreshed, binds the data to the adapter and shows exactly one of the four views.
 */
package com.bralefen.infra.baseui.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.picturecreate.AdapterLoadingView;
import com.bralefen.infra.baseui.recycleview.picturecreate.AdapterLoadingView$Listener;
import com.bralefen.infra.baseui.recycleview.picturecreate.ViewEmpty;
import com.bralefen.infra.baseui.recycleview.picturecreate.ViewError;
import com.bralefen.infra.baseui.recycleview.picturecreate.ViewLoading;
import com.bralefen.infra.baseui.recycleview.picturecreate.header.RecyclerViewHeader;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.OnRefreshListener;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.SwipeToLoadLayout;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.SwipeTrigger;

public class RecyclerListViewWrapper<H, F> extends RelativeLayout implements AdapterLoadingView$Listener {
    private static final String TAG = "RecyclerListViewWrapper";
    public static final int STATE_CONTENT = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_ERROR = 4;
    /**
     * autoLoadIfNeeded stops posting once autoLoadCount is above 5. Refresh, swipe, loadHead and
     * loadMore reset the count to 0.
     */
    private static final int MAX_AUTO_LOAD_COUNT = 5;

    /**
     * Starts as STATE_LOADING, but nothing is shown for it until setState is called.
     */
    private int state = STATE_LOADING;
    private RecyclerViewHeader headerView;

    protected RecyclerView recyclerView;
    protected ViewLoading loadingView;
    protected ViewError errorView;
    public ViewEmpty emptyView;

    /**
     * Set when a request starts and cleared only inside the result handlers. While it is true, the
     * guarded entry points start nothing new.
     */
    RecyclerListViewWrapper$RefreshAdapter<H, F> adapter;
    boolean isLoading;
    public boolean hasMore;//是否有更多数据状态
    /**
     * Both hasMore and refreshed are overwritten by every handled result. The scroll listener asks
     * for more when hasMore is true or refreshed is false.
     */
    public boolean refreshed;//是否刷新状态

    protected RecyclerListViewWrapper$OnRefreshCallBack<H, F> refreshCallBack;
    private RecyclerListViewWrapper$RefreshListener<H, F> refreshListener;
    private RecyclerView.LayoutManager layoutManager;
    RecyclerListViewWrapper$Listener listener;
    /**
     * Tracks window attachment. RefreshResultHandler ignores results while this is false, so a
     * response arriving after detach changes no field or view.
     */
    boolean attached = false;

    /**
     * Handles swipe, startLoad, scroll, footer-tap and auto-load results; pageCallback is used
     * only by loadMore.
     */
    RecyclerListViewWrapper$RefreshCallback<H, F> refreshCallback = new RefreshResultHandler(this);

    private RecyclerListViewWrapper$RefreshCallback<H, F> pageCallback = new PageResultHandler(this);

    /**
     * Entry point for the layout-manager classes, since autoLoadIfNeeded itself is private to this
     * class.
     */
    static void notifyLayoutChildren(RecyclerListViewWrapper wrapper, RecyclerView.Recycler recycler, RecyclerView.State state) {
        wrapper.autoLoadIfNeeded(recycler, state);
    }

    public RecyclerListViewWrapper(Context context) {
        super(context);
        init(context);
    }

    public RecyclerListViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerListViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called only from a swipe refresh, and only just before that refresh request is sent.
     */
    RecyclerListViewWrapper$OnHeadRefreshListener headRefreshListener;

    public void setOnHeadRefreshListener(RecyclerListViewWrapper$OnHeadRefreshListener listener) {
        this.headRefreshListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    /**
     * Gates requestNextPage until the next handled result overwrites it.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setRefreshCallBack(RecyclerListViewWrapper$OnRefreshCallBack<H, F> refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
    }

    public RecyclerViewHeader getHeaderView() {
        return headerView;
    }

    /**
     * Feeds data through refreshCallback as if the source had answered. This clears isLoading and
     * updates the visible view, but only while attached.
     */
    public void notifyHeadData(H data, boolean refresh, boolean hasMore) {
        refreshCallback.onHeadData(data, refresh, hasMore);
    }

    public void notifyFootData(F data, boolean refresh, boolean hasMore) {
        refreshCallback.onFootData(data, refresh, hasMore);
    }

    protected SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The inflated layout must hold all six ids, because the retry bindings dereference the error
     * and empty views' text right away. onRecyclerViewReady runs last, so every view field is
     * assigned when it is called.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.recycler_list_view_wrapper, this, true);
        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout);
        recyclerView = findViewById(R.id.recycler_view);
        loadingView = findViewById(R.id.view_loading);
        errorView = findViewById(R.id.view_error);
        emptyView = findViewById(R.id.view_empty);
        headerView = findViewById(R.id.recycler_view_header);
        bindEmptyRetry(emptyView);
        bindErrorRetry(errorView);
        onRecyclerViewReady(recyclerView);
    }

    /**
     * Subclass hook called from init during construction, so a subclass's own field initialisers
     * have not run yet when it executes.
     */
    protected void onRecyclerViewReady(RecyclerView recyclerView) {

    }

    public void setSwipeTrigger(SwipeTrigger swipeTrigger) {
        headerView.setSwipeTrigger(swipeTrigger);
    }

    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    public ViewError getErrorView() {
        return errorView;
    }

    public ViewEmpty getEmptyView() {
        return emptyView;
    }

    public ViewLoading getLoadingView() {
        return loadingView;
    }

    /**
     * Must be called before loading: until then, adapter and refreshListener are null and the load
     * methods find no source. The swipe and scroll listeners keep the arguments given here, so
     * later changes to these fields do not reach them.
     */
    public void setup(RecyclerView.LayoutManager layoutManager, RecyclerListViewWrapper$RefreshAdapter<H, F> adapter, RecyclerListViewWrapper$RefreshListener<H, F> listener, RecyclerView.ItemDecoration itemDecoration) {
        this.adapter = adapter;
        this.refreshListener = listener;
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(new SwipeRefreshListener(this, listener));
        recyclerView.b(new NextPageScrollListener(this, adapter, layoutManager, listener));
        if(itemDecoration != null){
            recyclerView.a(itemDecoration);
        }

    }

    /**
     * The early next-page check runs before the adapter receives the data. The empty view is shown
     * if the adapter still reports no rows. The base adapter's appendData has an empty body, so
     * subclasses keep the rows.
     */
    public void appendData(Object data) {
        if (shouldLoadMore()) {
            requestNextPage();
        }
        if (adapter != null) {
            adapter.appendData(data);
            if (adapter.getDataCount() == 0) {
                setState(STATE_EMPTY);
            }
        }
    }

    /**
     * Only a staggered manager can return true. With 20 data rows the threshold is 17, so any
     * entry of the array returned by c that is 17 or more asks for the next page.
     */
    private boolean shouldLoadMore() {
        boolean shouldLoad = false;
        if (layoutManager != null && layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).c((int[]) null);
            int itemCount = adapter.getDataCount();
            if (lastPositions != null) {
                for (int p : lastPositions) {
                    if (p >= itemCount - 3) {
                        shouldLoad = true;
                        break;
                    }
                }
            }
        }
        return shouldLoad;
    }

    public void refresh() {
        startLoad(true, true);
    }

    /**
     * With showError false, a refresh is requested directly through refreshCallback with a false
     * force flag. With showError true, swipe refresh is enabled and set refreshing, and no request
     * is made here. animate is stored in forceRefresh for the swipe listener, and the loading view
     * appears only when no rows exist yet.
     */
    public void startLoad(boolean showError, boolean animate) {
        setForceRefresh(animate);
        resetAutoLoadCount();
        if (adapter == null || adapter.getDataCount() == 0) {
            showLoading();
        }
        boolean needRefresh = false;
        if (!showError) {
            needRefresh = true;
        }
        if (needRefresh) {
            if (refreshListener != null && !isLoading) {
                isLoading = true;
                // Swipe refresh stays disabled for this request until stopRefreshing or a true
                // showError call enables it again.
                swipeToLoadLayout.setRefreshEnabled(false);
                refreshListener.requestRefresh(refreshCallback, false);
            }
        } else {
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    public void refreshAnimated(boolean animate) {
        startLoad(true, animate);
    }

    /**
     * Read by the swipe listener to choose the force flag; it stays set after use.
     */
    boolean forceRefresh;

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void stopRefreshing() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshEnabled(true);
        }
    }

    /**
     * Sends a forced refresh through refreshCallback; unlike the other entry points it neither
     * checks nor sets isLoading.
     */
    public void loadHead() {
        if (refreshListener != null) {
            resetAutoLoadCount();
            refreshListener.requestRefresh(refreshCallback, true);
        }
    }

    public boolean isHeadRefreshing() {
        return swipeToLoadLayout.isRefreshing();
    }

    /**
     * Asks the source for a refresh, not for more data, and routes the result through
     * pageCallback.
     */
    public void loadMore() {
        if (refreshListener != null && !isLoading) {
            isLoading = true;
            resetAutoLoadCount();
            refreshListener.requestRefresh(pageCallback, true);
        }
    }

    /**
     * Requests the next page only when idle, a source exists and the last result reported more
     * data; the result goes to refreshCallback.
     */
    public void requestNextPage() {
        if (!isLoading && refreshListener != null && hasMore) {
            isLoading = true;
            refreshListener.requestMore(refreshCallback);
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * With no Listener set, a tap on the error or empty text runs refresh.
     */
    protected void bindErrorRetry(ViewError viewError) {
        viewError.errorText.setOnClickListener(new ErrorTextClick(this));
    }

    protected void bindEmptyRetry(ViewEmpty emptyView) {
        emptyView.emptyText.setOnClickListener(new EmptyTextClick(this));
    }

    public void setState(int newState) {
        this.state = newState;
        applyState();
    }

    /**
     * A value other than the four constants leaves the views as they are.
     */
    private void applyState() {
        switch (state) {
            case STATE_CONTENT:
                showContent();
                break;
            case STATE_EMPTY:
                showEmpty();
                break;
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_ERROR:
                showError();
                break;
            default:
                break;
        }
    }

    /**
     * After each show method, exactly one of the swipe layout, loading, error and empty views is
     * visible.
     */
    protected void showContent() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        swipeToLoadLayout.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    protected void showError() {
        loadingView.setVisibility(GONE);
        swipeToLoadLayout.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    public void setErrorText(int resId) {
        if (errorView != null) {
            errorView.errorText.setText(resId);
        }
    }

    public void showErrorView() {
        showError();
    }

    public void showLoading() {
        swipeToLoadLayout.setVisibility(GONE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    protected void showEmpty() {
        emptyView.setVisibility(VISIBLE);
        swipeToLoadLayout.setVisibility(GONE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    public void setListener(RecyclerListViewWrapper$Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStatusClick(View view, AdapterLoadingView loadingView, boolean hasMore, boolean refreshed) {
        if (!isLoading && refreshListener != null && !hasMore) {
            isLoading = true;
            loadingView.setState(0);
            refreshListener.requestMore(refreshCallback);
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The header is inflated against the swipe layout without attaching, so setHeaderView is what
     * adds it. The background colour is set even when inflation gives null.
     */
    public void setHeaderLayout(int layoutId, LayoutInflater inflater, int backgroundColor) {
        if (swipeToLoadLayout != null) {
            View headerView = inflater.inflate(layoutId, swipeToLoadLayout, false);
            if (headerView != null) {
                swipeToLoadLayout.setHeaderView(headerView);
            }
            swipeToLoadLayout.setHeaderBackgroundColor(backgroundColor);
        }
    }

    // 布局完成后，若底部加载项处于空闲状态则自动请求下一页，自动请求次数有上限
    private void autoLoadIfNeeded(final RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (recyclerView == null || isLoading) {
            return;
        }
        if (state.c()) {
            return;
        }
        if (autoLoadCount > MAX_AUTO_LOAD_COUNT) {
            return;
        }
        // Only attached children are searched, so the footer is found only while it is laid out;
        // the first AdapterLoadingView found is used.
        AdapterLoadingView loadingView = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child != null && child instanceof AdapterLoadingView) {
                loadingView = (AdapterLoadingView) child;
                break;
            }
        }
        if (loadingView != null) {
            if (loadingView.getState() == 0) {
                // The request is posted instead of being made during layout. The posted run counts
                // the attempt and then calls requestNextPage, which rechecks isLoading and hasMore
                // at that moment.
                loadingView.post(new AutoLoadNextPage(this));
                return;
            } else {
                // Any footer state other than 0 just makes the footer visible.
                loadingView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Number of auto-loads run since the last reset. requestNextPage itself never resets it.
     */
    int autoLoadCount = 0;

    final void resetAutoLoadCount() {
        autoLoadCount = 0;
    }

    /**
     * Climbs from a nested view to its ancestor that is a direct child of the RecyclerView and
     * passes that child to recyclerView.g. A null view, or one outside the list, gives
     * NO_POSITION.
     */
    public int getItemPosition(View view) {
        if (view == null) {
            return RecyclerView.NO_POSITION;
        }
        ViewParent parent = view.getParent();
        while (parent != null && parent != recyclerView) {
            view = (View) parent;
            parent = view.getParent();
        }
        if (parent == recyclerView) {
            return recyclerView.g(view);
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Down coordinates are kept for the moves that follow the same gesture.
     */
    float touchDownX = 0;
    float touchDownY = 0;
    public boolean interceptScroll = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                // A down event is never intercepted, so children still receive the start of the
                // gesture.
                return false;
            case MotionEvent.ACTION_MOVE:
                float disX = x - touchDownX;
                float disY = y - touchDownY;
                // For example, a move of dx 5 and dy 20 counts as vertical. Equal distances count
                // as horizontal and fall through to the default handling.
                if (Math.abs(disY) > Math.abs(disX)) {
                    // interceptScroll 为 false 时拦截纵向滑动
                    if (!interceptScroll) return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }


    public void applyStyle(int contentTopMargin) {
        if (loadingView != null) loadingView.setContentTopMargin(contentTopMargin);
        if (errorView != null) errorView.setContentTopMargin(contentTopMargin);
        if (emptyView != null) emptyView.setContentTopMargin(contentTopMargin);
    }

    public void resetViews() {
        if (loadingView != null) loadingView.resetContentLayout();
        if (errorView != null) errorView.resetContentLayout();
        if (emptyView != null) emptyView.resetContentLayout();
    }

    public RecyclerListViewWrapper$RefreshCallback<H, F> getRefreshCallback() {
        return refreshCallback;
    }

    public int getDataCount() {
        if (adapter != null) {
            return adapter.getDataCount();
        }
        return 0;
    }

    /**
     * Handles normal refresh and next-page results. Each head result stops the swipe indicator,
     * and results that arrive while detached are dropped, leaving isLoading still set.
     */
    private static class RefreshResultHandler implements RecyclerListViewWrapper$RefreshCallback {
        final RecyclerListViewWrapper wrapper;

        RefreshResultHandler(RecyclerListViewWrapper listViewWrapper) {
            this.wrapper = listViewWrapper;
        }

        @Override
        public void onHeadData(Object dataObj, boolean refresh, boolean hasMore) {
            if (this.wrapper.attached) {
                wrapper.isLoading = false;
                wrapper.hasMore = hasMore;
                wrapper.refreshed = refresh;
                if (wrapper.refreshCallBack != null) {
                    wrapper.refreshCallBack.onHeadData(dataObj, refresh, hasMore);
                }
                wrapper.adapter.bindHeadData(dataObj, refresh, hasMore);
                // For example, 0 rows with hasMore false shows STATE_EMPTY (2) after a refresh and
                // STATE_ERROR (4) otherwise. Any rows, or hasMore true, shows STATE_CONTENT (1).
                if (wrapper.adapter.getDataCount() == 0 && !hasMore) {
                    if (refresh) {
                        wrapper.setState(2);
                    } else {
                        wrapper.setState(4);
                    }
                } else {
                    wrapper.setState(1);
                }
                wrapper.swipeToLoadLayout.setRefreshing(false);
            }
        }

        @Override
        public void onFootData(Object dataObj, boolean refresh, boolean hasMore) {
            if (this.wrapper.attached) {
                wrapper.isLoading = false;
                wrapper.hasMore = hasMore;
                wrapper.refreshed = refresh;
                if (wrapper.refreshCallBack != null) {
                    wrapper.refreshCallBack.onFootData(dataObj, refresh, hasMore);
                }
                if (wrapper.swipeToLoadLayout.isRefreshing()) {
                    wrapper.swipeToLoadLayout.setRefreshing(false);
                }
                // refresh becomes the adapter's showFooter and hasMore becomes loadMoreEnabled.
                wrapper.adapter.bindFootData(dataObj, refresh, hasMore);
                if (wrapper.adapter.getDataCount() == 0 && !hasMore && refresh) {
                    wrapper.setState(RecyclerListViewWrapper.STATE_EMPTY);
                }
            }
        }
    }

    /**
     * Handles loadMore results. Unlike RefreshResultHandler it handles results even while
     * detached, and a head result with no rows shows empty or error regardless of hasMore.
     */
    private static class PageResultHandler implements RecyclerListViewWrapper$RefreshCallback {
        final RecyclerListViewWrapper wrapper;

        PageResultHandler(RecyclerListViewWrapper recyclerListViewWrapper) {
            this.wrapper = recyclerListViewWrapper;
        }

        @Override
        public void onHeadData(Object dataObj, boolean refresh, boolean hasMore) {
            wrapper.isLoading = false;
            wrapper.hasMore = hasMore;
            wrapper.refreshed = refresh;
            if (wrapper.refreshCallBack != null) {
                wrapper.refreshCallBack.onHeadData(dataObj, refresh, hasMore);
            }
            wrapper.adapter.bindHeadData(dataObj, refresh, hasMore);
            if (wrapper.adapter.getDataCount() == 0) {
                if (refresh) {
                    wrapper.setState(RecyclerListViewWrapper.STATE_EMPTY);
                } else {
                    wrapper.setState(RecyclerListViewWrapper.STATE_ERROR);
                }
            } else {
                wrapper.setState(RecyclerListViewWrapper.STATE_CONTENT);
            }
            wrapper.swipeToLoadLayout.setRefreshing(false);
        }

        @Override
        public void onFootData(Object dataObj, boolean refresh, boolean hasMore) {
            wrapper.isLoading = false;
            wrapper.hasMore = hasMore;
            wrapper.refreshed = refresh;
            if (wrapper.refreshCallBack != null) {
                wrapper.refreshCallBack.onFootData(dataObj, refresh, hasMore);
            }
            // Foot results here update the footer only and never change the visible view.
            wrapper.adapter.bindFootData(dataObj, refresh, hasMore);
        }
    }

    private static class SwipeRefreshListener implements OnRefreshListener {
        final RecyclerListViewWrapper wrapper;
        final RecyclerListViewWrapper$RefreshListener refreshListener;

        SwipeRefreshListener(RecyclerListViewWrapper listViewWrapper, RecyclerListViewWrapper$RefreshListener refreshListener) {
            this.wrapper = listViewWrapper;
            this.refreshListener = refreshListener;
        }

        @Override
        public void onRefresh() {
            // Ignored while a request runs. The force flag sent is true when forceRefresh is set,
            // and otherwise is whatever the swipe layout reports.
            if (refreshListener != null && !wrapper.isLoading) {
                if (wrapper.headRefreshListener != null) {
                    wrapper.headRefreshListener.onHeadRefresh();
                }
                boolean animate = wrapper.forceRefresh ? true : wrapper.swipeToLoadLayout.isForceRefresh();
                wrapper.isLoading = true;
                wrapper.resetAutoLoadCount();
                refreshListener.requestRefresh(wrapper.refreshCallback, animate);
            }
        }
    }

    private static class NextPageScrollListener extends RecyclerView.OnScrollListener {
        final RecyclerListViewWrapper wrapper;
        final RecyclerView.LayoutManager layoutManager;
        final RecyclerListViewWrapper$RefreshAdapter adapter;
        final RecyclerListViewWrapper$RefreshListener refreshListener;

        NextPageScrollListener(RecyclerListViewWrapper wrapper, RecyclerListViewWrapper$RefreshAdapter refreshAdapter, RecyclerView.LayoutManager layoutManager, RecyclerListViewWrapper$RefreshListener refreshListener) {
            this.wrapper = wrapper;
            this.adapter = refreshAdapter;
            this.layoutManager = layoutManager;
            this.refreshListener = refreshListener;
        }

        /**
         * On every scroll-state change, compares count minus 1 (the footer position; 20 when there
         * are 21 items) with the array from c for staggered managers, or with v() for grid and
         * linear ones. Any other manager throws.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            boolean lastVisibleItem;
            super.onScrollStateChanged(recyclerView, newState);
            int count = this.adapter.getItemCount();

            if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).c((int[]) null);
                lastVisibleItem = false;
                for (int p : lastPositions) {
                    if (p == count - 1) {
                        lastVisibleItem = true;
                        break;
                    }
                }
            } else if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItem = ((GridLayoutManager) layoutManager).v() == count - 1;
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) layoutManager).v() == count - 1;
            } else {
                throw new RuntimeException("Unsport layoutmanager");
            }
            if (lastVisibleItem && !wrapper.isLoading && refreshListener != null) {
                // refreshed is false before any result arrives and after a non-refresh result. In
                // either case a request is sent even when hasMore is false.
                if (wrapper.hasMore || !wrapper.refreshed) {
                    wrapper.isLoading = true;
                    refreshListener.requestMore(wrapper.refreshCallback);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    private static class ErrorTextClick implements View.OnClickListener {
        final RecyclerListViewWrapper wrapper;

        ErrorTextClick(RecyclerListViewWrapper listViewWrapper) {
            this.wrapper = listViewWrapper;
        }

        @Override
        public void onClick(View v) {
            // A set Listener takes the tap; otherwise the wrapper refreshes.
            if (wrapper.listener != null) {
                wrapper.listener.onErrorClick(v);
            } else {
                wrapper.refresh();
            }
        }
    }

    private static class EmptyTextClick implements View.OnClickListener {
        final RecyclerListViewWrapper wrapper;

        EmptyTextClick(RecyclerListViewWrapper listViewWrapper) {
            this.wrapper = listViewWrapper;
        }

        @Override
        public void onClick(View v) {
            if (wrapper.listener != null) {
                wrapper.listener.onEmptyClick(v);
            } else {
                wrapper.refresh();
            }
        }
    }

    private static class AutoLoadNextPage implements Runnable {
        final RecyclerListViewWrapper wrapper;

        AutoLoadNextPage(RecyclerListViewWrapper listViewWrapper) {
            this.wrapper = listViewWrapper;
        }

        @Override
        public void run() {
            // The attempt counts even if requestNextPage then declines, so a footer that stays at
            // state 0 through repeated layouts uses up the auto-load limit.
            wrapper.autoLoadCount++;
            wrapper.requestNextPage();
        }
    }
}
