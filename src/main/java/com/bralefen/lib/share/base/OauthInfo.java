package com.bralefen.lib.share.base;

/**
 * What a login channel hands back: its token and, where the channel gives them, the user's
 * id, name and picture.
 */
public class OauthInfo {
    public String accessToken;
    public String expiresIn;
    public String openId;
    public String refreshToken;
    public String uid;
    public String token;
    public String nickname;
    public String avatar;
}
