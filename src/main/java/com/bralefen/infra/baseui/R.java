package com.bralefen.infra.baseui;

public final class R {
    private R() {}

    public static final class anim {

        private anim() {}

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

        public static final int m = 2130771980;

        public static final int n = 2130771981;

        public static final int o = 2130771983;

        public static final int p = 2130771984;

        public static final int q = 2130771988;

        public static final int r = 2130771989;

        public static final int s = 2130771990;

        public static final int t = 2130771991;

        public static final int u = 2130771992;

        public static final int v = 2130771993;
    }

    public static final class attr {

        private attr() {}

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

        public static final int a = 2130903040;

        public static final int aA = 2130903125;

        public static final int aB = 2130903126;

        public static final int aC = 2130903127;

        public static final int aD = 2130903128;

        public static final int aE = 2130903129;

        public static final int aF = 2130903130;

        public static final int aG = 2130903131;

        public static final int aH = 2130903132;

        public static final int aI = 2130903133;

        public static final int aJ = 2130903134;

        public static final int aK = 2130903135;

        public static final int aL = 2130903136;

        public static final int aM = 2130903137;

        public static final int aN = 2130903138;

        public static final int aO = 2130903139;

        public static final int aP = 2130903140;

        public static final int aQ = 2130903141;

        public static final int aR = 2130903142;

        public static final int aS = 2130903143;

        public static final int aT = 2130903144;

        public static final int aU = 2130903145;

        public static final int aV = 2130903146;

        public static final int aW = 2130903147;

        public static final int aX = 2130903148;

        public static final int aY = 2130903149;

        public static final int aZ = 2130903150;

        public static final int aa = 2130903093;

        public static final int ab = 2130903094;

        public static final int ac = 2130903095;

        public static final int ad = 2130903096;

        public static final int ae = 2130903097;

        public static final int af = 2130903098;

        public static final int ag = 2130903099;

        public static final int ah = 2130903100;

        public static final int ai = 2130903102;

        public static final int aj = 2130903103;

        public static final int ak = 2130903104;

        public static final int al = 2130903105;

        public static final int am = 2130903106;

        public static final int an = 2130903107;

        public static final int ao = 2130903108;

        public static final int ap = 2130903109;

        public static final int aq = 2130903110;

        public static final int ar = 2130903112;

        public static final int as = 2130903113;

        public static final int at = 2130903114;

        public static final int au = 2130903115;

        public static final int av = 2130903120;

        public static final int aw = 2130903121;

        public static final int ax = 2130903122;

        public static final int ay = 2130903123;

        public static final int az = 2130903124;

        public static final int b = 2130903041;

        public static final int bA = 2130903177;

        public static final int bB = 2130903178;

        public static final int bC = 2130903179;

        public static final int bD = 2130903180;

        public static final int bE = 2130903181;

        public static final int bF = 2130903182;

        public static final int bG = 2130903183;

        public static final int bH = 2130903184;

        public static final int bI = 2130903185;

        public static final int bJ = 2130903186;

        public static final int bK = 2130903187;

        public static final int bL = 2130903188;

        public static final int bM = 2130903189;

        public static final int bN = 2130903190;

        public static final int bO = 2130903191;

        public static final int bP = 2130903192;

        public static final int bQ = 2130903193;

        public static final int bR = 2130903194;

        public static final int bS = 2130903195;

        public static final int bT = 2130903196;

        public static final int bU = 2130903197;

        public static final int bV = 2130903198;

        public static final int bW = 2130903199;

        public static final int bX = 2130903200;

        public static final int bY = 2130903201;

        public static final int bZ = 2130903202;

        public static final int ba = 2130903151;

        public static final int bb = 2130903152;

        public static final int bc = 2130903153;

        public static final int bd = 2130903154;

        public static final int be = 2130903155;

        public static final int bf = 2130903156;

        public static final int bg = 2130903157;

        public static final int bh = 2130903158;

        public static final int bi = 2130903159;

        public static final int bj = 2130903160;

        public static final int bk = 2130903161;

        public static final int bl = 2130903162;

        public static final int bm = 2130903163;

        public static final int bn = 2130903164;

