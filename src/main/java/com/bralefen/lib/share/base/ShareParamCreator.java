/*
 * Builds ShareParam objects from a Parcel through its public Parcel constructor and allocates
 * ShareParam arrays for CREATOR.
 */
package com.bralefen.lib.share.base;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareParamCreator implements Parcelable.Creator<ShareParam> {
	@Override
	public ShareParam[] newArray(int size) {
		return new ShareParam[size];
	}

	@Override
	public ShareParam createFromParcel(Parcel source) {
		return new ShareParam(source);
	}
}
