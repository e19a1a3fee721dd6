/*
 * Builds the authorization object for a chosen platform. createAPI maps each UserType value to its
 * own BaseUserAPI subclass, builds a new instance for the given activity, and returns it as an
 * IOAuthAPI.
 */
package com.bralefen.lib.user;

import android.app.Activity;

import com.bralefen.lib.user.api.CMICUserAPI;
import com.bralefen.lib.user.api.CUCCUserAPI;
import com.bralefen.lib.user.api.QQUserAPI;
import com.bralefen.lib.user.api.QiHooUserAPI;
import com.bralefen.lib.user.api.WXSessionUserAPI;
import com.bralefen.lib.user.api.WeiboUserAPI;
import com.bralefen.lib.user.base.BaseUserAPI;
import com.bralefen.lib.user.base.IOAuthAPI;

/**
 * 
 * @Description 第三方授权入口
 */
public class UserSDK {

	//授权时平台
    public enum UserType {

        /** QQ */
        QQ,
        /** 360 */
        QIHOO,
        /** 微信 */
        WXSESSION,
        /** 微博 */
        SINA,
        /** CMIC */
        CMIC,
        /** CUCC */
        CUCC;
    }

    /**
     * Every call returns a fresh object, and each of the six enum values has its own branch. A
     * null mType throws NullPointerException at the switch. The default branch leaves api null.
     */
    public static IOAuthAPI createAPI(Activity context, UserType mType) {
        BaseUserAPI api = null;
        switch (mType) {
            case QQ:
                api = new QQUserAPI(context);
                break;
            case QIHOO:
                api = new QiHooUserAPI(context);
                break;
            case WXSESSION:
                api = new WXSessionUserAPI(context);
                break;
            case SINA:
                api = new WeiboUserAPI(context);
                break;
            case CMIC:
                api = new CMICUserAPI(context);
                break;
            case CUCC:
                api = new CUCCUserAPI(context);
                break;
            default:
                break;
        }
        return api;
    }
}
