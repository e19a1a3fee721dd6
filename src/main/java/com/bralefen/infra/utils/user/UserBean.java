/*
 * Pairs a login token with a User and parcels both after BaseBean's own data.
 */
package com.bralefen.infra.utils.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralefen.infra.utils.BaseBean;

public class UserBean extends BaseBean {
    public String token;
    public User user;
    public static final Parcelable.Creator<UserBean> CREATOR = new UserBeanCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.token);
        dest.writeParcelable(this.user, flags);
    }

    public UserBean() {
    }

    /**
     * BaseBean's data is read first because writeToParcel writes it first. The user is restored
     * with User's class loader and comes back null if it was written as null.
     */
    protected UserBean(Parcel in) {
        super(in);
        this.token = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
