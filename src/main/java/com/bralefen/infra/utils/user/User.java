/*
 * Holds one account's profile fields and flattens them into an Android Parcel so they can travel
 * inside UserBean. writeToParcel and the Parcel constructor must list the fields in the same order
 * with matching int or string calls. CREATOR hands reconstruction to UserCreator.
 */
package com.bralefen.infra.utils.user;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    public int uid;
    public String nickname;
    public String avatar;
    public String sign;
    public int gender;
    public String astro;
    public String birthday;
    public String cover;
    public String last;
    public static final Creator<User> CREATOR = new UserCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.sign);
        dest.writeInt(this.gender);
        dest.writeString(this.astro);
        dest.writeString(this.birthday);
        dest.writeString(this.cover);
        dest.writeString(this.last);
    }

    public User() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so a new field has to be added
     * at the same position in both.
     */
    protected User(Parcel in) {
        this.uid = in.readInt();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.sign = in.readString();
        this.gender = in.readInt();
        this.astro = in.readString();
        this.birthday = in.readString();
        this.cover = in.readString();
        this.last = in.readString();
    }
}