        public static final int bo = 2130903165;

        public static final int bp = 2130903166;

        public static final int bq = 2130903167;

        public static final int br = 2130903168;

        public static final int bs = 2130903169;

        public static final int bt = 2130903170;

        public static final int bu = 2130903171;

        public static final int bv = 2130903172;

        public static final int bw = 2130903173;

        public static final int bx = 2130903174;

        public static final int by = 2130903175;

        public static final int bz = 2130903176;

        public static final int c = 2130903042;

        public static final int cA = 2130903229;

        public static final int cB = 2130903230;

        public static final int cC = 2130903231;

        public static final int cD = 2130903232;

        public static final int cE = 2130903233;

        public static final int cF = 2130903234;

        public static final int cG = 2130903235;

        public static final int cH = 2130903236;

        public static final int cI = 2130903237;

        public static final int cJ = 2130903238;

        public static final int cK = 2130903239;

        public static final int cL = 2130903240;

        public static final int cM = 2130903241;

        public static final int cN = 2130903242;

        public static final int cO = 2130903243;

        public static final int cP = 2130903244;

        public static final int cQ = 2130903245;

        public static final int cR = 2130903246;

        public static final int cS = 2130903247;

        public static final int cT = 2130903248;

        public static final int cU = 2130903249;

        public static final int cV = 2130903250;

        public static final int cW = 2130903251;

        public static final int cX = 2130903252;

        public static final int cY = 2130903253;

        public static final int cZ = 2130903254;

        public static final int ca = 2130903203;

        public static final int cb = 2130903204;

        public static final int cc = 2130903205;

        public static final int cd = 2130903206;

        public static final int ce = 2130903207;

        public static final int cf = 2130903208;

        public static final int cg = 2130903209;

        public static final int ch = 2130903210;

        public static final int ci = 2130903211;

        public static final int cj = 2130903212;

        public static final int ck = 2130903213;

        public static final int cl = 2130903214;

        public static final int cm = 2130903215;

        public static final int cn = 2130903216;

        public static final int co = 2130903217;

        public static final int cp = 2130903218;

        public static final int cq = 2130903219;

        public static final int cr = 2130903220;

        public static final int cs = 2130903221;

        public static final int ct = 2130903222;

        public static final int cu = 2130903223;

        public static final int cv = 2130903224;

        public static final int cw = 2130903225;

        public static final int cx = 2130903226;

        public static final int cy = 2130903227;

        public static final int cz = 2130903228;

        public static final int d = 2130903043;

        public static final int dA = 2130903281;

        public static final int dB = 2130903282;

        public static final int dC = 2130903283;

        public static final int dD = 2130903284;

        public static final int dE = 2130903285;

        public static final int dF = 2130903286;

        public static final int dG = 2130903287;

        public static final int dH = 2130903288;

        public static final int dI = 2130903289;

        public static final int dJ = 2130903290;

        public static final int dK = 2130903291;

        public static final int dL = 2130903292;

        public static final int dM = 2130903293;

        public static final int dN = 2130903294;

        public static final int dO = 2130903295;

        public static final int dP = 2130903296;

        public static final int dQ = 2130903297;

        public static final int dR = 2130903298;

        public static final int dS = 2130903299;

        public static final int dT = 2130903300;

        public static final int dU = 2130903301;

        public static final int dV = 2130903302;

        public static final int dW = 2130903303;

        public static final int dX = 2130903304;

        public static final int dY = 2130903305;

        public static final int dZ = 2130903306;

        public static final int da = 2130903255;

        public static final int db = 2130903256;

        public static final int dc = 2130903257;

        public static final int dd = 2130903258;

        public static final int de = 2130903259;

        public static final int df = 2130903260;

        public static final int dg = 2130903261;

        public static final int dh = 2130903262;

        public static final int di = 2130903263;

        public static final int dj = 2130903264;

        public static final int dk = 2130903265;

        public static final int dl = 2130903266;

        public static final int dm = 2130903267;

        public static final int dn = 2130903268;

        public static final int do_ = 2130903269;

        public static final int dp = 2130903270;

        public static final int dq = 2130903271;

