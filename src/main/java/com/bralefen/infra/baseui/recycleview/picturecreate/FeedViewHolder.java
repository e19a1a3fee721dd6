/*
 * Holds a list item view with an optional tag and a wall-clock timestamp in milliseconds, which
 * stays 0 until updateTimestamp is first called.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FeedViewHolder extends RecyclerView.ViewHolder {
    private final String tag;
    private long timestamp;

    public FeedViewHolder(View itemView) {
        this(itemView, null);
    }

    public FeedViewHolder(View itemView, String tag) {
        super(itemView);
        this.tag = tag;
    }

    public void updateTimestamp() {
        this.timestamp = System.currentTimeMillis();
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
