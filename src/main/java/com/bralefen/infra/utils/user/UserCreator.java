/*
 * Rebuilds User objects from a Parcel through User's protected constructor and allocates empty
 * arrays of User.
 */
package com.bralefen.infra.utils.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<User> {
    @Override
    public User createFromParcel(Parcel source) {
        return new User(source);
    }

    @Override
    public User[] newArray(int size) {
        return new User[size];
    }
}