        public static final int dr = 2130903272;

        public static final int ds = 2130903273;

        public static final int dt = 2130903274;

        public static final int du = 2130903275;

        public static final int dv = 2130903276;

        public static final int dw = 2130903277;

        public static final int dx = 2130903278;

        public static final int dy = 2130903279;

        public static final int dz = 2130903280;

        public static final int e = 2130903044;

        public static final int eA = 2130903342;

        public static final int eB = 2130903343;

        public static final int eC = 2130903344;

        public static final int eD = 2130903345;

        public static final int eE = 2130903346;

        public static final int eF = 2130903347;

        public static final int eG = 2130903348;

        public static final int eH = 2130903349;

        public static final int eI = 2130903350;

        public static final int eJ = 2130903351;

        public static final int eK = 2130903352;

        public static final int eL = 2130903353;

        public static final int eM = 2130903354;

        public static final int eN = 2130903355;

        public static final int eO = 2130903356;

        public static final int eP = 2130903357;

        public static final int eQ = 2130903358;

        public static final int eR = 2130903359;

        public static final int eS = 2130903360;

        public static final int eT = 2130903361;

        public static final int eU = 2130903362;

        public static final int eV = 2130903363;

        public static final int eW = 2130903364;

        public static final int eX = 2130903365;

        public static final int eY = 2130903366;

        public static final int eZ = 2130903367;

        public static final int ea = 2130903307;

        public static final int eb = 2130903308;

        public static final int ec = 2130903309;

        public static final int ed = 2130903310;

        public static final int ee = 2130903311;

        public static final int ef = 2130903312;

        public static final int eg = 2130903313;

        public static final int eh = 2130903314;

        public static final int ei = 2130903315;

        public static final int ej = 2130903325;

        public static final int ek = 2130903326;

        public static final int el = 2130903327;

        public static final int em = 2130903328;

        public static final int en = 2130903329;

        public static final int eo = 2130903330;

        public static final int ep = 2130903331;

        public static final int eq = 2130903332;

        public static final int er = 2130903333;

        public static final int es = 2130903334;

        public static final int et = 2130903335;

        public static final int eu = 2130903336;

        public static final int ev = 2130903337;

        public static final int ew = 2130903338;

        public static final int ex = 2130903339;

        public static final int ey = 2130903340;

        public static final int ez = 2130903341;

        public static final int f = 2130903045;

        public static final int fA = 2130903396;

        public static final int fB = 2130903397;

        public static final int fC = 2130903398;

        public static final int fD = 2130903399;

        public static final int fE = 2130903400;

        public static final int fF = 2130903401;

        public static final int fG = 2130903402;

        public static final int fH = 2130903403;

        public static final int fI = 2130903404;

        public static final int fJ = 2130903405;

        public static final int fK = 2130903406;

        public static final int fL = 2130903407;

        public static final int fM = 2130903408;

        public static final int fN = 2130903409;

        public static final int fO = 2130903410;

        public static final int fP = 2130903411;

        public static final int fQ = 2130903412;

        public static final int fR = 2130903413;

        public static final int fS = 2130903414;

        public static final int fT = 2130903415;

        public static final int fU = 2130903416;

        public static final int fV = 2130903417;

        public static final int fW = 2130903418;

        public static final int fX = 2130903419;

        public static final int fY = 2130903420;

        public static final int fZ = 2130903421;

        public static final int fa = 2130903368;

        public static final int fb = 2130903371;

        public static final int fc = 2130903372;

        public static final int fd = 2130903373;

        public static final int fe = 2130903374;

        public static final int ff = 2130903375;

        public static final int fg = 2130903376;

        public static final int fh = 2130903377;

        public static final int fi = 2130903378;

        public static final int fj = 2130903379;

        public static final int fk = 2130903380;

        public static final int fl = 2130903381;

        public static final int fm = 2130903382;

        public static final int fn = 2130903383;

        public static final int fo = 2130903384;

        public static final int fp = 2130903385;

        public static final int fq = 2130903386;

        public static final int fr = 2130903387;

        public static final int fs = 2130903388;

        public static final int ft = 2130903389;

