/*
 * Maps attribute names to Android resource IDs of the form 0xPPTTEEEE, with package byte 0x7f and
 * type byte 0x03, leaving the low 16 bits as the entry number. Every field is a static final int
 * with a constant initializer, so the Java compiler copies the value into each class that reads
 * it, and a changed value only reaches callers that are recompiled. R$styleable writes the same
 * IDs in decimal inside its int arrays, where 0x7f030000 appears as 2130903040. To find where an
 * attribute here is used, convert its hex value to decimal and search those arrays.
 */
package com.dalvalor.camera.flutter;

public final class R$attr {

  /**
   * Declaration order is not value order: attrIdBigA is entry 0x1a, right after attrIdZ at 0x19,
   * while attrIdA at 0x0000 is declared further down. By value the names run A–Z, BigA–BigZ,
   * Aa–Az, AA–AZ, Ba–Bz, BA–BZ, Ca–Cz, CA–CZ, Da–Dz, DA–DZ and then Ea–El, each group starting
   * above the highest entry of the group before it.
   */
  public static final int attrIdBigA = 0x7f03001a;
  public static final int attrIdBigB = 0x7f03001b;
  public static final int attrIdBigC = 0x7f03001c;
  public static final int attrIdBigD = 0x7f03001d;
  public static final int attrIdBigE = 0x7f03001e;
  public static final int attrIdBigF = 0x7f03001f;
  public static final int attrIdBigG = 0x7f030020;
  public static final int attrIdBigH = 0x7f030021;
  /**
   * Entry numbers are not contiguous: attrIdBigH is 0x21 and attrIdBigI is 0x24. No ID can be
   * computed from another by adding an offset, so each one has to be looked up by name.
   */
  public static final int attrIdBigI = 0x7f030024;
  public static final int attrIdBigJ = 0x7f030025;
  public static final int attrIdBigK = 0x7f030026;
  public static final int attrIdBigL = 0x7f030027;
  public static final int attrIdBigM = 0x7f030028;
  public static final int attrIdBigN = 0x7f030029;
  public static final int attrIdBigO = 0x7f03002a;
  public static final int attrIdBigP = 0x7f03002b;
  public static final int attrIdBigQ = 0x7f03002c;
  public static final int attrIdBigR = 0x7f03002d;
  public static final int attrIdBigS = 0x7f03002e;
  public static final int attrIdBigT = 0x7f03002f;
  public static final int attrIdBigU = 0x7f030030;
  public static final int attrIdBigV = 0x7f030031;
  public static final int attrIdBigW = 0x7f030032;
  /**
   * attrIdBigX, 0x7f030033, is 2130903040 + 51 = 2130903091 in decimal. That makes it the first
   * element of R$styleable.styleableArrayA and also of styleableArrayBigJ.
   */
  public static final int attrIdBigX = 0x7f030033;
  /**
   * attrIdBigY jumps from 0x33 to 0x36. In decimal it is 2130903094, the second element of both
   * styleableArrayA and styleableArrayBigJ.
   */
  public static final int attrIdBigY = 0x7f030036;
  public static final int attrIdBigZ = 0x7f030037;
  /**
   * attrIdA is entry 0x0000, decimal 2130903040, and attrIdA to attrIdZ fill entries 0x00 to 0x19
   * with no gap. R$styleable.styleableArrayAV holds 2130903040 as its third element, right after
   * two platform IDs that sort below every 0x7f value.
   */
  public static final int attrIdA = 0x7f030000;
  /**
   * The AA to AZ group runs from 0x5b to 0x7a and picks up right after attrIdAz at 0x5a. It still
   * skips entries inside itself, such as 0x63 to 0x65 between attrIdAH and attrIdAI.
   */
  public static final int attrIdAA = 0x7f03005b;
  public static final int attrIdAB = 0x7f03005c;
  public static final int attrIdAC = 0x7f03005d;
  public static final int attrIdAD = 0x7f03005e;
  public static final int attrIdAE = 0x7f03005f;
  public static final int attrIdAF = 0x7f030060;
  public static final int attrIdAG = 0x7f030061;
  public static final int attrIdAH = 0x7f030062;
  public static final int attrIdAI = 0x7f030066;
  public static final int attrIdAJ = 0x7f030067;
  public static final int attrIdAK = 0x7f030068;
  public static final int attrIdAL = 0x7f030069;
  public static final int attrIdAM = 0x7f03006a;
  public static final int attrIdAN = 0x7f03006b;
  public static final int attrIdAO = 0x7f03006c;
  public static final int attrIdAP = 0x7f03006d;
  public static final int attrIdAQ = 0x7f03006e;
  public static final int attrIdAR = 0x7f03006f;
  public static final int attrIdAS = 0x7f030071;
  public static final int attrIdAT = 0x7f030074;
  public static final int attrIdAU = 0x7f030075;
  public static final int attrIdAV = 0x7f030076;
  public static final int attrIdAW = 0x7f030077;
  public static final int attrIdAX = 0x7f030078;
  public static final int attrIdAY = 0x7f030079;
  public static final int attrIdAZ = 0x7f03007a;
  public static final int attrIdAa = 0x7f030038;
  public static final int attrIdAb = 0x7f030039;
  public static final int attrIdAc = 0x7f03003a;
  public static final int attrIdAd = 0x7f03003e;
  public static final int attrIdAe = 0x7f03003f;
  public static final int attrIdAf = 0x7f030040;
  public static final int attrIdAg = 0x7f030041;
  public static final int attrIdAh = 0x7f030042;
  public static final int attrIdAi = 0x7f030043;
  public static final int attrIdAj = 0x7f030044;
  public static final int attrIdAk = 0x7f030045;
  public static final int attrIdAl = 0x7f030046;
  public static final int attrIdAm = 0x7f030048;
  public static final int attrIdAn = 0x7f030049;
  public static final int attrIdAo = 0x7f03004a;
  public static final int attrIdAp = 0x7f03004b;
  public static final int attrIdAq = 0x7f030051;
  public static final int attrIdAr = 0x7f030052;
  public static final int attrIdAs = 0x7f030053;
  /**
   * attrIdAt, 0x7f030054, is 2130903040 + 84 = 2130903124, the third element of
   * R$styleable.styleableArrayBigJ.
   */
  public static final int attrIdAt = 0x7f030054;
  public static final int attrIdAu = 0x7f030055;
  public static final int attrIdAv = 0x7f030056;
  public static final int attrIdAw = 0x7f030057;
  public static final int attrIdAx = 0x7f030058;
  public static final int attrIdAy = 0x7f030059;
  public static final int attrIdAz = 0x7f03005a;
  public static final int attrIdB = 0x7f030001;
  /**
   * attrIdBA at 0xb7 follows attrIdBz at 0xb6. Inside this group, attrIdBQ at 0xc9 and attrIdBR at
   * 0xf3 are 42 entries apart, the widest step between neighbouring values in this class.
   */
  public static final int attrIdBA = 0x7f0300b7;
  public static final int attrIdBB = 0x7f0300b8;
  public static final int attrIdBC = 0x7f0300b9;
  public static final int attrIdBD = 0x7f0300ba;
  public static final int attrIdBE = 0x7f0300bb;
  public static final int attrIdBF = 0x7f0300bc;
  public static final int attrIdBG = 0x7f0300bd;
  public static final int attrIdBH = 0x7f0300be;
  public static final int attrIdBI = 0x7f0300bf;
  public static final int attrIdBJ = 0x7f0300c0;
  public static final int attrIdBK = 0x7f0300c1;
  public static final int attrIdBL = 0x7f0300c2;
  public static final int attrIdBM = 0x7f0300c3;
  public static final int attrIdBN = 0x7f0300c4;
  public static final int attrIdBO = 0x7f0300c7;
  public static final int attrIdBP = 0x7f0300c8;
  public static final int attrIdBQ = 0x7f0300c9;
  public static final int attrIdBR = 0x7f0300f3;
  public static final int attrIdBS = 0x7f0300fc;
  public static final int attrIdBT = 0x7f0300fd;
  public static final int attrIdBU = 0x7f030101;
  public static final int attrIdBV = 0x7f030102;
  public static final int attrIdBW = 0x7f030103;
  /**
   * attrIdBX, 0x7f030104, is 2130903040 + 260 = 2130903300 in decimal, the fourth element of
   * R$styleable.styleableArrayBigT.
   */
  public static final int attrIdBX = 0x7f030104;
  public static final int attrIdBY = 0x7f030105;
  public static final int attrIdBZ = 0x7f030106;
  public static final int attrIdBa = 0x7f03007b;
  public static final int attrIdBb = 0x7f030083;
  public static final int attrIdBc = 0x7f030084;
  public static final int attrIdBd = 0x7f030085;
  public static final int attrIdBe = 0x7f030086;
  public static final int attrIdBf = 0x7f030098;
  public static final int attrIdBg = 0x7f030099;
  public static final int attrIdBh = 0x7f03009a;
  public static final int attrIdBi = 0x7f03009b;
  public static final int attrIdBj = 0x7f03009d;
  public static final int attrIdBk = 0x7f0300a6;
  public static final int attrIdBl = 0x7f0300a7;
  public static final int attrIdBm = 0x7f0300a8;
  public static final int attrIdBn = 0x7f0300a9;
  public static final int attrIdBo = 0x7f0300aa;
  public static final int attrIdBp = 0x7f0300ab;
  public static final int attrIdBq = 0x7f0300ac;
  public static final int attrIdBr = 0x7f0300ad;
  public static final int attrIdBs = 0x7f0300ae;
  public static final int attrIdBt = 0x7f0300af;
  public static final int attrIdBu = 0x7f0300b0;
  public static final int attrIdBv = 0x7f0300b1;
  public static final int attrIdBw = 0x7f0300b3;
  public static final int attrIdBx = 0x7f0300b4;
  public static final int attrIdBy = 0x7f0300b5;
  public static final int attrIdBz = 0x7f0300b6;
  public static final int attrIdC = 0x7f030002;
  /**
   * attrIdCA at 0x132 begins the CA to CZ group just above attrIdCz at 0x131. Between attrIdCI at
   * 0x13e and attrIdCJ at 0x155 the entry numbers jump by 23.
   */
  public static final int attrIdCA = 0x7f030132;
  public static final int attrIdCB = 0x7f030137;
  public static final int attrIdCC = 0x7f030138;
  public static final int attrIdCD = 0x7f030139;
  public static final int attrIdCE = 0x7f03013a;
  public static final int attrIdCF = 0x7f03013b;
  public static final int attrIdCG = 0x7f03013c;
  public static final int attrIdCH = 0x7f03013d;
  public static final int attrIdCI = 0x7f03013e;
  public static final int attrIdCJ = 0x7f030155;
  public static final int attrIdCK = 0x7f030156;
  public static final int attrIdCL = 0x7f030157;
  public static final int attrIdCM = 0x7f030158;
  public static final int attrIdCN = 0x7f030159;
  public static final int attrIdCO = 0x7f03015a;
  public static final int attrIdCP = 0x7f03015b;
  public static final int attrIdCQ = 0x7f03015c;
  public static final int attrIdCR = 0x7f03015d;
  public static final int attrIdCS = 0x7f03015e;
  public static final int attrIdCT = 0x7f03015f;
  public static final int attrIdCU = 0x7f030161;
  public static final int attrIdCV = 0x7f030162;
  public static final int attrIdCW = 0x7f030163;
  public static final int attrIdCX = 0x7f030164;
  public static final int attrIdCY = 0x7f030165;
  public static final int attrIdCZ = 0x7f030167;
  public static final int attrIdCa = 0x7f030107;
  public static final int attrIdCb = 0x7f030108;
  public static final int attrIdCc = 0x7f030109;
  public static final int attrIdCd = 0x7f03010a;
  public static final int attrIdCe = 0x7f03010b;
  public static final int attrIdCf = 0x7f03010c;
  public static final int attrIdCg = 0x7f030112;
  public static final int attrIdCh = 0x7f030113;
  public static final int attrIdCi = 0x7f03011d;
  public static final int attrIdCj = 0x7f03011e;
  public static final int attrIdCk = 0x7f03011f;
  public static final int attrIdCl = 0x7f030120;
  public static final int attrIdCm = 0x7f030121;
  public static final int attrIdCn = 0x7f030122;
  public static final int attrIdCo = 0x7f030123;
  public static final int attrIdCp = 0x7f030124;
  public static final int attrIdCq = 0x7f030126;
  public static final int attrIdCr = 0x7f030127;
  public static final int attrIdCs = 0x7f030128;
  public static final int attrIdCt = 0x7f030129;
  public static final int attrIdCu = 0x7f03012a;
  public static final int attrIdCv = 0x7f03012b;
  public static final int attrIdCw = 0x7f03012c;
  public static final int attrIdCx = 0x7f03012f;
  public static final int attrIdCy = 0x7f030130;
  public static final int attrIdCz = 0x7f030131;
  public static final int attrIdD = 0x7f030003;
  public static final int attrIdDA = 0x7f030185;
  public static final int attrIdDB = 0x7f030186;
  public static final int attrIdDC = 0x7f030187;
  public static final int attrIdDD = 0x7f030188;
  public static final int attrIdDE = 0x7f030189;
  public static final int attrIdDF = 0x7f03018a;
  public static final int attrIdDG = 0x7f03018b;
  public static final int attrIdDH = 0x7f03018c;
  public static final int attrIdDI = 0x7f03018d;
  public static final int attrIdDJ = 0x7f03018e;
  public static final int attrIdDK = 0x7f03018f;
  public static final int attrIdDL = 0x7f030190;
  public static final int attrIdDM = 0x7f030191;
  public static final int attrIdDN = 0x7f030192;
  public static final int attrIdDO = 0x7f030193;
  public static final int attrIdDP = 0x7f030194;
  /**
   * attrIdDQ, 0x7f030195, is 2130903040 + 405 = 2130903445, the last element of both
   * styleableArrayA and styleableArrayBigJ in R$styleable.
   */
  public static final int attrIdDQ = 0x7f030195;
  public static final int attrIdDR = 0x7f030196;
  public static final int attrIdDS = 0x7f030197;
  public static final int attrIdDT = 0x7f030198;
  public static final int attrIdDU = 0x7f030199;
  public static final int attrIdDV = 0x7f03019a;
  public static final int attrIdDW = 0x7f03019b;
  public static final int attrIdDX = 0x7f03019c;
  public static final int attrIdDY = 0x7f03019d;
  public static final int attrIdDZ = 0x7f03019e;
  public static final int attrIdDa = 0x7f030168;
  public static final int attrIdDb = 0x7f030169;
  public static final int attrIdDc = 0x7f03016a;
  public static final int attrIdDd = 0x7f03016b;
  public static final int attrIdDe = 0x7f03016c;
  public static final int attrIdDf = 0x7f03016d;
  public static final int attrIdDg = 0x7f03016e;
  public static final int attrIdDh = 0x7f03016f;
  public static final int attrIdDi = 0x7f030173;
  public static final int attrIdDj = 0x7f030174;
  public static final int attrIdDk = 0x7f030175;
  public static final int attrIdDl = 0x7f030176;
  /**
   * attrIdDm, 0x7f030177, is 2130903040 + 375 = 2130903415, the last element of styleableArrayAJ
   * and of styleableArrayGL. Both of those arrays also contain attrIdBm, 0x7f0300a8, which is
   * 2130903208.
   */
  public static final int attrIdDm = 0x7f030177;
  public static final int attrIdDn = 0x7f030178;
  public static final int attrIdDo = 0x7f030179;
  public static final int attrIdDp = 0x7f03017a;
  public static final int attrIdDq = 0x7f03017b;
  public static final int attrIdDr = 0x7f03017c;
  public static final int attrIdDs = 0x7f03017d;
  public static final int attrIdDt = 0x7f03017e;
  public static final int attrIdDu = 0x7f03017f;
  public static final int attrIdDv = 0x7f030180;
  public static final int attrIdDw = 0x7f030181;
  public static final int attrIdDx = 0x7f030182;
  public static final int attrIdDy = 0x7f030183;
  public static final int attrIdDz = 0x7f030184;
  public static final int attrIdE = 0x7f030004;
  /**
   * attrIdEa starts the last group at 0x1a0, which skips 0x19f after attrIdDZ, and the step from
   * attrIdEb to attrIdEc skips 0x1a2. The final field, attrIdEl at 0x1ac, is decimal 2130903468.
   * That is the largest app ID in any R$styleable array and the last element of styleableArrayAV.
   */
  public static final int attrIdEa = 0x7f0301a0;
  public static final int attrIdEb = 0x7f0301a1;
  public static final int attrIdEc = 0x7f0301a3;
  public static final int attrIdEd = 0x7f0301a4;
  public static final int attrIdEe = 0x7f0301a5;
  public static final int attrIdEf = 0x7f0301a6;
  public static final int attrIdEg = 0x7f0301a7;
  public static final int attrIdEh = 0x7f0301a8;
  public static final int attrIdEi = 0x7f0301a9;
  public static final int attrIdEj = 0x7f0301aa;
  public static final int attrIdEk = 0x7f0301ab;
  public static final int attrIdEl = 0x7f0301ac;
  public static final int attrIdF = 0x7f030005;
  public static final int attrIdG = 0x7f030006;
  public static final int attrIdH = 0x7f030007;
  public static final int attrIdI = 0x7f030008;
  public static final int attrIdJ = 0x7f030009;
  public static final int attrIdK = 0x7f03000a;
  public static final int attrIdL = 0x7f03000b;
  public static final int attrIdM = 0x7f03000c;
  public static final int attrIdN = 0x7f03000d;
  public static final int attrIdO = 0x7f03000e;
  public static final int attrIdP = 0x7f03000f;
  public static final int attrIdQ = 0x7f030010;
  public static final int attrIdR = 0x7f030011;
  public static final int attrIdS = 0x7f030012;
  public static final int attrIdT = 0x7f030013;
  public static final int attrIdU = 0x7f030014;
  public static final int attrIdV = 0x7f030015;
  public static final int attrIdW = 0x7f030016;
  public static final int attrIdX = 0x7f030017;
  public static final int attrIdY = 0x7f030018;
  public static final int attrIdZ = 0x7f030019;

  /**
   * The private constructor blocks instantiation, so the class is used only through its static
   * constants.
   */
  private R$attr() {}
}
