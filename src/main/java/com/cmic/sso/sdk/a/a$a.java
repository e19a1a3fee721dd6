package com.cmic.sso.sdk.a;

/**
 * The phone brands that a.b() tells apart by Build.BRAND.
 */
enum a$a {
    SAMSUNG, HUAWEI, UNKNOWN
}
