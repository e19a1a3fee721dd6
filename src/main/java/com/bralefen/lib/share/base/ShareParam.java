/*
 * Carries everything a share request may need as one Parcelable: text, links, mini program
 * details, raw image bytes, and scope and redirect URI. writeToParcel and readFromParcel must keep
 * the same field order. Each byte array is written as its own length followed by the bytes, or a
 * lone 0 when it is null or empty. Getters and setters pass values straight through without copies
 * or checks.
 */
package com.bralefen.lib.share.base;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareParam implements Parcelable {
	/**
	 * Values for messageType. A new ShareParam keeps messageType 0, which matches none of them
	 * until setMessageType is called.
	 */
	public static final int MSG_TYPE_TEXT = 1;
	public static final int MSG_TYPE_WEBPAGE = 2;
	public static final int MSG_TYPE_IMAGE = 3;
	public static final int MSG_TYPE_MINI_PROGRAM = 5;
	public static final int MSG_TYPE_EMOJI = 6;
	public static final int MSG_TYPE_STORY = 8;

	public static Creator<ShareParam> CREATOR = new ShareParamCreator();

	private String appName;
	private String title;
	private String text;
	private String description;
	private int messageType;
	private String webUrl;
	private String miniProgName;
	private String miniProgPath;
	private int miniProgType;
	private byte[] thumbData;
	private byte[] imageData;
	private byte[] emojiData;
	private String imageUrl;
	private String imageLocalUrl;
	private String videoPath;

	private String scope;
	private String redirectUri;


	public ShareParam() {
	}

	/**
	 * Fills the fields by reading them in writeToParcel's order; ShareParamCreator uses this
	 * constructor.
	 */
	public ShareParam(Parcel parcel) {
		readFromParcel(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.appName);
		parcel.writeString(this.title);
		parcel.writeString(this.text);
		parcel.writeString(this.description);
		parcel.writeInt(this.messageType);
		parcel.writeString(this.webUrl);
		parcel.writeString(this.miniProgName);
		parcel.writeString(this.miniProgPath);
		parcel.writeInt(this.miniProgType);
		// The explicit length lets readFromParcel size the buffer before readByteArray, which
		// expects the destination to already have the stored length. For a 3-byte thumbnail the
		// parcel holds 3 and then the array; for null or an empty array it holds just 0.
		if (this.thumbData != null && this.thumbData.length > 0) {
			parcel.writeInt(this.thumbData.length);
			parcel.writeByteArray(this.thumbData);
		} else {
			parcel.writeInt(0);
		}
		if (this.imageData != null && this.imageData.length > 0) {
			parcel.writeInt(this.imageData.length);
			parcel.writeByteArray(this.imageData);
		} else {
			parcel.writeInt(0);
		}
		if (this.emojiData != null && this.emojiData.length > 0) {
			parcel.writeInt(this.emojiData.length);
			parcel.writeByteArray(this.emojiData);
		} else {
			parcel.writeInt(0);
		}
		// These strings come after the three byte blocks here and in readFromParcel, or every
		// later field would be read from the wrong position.
		parcel.writeString(imageUrl);
		parcel.writeString(imageLocalUrl);
		parcel.writeString(videoPath);

		parcel.writeString(scope);
		parcel.writeString(redirectUri);
	}

	/**
	 * Reached only from the Parcel constructor, so all fields start unset and are filled strictly
	 * in write order.
	 */
	private void readFromParcel(Parcel parcel) {
		this.appName = parcel.readString();
		this.title = parcel.readString();
		this.text = parcel.readString();
		this.description = parcel.readString();
		this.messageType = parcel.readInt();
		this.webUrl = parcel.readString();
		this.miniProgName = parcel.readString();
		this.miniProgPath = parcel.readString();
		this.miniProgType = parcel.readInt();

		// A length of 0 skips allocation, so a null array and an empty array both come back as
		// null.
		int thumbDateLength = parcel.readInt();
		if (thumbDateLength != 0) {
			this.thumbData = new byte[thumbDateLength];
			parcel.readByteArray(this.thumbData);
		}
		int imageDataLength = parcel.readInt();
		if (imageDataLength != 0) {
			this.imageData = new byte[imageDataLength];
			parcel.readByteArray(this.imageData);
		}
		int emojiDataLength = parcel.readInt();
		if (emojiDataLength != 0) {
			this.emojiData = new byte[emojiDataLength];
			parcel.readByteArray(this.emojiData);
		}
		this.imageUrl = parcel.readString();
		this.imageLocalUrl = parcel.readString();
		this.videoPath = parcel.readString();

		this.scope = parcel.readString();
		this.redirectUri = parcel.readString();
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getMessageType() {
		return messageType;
	}

	/**
	 * Not checked against the MSG_TYPE constants; any int is stored and parcelled as it is.
	 */
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getMiniProgName() {
		return miniProgName;
	}

	public void setMiniProgName(String miniProgName) {
		this.miniProgName = miniProgName;
	}

	public String getMiniProgPath() {
		return miniProgPath;
	}

	public void setMiniProgPath(String miniProgPath) {
		this.miniProgPath = miniProgPath;
	}

	public int getMiniProgType() {
		return miniProgType;
	}

	public void setMiniProgType(int miniProgType) {
		this.miniProgType = miniProgType;
	}

	public byte[] getThumbData() {
		return thumbData;
	}

	/**
	 * Keeps the caller's array by reference, so changes made to it before writeToParcel are what
	 * gets written.
	 */
	public void setThumbData(byte[] thumbData) {
		this.thumbData = thumbData;
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	public byte[] getEmojiData() {
		return emojiData;
	}

	public void setEmojiData(byte[] emojiData) {
		this.emojiData = emojiData;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public String getImageLocalUrl() {
		return imageLocalUrl;
	}

	public void setImageLocalUrl(String imageLocalUrl) {
		this.imageLocalUrl = imageLocalUrl;
	}

	public String getVideoPath() {
		return videoPath;
	}

	/**
	 * Like the other string fields this may be null, and writeString and readString carry null
	 * through the parcel.
	 */
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
}
