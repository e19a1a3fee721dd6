/*
 * Parcelable carrier for a response envelope: error code and message, consume, md5, time and a raw
 * data string. writeToParcel and the Parcel constructor must read and write the same fields in the
 * same order and types. If one changes without the other, every later field is misread.
 */
package com.bralefen.infra.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseBean implements Parcelable {

    public int errno;
    public String errmsg;
    public int consume;
    public String md5;
    public long time;
    public String data;

    public BaseBean() {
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
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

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


}
