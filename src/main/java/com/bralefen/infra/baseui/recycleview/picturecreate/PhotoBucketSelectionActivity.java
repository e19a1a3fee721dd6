/*
 * Shows the photo buckets a caller passes in as a serialized list, one row per bucket with its
 * name, photo count and a cover image, and returns the tapped bucket's id to the caller. The
 * caller must put an ArrayList of DisplayItem under EXTRA_BUCKETS before starting the activity;
 * onCreate reads it in initViews and hands it to InternalAdapter. Each BucketEntityHolder keeps a
 * reference back to the activity and stores its bound item as the row's view tag, so a click can
 * set RESULT_OK with the bucket id and finish.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.infra.baseui.R;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.DisplayUtils;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.ToastUtils;
import com.bralefen.infra.utils.TopBarView;
import com.bralefen.infra.utils.ViewUtils;
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoBucketSelectionActivity extends Activity {

    private RecyclerView recyclerView;

    /**
     * Intent extra key for the bucket list; without it a toast is shown and the list gets no
     * adapter.
     */
    public static final String EXTRA_BUCKETS = "buckets";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.E);
        initViews();
        // Zero for both animations shows the activity with no transition.
        this.overridePendingTransition(0, 0);
    }

    private void initViews() {

        TopBarView topBarView = findViewById(R.id.cV);
        topBarView.titleView.setText(StringUtilsLite.getString2(R.string.ac));
        // Clears the start and end padding in an RTL-aware way while keeping the top bar's
        // existing top and bottom padding.
        ViewCompat.setPaddingRelative(topBarView, 0, topBarView.getPaddingTop(), 0, topBarView.getPaddingBottom());
        //返回键图标
        View backView = findViewById(R.id.O);
        backView.setVisibility(View.VISIBLE);
        backView.setRotation(180);


        Intent intent = getIntent();
        // Returning here leaves recyclerView without a layout manager or adapter, so the screen
        // shows only the top bar.
        if (intent == null || !intent.hasExtra(EXTRA_BUCKETS)) {
            ToastUtils.show(PhotoBucketSelectionActivity.this, StringUtilsLite.getString2(R.string.af));
            return;
        }

        // The cast cannot check element types at runtime, so the caller is what guarantees the
        // list holds DisplayItem objects.
        @SuppressWarnings("unchecked")
        ArrayList<PhotoBucketSelectionActivity.DisplayItem> buckets =  (ArrayList<PhotoBucketSelectionActivity.DisplayItem>) intent.getSerializableExtra(EXTRA_BUCKETS);
        ViewUtils.setPadding(topBarView.titleView, 0, topBarView.getPaddingTop(), 0, topBarView.getPaddingBottom());

        recyclerView = findViewById(R.id.bE);
        // Tells RecyclerView that adapter changes do not resize the list itself, which lets it
        // skip a full layout on updates.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.addItemDecoration(new PhotoBucketSelectionActivity.InternalDecoration());
       recyclerView.setAdapter(new PhotoBucketSelectionActivity.InternalAdapter(this,buckets));
    }

    /**
     * Serializable so the whole list can travel in an Intent extra. equals and hashCode use only
     * name and bucketId, so items differing only in count or coverPath compare equal.
     */
    public static class DisplayItem implements Serializable {
        final String bucketId;
        final int count;
        final String name;
        final String coverPath;

        
        DisplayItem(String bucketId, int count, String name,String coverPath) {
            this.bucketId = bucketId;
            this.count = count;
            this.name = name;
            this.coverPath = coverPath;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            
            DisplayItem that = (DisplayItem) o;
            // Null-safe: two null names match, while a null and a non-null name do not.
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            return bucketId != null ? bucketId.equals(that.bucketId) : that.bucketId == null;
        }

        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (bucketId != null ? bucketId.hashCode() : 0);
            return result;
        }
    }

    public static class BucketEntityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameView;
        TextView countView;
        SimpleDraweeView coverView;

        /**
         * Kept so onClick can set the activity's result and finish it.
         */
        final PhotoBucketSelectionActivity activity;

        public BucketEntityHolder(PhotoBucketSelectionActivity activity, View itemView) {
            super(itemView);
            this.activity = activity;
            // The holder itself handles clicks on the whole row.
            itemView.setOnClickListener(this);
            countView = itemView.findViewById(R.id.H);
            nameView = itemView.findViewById(R.id.I);
            coverView = itemView.findViewById(R.id.bF);
        }

        void bind(PhotoBucketSelectionActivity.DisplayItem entity) {
            // A null entry returns early, so a recycled row keeps the text, image and tag from its
            // previous bind.
            if (entity == null) {
                return;
            }
            // onClick recovers the bound item from this tag, so it must be set on every bind.
            this.itemView.setTag(entity);
            nameView.setText(entity.name);
            // A count of 12 becomes "12 photos".
            countView.setText(entity.count + " photos");
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverView.getHierarchy().setPlaceholderImage(R.color.bn);
            coverView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            // The cover path is turned into a file URI and requested resized to 100 by 100,
            // keeping decoded bitmaps small in the list.
            FrescoImageLoader.getInstance().loadUrlResized(coverView, FrescoImageLoader.getFileUri(entity.coverPath),100,100);
        }

        @Override
        public void onClick(View v) {
            Intent data = new Intent();
            // Returns a single bucket id String under "selected_buckets", taken from the item that
            // bind stored as the tag.
            data.putExtra("selected_buckets",((PhotoBucketSelectionActivity.DisplayItem)(v.getTag())).bucketId);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    static class InternalAdapter extends RecyclerView.Adapter {

        final PhotoBucketSelectionActivity activity;

        private final ArrayList<PhotoBucketSelectionActivity.DisplayItem> items;

        InternalAdapter(PhotoBucketSelectionActivity activity,ArrayList<PhotoBucketSelectionActivity.DisplayItem> input) {
            super();
            this.activity = activity;
            items = input;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is only one row type, so viewType is not used.
            return createBucketHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createBucketHolder, so the cast matches.
            bindBucketHolder((PhotoBucketSelectionActivity.BucketEntityHolder) holder, position);
        }

        public PhotoBucketSelectionActivity.BucketEntityHolder createBucketHolder(ViewGroup parent, int viewType) {
            // Inflating with the application context and a null parent means no parent layout
            // params are applied from the row layout's root.
            return new PhotoBucketSelectionActivity.BucketEntityHolder(activity,View.inflate(AppEnv.getAppContext(), R.layout.I,null));
        }

        public void bindBucketHolder(PhotoBucketSelectionActivity.BucketEntityHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }
    }

    static class InternalDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Top and left spacing share one dp value from an integer resource, converted to
            // pixels on every call.
            outRect.top = outRect.left = DisplayUtils.dpToPx(AppEnv.getAppContext().getResources().getInteger(R.integer.f));
            // Only the last row gets an 8 dp bottom gap; with 5 items, position 4 gets it and
            // positions 0 to 3 get 0.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = DisplayUtils.dpToPx(8);
            } else {
                outRect.bottom = 0;
            }
        }

    }
}
