/*
 * Connects the bucket loader to the photo-pick screen: when PhotoBucketManager reports the loaded
 * buckets, onBucketsLoaded dismisses the loading dialog, applies the launch extras (camera flag,
 * requested bucket, scroll position, carried-in selection) and fills the grid with one bucket. It
 * also starts every screen the picker leads to: the folder list (request 1), the preview (request
 * 2) and the publish screen. Their results come back through handleActivityResult, which the
 * activity calls from onActivityResult. It reads and writes the activity's package-private fields
 * directly, so the activity must have built its views, adapter and selectManager before the loader
 * calls back.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.picturecreate.manager.PhotoBucket;
import com.bralefen.infra.baseui.recycleview.picturecreate.util.PhotoBucketManager;
import com.bralefen.infra.baseui.recycleview.picturecreate.util.PhotoBucketManager$CompleteListener;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class PhotoPickActivity$PhotoBucketStateNotifier implements PhotoBucketManager$CompleteListener {
    final PhotoPickActivity activity;
    private final TextView bucketTitle;
    /**
     * Last list delivered by the loader, kept for openBucketSelection; it stays null until the
     * first callback, and until then opening the folder list does nothing.
     */
    private List<PhotoBucket> buckets;

    PhotoPickActivity$PhotoBucketStateNotifier(PhotoPickActivity activity, TextView title) {
		this.activity = activity;
		bucketTitle = title;
	}

	@Override
	public void onBucketsLoaded(@NonNull List<PhotoBucket> buckets) {
		// The callback can arrive after the user has left the screen, so nothing is touched on a
		// finishing activity.
		if (activity.isFinishing()) {
			return;
		}
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		this.buckets = buckets;
		// A null or empty result only shows a toast, leaving the grid empty and the title
		// unchanged, but the empty list is still stored above.
		if (buckets == null || buckets.isEmpty()) {
            ToastUtils.show(AppEnv.getAppContext(), StringUtilsLite.getString2(R.string.photo_pick_no_photos));

			return;
		}
		// Giving the buckets to the shared select manager lets getBucket later resolve ids, both
		// from the launch extras below and from the folder picker result.
		activity.selectManager.setBuckets(buckets);
		int position = 0;
		String bucketKey = "";
        Intent intent = activity.getIntent();
		if (intent != null) {
			// The flag is applied only when the extra is present, so SelectedPhotoItemsManager
			// otherwise keeps whatever setting it already had.
			if (intent.hasExtra(PhotoPickActivity.CANSHOW_CAMERA_EXTRA)) {
                SelectedPhotoItemsManager.setDecrementEnabled(intent.getBooleanExtra(PhotoPickActivity.CANSHOW_CAMERA_EXTRA, true));
			}
			// These are the keys publishSelected writes and launchWithBucket sets; when they are
			// absent, bucketKey is null and position stays 0.
			bucketKey = intent.getStringExtra("selected_buckets");
			position = intent.getIntExtra("selected_bucket_position", position);
			ArrayList<PhotoItem> pending = intent.getParcelableArrayListExtra("pending_publish");
			// Restoring here, after setBuckets, lets items from a previous visit come back as
			// selected.
			if (pending != null && pending.size() != 0) {
				activity.selectManager.restoreSelection(pending);
			}
		}
		// With no requested bucket, the bucket named Camera in any letter case wins, else the
		// first bucket: [Screenshots, camera, Download] shows camera, [Screenshots, Download]
		// shows Screenshots.
		boolean isBucketName = !TextUtils.isEmpty(bucketKey);
		if (!isBucketName) {
			boolean foundCamera = false;
			for (PhotoBucket bucket : buckets) {
				if (!"Camera".equalsIgnoreCase(bucket.name)) {
					continue;
				}
				showBucket(bucket);
				foundCamera = true;
				break;
			}
			if (!foundCamera) {
				showBucket(buckets.get(0));
			}
		} else {
			PhotoBucket bucket = activity.selectManager.getBucket(bucketKey);
			showBucket(bucket);
		}
		// The scroll target is capped at the item count, so a position of 50 in a 40-photo bucket
		// becomes 40.
		activity.photoRecyclerView.smoothScrollToPosition(Math.min(position, activity.adapter.getItemCount()));
		// Runs after restoreSelection so the counter and button colours include items carried in
		// through pending_publish.
		activity.bucketStateNotifier.refreshSelectionCount();
	}

    private void showBucket(PhotoBucket bucket) {
        activity.adapter.setPhotos(bucket.photos);
        bucketTitle.setText(bucket.name);
    }

    /**
     * Syncs the bottom bar with the selection: with no selection the count is blanked and hidden
     * and both buttons turn grey, otherwise the count shows the number selected and the buttons
     * take their enabled colours.
     */
    void refreshSelectionCount() {
		if (activity.selectManager.isSelectionEmpty()) {
			activity.countText.setText("");
			activity.countText.setVisibility(View.INVISIBLE);
			activity.previewText.setTextColor(Color.GRAY);
			activity.publishText.setTextColor(Color.GRAY);
		} else {
			activity.publishText.setTextColor( activity.getResources().getColor(R.color.publish_text_enabled));
			activity.previewText.setTextColor(activity.getResources().getColor(R.color.preview_text_enabled));
			activity.countText.setVisibility(View.VISIBLE);
            activity.countText.setText(String.valueOf(activity.selectManager.getSelectedCount()));
		}
	}

    /**
     * 切换文件夹
     */
	void openBucketSelection() {
		// Nothing is opened before buckets exist.
		if (buckets == null || buckets.isEmpty()) {
			return;
		}
		ArrayList<PhotoBucketSelectionActivity.DisplayItem> bucketItems = new ArrayList<>();
		for (PhotoBucket bucket : buckets) {
			// Each bucket's first photo path is used as its cover, so every bucket passed here
			// needs at least one photo.
			bucketItems.add(new PhotoBucketSelectionActivity.DisplayItem(bucket.bucketId, bucket.getPhotoItems().size(), bucket.name, bucket.getPhotoItems().get(0).imagePath));
		}

		Intent selectionIntent = new Intent(activity, PhotoBucketSelectionActivity.class);
		selectionIntent.putExtra("buckets", bucketItems);
		// Request code 1 is handled in handleActivityResult, which shows the bucket whose id comes
		// back under selected_buckets.
		activity.startActivityForResult(selectionIntent, 1);
		activity.overridePendingTransition(0, 0);
	}

    /**
     * Holds the id returned by the folder list and is set only in the request-1 branch.
     */
    private String selectedBucketId;

	/** 结果回调 */
	void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera case is let through with null data because the photo is read from
		// cameraImageUri, not from the returned intent.
		if (data == null && requestCode != PhotoPickActivity.REQUEST_CODE_CAMERA) {
			return;
		}
		switch (requestCode) {
			case PhotoPickActivity.REQUEST_CODE_CAMERA:
				if (resultCode != Activity.RESULT_OK) {
					break;
				}
				Intent intent = new Intent(activity, NinePhotosPublishActivity.class);
				ArrayList<PhotoItem> res = new ArrayList<>();
				// Looks up the captured image through the uri saved by takePhoto, which survives
				// recreation via onSaveInstanceState.
				PhotoItem item = PhotoBucketManager.queryPhotoItem(activity.cameraImageUri, activity);
				res.add(item);
				// If the lookup fails or gives no path, a toast is shown and the picker stays
				// open.
				if (item == null || TextUtils.isEmpty(item.imagePath)) {
                    ToastUtils.show(AppEnv.getAppContext(), StringUtilsLite.getString2(R.string.photo_pick_camera_failed));
					break;
				}
				intent.putParcelableArrayListExtra("pending_publish", res);
				intent.putExtra("from_type", "from_system_camera");
				// Opened from a plugin, the publish screen is started directly; otherwise the
				// one-photo list becomes this activity's result for the caller.
				if (activity.fromPlugin) {
					activity.startActivity(intent);
				} else {
					activity.setResult(Activity.RESULT_OK, intent);
				}
				activity.finish();
				break;

			case 20001:
				// Only acts when onPhotoDelete has recorded a video, and a cancelled result
				// returns with no further work.
				if (activity.pendingVideoItem == null) {
					break;
				}
				if (resultCode == Activity.RESULT_CANCELED) {
					return;
				}
				String path = data.getStringExtra("video_path");
				String thumb = data.getStringExtra("video_cover");
				handleVideoResult(path, thumb, activity.pendingVideoItem.duration);
				break;

			case 2:
				// Clearing the flag lets the preview button work again, since onClick ignores it
				// while previewing is true.
				activity.previewing = false;
				boolean has = resultCode == Activity.RESULT_OK;
				// A result other than OK means the user came back to the grid, so cells, counter
				// and show mode are re-read from the shared selection, which the preview may have
				// changed.
				if (!has) {
					data.getParcelableArrayListExtra(PhotoPickActivity.MODIFIED_LIST_EXTRA);
					activity.adapter.refreshItems();
					activity.bucketStateNotifier.refreshSelectionCount();
					activity.updateAdapterMode();
					break;
				}
				// An OK result from the preview is passed on unchanged, the same way the camera
				// and publish paths pass theirs on.
				if (activity.fromPlugin) {
					activity.startActivity(data);
				} else {
					activity.setResult(Activity.RESULT_OK, data);
				}
				activity.finish();
				activity.selectManager.clearSelection();
				break;

			case 1:
				// The returned id is resolved through the select manager, which received the
				// buckets in onBucketsLoaded.
				selectedBucketId = data.getStringExtra("selected_buckets");
				PhotoBucket bucket = activity.selectManager.getBucket(selectedBucketId);
				showSelectedBucket(bucket);
				break;

			default:
				break;
		}
	}

	private void handleVideoResult(String videoPath, String imagePath, long duration) {
		if (TextUtils.isEmpty(videoPath)) {
			return;
		}
	}

	/** 显示选中的相册 */
	private void showSelectedBucket(PhotoBucket bucket) {
        activity.adapter.setPhotos(bucket.getPhotoItems());
        bucketTitle.setText(bucket.name);
	}

	/** 图片预览 */
	final void openPreview() {
		// Preview of the selection needs at least one selected item.
		if (activity.selectManager.isSelectionEmpty()) {
			return;
		}
		Intent previewIntent = new Intent(activity, PhotoPreViewActivity.class);
		activity.selectManager.putPreviewExtras(previewIntent);
		activity.startActivityForResult(previewIntent, 2);
	}

    /**
     * 图片预览 图片预览显示已选中图片
     */
    void openPreviewItem(PhotoItem item) {
		Intent previewIntent = new Intent(activity, PhotoPreViewActivity.class);
		activity.selectManager.putItemExtras(previewIntent, item);
		// The single-item preview also receives the selection type the picker was launched with.
		previewIntent.putExtra("INTENT_SELECTION_TYPE", activity.selectionType);
		activity.startActivityForResult(previewIntent, 2);
	}

	final void publishSelected() {
		if (activity.selectManager.isSelectionEmpty()) {
			return;
		}
		// Set before leaving so onClick ignores further taps on the count or publish button.
		activity.publishing = true;
		Intent resultIntent = new Intent(activity, NinePhotosPublishActivity.class);
		resultIntent.putParcelableArrayListExtra("pending_publish", activity.selectManager.getSelectedItems());
		// The bucket id of the first shown photo and the first visible grid position go under the
		// keys onBucketsLoaded reads, so a later launch with them can reopen this bucket at this
		// scroll position.
		resultIntent.putExtra("selected_buckets", activity.adapter.getPhotos().get(0).bucketID);
		resultIntent.putExtra("selected_bucket_position", ((LinearLayoutManager) activity.photoRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());
		resultIntent.putExtra("from_type", "from_album");
		if (activity.fromPlugin) {
			activity.startActivity(resultIntent);
		} else {
			activity.setResult(Activity.RESULT_OK, resultIntent);
		}
		// The selection lives in a shared manager obtained through getInstance, so it is cleared
		// here once it has been handed over.
		activity.selectManager.clearSelection();
		activity.finish();
	}
}