        public static final int fu = 2130903390;

        public static final int fv = 2130903391;

        public static final int fw = 2130903392;

        public static final int fx = 2130903393;

        public static final int fy = 2130903394;

        public static final int fz = 2130903395;

        public static final int g = 2130903046;

        public static final int gA = 2130903448;

        public static final int gB = 2130903449;

        public static final int gC = 2130903450;

        public static final int gD = 2130903451;

        public static final int gE = 2130903452;

        public static final int gF = 2130903453;

        public static final int gG = 2130903454;

        public static final int gH = 2130903455;

        public static final int gI = 2130903456;

        public static final int gJ = 2130903457;

        public static final int gK = 2130903458;

        public static final int gL = 2130903459;

        public static final int gM = 2130903460;

        public static final int gN = 2130903461;

        public static final int gO = 2130903462;

        public static final int gP = 2130903463;

        public static final int gQ = 2130903464;

        public static final int gR = 2130903465;

        public static final int gS = 2130903466;

        public static final int gT = 2130903467;

        public static final int gU = 2130903468;

        public static final int ga = 2130903422;

        public static final int gb = 2130903423;

        public static final int gc = 2130903424;

        public static final int gd = 2130903425;

        public static final int ge = 2130903426;

        public static final int gf = 2130903427;

        public static final int gg = 2130903428;

        public static final int gh = 2130903429;

        public static final int gi = 2130903430;

        public static final int gj = 2130903431;

        public static final int gk = 2130903432;

        public static final int gl = 2130903433;

        public static final int gm = 2130903434;

        public static final int gn = 2130903435;

        public static final int go = 2130903436;

        public static final int gp = 2130903437;

        public static final int gq = 2130903438;

        public static final int gr = 2130903439;

        public static final int gs = 2130903440;

        public static final int gt = 2130903441;

        public static final int gu = 2130903442;

        public static final int gv = 2130903443;

        public static final int gw = 2130903444;

        public static final int gx = 2130903445;

        public static final int gy = 2130903446;

        public static final int gz = 2130903447;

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
    }

    public static final class bool {

        private bool() {}

        public static final int a = 2130968576;

        public static final int b = 2130968577;

        public static final int c = 2130968578;
    }

    public static final class color {

        private color() {}

        public static final int A = 2131034138;

        public static final int B = 2131034139;

        public static final int C = 2131034140;

        public static final int D = 2131034141;

        public static final int E = 2131034142;

        public static final int F = 2131034143;

        public static final int G = 2131034144;

        public static final int H = 2131034145;

        public static final int I = 2131034146;

        public static final int J = 2131034147;

        public static final int K = 2131034148;

        public static final int L = 2131034149;

        public static final int M = 2131034150;

        public static final int N = 2131034151;

        public static final int O = 2131034152;

        public static final int P = 2131034153;

        public static final int Q = 2131034154;

        public static final int R = 2131034155;

        public static final int S = 2131034156;

        public static final int T = 2131034157;

        public static final int U = 2131034158;

        public static final int V = 2131034159;

        public static final int W = 2131034160;

        public static final int X = 2131034161;

        public static final int Y = 2131034162;

        public static final int Z = 2131034163;

        public static final int a = 2131034112;

        public static final int aA = 2131034193;

        public static final int aB = 2131034194;

        public static final int aC = 2131034195;

        public static final int aD = 2131034196;

        public static final int aE = 2131034197;

        public static final int aF = 2131034198;

        public static final int aG = 2131034199;

        public static final int aH = 2131034200;

        public static final int aI = 2131034201;

        public static final int aJ = 2131034202;

        public static final int aK = 2131034203;

        public static final int aL = 2131034204;

        public static final int aM = 2131034205;

        public static final int aN = 2131034206;

        public static final int aO = 2131034207;

        public static final int aP = 2131034208;

        public static final int aQ = 2131034209;

        public static final int aR = 2131034210;

        public static final int aS = 2131034211;

        public static final int aT = 2131034212;

        public static final int aU = 2131034213;

        public static final int aV = 2131034214;

        public static final int aW = 2131034215;

        public static final int aX = 2131034216;

