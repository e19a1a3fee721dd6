/*
 * Combines a swipe-to-load layout and a RecyclerView, both inflated from one layout, into a single
 * view. bind() gives the list its adapter and layout manager and routes both swipe gestures into
 * one OnRefreshListner. Every call passes the same finish callback, and calling that callback's
 * refreshComplete turns the swipe layout's refreshing state off. Every constructor inflates first,
 * so bind can be called any time after construction.
 */
package com.bralefen.infra.baseui.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.OnLoadMoreListener;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.OnRefreshListener;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.SwipeToLoadLayout;

public class RecycleViewWrapper extends RelativeLayout {


    private Context context;
    SwipeToLoadLayout swipeLayout;
    protected RecyclerView recyclerView;

    public RecycleViewWrapper(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RecycleViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RecycleViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout's views under this wrapper, which is
        // why findViewById on this view can find both children next.
        LayoutInflater.from(context).inflate(R.layout.recycle_view_wrapper, this, true);
        swipeLayout = findViewById(R.id.swipe_to_load_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }

    /**
     * Each call replaces the adapter, the layout manager and both swipe listeners. A null listner
     * is accepted, and the adapters below then forward nothing.
     */
    public void bind(RecyclerView.Adapter adapter, RecyclerView.LayoutManager manager, RecycleViewWrapper$OnRefreshListner listner) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);

        swipeLayout.setOnRefreshListener(new SwipeRefreshListener(this, listner));

        swipeLayout.setOnLoadMoreListener(new SwipeLoadMoreListener(this, listner));

    }

    /**
     * Field initializers run before any constructor body, so this one instance is shared by every
     * refresh and load-more call on this wrapper.
     */
    RecycleViewWrapper$RefreshFinishCallBack refreshCallBack = new SwipeFinishCallBack(this);

    /**
     * The static nested adapters keep an explicit wrapper reference and read refreshCallBack
     * through it at the moment the event fires.
     */
    private static class SwipeRefreshListener implements OnRefreshListener {
        final RecycleViewWrapper wrapper;
        final RecycleViewWrapper$OnRefreshListner refreshListner;

        SwipeRefreshListener(RecycleViewWrapper wrapper, RecycleViewWrapper$OnRefreshListner onRefreshListner) {
            this.wrapper = wrapper;
            this.refreshListner = onRefreshListner;
        }

        @Override
        public void onRefresh() {
            if (this.refreshListner != null) {
                this.refreshListner.onRefresh(this.wrapper.refreshCallBack);
            }
        }
    }

    private static class SwipeLoadMoreListener implements OnLoadMoreListener {
        final RecycleViewWrapper wrapper;
        final RecycleViewWrapper$OnRefreshListner refreshListner;

        SwipeLoadMoreListener(RecycleViewWrapper wrapper, RecycleViewWrapper$OnRefreshListner onRefreshListner) {
            this.wrapper = wrapper;
            this.refreshListner = onRefreshListner;
        }

        @Override
        public void onLoadMore() {
            if (this.refreshListner != null) {
                this.refreshListner.onLoadMore(this.wrapper.refreshCallBack);
            }
        }
    }

    private static class SwipeFinishCallBack implements RecycleViewWrapper$RefreshFinishCallBack {
        final RecycleViewWrapper wrapper;

        SwipeFinishCallBack(RecycleViewWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void refreshComplete() {
            // swipeLayout is read when the callback runs, and findViewById may have left it null.
            if (this.wrapper.swipeLayout != null) {
                this.wrapper.swipeLayout.setRefreshing(false);
            }
        }

        @Override
        public void loadMoreComplete() {
        }
    }
}
