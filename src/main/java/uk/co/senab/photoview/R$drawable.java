/*
 * Holds int identifiers under the name drawable, with values rising from 2131165185 at a to
 * 2131165503 at aV. All but two fields get literal initializers and so are compile-time constants;
 * aG and aH are declared blank and filled in by the static initializer at the end, which makes
 * them ordinary static fields read at run time. The private constructor leaves static access as
 * the only use of the class.
 */
package uk.co.senab.photoview;

public final class R$drawable {
    private R$drawable() {
    }

    /**
     * a through aF form one consecutive run of 84 values, 2131165185 to 2131165268.
     */
    public static final int a = 2131165185;
    public static final int b = 2131165186;
    public static final int c = 2131165187;
    public static final int d = 2131165188;
    public static final int e = 2131165189;
    public static final int f = 2131165190;
    public static final int g = 2131165191;
    public static final int h = 2131165192;
    public static final int i = 2131165193;
    public static final int j = 2131165194;
    public static final int k = 2131165195;
    public static final int l = 2131165196;
    public static final int m = 2131165197;
    public static final int n = 2131165198;
    public static final int o = 2131165199;
    public static final int p = 2131165200;
    public static final int q = 2131165201;
    public static final int r = 2131165202;
    public static final int s = 2131165203;
    public static final int t = 2131165204;
    public static final int u = 2131165205;
    public static final int v = 2131165206;
    public static final int w = 2131165207;
    public static final int x = 2131165208;
    public static final int y = 2131165209;
    public static final int z = 2131165210;
    public static final int A = 2131165211;
    public static final int B = 2131165212;
    public static final int C = 2131165213;
    public static final int D = 2131165214;
    public static final int E = 2131165215;
    public static final int F = 2131165216;
    public static final int G = 2131165217;
    public static final int H = 2131165218;
    public static final int I = 2131165219;
    public static final int J = 2131165220;
    public static final int K = 2131165221;
    public static final int L = 2131165222;
    public static final int M = 2131165223;
    public static final int N = 2131165224;
    public static final int O = 2131165225;
    public static final int P = 2131165226;
    public static final int Q = 2131165227;
    public static final int R = 2131165228;
    public static final int S = 2131165229;
    public static final int T = 2131165230;
    public static final int U = 2131165231;
    public static final int V = 2131165232;
    public static final int W = 2131165233;
    public static final int X = 2131165234;
    public static final int Y = 2131165235;
    public static final int Z = 2131165236;
    public static final int aa = 2131165237;
    public static final int ab = 2131165238;
    public static final int ac = 2131165239;
    public static final int ad = 2131165240;
    public static final int ae = 2131165241;
    public static final int af = 2131165242;
    public static final int ag = 2131165243;
    public static final int ah = 2131165244;
    public static final int ai = 2131165245;
    public static final int aj = 2131165246;
    public static final int ak = 2131165247;
    public static final int al = 2131165248;
    public static final int am = 2131165249;
    public static final int an = 2131165250;
    public static final int ao = 2131165251;
    public static final int ap = 2131165252;
    public static final int aq = 2131165253;
    public static final int ar = 2131165254;
    public static final int as = 2131165255;
    public static final int at = 2131165256;
    public static final int au = 2131165257;
    public static final int av = 2131165258;
    public static final int aw = 2131165259;
    public static final int ax = 2131165260;
    public static final int ay = 2131165261;
    public static final int az = 2131165262;
    public static final int aA = 2131165263;
    public static final int aB = 2131165264;
    public static final int aC = 2131165265;
    public static final int aD = 2131165266;
    public static final int aE = 2131165267;
    public static final int aF = 2131165268;
    /**
     * aG and aH keep their place in declaration order, and their values, 2131165342 and
     * 2131165343, still fall between aF and aI, though they are set in the static block below.
     */
    public static final int aG;
    public static final int aH;
    /**
     * aI resumes at 2131165401 after aH at 2131165343; aI through aT are then consecutive up to
     * 2131165412.
     */
    public static final int aI = 2131165401;
    public static final int aJ = 2131165402;
    public static final int aK = 2131165403;
    public static final int aL = 2131165404;
    public static final int aM = 2131165405;
    public static final int aN = 2131165406;
    public static final int aO = 2131165407;
    public static final int aP = 2131165408;
    public static final int aQ = 2131165409;
    public static final int aR = 2131165410;
    public static final int aS = 2131165411;
    public static final int aT = 2131165412;
    /**
     * aU jumps to 2131165502, leaving the 89 values 2131165413 through 2131165501 without a field;
     * aV follows at 2131165503.
     */
    public static final int aU = 2131165502;
    public static final int aV = 2131165503;

    static {
        // Each blank static final must be assigned exactly once here before class initialization
        // completes, or compilation fails. Because these values come from statements rather than
        // declarations, aG and aH are not constant variables: they cannot serve as switch case
        // labels, and reading them makes the class initialize and fetches the value at run time.
        aG = 2131165342;
        aH = 2131165343;
    }
}
