/*
 * Shows location names in a RecyclerView with one footer row always appended after them, and
 * tracks a single selected row. Clicking a row moves the selection, redraws only the old and new
 * rows, and reports the row's text and position to the LocationSelectCallback. The data listener
 * hears of appends made through addItem and addItems; setItems replaces the list without calling
 * it.
 */
package com.dalvalor.camera.location;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralefen.infra.utils.LivingLog;
import com.bralefen.infra.utils.StringUtilsLite;
import com.dalvalor.camera.R;
import com.dalvalor.camera.location.viewHolder.BaseViewHolder;
import com.dalvalor.camera.location.viewHolder.CommonViewHolder;
import com.dalvalor.camera.location.viewHolder.NoMoreContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NearbyLocationAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    final String TAG = NearbyLocationAdapter.class.getSimpleName();
    private final int TYPE_ITEM = 0;
    /**
     * Integer.MAX_VALUE keeps the footer's view type distinct from TYPE_ITEM, and
     * onCreateViewHolder inflates the footer layout for it.
     */
    private final int TYPE_FOOTER = Integer.MAX_VALUE;//标识符
    private ArrayList<String> items;
    private RecyclerView recyclerView;

    /**
     * Both are -1 while nothing is selected; previousPosition only records the row that must be
     * redrawn to hide its icon.
     */
    int previousPosition = -1;
    int selectedPosition = -1;

    LocationSelectCallback selectCallback;
    private AdapterDataChangedListener dataChangedListener;

    public NearbyLocationAdapter() {
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_no_more_content, parent, false);
            return new NoMoreContentViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_near_city, parent, false);
            return new CommonViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM) {
            final CommonViewHolder viewHolder = (CommonViewHolder) holder;
            // Positions below getItemCount() - 1 always index into items, because the footer takes
            // the one extra slot.
            final String itemText = items.get(position);

            viewHolder.titleText.setText(itemText);
            viewHolder.setIconVisible(position == selectedPosition);
            viewHolder.itemView.setTag(Integer.valueOf(position));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LivingLog.e(TAG, "**NearbyLocationAdapter.onBindViewHolder**"
                            + "viewHolder被点击了,"
                            + "position=" + position + ",v.getTag=" + (((Integer) v.getTag()).intValue())
                            + ",选中位置=" + viewHolder.titleText.getText().toString() + ",v.getId=" + v.getId());
                    //上一次选中的位置刷新
                    previousPosition = selectedPosition;
                    selectedPosition = position;

                    // Redrawing the old row clears its icon and redrawing the new one shows it. On
                    // the first click the old index is -1, so that redraw is skipped.
                    if (previousPosition >= 0) {
                        NearbyLocationAdapter.this.notifyItemChanged(previousPosition);
                    }
                    if (selectedPosition >= 0) {
                        NearbyLocationAdapter.this.notifyItemChanged(selectedPosition);
                    }
                    if (selectCallback != null) {
                        // Reads back the bound row text, so the callback gets exactly what the row
                        // displays.
                        selectCallback.onLocationSelected(viewHolder.titleText.getText().toString(), position);
                    }
                }
            });
        } else if (position == getItemCount() - 1) {
            // Reached only for the last position, the footer, which shows the no-more-content
            // text.
            NoMoreContentViewHolder footerHolder = (NoMoreContentViewHolder) holder;
            // Footer的绑定逻辑
            String hint = StringUtilsLite.getString2(R.string.no_more_content);
            footerHolder.showNoMoreContent(hint);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the footer: three names give a count of 4, with the
        // footer at position 3. An empty list still shows the footer alone.
        if (items != null) {
            return items.size() + 1;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getItemCount() - 1) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    public void addItem(String item) {
        items.add(item);
        notifyDataSetChanged();
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged(items);
        }
    }


    public void addItems(List<String> itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();

        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged(items);
        }
    }


    /**
     * Replaces the contents without resetting the selection indices and without calling the data
     * listener.
     */
    public void setItems(List<String> itemList) {
        items.clear();
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Resets both indices and redraws every row, which hides any shown selection icon.
     */
    public void clearSelection() {
        selectedPosition = -1;
        previousPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectCallback(LocationSelectCallback callback) {
        this.selectCallback = callback;
    }

    public void setDataChangedListener(AdapterDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }
}
