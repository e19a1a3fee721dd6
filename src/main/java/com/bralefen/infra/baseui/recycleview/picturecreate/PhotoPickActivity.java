/*
 * Shows a four-column grid of photos from device albums, lets the user pick up to nine, then hands
 * them to a publish screen or back to the caller. onCreate reads the launch extras and builds the
 * top bar, the bottom bar and the grid in that order, then starts a bucket load whose callback,
 * the PhotoBucketStateNotifier, fills the grid. Grid taps go through clickListener into the shared
 * PhotoSelectManager, and each change is followed by refreshSelectionCount and updateAdapterMode
 * to keep the counter, the buttons and the photo/video filter in step. Results from child
 * activities are passed unchanged to the notifier.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.picturecreate.manager.PhotoPickAdapter;
import com.bralefen.infra.baseui.recycleview.picturecreate.util.PhotoBucketManager;
import com.bralefen.infra.baseui.recycleview.picturecreate.view.ViewClickListener;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.DisplayUtils;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.ToastUtils;
import com.bralefen.infra.utils.TopBarView;
import com.bralefen.infra.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickActivity extends Activity implements View.OnClickListener {
    /**
     * Extra holding items that should already be selected when the picker opens; read in initData.
     */
    public static final String INTENT_SELECT_PHOTO_EXTRA = "INTENT_SELECTPHOTO";

    /**
     * Key under which a preview result list is read when the preview returns without OK.
     */
    public static final String MODIFIED_LIST_EXTRA = "modified_list";
    /**
     * Read in onBucketsLoaded and handed to SelectedPhotoItemsManager.setDecrementEnabled.
     */
    public static final String CANSHOW_CAMERA_EXTRA = "canshow_camera";
    public static final String FROM_PLUGIN_EXTRA = "from_plugin";
    /**
     * Request code used by takePhoto and matched in handleActivityResult.
     */
    public static final int REQUEST_CODE_CAMERA = 100;
    private TopBarView topBar;
    TextView countText;
    private RelativeLayout rootLayout;
    private View placeholderView;
    TextView previewText;
    TextView publishText;
    RecyclerView photoRecyclerView;
    LoadingDialog loadingDialog;
    Uri cameraImageUri;
    /**
     * When true, results go on by starting the publish screen instead of being returned through
     * setResult.
     */
    boolean fromPlugin = false;
    /**
     * When true, the back key does nothing but show a toast while the selection is empty;
     * launchers can turn it off through an extra.
     */
    boolean backPressLimited = true;

    /**
     * 已选列表
     */
    final PhotoSelectManager selectManager = PhotoSelectManager.getInstance();
    /**
     * False for video-only lists and for single or no-selection modes, and in those cases
     * initBottomViews hides the bottom bar.
     */
    private boolean showPictures = true;
    /**
     * 表示是否单选
     */
    String selectionType = "INTENT_SELECTION_MULTIPLE";
    /**
     * Shows the camera entry in the top bar; false unless INTENT_SHOWCAMERA_TYPE says otherwise.
     */
    private boolean showCamera = false;
    /**
     * Guards against publishing twice; set by publishSelected and never reset, because the
     * activity finishes.
     */
    boolean publishing = false;
    /**
     * Guards against stacking previews; set in onClick and cleared when the preview result comes
     * back.
     */
    boolean previewing = false;
    /**
     * Video chosen through onPhotoDelete, which the request-20001 result branch requires.
     */
    PhotoItem pendingVideoItem = null;


    /**
     * Uses selection type NONE, so showPictures ends up false and the bottom bar is hidden.
     */
    public static void launch(Activity activity, String type) {
        Intent intent = new Intent(activity, PhotoPickActivity.class);
        intent.putExtra("INTENT_TYPE_SHOW", type);
        intent.putExtra("INTENT_SELECTION_TYPE", "INTENT_SELECTION_NONE");
        activity.startActivityForResult(intent, PhotoStateConfig.REQUEST_CODE);
    }

    /**
     * Lets the caller choose the selection mode and whether the camera entry appears.
     */
    public static void launchWithSelection(Activity activity, String type, String selectionType, boolean showCamera) {
        Intent intent = new Intent(activity, PhotoPickActivity.class);
        intent.putExtra("INTENT_TYPE_SHOW", type);
        intent.putExtra("INTENT_SELECTION_TYPE", selectionType);
        intent.putExtra("INTENT_SHOWCAMERA_TYPE", showCamera);
        activity.startActivityForResult(intent, PhotoStateConfig.REQUEST_CODE);
    }

    /**
     * 打开指定相册
     *
     * @param bucketId        默认选中的相册
     * @param position        列表滚动到的位置
     * @param fromPlugin      是否从插件打开
     * @param pendingPublish  已经选中的items
     */
    public static void launchWithBucket(Activity activity, String type, String bucketId, int position,
        boolean fromPlugin, ArrayList<PhotoItem> pendingPublish) {
        // Puts the same extras onBucketsLoaded reads, so the picker reopens on the given bucket,
        // scrolls to position and reselects pendingPublish.
        Intent intent = new Intent(activity, PhotoPickActivity.class);
        intent.putExtra("INTENT_TYPE_SHOW", type);
        intent.putExtra("selected_buckets", bucketId);
        intent.putExtra("selected_bucket_position", position);
        intent.putExtra("from_plugin", fromPlugin);
        intent.putParcelableArrayListExtra("pending_publish", pendingPublish);
        activity.startActivityForResult(intent, PhotoStateConfig.REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pick);
        // The camera uri is restored so a capture result that arrives after the activity was
        // recreated can still be read.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
        }
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_image_uri", cameraImageUri);
    }

    private void initData() {
        rootLayout = findViewById(R.id.root_layout);
        DisplayUtils.adaptNotchScreen(PhotoPickActivity.this, rootLayout, R.color.photo_pick_theme);
        // Show type used when no INTENT_TYPE_SHOW extra is present; it is also passed to the
        // bucket loader.
        String type = "INTENT_SHOW_BOTH";
        Intent intent = this.getIntent();
        if (intent != null) {
            if(intent.hasExtra("INTENT_TYPE_SHOW")){
                type = intent.getStringExtra("INTENT_TYPE_SHOW");
            }
            showCamera = intent.getBooleanExtra("INTENT_SHOWCAMERA_TYPE", false);
            if(intent.hasExtra("INTENT_SELECTION_TYPE")){
                selectionType = intent.getStringExtra("INTENT_SELECTION_TYPE");
            }
            ArrayList<PhotoItem> pending = intent.getParcelableArrayListExtra(INTENT_SELECT_PHOTO_EXTRA);
            // Selection carried in this way is restored before the grid is built, so
            // updateAdapterMode already sees it.
            if (pending != null) {
                selectManager.restoreSelection(pending);
            }
            backPressLimited = intent.getBooleanExtra("INTENT_IS_HAS_BACKPRESS_LIMITE",true);
            if (intent.hasExtra(FROM_PLUGIN_EXTRA)) {
                fromPlugin = intent.getBooleanExtra(FROM_PLUGIN_EXTRA, false);
            }
        }
        // INTENT_SHOW_VIDEO or a single/none selection type (any letter case) gives false; for
        // example, type INTENT_SHOW_BOTH with selection INTENT_SELECTION_MULTIPLE gives true.
        if (TextUtils.equals(type, "INTENT_SHOW_VIDEO")) {
            showPictures = false;
        } else if (selectionType.equalsIgnoreCase("INTENT_SELECTION_SINGLE") ||
                selectionType.equalsIgnoreCase("INTENT_SELECTION_NONE")) {
            showPictures = false;
        } else {
            showPictures = true;
        }
        //初始化
        initTopBar();
        initBottomViews();
        initRecyclerView();
        // 加载照片列表 等数据回来
        PhotoBucketManager.getInstance().loadPhotoBuckets(type,bucketStateNotifier);
        // The dialog stays up until onBucketsLoaded dismisses it.
        loadingDialog = new LoadingDialog(PhotoPickActivity.this);
        loadingDialog.setMessage(StringUtilsLite.getString2(R.string.photo_loading));
        loadingDialog.show();
    }

    /**
     * 设置顶部bar
     */
    private void initTopBar() {
        topBar = findViewById(R.id.top_bar);
        topBar.backButton.setOnClickListener(this);
        ViewUtils.setPadding(topBar.titleView, 0, topBar.getPaddingTop(), 0, topBar.getPaddingBottom());
        //设置标题
        topBar.titleView.setText(StringUtilsLite.getString2(R.string.photo_pick_title));
        topBar.titleView.setOnClickListener(this);
        // The camera entry exists only when the launch asked for it; otherwise rightTextView keeps
        // its layout state and gets no click listener.
        if(showCamera){
            topBar.rightTextView.setText("相机");
            topBar.rightTextView.setOnClickListener(this);
            topBar.rightTextView.setVisibility(View.VISIBLE);
        }
        View root = topBar.findViewById(R.id.title_layout);
        root.setOnClickListener(this);
    }

    /**
     * Both fields are assigned during initData and read directly by the notifier.
     */
    PhotoPickAdapter adapter;
    PhotoPickActivity$PhotoBucketStateNotifier bucketStateNotifier;

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        photoRecyclerView = findViewById(R.id.photo_list);
        // Four columns with fixed size; the 2 dp gaps come from the item decoration added below.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        photoRecyclerView.setHasFixedSize(true);
        //照片列表
        adapter = new PhotoPickAdapter(this, photoRecyclerView, selectionType);
        // Called before setAdapter so the initial show mode already reflects any selection
        // restored from the launch extras.
        updateAdapterMode();
        adapter.setViewClickListener(clickListener);
        photoRecyclerView.setAdapter(adapter);
        photoRecyclerView.addItemDecoration(new PhotoPickActivity$InternalDivider());
        photoRecyclerView.getLayoutManager().setItemPrefetchEnabled(false);
        photoRecyclerView.scrollToPosition(0);
    }

    /**
     * 设置底部 预览 完成
     */
    private void initBottomViews() {
        publishText = findViewById(R.id.publish_button);
        publishText.setVisibility(View.VISIBLE);
        publishText.setOnClickListener(this);
        View root = topBar.findViewById(R.id.title_layout);
        root.setOnClickListener(this);

        countText = findViewById(R.id.selected_count);
        countText.setOnClickListener(this);
        previewText = findViewById(R.id.preview_button);
        previewText.setOnClickListener(this);

        // The notifier gets the top bar title so it can show the current bucket name there.
        bucketStateNotifier = new PhotoPickActivity$PhotoBucketStateNotifier(this, topBar.titleView);

        //如果是视频类型或单选 则不显示底部栏
        if (!showPictures) {
            // In video, single or no-selection modes there is no preview or publish bar.
            this.findViewById(R.id.bottom_bar).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button, publish/count, preview, title and camera entry are told apart by view
        // identity or id; any other view does nothing.
        if (v == topBar.backButton) {
            onBackPressed();
        } else if (id == R.id.selected_count || id == R.id.publish_button) {// 点击已选择数量
            // Once publishing has started, further taps are ignored until the activity finishes.
            if (publishing) {
                return;
            }
            bucketStateNotifier.publishSelected();
        } else if (id == R.id.preview_button) {  // 预览
            // The previewing flag and the empty check stop a second preview from starting while
            // one is open or when there is nothing to show.
            if (previewing || selectManager.isSelectionEmpty()) {
                return;
            }
            previewing = true;
            bucketStateNotifier.openPreview();
        } else if (id == R.id.title_layout || v == topBar.titleView) {
            bucketStateNotifier.openBucketSelection();
        } else if (v == topBar.rightTextView) {
            takePhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bucketStateNotifier.handleActivityResult(requestCode, resultCode, data);
    }

    private void takePhoto() {
        // The output uri is stored before the camera starts because the result handler reads the
        // image from it.
        cameraImageUri = NinePhotosPublishActivity.createImageUri(this);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onBackPressed() {
        // With updates enabled the selection is cleared and the screen closes; otherwise an empty
        // selection under the back-press limit only shows a toast, and any other case hands the
        // selection to publishSelected before closing.
        if (SelectedPhotoItemsManager.isUpdatesEnabled()) {
            selectManager.clearSelection();
        } else if (backPressLimited && selectManager.isSelectionEmpty()) {
            ToastUtils.show(this, this.getResources().getString(R.string.photo_pick_none_selected));
            return;
        } else {
            bucketStateNotifier.publishSelected();
        }
        super.onBackPressed();
    }
    
    public static void showErrorToast(){
        ToastUtils.show(AppEnv.getAppContext(), AppEnv.getAppContext().getString(R.string.photo_pick_error));
    }

    final void updateAdapterMode(){
        // The adapter does not exist yet when this runs before initRecyclerView.
        if(adapter == null || selectManager ==null){
            return;
        }
        String photoOrVideoType;
        // Any selection limits the grid to pictures: one selected photo gives INTENT_SHOW_PIC, and
        // none gives INTENT_SHOW_BOTH, which lets videos show again.
        if(selectManager.getSelectedCount()>0){
            photoOrVideoType = "INTENT_SHOW_PIC";
            adapter.setShowType("INTENT_SHOW_PIC");
        }else{
            photoOrVideoType = "INTENT_SHOW_BOTH";
            adapter.setShowType("INTENT_SHOW_BOTH");
        }
        adapter.updateShowType(photoOrVideoType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives grid cell events from the adapter; every branch checks for null arguments before
     * touching the selection.
     */
    private ViewClickListener clickListener = new ViewClickListener() {
        /**
         * 点击事件 点击选中
         */
        @Override
        public void onPhotoClick(View view, final PhotoItem item) {
            if(view ==null || item == null){
                return;
            }
            TextView viewText = (TextView) view;
            // Tapping a selected cell clears its label and background, removes it from the
            // selection, then refreshes the cells, the counter and the show mode.
            if (selectManager.isSelected(item)) {
                viewText.setText("");
                viewText.setBackgroundResource(R.drawable.photo_unselected_bg);
                // The callback is given an item whose position may be -1.
                selectManager.deselect(item, new PhotoSelectManager.OnPhotoItemSelectedIndexDecrease() {
                    @Override
                    public void onIndexDecreased(PhotoItem removed) {
                        // 位置为-1时 从当前列表中找回位置
                        List<PhotoItem> list = adapter.getPhotos();
                        PhotoItem item1 = list.isEmpty() ? null : list.get(0);
                        if(item1 ==null){
                            return;
                        }
                        // Only items from the bucket now shown can be matched; a removed item from
                        // another bucket is left as it is.
                        if(item1.bucketID.equals(removed.bucketID)){
                            if(removed.getPosition()== -1 ){
                                for (PhotoItem i : list) {
                                    if(i.equals(removed)){
                                        // For example, a removed item with position -1 that equals
                                        // the photo at grid position 7 gets position 7 back.
                                        removed.setPosition(i.getPosition());
                                        break;
                                    }
                                }
                            }
                        }else{
                            return;
                        }

                    }
                });
                adapter.refreshItems();
                bucketStateNotifier.refreshSelectionCount();
                updateAdapterMode();
            } else {
                // At most nine items can be selected; a tenth tap only shows a toast.
                if (selectManager.getSelectedCount() >= 9) {
                    ToastUtils.show(AppEnv.getAppContext(),
                            StringUtilsLite.getString2(R.string.photo_pick_max_count));
                    return;
                }
                // The cell label shows the value select returns for the newly added item.
                viewText.setText(String.valueOf(
                        selectManager.select(item)));
                viewText.setBackgroundResource(R.drawable.photo_selected_bg);
                bucketStateNotifier.refreshSelectionCount();
                updateAdapterMode();
            }
        }

        /**
         * 点击预览
         */
        @Override
        public void onPhotoLongClick(View view, PhotoItem item) {
            if(item ==null){
                return;
            }
            // A long press previews just this item, whether or not it is selected.
            bucketStateNotifier.openPreviewItem(item);
        }

        /**
         * 记录待处理的视频
         */
        @Override
        public void onPhotoDelete(View view, PhotoItem item) {
            if(item ==null){
                return;
            }
            // A video can be recorded only while no photo is selected, so photos and a pending
            // video are never combined.
            if (selectManager.getSelectedCount() > 0) {
                ToastUtils.show(AppEnv.getAppContext(),
                        StringUtilsLite.getString2(R.string.photo_pick_video_conflict)
                );
                return;
            }
            pendingVideoItem = item;
        }
    };

}
