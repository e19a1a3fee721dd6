package com.bralefen.lib.share.base;

/**
 * The scope and redirect uri a login asks with; a channel uses its own default for one left null.
 */
public class OauthParam {
    private final String scope;
    private final String redirectUri;

    public OauthParam(String scope, String redirectUri) {
        this.scope = scope;
        this.redirectUri = redirectUri;
    }

    public String getScope() {
        return scope;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
