/*
 * Snapshot of the signed-in user's token, nickname, avatar and uid, read from LoginConfig on
 * construction or on a later load() call, handed to Flutter as JSON or a map.
 */
package com.dalvalor.camera.flutter;

import com.bralefen.infra.utils.JSONUtils;
import com.bralefen.infra.utils.user.LoginConfig;

import java.util.HashMap;

public class BaseData {

    public boolean loaded = false;

    public String token;

    public String userName;

    public String userAvatar;

    public String userUid;

    public BaseData() {
        load();
    }

    public void load() {
        loaded = true;
        token = LoginConfig.getToken();
        userName = LoginConfig.getNickname();
        userAvatar = LoginConfig.getAvatar();
        userUid = LoginConfig.getUid();
    }

    public String toJson() {
        return JSONUtils.toJson(this);
    }

    /**
     * Keys are fixed strings, independent of the field names.
     */
    public HashMap toMap() {
        HashMap<String, String> baseBean = new HashMap<>();
        baseBean.put("token", this.token);
        baseBean.put("userName", this.userName);
        baseBean.put("userAvater", this.userAvatar);
        baseBean.put("userUID", this.userUid);
        return baseBean;
    }
}
