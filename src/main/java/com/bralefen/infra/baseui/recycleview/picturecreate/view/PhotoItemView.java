/*
 * A media-picker grid cell that shows an image thumbnail with a numbered selection badge, or a
 * video thumbnail with its duration, and forwards taps to a ViewClickListener. bindPhoto stores
 * the PhotoItem and picks the layout from its media type, 1 for image and 2 for video. Badge
 * numbers come from the shared PhotoSelectManager singleton, and refreshSelection re-reads them
 * for the current item. Video thumbnails are looked up through MediaStore in a JobWorker task, and
 * the result is applied only while this cell still holds the same item id. loadImage reads
 * imageSize when it runs, so setImageSize must come before bindPhoto for the resize to apply.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.picturecreate.PhotoSelectManager;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.RecyclerViewController;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.FileUtilsLite;
import com.bralefen.infra.utils.JobWorker;
import com.bralefen.infra.utils.NumberUtils;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.TimeUtils;
import com.bralefen.infra.utils.ToastUtils;
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader;

import java.io.File;

public class PhotoItemView extends RecyclerViewController implements View.OnClickListener {
	private SimpleDraweeView thumbView;
	private View videoOverlay;
	private TextView durationText;
	private TextView selectBadge;
	public ImageView checkIcon;

	public PhotoItem photoItem;
	private ViewClickListener clickListener;
	private int imageSize;
	/**
	 * initViews replaces this 3000 ms default with 5000 ms, so 5000 ms is the minimum actually
	 * used on tap.
	 */
	long minDurationMs = 3 * 1000;
	long maxDurationMs = 300 * 1000;
	/**
	 * The single and none modes hide the numbered badge on images; any other value shows it.
	 */
	private String selectionMode = "INTENT_SELECTION_MULTIPLE";
	final ContentResolver contentResolver = AppEnv.getAppContext().getContentResolver();

	public PhotoItemView(Context context) {
		super(context);
		initViews();
	}

	public PhotoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@Override
	public void bindPhoto(PhotoItem photo, String selectType) {
		// A null item leaves the earlier binding on screen unchanged.
		if (photo == null) {
			return;
		}
		photoItem = photo;
		switch (photo.getMediaType()) {
		case 1: // 图片
			// The placeholder is set first so the cell does not keep showing an earlier item's
			// picture while the new one loads.
			thumbView.setImageResource(R.drawable.photo_placeholder);
			loadImage(thumbView, photoItem.imagePath);
			// 单选不显示选中框
			if (TextUtils.equals(selectionMode, "INTENT_SELECTION_SINGLE") || TextUtils.equals(selectionMode, "INTENT_SELECTION_NONE")) {
				selectBadge.setVisibility(GONE);
			} else {
				selectBadge.setVisibility(VISIBLE);
			}
			updateSelectionBadge(photo);
			videoOverlay.setVisibility(GONE);
			checkIcon.setVisibility(GONE);
			break;
		case 2: // 视频
			videoOverlay.setVisibility(VISIBLE);
			// The stored duration is in milliseconds and is passed on as whole seconds, so 65400
			// ms becomes 65.
			durationText.setText(TimeUtils.formatDuration(photoItem.duration / 1000));
			selectBadge.setVisibility(GONE);
			loadVideoThumb(photoItem.imageId, thumbView);
			// A media type other than 1 or 2 matches no case, so no view is changed.
			if (TextUtils.equals(selectType, "INTENT_SHOW_PIC")) {
				checkIcon.setVisibility(VISIBLE);
			} else {
				checkIcon.setVisibility(GONE);
			}
			break;
		}
	}

	public void setImageSize(int size) {
		imageSize = size;
	}

	public void refreshSelection() {
		updateSelectionBadge(photoItem);
	}

	/**
	 * A selected item shows its number from getSelectedIndex; an unselected item shows empty text
	 * over the other background.
	 */
	public void updateSelectionBadge(PhotoItem photo) {
		if (PhotoSelectManager.getInstance().isSelected(photo)) {
			selectBadge.setBackgroundResource(R.drawable.photo_selected_badge_bg);
			selectBadge.setText(String.valueOf(PhotoSelectManager.getInstance().getSelectedIndex(photo)));
		} else {
			selectBadge.setBackgroundResource(R.drawable.photo_unselected_badge_bg);
			selectBadge.setText("");
		}
	}

	private void loadImage(SimpleDraweeView view, String path) {
		if (view == null) {
			return;
		}
		FrescoImageLoader.getInstance().loadUrlResized(view, "file://" + path, imageSize, imageSize);
	}

	public void setClickListener(ViewClickListener listener) {
		clickListener = listener;
	}

	private void initViews() {
		// This overrides the field's default before any tap can read it.
		minDurationMs = 5 * 1000;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.photo_item_view, this, true);
		thumbView = rootView.findViewById(R.id.photo_thumb);
		videoOverlay = rootView.findViewById(R.id.video_overlay);
		// inflate with attachToRoot true returns this view, so this lookup searches the same tree
		// as the rootView lookups.
		durationText = findViewById(R.id.video_duration);
		selectBadge = rootView.findViewById(R.id.select_badge);
		thumbView.setOnClickListener(this);
		selectBadge.setOnClickListener(this);
		checkIcon = rootView.findViewById(R.id.check_icon);
		checkIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.select_badge) {
			if (clickListener != null) {
				clickListener.onPhotoClick(selectBadge, photoItem);
			}
		} else if (id == R.id.check_icon) {
		} else if (id == R.id.photo_thumb) {
			// A tap on an image goes to onPhotoLongClick. A video must first pass both duration
			// limits and then goes to onPhotoDelete.
			switch (photoItem.getMediaType()) {
			case 1: // 图片
				if (clickListener != null) {
					clickListener.onPhotoLongClick(thumbView, photoItem);
				}
				break;
			case 2: // 视频
				// Both limits reject their boundary value. A 5000 ms clip is too short and 5001 ms
				// passes, while 300000 ms or longer is too long.
				if (photoItem.duration >= maxDurationMs) {
					ToastUtils.show(getContext(), StringUtilsLite.getString2(R.string.video_too_long));
					return;
				}
				if (photoItem.duration <= minDurationMs) {
					ToastUtils.show(getContext(), StringUtilsLite.getString2(R.string.video_too_short));
					return;
				}
				if (clickListener != null) {
					clickListener.onPhotoDelete(thumbView, photoItem);
				}
				break;
			}
		}
	}

	/**
	 * Takes seconds. 3725 gives hours 1, minutes 2, seconds 5, so "01:02:05"; 65 gives "01:05",
	 * because the hours part appears only when it is nonzero.
	 */
	public static String formatDuration(long duration) {
		int elapsedSeconds = (int) (duration % 60);
		int elapsedMinutes = (int) ((duration / 60) % 60);
		int hours = (int) (duration / 3600);
		StringBuffer sb = new StringBuffer();
		if (hours > 0) {
			if (hours < 10) {
				sb.append("0");
			}
			sb.append(hours);
			sb.append(":");
		}
		if (elapsedMinutes < 10) {
			sb.append("0");
		}
		sb.append(elapsedMinutes);
		sb.append(":");
		if (elapsedSeconds < 10) {
			sb.append("0");
		}
		sb.append(elapsedSeconds);
		return sb.toString();
	}

	private void loadVideoThumb(final String id, final SimpleDraweeView view) {
		// The tag records which video this request is for, so onPostExecute can check that the
		// view was not rebound meanwhile.
		view.setTag(photoItem.imageId);
		view.setImageResource(R.drawable.photo_placeholder);
		JobWorker.execute(new JobWorker.Task<String>() {
			@Override
			public String doInBackground() {
				// Finds stored thumbnail rows for this video id; if there are several, the loop
				// keeps the DATA path of the last row.
				String[] projection = { MediaStore.Video.Thumbnails._ID, MediaStore.Video.Thumbnails.DATA };
				Cursor cursor = contentResolver.query(
						MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
						MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[] { id + "" }, null);
				String path = "";
				if (cursor != null && cursor.moveToFirst()) {
					do {
						path = cursor.getString(cursor
								.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
					} while (cursor.moveToNext());
				}
				if (cursor != null) {
					cursor.close();
				}
				// 条目已被复用为其他视频时放弃结果
				if (TextUtils.equals(id, photoItem.imageId)) {
					// With no stored path or a missing file, a MICRO_KIND thumbnail is requested;
					// an id that fails to parse is passed as 0.
					if (TextUtils.isEmpty(path) || !new File(path).exists()) {
						Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver,
								NumberUtils.parseLongOrDefault(id, 0), MediaStore.Video.Thumbnails.MICRO_KIND, null);
						if (bitmap != null) {
							// A known but missing path is written directly. Otherwise the same
							// query is run again to get a DATA path for this video before saving.
							if (!TextUtils.isEmpty(path)) {
								FileUtilsLite.saveBitmapToFile(bitmap, path);
							} else {
								cursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
														projection, MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
														new String[] { id + "" }, null);
								if (cursor != null && cursor.moveToFirst()) {
									do {
										path = cursor.getString(cursor
												.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
									} while (cursor.moveToNext());
								}
								if (cursor != null) {
									cursor.close();
								}
								FileUtilsLite.saveBitmapToFile(bitmap, path);
							}
						}
					}
					return path;
				}
				// A null result tells onPostExecute that the cell now holds another item.
				return null;
			}

			@Override
			public void onPostExecute(String path) {
				// A null or empty result falls back to the placeholder while the cell still holds this id.
				if (TextUtils.isEmpty(path)) {
					if (TextUtils.equals(id, photoItem.imageId)) {
						view.setImageResource(R.drawable.photo_placeholder);
					}
				} else {
					// The new thumbnail is shown only when the view tag and the bound item both
					// still match this id.
					if (view.getTag() != null && view.getTag().equals(id) && TextUtils.equals(id, photoItem.imageId)) {
						loadImage(view, path);
					}
				}
			}
		});
	}

	@Override
	public void showMessage(String selectType) {
		// 普通图片不显示
		if (TextUtils.equals(selectType, "INTENT_SHOW_PIC") && photoItem.getMediaType() != 1) {
			checkIcon.setVisibility(VISIBLE);
		} else {
			checkIcon.setVisibility(GONE);
		}
	}

	/**
	 * The mode is read only in bindPhoto, so a change shows on the next bind.
	 */
	public void setSelectionMode(String selectionMode) {
		this.selectionMode = selectionMode;
	}
}
