/*
 * Persists the signed-in account to preferences through PreferenceCacheManagerLite, one key per
 * field, and reads single fields back. saveUser writes a token plus the fields of the nested User,
 * the getters read those keys back, isTokenEmpty checks the stored token, and clearLogin removes
 * the keys saveUser writes. All members are static, so the preference store is the only state they
 * share.
 */
package com.bralefen.infra.utils.user;

import android.text.TextUtils;

import com.bralefen.infra.utils.PreferenceCacheManagerLite;
import com.bralefen.infra.utils.PreferenceDB;

public class LoginConfig {
    /**
     * Removes the same set of keys that saveUser writes, token included, so no profile field from
     * the previous account stays behind.
     */
    public static void clearLogin() {
        PreferenceCacheManagerLite.remove(PreferenceDB.tokenKey);
        PreferenceCacheManagerLite.remove(PreferenceDB.uidKey);
        PreferenceCacheManagerLite.remove(PreferenceDB.nicknameKey);
        PreferenceCacheManagerLite.remove(PreferenceDB.avatarKey);
        PreferenceCacheManagerLite.remove(PreferenceDB.signKey);
        PreferenceCacheManagerLite.remove(PreferenceDB.genderKey);
        PreferenceCacheManagerLite.remove(PreferenceDB.astroKey);
        PreferenceCacheManagerLite.remove(PreferenceDB.birthdayKey);
        PreferenceCacheManagerLite.remove(PreferenceDB.coverKey);
        PreferenceCacheManagerLite.remove(PreferenceDB.lastKey);
        PreferenceCacheManagerLite.remove(PreferenceDB.tokenKey);
    }

    /**
     * True when the stored token is null or has zero length, as TextUtils.isEmpty decides.
     */
    public static boolean isTokenEmpty() {
        return TextUtils.isEmpty(getToken());
    }

    /**
     * Returns without writing anything when either the bean or its nested user is null, so no
     * token is stored without its profile. uid and gender go through putInt, and the other fields
     * are stored as strings.
     */
    public static void saveUser(UserBean user) {
        if (user == null || user.user == null) {
            return;
        }
        PreferenceCacheManagerLite.putString(PreferenceDB.tokenKey, user.token);
        PreferenceCacheManagerLite.putInt(PreferenceDB.uidKey, user.user.uid);
        PreferenceCacheManagerLite.putString(PreferenceDB.nicknameKey, user.user.nickname);
        PreferenceCacheManagerLite.putString(PreferenceDB.avatarKey, user.user.avatar);
        PreferenceCacheManagerLite.putString(PreferenceDB.signKey, user.user.sign);
        PreferenceCacheManagerLite.putInt(PreferenceDB.genderKey, user.user.gender);
        PreferenceCacheManagerLite.putString(PreferenceDB.astroKey, user.user.astro);
        PreferenceCacheManagerLite.putString(PreferenceDB.birthdayKey, user.user.birthday);
        PreferenceCacheManagerLite.putString(PreferenceDB.coverKey, user.user.cover);
        PreferenceCacheManagerLite.putString(PreferenceDB.lastKey, user.user.last);
    }

    public static String getNickname() {
        return PreferenceCacheManagerLite.getString(PreferenceDB.nicknameKey);
    }

    public static String getAvatar() {
        return PreferenceCacheManagerLite.getString(PreferenceDB.avatarKey);
    }

    public static String getToken() {
        return PreferenceCacheManagerLite.getString(PreferenceDB.tokenKey);
    }

    public static String getUid() {
        return PreferenceCacheManagerLite.getString(PreferenceDB.uidKey);
    }
}
