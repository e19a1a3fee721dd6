/*
 * Shows search results as location names in a RecyclerView, with a footer row always last, a
 * single selected row, and the characters of the current keyword colored in each name. setKeyword
 * stores the search text, which takes effect the next time rows are bound, for example after
 * setItems loads new results. setItems also clears the selection and calls the data listener,
 * while addItem, addItems and clearItems only refresh the list. Clicking a row redraws the old and
 * new selection and passes the row's plain text and position to the LocationSelectCallback.
 */
package com.dalvalor.camera.location;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class SearchLocationAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    final String TAG = SearchLocationAdapter.class.getSimpleName();
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = Integer.MAX_VALUE;//标识符
    private ArrayList<String> items;
    /**
     * Null until setKeyword is called.
     */
    private String keyword = null;
    LocationSelectCallback selectCallback;
    int selectedPosition = -1;
    int previousPosition = -1;
    /**
     * A single builder is reused by every highlightMatches call, so each returned value holds only
     * until the next bind.
     */
    private SpannableStringBuilder highlightText = new SpannableStringBuilder();
    private Context context;
    private AdapterDataChangedListener dataChangedListener;

    public SearchLocationAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LivingLog.e(TAG, "**onCreateViewHolder**getItemCount=" + getItemCount() + ",viewType=" + viewType);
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
        LivingLog.e(TAG, "**onBindViewHolder**getItemCount=" + getItemCount() + ",position=" + position + ",getItemViewType=" + getItemViewType(position));
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM) {
            final CommonViewHolder viewHolder = (CommonViewHolder) holder;
            // Positions below getItemCount() - 1 always index into items; the footer takes the
            // extra last slot.
            final String itemText = items.get(position);

            // The shown text carries color spans, so the click handler uses toString to pass plain
            // text to the callback.
            viewHolder.titleText.setText(highlightMatches(itemText, keyword));
            viewHolder.setIconVisible(position == selectedPosition);
            viewHolder.itemView.setTag(Integer.valueOf(position));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LivingLog.e(TAG, "**SearchLocationAdapter.onBindViewHolder**"
                            + "viewHolder被点击了,选中位置=" + viewHolder.titleText.getText().toString() + ",position=" + position);
                    // The same two-row redraw as a new selection: the old row loses its icon and
                    // the new row gains it. On the first click the old index is -1, so its redraw
                    // is skipped.
                    previousPosition = selectedPosition;
                    selectedPosition = position;

                    if (previousPosition >= 0) {
                        SearchLocationAdapter.this.notifyItemChanged(previousPosition);
                    }
                    if (selectedPosition >= 0) {
                        SearchLocationAdapter.this.notifyItemChanged(selectedPosition);
                    }

                    if (selectCallback != null) {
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
        // One more than the result count for the footer: two results give 3, with the footer at
        // position 2.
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
    }

    public void addItems(List<String> itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Resets selectedPosition before the refresh so that no row of the new results is marked. It
     * then passes the adapter's own list to the data listener.
     */
    public void setItems(List<String> itemList) {
        LivingLog.e(TAG, "**updateData**itemList.size=" + itemList.size());

        items.clear();
        selectedPosition = -1;
        items.addAll(itemList);

        notifyDataSetChanged();

        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged(items);
        }
    }

    /**
     * The keyword and selection stay as they are; only the footer remains visible.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * No rows are refreshed here; the new keyword appears once rows are rebound.
     */
    public void setKeyword(String changedText) {
        this.keyword = changedText;
    }

    public void setSelectCallback(LocationSelectCallback callback) {
        this.selectCallback = callback;
    }

    public void setDataChangedListener(AdapterDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    // Colors every character of itemText that occurs in matchText
    private SpannableStringBuilder highlightMatches(String itemText, String matchText) {
        // Matching is per character, not per substring. Keyword "aba" reduces to "ab", and in
        // "banana" the characters at indexes 0, 1, 3 and 5 are colored. Clearing first drops the
        // previous row's text and spans.
        highlightText.clear();
        highlightText.append(itemText);
        // removeDuplicateChars returns null for a null or empty keyword; the loops run only when
        // StringUtilsLite.length reports a positive length.
        String keyword = removeDuplicateChars(matchText);
        if (StringUtilsLite.length(keyword) > 0) {
            for (int i = 0; i < keyword.length(); i++) {
                char c = keyword.charAt(i);
                for (int j = 0; j < itemText.length(); j++) {
                    if (itemText.charAt(j) == c) {
                        // Each span covers the single character from j up to j + 1.
                        highlightText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_007AF2)), j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return highlightText;
    }

    /**
     * Keeps the first occurrence of each character in its original order: "abca" gives "abc",
     * because at index 3 indexOf('a') is 0, not 3. Null or empty input returns null.
     */
    private String removeDuplicateChars(String searchWord) {
        if (TextUtils.isEmpty(searchWord)) {
            return null;
        }
        LivingLog.e(TAG, "**getNotDuplicatedString**去重之前的字符串为:" + searchWord);
        StringBuffer sb = new StringBuffer();
        int n = searchWord.length();
        for (int i = 0; i < n; ++i) {
            char c = searchWord.charAt(i);
            if (searchWord.indexOf(c) == searchWord.lastIndexOf(c)) {
                sb.append(c);
            } else if (searchWord.indexOf(c) == i) {
                sb.append(c);
            }
        }
        LivingLog.e(TAG, "**getNotDuplicatedString**去重之后的字符串为:" + sb.toString());
        return sb.toString();
    }
}
