package com.bralefen.infra.baseui.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Wraps a SwipeToLoadLayout and a RecyclerView, inflated straight into this layout as its own
 * children.
 */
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
        // The layout must contain swipe_to_load_layout and recycler_view of these types, or the
        // casts below fail.
        LayoutInflater.from(context).inflate(R.layout.recycle_view_wrapper, this, true);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    public void bind(RecyclerView.Adapter adapter, RecyclerView.LayoutManager manager, RecycleViewWrapper$OnRefreshListner listner) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);

        // Both gestures go to the same listener; a null listener leaves them unanswered.
        swipeLayout.setOnRefreshListener(new RecycleViewWrapper$1(this, listner));

        swipeLayout.setOnLoadMoreListener(new RecycleViewWrapper$2(this, listner));

    }

    /**
     * Shared by every gesture. It reads swipeLayout only when called, so it can be built before
     * initView runs.
     */
    RecycleViewWrapper$RefreshFinishCallBack refreshCallBack = new RecycleViewWrapper$3(this);
}
