/*
 * Holds a result record (an error number, a message and a type code) and makes it Parcelable so it
 * can travel inside an Android Parcel. writeToParcel flattens the three fields, and CREATOR
 * rebuilds an instance through the protected Parcel constructor.
 */
package com.dalvalor.camera.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResultEventBean implements Parcelable {
    public int errno;
    public String errmsg;
    public int type = PayType.DEFAULT_TYPE;
    public PayResultEventBean(int type){
        this.type = type;
    }
    public interface PayType{
        int DEFAULT_TYPE = 0;
    }

    /**
     * Reads errno, errmsg and type in the same order writeToParcel writes them; changing the order
     * in only one place would shift the values into the wrong fields.
     */
    protected PayResultEventBean(Parcel in) {
        errno = in.readInt();
        errmsg = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(errmsg);
        dest.writeInt(type);
    }

    public static final Creator<PayResultEventBean> CREATOR = new Creator<PayResultEventBean>() {
        @Override
        public PayResultEventBean createFromParcel(Parcel in) {
            return new PayResultEventBean(in);
        }

        @Override
        public PayResultEventBean[] newArray(int size) {
            return new PayResultEventBean[size];
        }
    };

    @Override
    public String toString() {
        return "PayResultEventBean{" +
                "errno=" + errno +
                ", errmsg='" + errmsg + '\'' +
                ", type=" + type +
                '}';
    }
}
