package com.dalvalor.camera.network;

import com.bralefen.infra.utils.BaseBean;

/**
 * Posted on the secondary event bus when the server reports the user's state: type 34 for errno
 * 1105, 39 for errno 1104 (token invalid).
 */
public class UserStateBean extends BaseBean {

    public final int type;

    public UserStateBean(int type) {
        this.type = type;
    }
}
