/*
 * Holds int identifiers under the name attr as public static final fields, named a through z, then
 * A through Z, then two-letter names (plus do_) in the same pattern, ending at eR. Values rise
 * strictly in declaration order from 2130903040 to 2130903468 but are not dense, so a field's
 * value cannot be worked out from its position or its neighbours. Each initializer is a literal,
 * which makes every field a compile-time constant: referencing code takes in the value when it is
 * compiled and may use it as a switch case label. Nothing here is computed or mutable, so no
 * shared state or call order is involved.
 */
package uk.co.senab.photoview;

public final class R$attr {
    /**
     * The private constructor stops instances being made from outside; with the class also final,
     * the static fields are the only way to use it.
     */
    private R$attr() {
    }

    /**
     * a to Z form one unbroken run: a is 2130903040 and Z, 51 fields later, is 2130903091.
     */
    public static final int a = 2130903040;
    public static final int b = 2130903041;
    public static final int c = 2130903042;
    public static final int d = 2130903043;
    public static final int e = 2130903044;
    public static final int f = 2130903045;
    public static final int g = 2130903046;
    public static final int h = 2130903047;
    public static final int i = 2130903048;
    public static final int j = 2130903049;
    public static final int k = 2130903050;
    public static final int l = 2130903051;
    public static final int m = 2130903052;
    public static final int n = 2130903053;
    public static final int o = 2130903054;
    public static final int p = 2130903055;
    public static final int q = 2130903056;
    public static final int r = 2130903057;
    public static final int s = 2130903058;
    public static final int t = 2130903059;
    public static final int u = 2130903060;
    public static final int v = 2130903061;
    public static final int w = 2130903062;
    public static final int x = 2130903063;
    public static final int y = 2130903064;
    public static final int z = 2130903065;
    public static final int A = 2130903066;
    public static final int B = 2130903067;
    public static final int C = 2130903068;
    public static final int D = 2130903069;
    public static final int E = 2130903070;
    public static final int F = 2130903071;
    public static final int G = 2130903072;
    public static final int H = 2130903073;
    public static final int I = 2130903074;
    public static final int J = 2130903075;
    public static final int K = 2130903076;
    public static final int L = 2130903077;
    public static final int M = 2130903078;
    public static final int N = 2130903079;
    public static final int O = 2130903080;
    public static final int P = 2130903081;
    public static final int Q = 2130903082;
    public static final int R = 2130903083;
    public static final int S = 2130903084;
    public static final int T = 2130903085;
    public static final int U = 2130903086;
    public static final int V = 2130903087;
    public static final int W = 2130903088;
    public static final int X = 2130903089;
    public static final int Y = 2130903090;
    public static final int Z = 2130903091;
    /**
     * 2130903092 is skipped here, so aa is two above Z rather than one; neighbouring names cannot
     * be assumed to differ by one.
     */
    public static final int aa = 2130903093;
    public static final int ab = 2130903094;
    public static final int ac = 2130903095;
    public static final int ad = 2130903096;
    public static final int ae = 2130903097;
    public static final int af = 2130903098;
    /**
     * ag jumps from 2130903098 at af to 2130903102, leaving three values between them with no
     * field.
     */
    public static final int ag = 2130903102;
    public static final int ah = 2130903103;
    public static final int ai = 2130903104;
    public static final int aj = 2130903105;
    public static final int ak = 2130903106;
    public static final int al = 2130903107;
    public static final int am = 2130903108;
    public static final int an = 2130903109;
    public static final int ao = 2130903110;
    /**
     * ap is 2130903112, so 2130903111, between ao and ap, has no field in this class.
     */
    public static final int ap = 2130903112;
    public static final int aq = 2130903113;
    public static final int ar = 2130903114;
    public static final int as = 2130903115;
    /**
     * at sits at 2130903121 while as is 2130903115, a gap of five values, 2130903116 through
     * 2130903120.
     */
    public static final int at = 2130903121;
    public static final int au = 2130903122;
    public static final int av = 2130903123;
    public static final int aw = 2130903124;
    public static final int ax = 2130903125;
    public static final int ay = 2130903126;
    public static final int az = 2130903127;
    public static final int aA = 2130903128;
    public static final int aB = 2130903129;
    public static final int aC = 2130903130;
    public static final int aD = 2130903131;
    public static final int aE = 2130903132;
    public static final int aF = 2130903133;
    public static final int aG = 2130903134;
    public static final int aH = 2130903135;
    public static final int aI = 2130903136;
    public static final int aJ = 2130903137;
    public static final int aK = 2130903138;
    /**
     * aL resumes at 2130903142 after aK at 2130903138, skipping 2130903139 through 2130903141.
     */
    public static final int aL = 2130903142;
    public static final int aM = 2130903143;
    public static final int aN = 2130903144;
    public static final int aO = 2130903145;
    public static final int aP = 2130903146;
    public static final int aQ = 2130903147;
    public static final int aR = 2130903148;
    public static final int aS = 2130903149;
    public static final int aT = 2130903150;
    public static final int aU = 2130903151;
    public static final int aV = 2130903152;
    public static final int aW = 2130903153;
    /**
     * aX is three above aW (2130903156 against 2130903153), so 2130903154 and 2130903155 are
     * unused here.
     */
    public static final int aX = 2130903156;
    public static final int aY = 2130903157;
    public static final int aZ = 2130903158;
    public static final int ba = 2130903159;
    public static final int bb = 2130903160;
    public static final int bc = 2130903161;
    public static final int bd = 2130903162;
    public static final int be = 2130903163;
    /**
     * bf at 2130903171 follows be at 2130903163, leaving seven values, 2130903164 to 2130903170,
     * without a field.
     */
    public static final int bf = 2130903171;
    public static final int bg = 2130903172;
    public static final int bh = 2130903173;
    public static final int bi = 2130903174;
    /**
     * bj jumps to 2130903192 from bi at 2130903174, skipping seventeen values, 2130903175 through
     * 2130903191.
     */
    public static final int bj = 2130903192;
    public static final int bk = 2130903193;
    public static final int bl = 2130903194;
    public static final int bm = 2130903195;
    /**
     * bn is 2130903197, two above bm, so 2130903196 belongs to no field.
     */
    public static final int bn = 2130903197;
    public static final int bo = 2130903198;
    public static final int bp = 2130903199;
    public static final int bq = 2130903200;
    /**
     * br starts a new run at 2130903206 after bq at 2130903200, five values (2130903201 to
     * 2130903205) apart from it.
     */
    public static final int br = 2130903206;
    public static final int bs = 2130903207;
    public static final int bt = 2130903208;
    public static final int bu = 2130903209;
    public static final int bv = 2130903210;
    public static final int bw = 2130903211;
    public static final int bx = 2130903212;
    public static final int by = 2130903213;
    public static final int bz = 2130903214;
    public static final int bA = 2130903215;
    public static final int bB = 2130903216;
    public static final int bC = 2130903217;
    public static final int bD = 2130903218;
    public static final int bE = 2130903219;
    public static final int bF = 2130903220;
    public static final int bG = 2130903221;
    public static final int bH = 2130903222;
    public static final int bI = 2130903223;
    public static final int bJ = 2130903224;
    public static final int bK = 2130903225;
    public static final int bL = 2130903226;
    public static final int bM = 2130903227;
    public static final int bN = 2130903228;
    public static final int bO = 2130903229;
    public static final int bP = 2130903230;
    public static final int bQ = 2130903231;
    public static final int bR = 2130903232;
    public static final int bS = 2130903233;
    public static final int bT = 2130903234;
    public static final int bU = 2130903235;
    public static final int bV = 2130903236;
    public static final int bW = 2130903237;
    /**
     * bX is 2130903239, skipping 2130903238 after bW.
     */
    public static final int bX = 2130903239;
    public static final int bY = 2130903240;
    public static final int bZ = 2130903241;
    /**
     * ca at 2130903283 sits 42 above bZ at 2130903241; the 41 values between them form the widest
     * gap in this class.
     */
    public static final int ca = 2130903283;
    /**
     * cb is 2130903292, nine above ca, so 2130903284 through 2130903291 have no field.
     */
    public static final int cb = 2130903292;
    public static final int cc = 2130903293;
    public static final int cd = 2130903294;
    /**
     * ce at 2130903296 skips 2130903295 after cd.
     */
    public static final int ce = 2130903296;
    public static final int cf = 2130903297;
    public static final int cg = 2130903298;
    public static final int ch = 2130903299;
    public static final int ci = 2130903300;
    public static final int cj = 2130903301;
    public static final int ck = 2130903302;
    public static final int cl = 2130903303;
    public static final int cm = 2130903304;
    public static final int cn = 2130903305;
    public static final int co = 2130903306;
    public static final int cp = 2130903307;
    public static final int cq = 2130903308;
    /**
     * cr starts at 2130903314 after cq at 2130903308, leaving five values unused.
     */
    public static final int cr = 2130903314;
    public static final int cs = 2130903315;
    /**
     * ct jumps to 2130903325 from cs at 2130903315; from ct through da the 34 values up to
     * 2130903358 are contiguous, covering all of cA to cZ.
     */
    public static final int ct = 2130903325;
    public static final int cu = 2130903326;
    public static final int cv = 2130903327;
    public static final int cw = 2130903328;
    public static final int cx = 2130903329;
    public static final int cy = 2130903330;
    public static final int cz = 2130903331;
    public static final int cA = 2130903332;
    public static final int cB = 2130903333;
    public static final int cC = 2130903334;
    public static final int cD = 2130903335;
    public static final int cE = 2130903336;
    public static final int cF = 2130903337;
    public static final int cG = 2130903338;
    public static final int cH = 2130903339;
    public static final int cI = 2130903340;
    public static final int cJ = 2130903341;
    public static final int cK = 2130903342;
    public static final int cL = 2130903343;
    public static final int cM = 2130903344;
    public static final int cN = 2130903345;
    public static final int cO = 2130903346;
    public static final int cP = 2130903347;
    public static final int cQ = 2130903348;
    public static final int cR = 2130903349;
    public static final int cS = 2130903350;
    public static final int cT = 2130903351;
    public static final int cU = 2130903352;
    public static final int cV = 2130903353;
    public static final int cW = 2130903354;
    public static final int cX = 2130903355;
    public static final int cY = 2130903356;
    public static final int cZ = 2130903357;
    public static final int da = 2130903358;
    /**
     * db at 2130903366 follows da at 2130903358, with seven values (2130903359 to 2130903365) in
     * between.
     */
    public static final int db = 2130903366;
    public static final int dc = 2130903367;
    /**
     * dd is 2130903371, so 2130903368 through 2130903370 lie between dc and dd without a field.
     */
    public static final int dd = 2130903371;
    public static final int de = 2130903372;
    public static final int df = 2130903373;
    public static final int dg = 2130903374;
    public static final int dh = 2130903375;
    public static final int di = 2130903376;
    public static final int dj = 2130903377;
    public static final int dk = 2130903378;
    public static final int dl = 2130903379;
    public static final int dm = 2130903380;
    public static final int dn = 2130903381;
    /**
     * The trailing underscore is needed because do is a Java reserved word and cannot name a
     * field; its value, 2130903382, still falls in sequence between dn and dp.
     */
    public static final int do_ = 2130903382;
    public static final int dp = 2130903383;
    public static final int dq = 2130903384;
    public static final int dr = 2130903385;
    public static final int ds = 2130903386;
    public static final int dt = 2130903387;
    public static final int du = 2130903388;
    public static final int dv = 2130903389;
    public static final int dw = 2130903390;
    public static final int dx = 2130903391;
    /**
     * dy is 2130903393, two above dx, leaving 2130903392 unused.
     */
    public static final int dy = 2130903393;
    public static final int dz = 2130903394;
    public static final int dA = 2130903395;
    public static final int dB = 2130903396;
    public static final int dC = 2130903397;
    /**
     * dD at 2130903399 skips 2130903398 after dC.
     */
    public static final int dD = 2130903399;
    public static final int dE = 2130903400;
    public static final int dF = 2130903401;
    public static final int dG = 2130903402;
    public static final int dH = 2130903403;
    public static final int dI = 2130903404;
    public static final int dJ = 2130903405;
    public static final int dK = 2130903406;
    public static final int dL = 2130903407;
    /**
     * dM resumes at 2130903411 after dL at 2130903407; from here every value is consecutive, 58
     * fields running through eR.
     */
    public static final int dM = 2130903411;
    public static final int dN = 2130903412;
    public static final int dO = 2130903413;
    public static final int dP = 2130903414;
    public static final int dQ = 2130903415;
    public static final int dR = 2130903416;
    public static final int dS = 2130903417;
    public static final int dT = 2130903418;
    public static final int dU = 2130903419;
    public static final int dV = 2130903420;
    public static final int dW = 2130903421;
    public static final int dX = 2130903422;
    public static final int dY = 2130903423;
    public static final int dZ = 2130903424;
    public static final int ea = 2130903425;
    public static final int eb = 2130903426;
    public static final int ec = 2130903427;
    public static final int ed = 2130903428;
    public static final int ee = 2130903429;
    public static final int ef = 2130903430;
    public static final int eg = 2130903431;
    public static final int eh = 2130903432;
    public static final int ei = 2130903433;
    public static final int ej = 2130903434;
    public static final int ek = 2130903435;
    public static final int el = 2130903436;
    public static final int em = 2130903437;
    public static final int en = 2130903438;
    public static final int eo = 2130903439;
    public static final int ep = 2130903440;
    public static final int eq = 2130903441;
    public static final int er = 2130903442;
    public static final int es = 2130903443;
    public static final int et = 2130903444;
    public static final int eu = 2130903445;
    public static final int ev = 2130903446;
    public static final int ew = 2130903447;
    public static final int ex = 2130903448;
    public static final int ey = 2130903449;
    public static final int ez = 2130903450;
    public static final int eA = 2130903451;
    public static final int eB = 2130903452;
    public static final int eC = 2130903453;
    public static final int eD = 2130903454;
    public static final int eE = 2130903455;
    public static final int eF = 2130903456;
    public static final int eG = 2130903457;
    public static final int eH = 2130903458;
    public static final int eI = 2130903459;
    public static final int eJ = 2130903460;
    public static final int eK = 2130903461;
    public static final int eL = 2130903462;
    public static final int eM = 2130903463;
    public static final int eN = 2130903464;
    public static final int eO = 2130903465;
    public static final int eP = 2130903466;
    public static final int eQ = 2130903467;
    /**
     * eR at 2130903468 is the highest value in this class and closes the consecutive run that
     * began at dM.
     */
    public static final int eR = 2130903468;
}
