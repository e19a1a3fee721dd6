/*
 * Twelve int constants, a through l, run consecutively from 2130771968 to 2130771979; each has a
 * literal initializer, so it is a compile-time constant that referencing code takes in when
 * compiled.
 */
package uk.co.senab.photoview;

public final class R$anim {
    private R$anim() {
    }

    public static final int a = 2130771968;
    public static final int b = 2130771969;
    public static final int c = 2130771970;
    public static final int d = 2130771971;
    public static final int e = 2130771972;
    public static final int f = 2130771973;
    public static final int g = 2130771974;
    public static final int h = 2130771975;
    public static final int i = 2130771976;
    public static final int j = 2130771977;
    public static final int k = 2130771978;
    public static final int l = 2130771979;
}
