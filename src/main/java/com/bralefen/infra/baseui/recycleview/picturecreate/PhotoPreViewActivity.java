/*
 * Full-screen pager over the images of one bucket, used both to browse and to pick photos. On
 * start it reads a bucket id and a starting image id from the intent, looks the bucket up in the
 * shared PhotoSelectManager, drops video items and opens at the matching page. With no bucket or
 * no images left, it shows a toast and closes. Selection toggles go straight to the shared store,
 * while a local count caps picks at nine and drives the counter and the confirm colour. Confirming
 * returns RESULT_OK with the picks in pick order. Going back returns RESULT_CANCELED with the
 * toggled items plus the current selection. The selection type extra decides which bars show and
 * whether one pick closes the screen.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.picturecreate.manager.PhotoBucket;
import com.bralefen.infra.baseui.recycleview.picturecreate.view.HackyViewPager;
import com.bralefen.infra.baseui.recycleview.picturecreate.view.ShareDialog;
import com.bralefen.infra.baseui.recycleview.picturecreate.view.ShareDialog.ShareFrom;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.ToastUtils;
import com.bralefen.infra.utils.TopBarView;

import java.util.ArrayList;

public class PhotoPreViewActivity extends Activity implements View.OnClickListener, uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    private static final String TAG = "PhotoPreViewActivity";

    /**
     * Intent extra holding the image id the preview starts at.
     */
    public static final String BEGIN_ID_POSITION_EXTRA = "begin_id_position";
    /**
     * Extra holding the bucket id to preview. It is used as the key into PhotoSelectManager's
     * registered buckets.
     */
    static final String PREVIEW_DATA_EXTRA = "preview_data";
    /**
     * Images of the bucket with videos removed. The pager adapter reads this list directly, so it
     * must be set before the adapter is created.
     */
    ArrayList<PhotoItem> photoItems;
    /**
     * Index of the page now shown. It is kept in step by the page listener and read by clicks and
     * by the finishing intent.
     */
    int currentPosition;
    private HackyViewPager viewPager;
    /**
     * Shared singleton, so selections made here stay in it after this activity closes.
     */
    final PhotoSelectManager selectManager = PhotoSelectManager.getInstance();
    /**
     * Items toggled an odd number of times on this screen, since a second toggle of the same item
     * takes it out again.
     */
    private final ArrayList<PhotoItem> modifiedItems = new ArrayList<>();
    private View selectButton;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Defaults to multiple selection when the intent carries no selection type.
     */
    private String selectionType = PhotoStateConfig.INTENT_SELECTION_MULTIPLE_VALUE;
    private TextView countText;
    private TextView confirmText;
    /**
     * Local copy of the pick count. It is seeded from the manager in initBottomBar and kept up to
     * date by onClick. It enforces the nine-item cap and decides whether confirming does anything.
     */
    private int selectedCount = 0;
    TextView indicatorText;
    Drawable unselectedBackground;
    private Drawable defaultBackground;
    /**
     * Set once a result has been sent, so repeated confirm taps start no second finish.
     */
    private boolean publishing = false;
    private View bottomPanel;
    private RelativeLayout previewLayout;
    private ImageView backButton;
    private ImageView shareButton;
    private TopBarView topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.D);
        overridePendingTransition(0, 0);
        loadPreviewData();
    }

    /**
     * Load the bundle extras generated upon creating this activity.
     */
    private void loadPreviewData() {
        Intent extras = getIntent();
        String beginIdPosition = extras.getStringExtra(BEGIN_ID_POSITION_EXTRA);
        // Found here because initTopBar, called later, sets this view's background.
        indicatorText = findViewById(R.id.ck);
        previewLayout = findViewById(R.id.cn);
        backButton = findViewById(R.id.z);
        shareButton = findViewById(R.id.cm);
        bottomPanel = findViewById(R.id.G);
        final String previewData = extras.getStringExtra(PREVIEW_DATA_EXTRA);
        if (extras.hasExtra(PhotoStateConfig.INTENT_SELECTION_TYPE_KEY)) {
            selectionType = extras.getStringExtra(PhotoStateConfig.INTENT_SELECTION_TYPE_KEY);
        }
        // A missing or unregistered id gives null, which ends the activity just below.
        PhotoBucket bucket = selectManager.getBucket(previewData);
        if (bucket == null || bucket.items == null || bucket.items.isEmpty()) {
            ToastUtils.show(this, StringUtilsLite.getString(R.string.am));
            finish();
            return;
        }
        // A copy: the video items are removed from it, not from the bucket the grid shows.
        photoItems = new ArrayList<>(bucket.items);
        photoItems = removeVideoItems(photoItems);
        // A bucket holding only videos leaves nothing to show and is handled like a missing
        // bucket.
        if (photoItems.isEmpty()) {
            ToastUtils.show(this, StringUtilsLite.getString(R.string.am));
            finish();
            return;
        }
        // An unknown or absent starting id falls back to the first page.
        currentPosition = findPositionById(photoItems, beginIdPosition);

        // Order matters here. initTopBar loads unselectedBackground and the topBar used below.
        // initBottomBar sets the count views and selectedCount before updateCountView reads them.
        initTopBar();
        setupViewPager(currentPosition);
        initBottomBar(extras);
        updateCountView();
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Single and no-selection modes have no confirm bar.
        if (TextUtils.equals(selectionType, PhotoStateConfig.INTENT_SELECTION_SINGLE_VALUE) || TextUtils.equals(selectionType, PhotoStateConfig.INTENT_SELECTION_NONE_VALUE)) {
            bottomPanel.setVisibility(View.GONE);
        }
        // No-selection mode is plain viewing: the top bar and number badge are hidden, and the
        // tap-toggled preview overlay is shown instead.
        if (TextUtils.equals(selectionType, PhotoStateConfig.INTENT_SELECTION_NONE_VALUE)) {
            topBar.setVisibility(View.GONE);
            indicatorText.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
        } else {
            previewLayout.setVisibility(View.GONE);
            topBar.setVisibility(View.VISIBLE);
            indicatorText.setVisibility(View.VISIBLE);
        }
        // Set here because the page listener was attached only after the pager already sat on the
        // start page.
        if (selectManager.isSelected(photoItems.get(currentPosition))) {
            indicatorText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bN));
            indicatorText.setText(String.valueOf(selectManager.getSelectedIndex(photoItems.get(currentPosition))));
        } else {
            indicatorText.setText("");
            indicatorText.setBackgroundDrawable(unselectedBackground);
        }
    }

    /**
     * 在列表中查找imageId与传入id相同的项目位置
     *
     * @param items      项目列表
     * @param idPosition 要查找的imageId
     * @return 对应项目的位置，找不到时为0
     */
    private int findPositionById(ArrayList<PhotoItem> items, String idPosition) {
        int count = items.size();
        int result = 0;
        // Stops at the first match, so with duplicate ids the earliest one wins.
        for (int i = 0; i < count; i++) {
            PhotoItem mediaItem = items.get(i);
            if (TextUtils.equals(mediaItem.imageId, idPosition)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Removes video items from the given list in place and returns that same list; a null list
     * gives null.
     */
    private ArrayList<PhotoItem> removeVideoItems(ArrayList<PhotoItem> collection) {
        if (collection == null) {
            return null;
        }
        ArrayList<PhotoItem> videoList = new ArrayList();
        for (PhotoItem mediaItem : collection) {
            if (mediaItem.getMediaType() == PhotoStateConfig.MEDIA_TYPE_VIDEO) {
                videoList.add(mediaItem);
            }
        }
        collection.removeAll(videoList);
        return collection;
    }

    private void initBottomBar(Intent extras) {
        confirmText = findViewById(R.id.V);
        countText = findViewById(R.id.bx);
        // Seeds the local counter from the shared store, which may already hold picks made before
        // this screen opened.
        selectedCount = selectManager.getSelectedCount();
        confirmText.setOnClickListener(this);
        countText.setOnClickListener(this);
    }

    /**
     * 传入当前选择的编号，生产ViewPager的适配器
     *
     * @param startingPosition 初始显示的位置
     */
    private void setupViewPager(int startingPosition) {
        viewPager = findViewById(R.id.bH);
        pagerAdapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the start page before the listener exists, so this listener is not called for
        // it.
        viewPager.setCurrentItem(startingPosition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Tracks the shown page, since onClick and finishWithSelection act on photoItems
                // at this index.
                currentPosition = position;
                PhotoItem item = photoItems.get(currentPosition);
                // The badge shows the 1-based pick number, e.g. the third item picked shows 3.
                // Unselected pages get an empty badge.
                if (selectManager.isSelected(item)) {
                    indicatorText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bN));
                    indicatorText.setText(String.valueOf(selectManager.getSelectedIndex(item)));
                } else {
                    indicatorText.setText("");
                    indicatorText.setBackgroundDrawable(unselectedBackground);

                }
            }
        });
        // currentPosition still equals startingPosition here, so this call targets the page
        // already set above.
        viewPager.setCurrentItem(currentPosition, true);
    }


    private void initTopBar() {
        Resources res = getResources();
        defaultBackground = res.getDrawable(R.drawable.cP);
        unselectedBackground = res.getDrawable(R.drawable.cO);
        topBar = findViewById(R.id.cV);
        topBar.backButton.setOnClickListener(this);
        // Semi-transparent dark bar: ARGB with alpha 0x66 over colour 0x222222.
        topBar.setBackgroundColor(0x66222222);
        topBar.rightTextView.setVisibility(View.GONE);
        indicatorText.setBackgroundDrawable(defaultBackground);
        topBar.backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bx, 0, 0, 0);
        selectButton = findViewById(R.id.cl);
        selectButton.setOnClickListener(this);
    }

    private void updateCountView() {
        int count = selectedCount;
        // With nothing picked, the number is hidden and the confirm text switches to the other
        // colour resource.
        if (count <= 0) {
            countText.setVisibility(View.INVISIBLE);
            countText.setText("");
            confirmText.setTextColor(getResources().getColor(R.color.bQ));
        } else {
            countText.setText(String.valueOf(count));
            countText.setVisibility(View.VISIBLE);
            confirmText.setTextColor(getResources().getColor(R.color.aP));
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Toggles the current page's item in the shared store and mirrors the change in the badge
        // and the local count.
        if (i == R.id.cl) {
            final PhotoItem item = photoItems.get(currentPosition);
            if (selectManager.isSelected(item)) {
                // No listener is passed, so higher pick numbers are still lowered inside the
                // manager but without any callback.
                selectManager.deselect(item, null);
                indicatorText.setBackgroundDrawable(unselectedBackground);
                indicatorText.setText("");
                selectedCount--;
            } else {
                // Caps selection at nine. At the cap a new pick is refused with a toast, and
                // nothing else changes, not even modifiedItems.
                if (selectedCount >= 9) {
                    PhotoPickActivity.showErrorToast();
                    return;
                } else {
                    // The manager hands out count plus one, e.g. with two items picked this
                    // returns 3.
                    int selectedIndex = selectManager.select(item);
                    selectedCount++;
                    indicatorText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bN));
                    indicatorText.setText(String.valueOf(selectedIndex));
                }
            }
            // A first toggle records the item and a second one cancels it, so the list keeps only
            // items whose state differs from entry.
            if (!modifiedItems.contains(item)) {
                modifiedItems.add(item);
            } else {
                modifiedItems.remove(item);
            }
            //更新界面
            updateCountView();
            // In single mode any toggle goes on to finishWithSelection, which returns early when
            // nothing is selected.
            if (TextUtils.equals(selectionType, PhotoStateConfig.INTENT_SELECTION_SINGLE_VALUE)) {
                finishWithSelection();
            }
        } else if (i == R.id.cX || i == R.id.z) {
            onBackPressed();

        } else if (i == R.id.bx || i == R.id.V) {
            finishWithSelection();

        } else if (i == R.id.cm) {
            //分享
            String path = "";
            PhotoItem item = photoItems.get(currentPosition);
            path = item.imagePath;
            // Shares the file path of the image on the current page, with the other three text
            // arguments passed empty.
            ShareDialog dialog = new ShareDialog(this);
            dialog.setShareContent(ShareFrom.image, "", "", "", path);
            dialog.show();

        }
    }

    private void finishWithSelection() {
        // Needs at least one pick and runs once. publishing is only ever set to true, so later
        // calls are ignored.
        if (selectedCount < 1 || publishing) {
            return;
        }

        publishing = true;
        Intent intent = new Intent(this, NinePhotosPublishActivity.class);
        // Picks come out in the order they were made, because the store is an insertion-ordered
        // map.
        intent.putParcelableArrayListExtra(PhotoStateConfig.PENDING_PUBLISH_EXTRA, selectManager.getSelectedItems());
        // Bucket id of the page on screen at the moment of confirming.
        intent.putExtra(PhotoStateConfig.SELECTED_BUCKETS_EXTRA, photoItems.get(currentPosition).bucketID);
        // Finds the position of the first item in this list that is selected. The 0 written after
        // each non-match is overwritten on a match, so 0 remains only when no item here is
        // selected. E.g. with items 0 and 1 unselected and 2 selected, the extra ends as item 2's
        // getPosition().
        for (PhotoItem photoItem : photoItems) {
            if (selectManager.isSelected(photoItem)) {
                intent.putExtra(PhotoStateConfig.SELECTED_BUCKET_POSITION_EXTRA, photoItem.getPosition());
                break;
            }
            intent.putExtra(PhotoStateConfig.SELECTED_BUCKET_POSITION_EXTRA, 0);
        }
        intent.putExtra("from_type", "from_album");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Appends the whole current selection to the toggled items, so the caller gets both under
        // modified_list.
        modifiedItems.addAll(selectManager.getSelectedItems());
        Intent returnIntent = new Intent();
        returnIntent.putParcelableArrayListExtra("modified_list", modifiedItems);
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
        super.onBackPressed();
    }


    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Only no-selection mode toggles the overlay on a tap; other modes ignore taps.
        if (TextUtils.equals(selectionType, PhotoStateConfig.INTENT_SELECTION_NONE_VALUE)) {
            if (previewLayout.isShown()) {
                previewLayout.setVisibility(View.INVISIBLE);
            } else if (!previewLayout.isShown()) {
                previewLayout.setVisibility(View.VISIBLE);
            }

        }

    }

    public void onOutsidePhotoTap() {

    }


}
