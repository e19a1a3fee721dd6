/*
 * Serves as the application entry point that stores a global Context. In the main app process it
 * sets up sharing, token login and Fresco, then registers a platform adapter with
 * FlutterBoostPlugin in every process. attachBaseContext must run before onCreate so that
 * getContext and getProcessName have a context. Login results update the stored user through
 * LoginConfig.
 */
package com.dalvalor.camera

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.bralefen.infra.permission.util.Utils
import com.bralefen.infra.utils.AppEnv
import com.bralefen.infra.utils.CrashHandler
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader
import com.bralefen.infra.utils.user.LoginConfig
import com.bralefen.infra.utils.user.UserBean
import com.bralefen.lib.share.ShareConfig
import com.bralefen.lib.share.ShareSdk
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin
import com.taobao.idlefish.flutterboost.interfaces.IPlatform
import com.dalvalor.camera.flutter.PageRouter
import com.dalvalor.camera.login.LoginUtils
import com.dalvalor.camera.permission.BaseApplicationI
import io.flutter.app.FlutterApplication

class BaseApplication : FlutterApplication() , BaseApplicationI {

    companion object {

        /**
         * Set in attachBaseContext; until then getContext throws.
         */
        var mContext: Context? = null

        var processName: String? = null

        @JvmStatic
        fun getContext(): Context {

            return mContext!!
        }

    }

    override fun attachBaseContext(mContext: Context?) {
        super.attachBaseContext(mContext)
        BaseApplication.mContext = mContext!!
        AppEnv.setAppContext(getContext())
    }

    override fun onCreate() {
        super.onCreate()
        // Throws if this pid is not found among the running processes, because of the !!
        // assertion.
        processName = Utils.getProcessName(getContext())!!

        if (isUIProcess()) {
            initShare()
            login()
            try {
                // Any exception from Fresco setup is ignored, so the app keeps starting without
                // it.
                FrescoImageLoader.getInstance().initialize(mContext, true)
            } catch (e: Exception) {
            }
        }

        // Runs outside the UI-process check, so every process registers this adapter; its routing
        // method forwards context, url and i to PageRouter.routeUrl.
        FlutterBoostPlugin.a(object :IPlatform{
            override fun a(): Application {
                return this@BaseApplication
            }

            override fun a(context: Context, url: String, i: Int): Boolean {
                return PageRouter.routeUrl(context,url,i)
            }

            override fun b(): Activity? {
                return null
            }

            override fun c(): Boolean {
                return true
            }

            override fun d(): MutableMap<*, *>? {
                return null
            }
        })
    }

    private fun login() {
        // On success the returned user is stored; any error clears the saved login.
        LoginUtils().loginByToken(object : LoginUtils.HTTPCallback<UserBean> {
            override fun onSuccess(userBean: UserBean) {
                LoginConfig.saveUser(userBean)
            }

            override fun onError() {
                LoginConfig.clearLogin()
            }
        })
    }

    override fun initBaseApplication() {
        CrashHandler.getInstance().init(mContext)
    }

    private fun isUIProcess(): Boolean {
        // True when processName is empty or equals the package name; for example, a name like
        // pkg:push differs from pkg and yields false.
        return !(!TextUtils.isEmpty(processName) && processName != getContext().packageName)
    }

    private fun initShare() {
        val config = ShareConfig()
        config.wxAppId = "YOUR_WX_APP_ID"
        config.wxAppSecret = "YOUR_WX_APP_SECRET"
        config.qqAppId = "YOUR_QQ_APP_ID"
        config.weiboAppKey = "YOUR_WEIBO_APP_KEY"
        config.weiboRedirectUri = "YOUR_WEIBO_REDIRECT_URI"
        config.weiboScope = "all"
        ShareSdk.setConfig(config)
    }

}
