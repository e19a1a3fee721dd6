package com.bralefen.lib.share;

/**
 * The app ids and keys of the share and login channels, handed to ShareSdk.setConfig at start.
 */
public class ShareConfig {
    public String wxAppId;
    public String wxAppSecret;
    public String weiboAppKey;
    public String weiboScope;
    public String weiboRedirectUri;
    public String qqAppId;
    public String cmicAppId;
    public String cmicAppKey;
    public String qihooClientId;
    public String qihooDisplay;
}
