/*
 * Holds int identifiers under the name color, from a at 2131034112 to aI at 2131034314, each a
 * compile-time constant with a literal initializer. Values rise with every declaration but leave
 * many unused numbers between short runs, so positions and values do not line up. The class is
 * final with a private constructor and is only read through its static fields.
 */
package uk.co.senab.photoview;

public final class R$color {
    private R$color() {
    }

    /**
     * a through z run consecutively, 2131034112 to 2131034137.
     */
    public static final int a = 2131034112;
    public static final int b = 2131034113;
    public static final int c = 2131034114;
    public static final int d = 2131034115;
    public static final int e = 2131034116;
    public static final int f = 2131034117;
    public static final int g = 2131034118;
    public static final int h = 2131034119;
    public static final int i = 2131034120;
    public static final int j = 2131034121;
    public static final int k = 2131034122;
    public static final int l = 2131034123;
    public static final int m = 2131034124;
    public static final int n = 2131034125;
    public static final int o = 2131034126;
    public static final int p = 2131034127;
    public static final int q = 2131034128;
    public static final int r = 2131034129;
    public static final int s = 2131034130;
    public static final int t = 2131034131;
    public static final int u = 2131034132;
    public static final int v = 2131034133;
    public static final int w = 2131034134;
    public static final int x = 2131034135;
    public static final int y = 2131034136;
    public static final int z = 2131034137;
    /**
     * A jumps to 2131034167, 30 above z, leaving 2131034138 through 2131034166 without a field.
     */
    public static final int A = 2131034167;
    public static final int B = 2131034168;
    public static final int C = 2131034169;
    public static final int D = 2131034170;
    /**
     * E is 2131034172, skipping 2131034171 after D.
     */
    public static final int E = 2131034172;
    public static final int F = 2131034173;
    public static final int G = 2131034174;
    public static final int H = 2131034175;
    public static final int I = 2131034176;
    public static final int J = 2131034177;
    public static final int K = 2131034178;
    public static final int L = 2131034179;
    /**
     * M restarts at 2131034213 after L at 2131034179, a gap of 33 values, the widest in this
     * class.
     */
    public static final int M = 2131034213;
    public static final int N = 2131034214;
    public static final int O = 2131034215;
    public static final int P = 2131034216;
    /**
     * Q is 2131034227, eleven above P, so 2131034217 to 2131034226 are unused.
     */
    public static final int Q = 2131034227;
    public static final int R = 2131034228;
    public static final int S = 2131034229;
    public static final int T = 2131034230;
    public static final int U = 2131034231;
    /**
     * V at 2131034235 skips three values after U at 2131034231.
     */
    public static final int V = 2131034235;
    public static final int W = 2131034236;
    /**
     * X jumps to 2131034252 from W at 2131034236; X through ai then run without gaps to
     * 2131034263.
     */
    public static final int X = 2131034252;
    public static final int Y = 2131034253;
    public static final int Z = 2131034254;
    public static final int aa = 2131034255;
    public static final int ab = 2131034256;
    public static final int ac = 2131034257;
    public static final int ad = 2131034258;
    public static final int ae = 2131034259;
    public static final int af = 2131034260;
    public static final int ag = 2131034261;
    public static final int ah = 2131034262;
    public static final int ai = 2131034263;
    /**
     * aj is 2131034265, two above ai, leaving 2131034264 without a field.
     */
    public static final int aj = 2131034265;
    public static final int ak = 2131034266;
    /**
     * al resumes at 2131034276 after ak at 2131034266; al through ay are then consecutive up to
     * 2131034289.
     */
    public static final int al = 2131034276;
    public static final int am = 2131034277;
    public static final int an = 2131034278;
    public static final int ao = 2131034279;
    public static final int ap = 2131034280;
    public static final int aq = 2131034281;
    public static final int ar = 2131034282;
    public static final int as = 2131034283;
    public static final int at = 2131034284;
    public static final int au = 2131034285;
    public static final int av = 2131034286;
    public static final int aw = 2131034287;
    public static final int ax = 2131034288;
    public static final int ay = 2131034289;
    /**
     * az at 2131034299 follows ay after nine unused values, 2131034290 through 2131034298.
     */
    public static final int az = 2131034299;
    public static final int aA = 2131034300;
    public static final int aB = 2131034301;
    public static final int aC = 2131034302;
    public static final int aD = 2131034303;
    public static final int aE = 2131034304;
    /**
     * aF is 2131034307, three above aE, and aH at 2131034313 skips four more after aG.
     */
    public static final int aF = 2131034307;
    public static final int aG = 2131034308;
    public static final int aH = 2131034313;
    public static final int aI = 2131034314;
}
