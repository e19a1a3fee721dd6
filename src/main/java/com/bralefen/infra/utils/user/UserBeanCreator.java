/*
 * Parcelable creator for UserBean that calls its protected Parcel constructor, which it can reach
 * because both classes share this package.
 */
package com.bralefen.infra.utils.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBeanCreator implements Parcelable.Creator<UserBean> {
    @Override
    public UserBean createFromParcel(Parcel source) {
        return new UserBean(source);
    }

    @Override
    public UserBean[] newArray(int size) {
        return new UserBean[size];
    }
}
