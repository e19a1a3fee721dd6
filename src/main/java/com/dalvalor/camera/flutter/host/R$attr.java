/*
 * Lists the app's attribute IDs as int constants. The same numbers fill the arrays in R$styleable,
 * so a layout or style attribute is read by handing one of those arrays to obtainStyledAttributes,
 * or resolved on its own with Theme.resolveAttribute(id, outValue, true). Each value is a resource
 * ID whose top byte, 0x7f, marks the app package and whose next byte, 0x03, marks the attribute
 * type: attr_7f030000, 2130903040, is exactly 0x7f030000. The values grow down the list, but in
 * places by more than one, so no code should step from one ID to another by arithmetic.
 */
package com.dalvalor.camera.flutter.host;

/**
 * Final, with a private constructor below, so the class only holds constants. Each field is a
 * compile-time constant, which javac copies into every class that reads it, so a changed value
 * takes effect only once those readers are compiled again.
 */
public final class R$attr {
    /**
     * 2130903040 − 2130706432 (0x7f000000) = 196608 = 0x30000, which leaves entry index 0. This ID
     * is also element 2 of R$styleable.Styleable_01010057_121 and is read there through the index
     * constant Styleable_01010057_121_7f030000.
     */
    public static final int attr_7f030000 = 2130903040;
    public static final int attr_7f030001 = 2130903041;
    public static final int attr_7f030002 = 2130903042;
    public static final int attr_7f030003 = 2130903043;
    public static final int attr_7f030004 = 2130903044;
    public static final int attr_7f030005 = 2130903045;
    public static final int attr_7f030006 = 2130903046;
    public static final int attr_7f030007 = 2130903047;
    public static final int attr_7f030008 = 2130903048;
    public static final int attr_7f030009 = 2130903049;
    public static final int attr_7f03000a = 2130903050;
    public static final int attr_7f03000b = 2130903051;
    public static final int attr_7f03000c = 2130903052;
    /**
     * 2130903053 is element 13 of Styleable_01010002_23. The 121-entry Styleable_01010057_121 goes
     * straight from 2130903052 to 2130903054, so an index taken from one array must never be used
     * on a TypedArray built from the other.
     */
    public static final int attr_7f03000d = 2130903053;
    public static final int attr_7f03000e = 2130903054;
    public static final int attr_7f03000f = 2130903055;
    public static final int attr_7f030010 = 2130903056;
    public static final int attr_7f030011 = 2130903057;
    public static final int attr_7f030012 = 2130903058;
    public static final int attr_7f030013 = 2130903059;
    public static final int attr_7f030014 = 2130903060;
    public static final int attr_7f030015 = 2130903061;
    public static final int attr_7f030016 = 2130903062;
    public static final int attr_7f030017 = 2130903063;
    public static final int attr_7f030018 = 2130903064;
    public static final int attr_7f030019 = 2130903065;
    public static final int attr_7f03001a = 2130903066;
    public static final int attr_7f03001b = 2130903067;
    public static final int attr_7f03001c = 2130903068;
    public static final int attr_7f03001d = 2130903069;
    public static final int attr_7f03001e = 2130903070;
    public static final int attr_7f03001f = 2130903071;
    public static final int attr_7f030020 = 2130903072;
    public static final int attr_7f030021 = 2130903073;
    /**
     * The step from attr_7f030021 (2130903073) to this field (2130903076) is 3, not 1. Entry
     * numbers follow the resource table, not the count of fields above.
     */
    public static final int attr_7f030024 = 2130903076;
    public static final int attr_7f030025 = 2130903077;
    public static final int attr_7f030026 = 2130903078;
    public static final int attr_7f030027 = 2130903079;
    /**
     * The only element of R$styleable.Styleable_7f030028_1, so that array's single index constant,
     * 0, always refers to this attribute.
     */
    public static final int attr_7f030028 = 2130903080;
    /**
     * 2130903081 sits at position 2 of R$styleable.ColorStateListItem, after the platform IDs
     * 16843173 and 16843551. That is why ColorStateListItem_alpha is 2 there.
     */
    public static final int attr_7f030029 = 2130903081;
    public static final int attr_7f03002a = 2130903082;
    public static final int attr_7f03002b = 2130903083;
    public static final int attr_7f03002c = 2130903084;
    public static final int attr_7f03002d = 2130903085;
    public static final int attr_7f03002e = 2130903086;
    public static final int attr_7f03002f = 2130903087;
    public static final int attr_7f030030 = 2130903088;
    public static final int attr_7f030031 = 2130903089;
    public static final int attr_7f030032 = 2130903090;
    /**
     * Opens both R$styleable.ActionBar and ActionMode at index 0. Both arrays also end with
     * attr_7f030195, at index 28 in ActionBar and index 5 in ActionMode, so the same ID takes a
     * different index in each array.
     */
    public static final int attr_7f030033 = 2130903091;
    public static final int attr_7f030036 = 2130903094;
    public static final int attr_7f030037 = 2130903095;
    public static final int attr_7f030038 = 2130903096;
    public static final int attr_7f030039 = 2130903097;
    public static final int attr_7f03003a = 2130903098;
    public static final int attr_7f03003b = 2130903099;
    public static final int attr_7f03003c = 2130903100;
    public static final int attr_7f03003e = 2130903102;
    public static final int attr_7f03003f = 2130903103;
    public static final int attr_7f030040 = 2130903104;
    public static final int attr_7f030041 = 2130903105;
    public static final int attr_7f030042 = 2130903106;
    public static final int attr_7f030043 = 2130903107;
    public static final int attr_7f030044 = 2130903108;
    /**
     * Element 1 of R$styleable.AlertDialog, after the platform ID 16842994 (0x010100f2). Platform
     * IDs start at 0x01010000 = 16842752, which is below every app ID here, so in the mixed arrays
     * they come first.
     */
    public static final int attr_7f030045 = 2130903109;
    public static final int attr_7f030046 = 2130903110;
    public static final int attr_7f030048 = 2130903112;
    public static final int attr_7f030049 = 2130903113;
    public static final int attr_7f03004a = 2130903114;
    public static final int attr_7f03004b = 2130903115;
    public static final int attr_7f030050 = 2130903120;
    public static final int attr_7f030051 = 2130903121;
    public static final int attr_7f030052 = 2130903122;
    public static final int attr_7f030053 = 2130903123;
    public static final int attr_7f030054 = 2130903124;
    public static final int attr_7f030055 = 2130903125;
    public static final int attr_7f030056 = 2130903126;
    public static final int attr_7f030057 = 2130903127;
    public static final int attr_7f030058 = 2130903128;
    public static final int attr_7f030059 = 2130903129;
    public static final int attr_7f03005a = 2130903130;
    public static final int attr_7f03005b = 2130903131;
    public static final int attr_7f03005c = 2130903132;
    public static final int attr_7f03005d = 2130903133;
    public static final int attr_7f03005e = 2130903134;
    public static final int attr_7f03005f = 2130903135;
    public static final int attr_7f030060 = 2130903136;
    public static final int attr_7f030061 = 2130903137;
    public static final int attr_7f030062 = 2130903138;
    public static final int attr_7f030063 = 2130903139;
    public static final int attr_7f030064 = 2130903140;
    public static final int attr_7f030065 = 2130903141;
    public static final int attr_7f030066 = 2130903142;
    public static final int attr_7f030067 = 2130903143;
    public static final int attr_7f030068 = 2130903144;
    public static final int attr_7f030069 = 2130903145;
    public static final int attr_7f03006a = 2130903146;
    public static final int attr_7f03006b = 2130903147;
    public static final int attr_7f03006c = 2130903148;
    public static final int attr_7f03006d = 2130903149;
    public static final int attr_7f03006e = 2130903150;
    public static final int attr_7f03006f = 2130903151;
    public static final int attr_7f030071 = 2130903153;
    public static final int attr_7f030074 = 2130903156;
    public static final int attr_7f030075 = 2130903157;
    public static final int attr_7f030076 = 2130903158;
    public static final int attr_7f030077 = 2130903159;
    public static final int attr_7f030078 = 2130903160;
    public static final int attr_7f030079 = 2130903161;
    public static final int attr_7f03007a = 2130903162;
    public static final int attr_7f03007b = 2130903163;
    public static final int attr_7f030083 = 2130903171;
    public static final int attr_7f030084 = 2130903172;
    public static final int attr_7f030085 = 2130903173;
    public static final int attr_7f030086 = 2130903174;
    /**
     * Jumps 18 above attr_7f030086 (from 2130903174 to 2130903192), since 0x98 − 0x86 = 0x12 = 18.
     */
    public static final int attr_7f030098 = 2130903192;
    public static final int attr_7f030099 = 2130903193;
    public static final int attr_7f03009a = 2130903194;
    public static final int attr_7f03009b = 2130903195;
    public static final int attr_7f03009c = 2130903196;
    public static final int attr_7f03009d = 2130903197;
    /**
     * First of five consecutive IDs, 0x7f0300a1 to 0x7f0300a5, that fill indices 2 through 6 of
     * R$styleable.Styleable_010100c4_11.
     */
    public static final int attr_7f0300a1 = 2130903201;
    public static final int attr_7f0300a2 = 2130903202;
    public static final int attr_7f0300a3 = 2130903203;
    public static final int attr_7f0300a4 = 2130903204;
    public static final int attr_7f0300a5 = 2130903205;
    public static final int attr_7f0300a6 = 2130903206;
    public static final int attr_7f0300a7 = 2130903207;
    /**
     * 2130903208 is index 7 in Styleable_01010034_11 but index 11 in Styleable_01010095_13. The
     * two index constants are not interchangeable, even though they name the same attribute.
     */
    public static final int attr_7f0300a8 = 2130903208;
    public static final int attr_7f0300a9 = 2130903209;
    public static final int attr_7f0300aa = 2130903210;
    public static final int attr_7f0300ab = 2130903211;
    public static final int attr_7f0300ac = 2130903212;
    public static final int attr_7f0300ad = 2130903213;
    public static final int attr_7f0300ae = 2130903214;
    public static final int attr_7f0300af = 2130903215;
    public static final int attr_7f0300b0 = 2130903216;
    public static final int attr_7f0300b1 = 2130903217;
    public static final int attr_7f0300b3 = 2130903219;
    public static final int attr_7f0300b4 = 2130903220;
    public static final int attr_7f0300b5 = 2130903221;
    public static final int attr_7f0300b6 = 2130903222;
    public static final int attr_7f0300b7 = 2130903223;
    public static final int attr_7f0300b8 = 2130903224;
    public static final int attr_7f0300b9 = 2130903225;
    public static final int attr_7f0300ba = 2130903226;
    public static final int attr_7f0300bb = 2130903227;
    public static final int attr_7f0300bc = 2130903228;
    public static final int attr_7f0300bd = 2130903229;
    public static final int attr_7f0300be = 2130903230;
    public static final int attr_7f0300bf = 2130903231;
    public static final int attr_7f0300c0 = 2130903232;
    public static final int attr_7f0300c1 = 2130903233;
    public static final int attr_7f0300c2 = 2130903234;
    public static final int attr_7f0300c3 = 2130903235;
    public static final int attr_7f0300c4 = 2130903236;
    public static final int attr_7f0300c6 = 2130903238;
    public static final int attr_7f0300c7 = 2130903239;
    public static final int attr_7f0300c8 = 2130903240;
    public static final int attr_7f0300c9 = 2130903241;
    /**
     * Starts a run through attr_7f0300fb that both Styleable_010100c4_60 and Styleable_010100c4_80
     * carry. It lands at index 10 in the first and at index 31 in the second, because the second
     * puts 27 platform IDs ahead of it instead of 5.
     */
    public static final int attr_7f0300ca = 2130903242;
    public static final int attr_7f0300cb = 2130903243;
    public static final int attr_7f0300cc = 2130903244;
    public static final int attr_7f0300cd = 2130903245;
    public static final int attr_7f0300ce = 2130903246;
    public static final int attr_7f0300cf = 2130903247;
    public static final int attr_7f0300d0 = 2130903248;
    public static final int attr_7f0300d1 = 2130903249;
    public static final int attr_7f0300d2 = 2130903250;
    public static final int attr_7f0300d3 = 2130903251;
    public static final int attr_7f0300d4 = 2130903252;
    public static final int attr_7f0300d5 = 2130903253;
    public static final int attr_7f0300d6 = 2130903254;
    public static final int attr_7f0300d7 = 2130903255;
    public static final int attr_7f0300d8 = 2130903256;
    public static final int attr_7f0300d9 = 2130903257;
    public static final int attr_7f0300da = 2130903258;
    public static final int attr_7f0300db = 2130903259;
    public static final int attr_7f0300dc = 2130903260;
    public static final int attr_7f0300dd = 2130903261;
    public static final int attr_7f0300de = 2130903262;
    public static final int attr_7f0300df = 2130903263;
    public static final int attr_7f0300e0 = 2130903264;
    public static final int attr_7f0300e1 = 2130903265;
    public static final int attr_7f0300e2 = 2130903266;
    public static final int attr_7f0300e3 = 2130903267;
    public static final int attr_7f0300e4 = 2130903268;
    public static final int attr_7f0300e5 = 2130903269;
    public static final int attr_7f0300e6 = 2130903270;
    public static final int attr_7f0300e7 = 2130903271;
    public static final int attr_7f0300e8 = 2130903272;
    public static final int attr_7f0300e9 = 2130903273;
    public static final int attr_7f0300ea = 2130903274;
    public static final int attr_7f0300eb = 2130903275;
    public static final int attr_7f0300ec = 2130903276;
    public static final int attr_7f0300ed = 2130903277;
    public static final int attr_7f0300ee = 2130903278;
    public static final int attr_7f0300ef = 2130903279;
    public static final int attr_7f0300f0 = 2130903280;
    public static final int attr_7f0300f1 = 2130903281;
    public static final int attr_7f0300f2 = 2130903282;
    /**
     * Not part of the 0xca to 0xfb run in either Styleable_010100c4 array, which go from f2
     * straight to f4. It is read instead at index 4 of Styleable_010100b3_7.
     */
    public static final int attr_7f0300f3 = 2130903283;
    public static final int attr_7f0300f4 = 2130903284;
    public static final int attr_7f0300f5 = 2130903285;
    public static final int attr_7f0300f6 = 2130903286;
    public static final int attr_7f0300f7 = 2130903287;
    public static final int attr_7f0300f8 = 2130903288;
    public static final int attr_7f0300f9 = 2130903289;
    public static final int attr_7f0300fa = 2130903290;
    public static final int attr_7f0300fb = 2130903291;
    public static final int attr_7f0300fc = 2130903292;
    public static final int attr_7f0300fd = 2130903293;
    /**
     * 2130903295 is the last element, index 59, of Styleable_010100c4_60; Styleable_010100c4_80
     * ends at attr_7f0300fb instead.
     */
    public static final int attr_7f0300ff = 2130903295;
    public static final int attr_7f030101 = 2130903297;
    public static final int attr_7f030102 = 2130903298;
    public static final int attr_7f030103 = 2130903299;
    public static final int attr_7f030104 = 2130903300;
    public static final int attr_7f030105 = 2130903301;
    public static final int attr_7f030106 = 2130903302;
    public static final int attr_7f030107 = 2130903303;
    public static final int attr_7f030108 = 2130903304;
    public static final int attr_7f030109 = 2130903305;
    public static final int attr_7f03010a = 2130903306;
    public static final int attr_7f03010b = 2130903307;
    public static final int attr_7f03010c = 2130903308;
    /**
     * Shared by R$styleable.ActionBar (index 20) and Styleable_010100af_29 (index 11). 2130903314
     * − 2130903040 = 274 = 0x112.
     */
    public static final int attr_7f030112 = 2130903314;
    public static final int attr_7f030113 = 2130903315;
    /**
     * Element 13 of Styleable_010100af_29, with attr_7f030120 and attr_7f030121 right after it
     * there at indices 14 and 15, although their IDs are 3 and 4 higher.
     */
    public static final int attr_7f03011d = 2130903325;
    public static final int attr_7f03011e = 2130903326;
    public static final int attr_7f03011f = 2130903327;
    public static final int attr_7f030120 = 2130903328;
    public static final int attr_7f030121 = 2130903329;
    public static final int attr_7f030122 = 2130903330;
    public static final int attr_7f030123 = 2130903331;
    public static final int attr_7f030124 = 2130903332;
    public static final int attr_7f030126 = 2130903334;
    public static final int attr_7f030127 = 2130903335;
    public static final int attr_7f030128 = 2130903336;
    public static final int attr_7f030129 = 2130903337;
    public static final int attr_7f03012a = 2130903338;
    public static final int attr_7f03012b = 2130903339;
    public static final int attr_7f03012c = 2130903340;
    public static final int attr_7f03012f = 2130903343;
    /**
     * Appears in three arrays: ActionBar at index 22, Styleable_010100af_29 at index 16, and
     * Styleable_010100b2_5 at index 4, where it is the last element.
     */
    public static final int attr_7f030130 = 2130903344;
    public static final int attr_7f030131 = 2130903345;
    public static final int attr_7f030132 = 2130903346;
    public static final int attr_7f030137 = 2130903351;
    public static final int attr_7f030138 = 2130903352;
    public static final int attr_7f030139 = 2130903353;
    public static final int attr_7f03013a = 2130903354;
    public static final int attr_7f03013b = 2130903355;
    public static final int attr_7f03013c = 2130903356;
    public static final int attr_7f03013d = 2130903357;
    public static final int attr_7f03013e = 2130903358;
    public static final int attr_7f030148 = 2130903368;
    /**
     * Jumps from 0x148 (attr_7f030148) to 0x155, a step of 13, since 2130903381 − 2130903368 = 13.
     */
    public static final int attr_7f030155 = 2130903381;
    public static final int attr_7f030156 = 2130903382;
    public static final int attr_7f030157 = 2130903383;
    public static final int attr_7f030158 = 2130903384;
    public static final int attr_7f030159 = 2130903385;
    public static final int attr_7f03015a = 2130903386;
    public static final int attr_7f03015b = 2130903387;
    public static final int attr_7f03015c = 2130903388;
    public static final int attr_7f03015d = 2130903389;
    public static final int attr_7f03015e = 2130903390;
    public static final int attr_7f03015f = 2130903391;
    public static final int attr_7f030160 = 2130903392;
    public static final int attr_7f030161 = 2130903393;
    public static final int attr_7f030162 = 2130903394;
    public static final int attr_7f030163 = 2130903395;
    public static final int attr_7f030164 = 2130903396;
    public static final int attr_7f030165 = 2130903397;
    public static final int attr_7f030166 = 2130903398;
    public static final int attr_7f030167 = 2130903399;
    public static final int attr_7f030168 = 2130903400;
    public static final int attr_7f030169 = 2130903401;
    public static final int attr_7f03016a = 2130903402;
    public static final int attr_7f03016b = 2130903403;
    public static final int attr_7f03016c = 2130903404;
    public static final int attr_7f03016d = 2130903405;
    public static final int attr_7f03016e = 2130903406;
    public static final int attr_7f03016f = 2130903407;
    public static final int attr_7f030173 = 2130903411;
    public static final int attr_7f030174 = 2130903412;
    public static final int attr_7f030175 = 2130903413;
    public static final int attr_7f030176 = 2130903414;
    /**
     * 2130903415 is the last element of Styleable_01010034_11 (index 10) and index 12 of
     * Styleable_01010095_13. Both arrays pair it with attr_7f0300a8.
     */
    public static final int attr_7f030177 = 2130903415;
    public static final int attr_7f030178 = 2130903416;
    public static final int attr_7f030179 = 2130903417;
    public static final int attr_7f03017a = 2130903418;
    public static final int attr_7f03017b = 2130903419;
    public static final int attr_7f03017c = 2130903420;
    public static final int attr_7f03017d = 2130903421;
    public static final int attr_7f03017e = 2130903422;
    public static final int attr_7f03017f = 2130903423;
    public static final int attr_7f030180 = 2130903424;
    public static final int attr_7f030181 = 2130903425;
    public static final int attr_7f030182 = 2130903426;
    public static final int attr_7f030183 = 2130903427;
    public static final int attr_7f030184 = 2130903428;
    public static final int attr_7f030185 = 2130903429;
    public static final int attr_7f030186 = 2130903430;
    public static final int attr_7f030187 = 2130903431;
    public static final int attr_7f030188 = 2130903432;
    public static final int attr_7f030189 = 2130903433;
    public static final int attr_7f03018a = 2130903434;
    public static final int attr_7f03018b = 2130903435;
    public static final int attr_7f03018c = 2130903436;
    public static final int attr_7f03018d = 2130903437;
    public static final int attr_7f03018e = 2130903438;
    public static final int attr_7f03018f = 2130903439;
    public static final int attr_7f030190 = 2130903440;
    public static final int attr_7f030191 = 2130903441;
    public static final int attr_7f030192 = 2130903442;
    public static final int attr_7f030193 = 2130903443;
    public static final int attr_7f030194 = 2130903444;
    public static final int attr_7f030195 = 2130903445;
    public static final int attr_7f030196 = 2130903446;
    public static final int attr_7f030197 = 2130903447;
    public static final int attr_7f030198 = 2130903448;
    public static final int attr_7f030199 = 2130903449;
    public static final int attr_7f03019a = 2130903450;
    public static final int attr_7f03019b = 2130903451;
    public static final int attr_7f03019c = 2130903452;
    public static final int attr_7f03019d = 2130903453;
    public static final int attr_7f03019e = 2130903454;
    public static final int attr_7f0301a0 = 2130903456;
    public static final int attr_7f0301a1 = 2130903457;
    public static final int attr_7f0301a3 = 2130903459;
    public static final int attr_7f0301a4 = 2130903460;
    public static final int attr_7f0301a5 = 2130903461;
    public static final int attr_7f0301a6 = 2130903462;
    public static final int attr_7f0301a7 = 2130903463;
    public static final int attr_7f0301a8 = 2130903464;
    public static final int attr_7f0301a9 = 2130903465;
    public static final int attr_7f0301aa = 2130903466;
    public static final int attr_7f0301ab = 2130903467;
    /**
     * The highest ID here, 2130903468 = 0x7f0301ac, and the final element (index 120) of
     * Styleable_01010057_121. That array's 121 entries hold 2 platform IDs and 119 from this
     * class.
     */
    public static final int attr_7f0301ac = 2130903468;

    /**
     * Private, so no code outside can create an instance; the class only groups its static
     * constants.
     */
    private R$attr() {
    }
}
