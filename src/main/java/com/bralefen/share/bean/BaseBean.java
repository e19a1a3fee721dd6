/*
 * Carries an error code, an error message, two numbers, a checksum string and a raw data string.
 * It copies them into an Android Parcel and rebuilds them from one, so the object can be passed
 * between components.
 */
package com.bralefen.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseBean  implements Parcelable{
	public String data;

	public int errno;
	public String errmsg;

	public int consume;
	public String md5;
	public long time;

	public BaseBean() {
		super();
	}
	
	@Override
    public String toString() {
        return "BaseBean{" +
                "errno=" + errno +
                ", errmsg='" + errmsg + '\'' +
                ", consume=" + consume +
                ", md5='" + md5 + '\'' +
                ", time=" + time +
                ", data='" + data + '\'' +
                '}';
    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fields are written in a fixed order (errno, errmsg, consume, md5, time, data) that the
	 * Parcel constructor reads back in the same order, so reordering either side alone would
	 * scramble the values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.errno);
		dest.writeString(this.errmsg);
		dest.writeInt(this.consume);
		dest.writeString(this.md5);
		dest.writeLong(this.time);
		dest.writeString(this.data);
	}

	protected BaseBean(Parcel in) {
		this.errno = in.readInt();
		this.errmsg = in.readString();
		this.consume = in.readInt();
		this.md5 = in.readString();
		this.time = in.readLong();
		this.data = in.readString();
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel, through the
	 * protected constructor above.
	 */
	public static final Parcelable.Creator<BaseBean> CREATOR = new Parcelable.Creator<BaseBean>() {
		@Override
		public BaseBean createFromParcel(Parcel source) {
			return new BaseBean(source);
		}

		@Override
		public BaseBean[] newArray(int size) {
			return new BaseBean[size];
		}
	};
}