        public static final int aY = 2131034217;

        public static final int aZ = 2131034218;

        public static final int aa = 2131034164;

        public static final int ab = 2131034165;

        public static final int ac = 2131034166;

        public static final int ad = 2131034167;

        public static final int ae = 2131034168;

        public static final int af = 2131034169;

        public static final int ag = 2131034170;

        public static final int ah = 2131034171;

        public static final int ai = 2131034172;

        public static final int aj = 2131034173;

        public static final int ak = 2131034174;

        public static final int al = 2131034175;

        public static final int am = 2131034176;

        public static final int an = 2131034177;

        public static final int ao = 2131034178;

        public static final int ap = 2131034179;

        public static final int aq = 2131034183;

        public static final int ar = 2131034184;

        public static final int as = 2131034185;

        public static final int at = 2131034186;

        public static final int au = 2131034187;

        public static final int av = 2131034188;

        public static final int aw = 2131034189;

        public static final int ax = 2131034190;

        public static final int ay = 2131034191;

        public static final int az = 2131034192;

        public static final int b = 2131034113;

        public static final int bA = 2131034253;

        public static final int bB = 2131034254;

        public static final int bC = 2131034255;

        public static final int bD = 2131034256;

        public static final int bE = 2131034257;

        public static final int bF = 2131034258;

        public static final int bG = 2131034259;

        public static final int bH = 2131034260;

        public static final int bI = 2131034261;

        public static final int bJ = 2131034262;

        public static final int bK = 2131034263;

        public static final int bL = 2131034264;

        public static final int bM = 2131034265;

        public static final int bN = 2131034266;

        public static final int bO = 2131034267;

        public static final int bP = 2131034271;

        public static final int bQ = 2131034275;

        public static final int bR = 2131034276;

        public static final int bS = 2131034277;

        public static final int bT = 2131034278;

        public static final int bU = 2131034279;

        public static final int bV = 2131034280;

        public static final int bW = 2131034281;

        public static final int bX = 2131034282;

        public static final int bY = 2131034283;

        public static final int bZ = 2131034284;

        public static final int ba = 2131034219;

        public static final int bb = 2131034220;

        public static final int bc = 2131034221;

        public static final int bd = 2131034222;

        public static final int be = 2131034223;

        public static final int bf = 2131034224;

        public static final int bg = 2131034225;

        public static final int bh = 2131034226;

        public static final int bi = 2131034227;

        public static final int bj = 2131034228;

        public static final int bk = 2131034229;

        public static final int bl = 2131034230;

        public static final int bm = 2131034231;

        public static final int bn = 2131034232;

        public static final int bo = 2131034233;

        public static final int bp = 2131034234;

        public static final int bq = 2131034235;

        public static final int br = 2131034236;

        public static final int bs = 2131034241;

        public static final int bt = 2131034242;

        public static final int bu = 2131034243;

        public static final int bv = 2131034244;

        public static final int bw = 2131034245;

        public static final int bx = 2131034246;

        public static final int by = 2131034247;

        public static final int bz = 2131034252;

        public static final int c = 2131034114;

        public static final int cA = 2131034315;

        public static final int ca = 2131034285;

        public static final int cb = 2131034286;

        public static final int cc = 2131034287;

        public static final int cd = 2131034288;

        public static final int ce = 2131034289;

        public static final int cf = 2131034291;

        public static final int cg = 2131034292;

        public static final int ch = 2131034296;

        public static final int ci = 2131034297;

        public static final int cj = 2131034298;

        public static final int ck = 2131034299;

        public static final int cl = 2131034300;

        public static final int cm = 2131034301;

        public static final int cn = 2131034302;

        public static final int co = 2131034303;

        public static final int cp = 2131034304;

        public static final int cq = 2131034305;

        public static final int cr = 2131034306;

        public static final int cs = 2131034307;

        public static final int ct = 2131034308;

        public static final int cu = 2131034309;

        public static final int cv = 2131034310;

        public static final int cw = 2131034311;

        public static final int cx = 2131034312;

        public static final int cy = 2131034313;

        public static final int cz = 2131034314;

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
    }
}
