package com.bralefen.lib.share.utils;

/**
 * The setting that points the servers the code names at other servers, for runs and tests on
 * this machine. The system property "camera.hosts" lists host=base pairs separated by commas, e.g.
 * "activity.example=http://127.0.0.1:8081,api.weixin.qq.com=http://127.0.0.1:8082". A url on a
 * listed host keeps its path and query and takes the base's scheme, host and port; other urls stay
 * as they are.
 */
public final class ServerRedirect {

    public static final String PROPERTY = "camera.hosts";

    private ServerRedirect() {
    }

    public static String apply(String url) {
        String hosts = System.getProperty(PROPERTY);
        if (url == null || hosts == null || hosts.isEmpty()) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int authorityEnd = schemeEnd + 3;
        while (authorityEnd < url.length() && "/?#".indexOf(url.charAt(authorityEnd)) < 0) {
            authorityEnd++;
        }
        String authority = url.substring(schemeEnd + 3, authorityEnd);
        int colon = authority.indexOf(':');
        String host = colon < 0 ? authority : authority.substring(0, colon);
        for (String pair : hosts.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equalsIgnoreCase(host)) {
                String base = pair.substring(eq + 1).trim();
                if (base.endsWith("/")) {
                    base = base.substring(0, base.length() - 1);
                }
                return base + url.substring(authorityEnd);
            }
        }
        return url;
    }
}
