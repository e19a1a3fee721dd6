package com.bralefen.infra.baseui.recycleview.swipetoloadlayout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for PhotoItem, which uses the protected Parcel constructor.
 */
final class PhotoItem$1 implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return newItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newItemArray(size);
	}

	public PhotoItem newItem(Parcel parcel) {
		return new PhotoItem(parcel);
	}

	/**
	 * Returns an array of the requested size with every slot null.
	 */
	public PhotoItem[] newItemArray(int size) {
		return new PhotoItem[size];
	}
}
