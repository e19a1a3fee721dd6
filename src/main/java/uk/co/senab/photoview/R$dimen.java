/*
 * Holds int identifiers under the name dimen, a through bj, each a compile-time constant with a
 * literal initializer. Values climb in declaration order from 2131099648 to 2131099839 in
 * consecutive runs broken by gaps, so a field's value cannot be derived from its name or position.
 * The class is final with a private constructor and serves only as a holder for these constants.
 */
package uk.co.senab.photoview;

public final class R$dimen {
    private R$dimen() {
    }

    /**
     * a through aw form one unbroken run of 75 values, 2131099648 to 2131099722.
     */
    public static final int a = 2131099648;
    public static final int b = 2131099649;
    public static final int c = 2131099650;
    public static final int d = 2131099651;
    public static final int e = 2131099652;
    public static final int f = 2131099653;
    public static final int g = 2131099654;
    public static final int h = 2131099655;
    public static final int i = 2131099656;
    public static final int j = 2131099657;
    public static final int k = 2131099658;
    public static final int l = 2131099659;
    public static final int m = 2131099660;
    public static final int n = 2131099661;
    public static final int o = 2131099662;
    public static final int p = 2131099663;
    public static final int q = 2131099664;
    public static final int r = 2131099665;
    public static final int s = 2131099666;
    public static final int t = 2131099667;
    public static final int u = 2131099668;
    public static final int v = 2131099669;
    public static final int w = 2131099670;
    public static final int x = 2131099671;
    public static final int y = 2131099672;
    public static final int z = 2131099673;
    public static final int A = 2131099674;
    public static final int B = 2131099675;
    public static final int C = 2131099676;
    public static final int D = 2131099677;
    public static final int E = 2131099678;
    public static final int F = 2131099679;
    public static final int G = 2131099680;
    public static final int H = 2131099681;
    public static final int I = 2131099682;
    public static final int J = 2131099683;
    public static final int K = 2131099684;
    public static final int L = 2131099685;
    public static final int M = 2131099686;
    public static final int N = 2131099687;
    public static final int O = 2131099688;
    public static final int P = 2131099689;
    public static final int Q = 2131099690;
    public static final int R = 2131099691;
    public static final int S = 2131099692;
    public static final int T = 2131099693;
    public static final int U = 2131099694;
    public static final int V = 2131099695;
    public static final int W = 2131099696;
    public static final int X = 2131099697;
    public static final int Y = 2131099698;
    public static final int Z = 2131099699;
    public static final int aa = 2131099700;
    public static final int ab = 2131099701;
    public static final int ac = 2131099702;
    public static final int ad = 2131099703;
    public static final int ae = 2131099704;
    public static final int af = 2131099705;
    public static final int ag = 2131099706;
    public static final int ah = 2131099707;
    public static final int ai = 2131099708;
    public static final int aj = 2131099709;
    public static final int ak = 2131099710;
    public static final int al = 2131099711;
    public static final int am = 2131099712;
    public static final int an = 2131099713;
    public static final int ao = 2131099714;
    public static final int ap = 2131099715;
    public static final int aq = 2131099716;
    public static final int ar = 2131099717;
    public static final int as = 2131099718;
    public static final int at = 2131099719;
    public static final int au = 2131099720;
    public static final int av = 2131099721;
    public static final int aw = 2131099722;
    /**
     * ax starts at 2131099728, skipping five values (2131099723 to 2131099727) after aw.
     */
    public static final int ax = 2131099728;
    public static final int ay = 2131099729;
    public static final int az = 2131099730;
    public static final int aA = 2131099731;
    public static final int aB = 2131099732;
    public static final int aC = 2131099733;
    public static final int aD = 2131099734;
    /**
     * aE is 2131099736, two above aD, so 2131099735 has no field.
     */
    public static final int aE = 2131099736;
    public static final int aF = 2131099737;
    /**
     * aG jumps to 2131099745 from aF at 2131099737, leaving seven values unused; aG through aM are
     * then consecutive.
     */
    public static final int aG = 2131099745;
    public static final int aH = 2131099746;
    public static final int aI = 2131099747;
    public static final int aJ = 2131099748;
    public static final int aK = 2131099749;
    public static final int aL = 2131099750;
    public static final int aM = 2131099751;
    /**
     * aN at 2131099785 follows aM at 2131099751, and the 33 values between them form the widest
     * gap in this class.
     */
    public static final int aN = 2131099785;
    public static final int aO = 2131099786;
    public static final int aP = 2131099787;
    public static final int aQ = 2131099788;
    public static final int aR = 2131099789;
    public static final int aS = 2131099790;
    public static final int aT = 2131099791;
    public static final int aU = 2131099792;
    public static final int aV = 2131099793;
    public static final int aW = 2131099794;
    public static final int aX = 2131099795;
    public static final int aY = 2131099796;
    public static final int aZ = 2131099797;
    public static final int ba = 2131099798;
    public static final int bb = 2131099799;
    /**
     * bc restarts at 2131099832 after bb at 2131099799, skipping 32 values; bc through bj then run
     * consecutively.
     */
    public static final int bc = 2131099832;
    public static final int bd = 2131099833;
    public static final int be = 2131099834;
    public static final int bf = 2131099835;
    public static final int bg = 2131099836;
    public static final int bh = 2131099837;
    public static final int bi = 2131099838;
    /**
     * bj, at 2131099839, is the highest value in this class.
     */
    public static final int bj = 2131099839;
}
