/*
 * Dimension resource IDs as 0x7f06EEEE, with type byte 0x06 over a 16-bit entry number. Because
 * each field is a constant int, readers get the value folded in at compile time and keep the old
 * number until they are rebuilt. By value the names go dimenIdA–Z, BigA–BigZ, Aa–Az, AA–AZ and
 * then Ba–Bn, each group beginning above the highest entry of the one before. The file declares
 * them in a different order.
 */
package com.dalvalor.camera.flutter;

public final class R$dimen {

  /**
   * dimenIdBigA at 0x1a continues straight on from dimenIdZ at 0x19, and the whole Big group fills
   * 0x1a to 0x33. Together, dimenIdA through dimenIdBigZ cover entries 0x00 to 0x33 one by one.
   */
  public static final int dimenIdBigA = 0x7f06001a;
  public static final int dimenIdBigB = 0x7f06001b;
  public static final int dimenIdBigC = 0x7f06001c;
  public static final int dimenIdBigD = 0x7f06001d;
  public static final int dimenIdBigE = 0x7f06001e;
  public static final int dimenIdBigF = 0x7f06001f;
  public static final int dimenIdBigG = 0x7f060020;
  public static final int dimenIdBigH = 0x7f060021;
  public static final int dimenIdBigI = 0x7f060022;
  public static final int dimenIdBigJ = 0x7f060023;
  public static final int dimenIdBigK = 0x7f060024;
  public static final int dimenIdBigL = 0x7f060025;
  public static final int dimenIdBigM = 0x7f060026;
  public static final int dimenIdBigN = 0x7f060027;
  public static final int dimenIdBigO = 0x7f060028;
  public static final int dimenIdBigP = 0x7f060029;
  public static final int dimenIdBigQ = 0x7f06002a;
  public static final int dimenIdBigR = 0x7f06002b;
  public static final int dimenIdBigS = 0x7f06002c;
  public static final int dimenIdBigT = 0x7f06002d;
  public static final int dimenIdBigU = 0x7f06002e;
  public static final int dimenIdBigV = 0x7f06002f;
  public static final int dimenIdBigW = 0x7f060030;
  public static final int dimenIdBigX = 0x7f060031;
  public static final int dimenIdBigY = 0x7f060032;
  public static final int dimenIdBigZ = 0x7f060033;
  public static final int dimenIdA = 0x7f060000;
  public static final int dimenIdAA = 0x7f060053;
  public static final int dimenIdAB = 0x7f060054;
  public static final int dimenIdAC = 0x7f060055;
  public static final int dimenIdAD = 0x7f060056;
  /**
   * dimenIdAD is 0x56 while dimenIdAE is 0x58, and dimenIdAF at 0x59 is followed by dimenIdAG at
   * 0x61, so adjacent names need not hold adjacent entries.
   */
  public static final int dimenIdAE = 0x7f060058;
  public static final int dimenIdAF = 0x7f060059;
  public static final int dimenIdAG = 0x7f060061;
  public static final int dimenIdAH = 0x7f060062;
  public static final int dimenIdAI = 0x7f060063;
  public static final int dimenIdAJ = 0x7f060064;
  public static final int dimenIdAK = 0x7f060065;
  public static final int dimenIdAL = 0x7f060066;
  public static final int dimenIdAM = 0x7f060067;
  /**
   * dimenIdAN jumps to 0x89 from dimenIdAM at 0x67, a step of 34 entries.
   */
  public static final int dimenIdAN = 0x7f060089;
  public static final int dimenIdAO = 0x7f06008a;
  public static final int dimenIdAP = 0x7f06008b;
  public static final int dimenIdAQ = 0x7f06008c;
  public static final int dimenIdAR = 0x7f06008d;
  public static final int dimenIdAS = 0x7f06008e;
  public static final int dimenIdAT = 0x7f06008f;
  public static final int dimenIdAU = 0x7f060090;
  public static final int dimenIdAV = 0x7f060091;
  public static final int dimenIdAW = 0x7f060092;
  public static final int dimenIdAX = 0x7f060093;
  public static final int dimenIdAY = 0x7f060094;
  public static final int dimenIdAZ = 0x7f060095;
  /**
   * dimenIdAa at 0x34 starts right after dimenIdBigZ. The group is unbroken up to dimenIdAw at
   * 0x4a and resumes at dimenIdAx with 0x50.
   */
  public static final int dimenIdAa = 0x7f060034;
  public static final int dimenIdAb = 0x7f060035;
  public static final int dimenIdAc = 0x7f060036;
  public static final int dimenIdAd = 0x7f060037;
  public static final int dimenIdAe = 0x7f060038;
  public static final int dimenIdAf = 0x7f060039;
  public static final int dimenIdAg = 0x7f06003a;
  public static final int dimenIdAh = 0x7f06003b;
  public static final int dimenIdAi = 0x7f06003c;
  public static final int dimenIdAj = 0x7f06003d;
  public static final int dimenIdAk = 0x7f06003e;
  public static final int dimenIdAl = 0x7f06003f;
  public static final int dimenIdAm = 0x7f060040;
  public static final int dimenIdAn = 0x7f060041;
  public static final int dimenIdAo = 0x7f060042;
  public static final int dimenIdAp = 0x7f060043;
  public static final int dimenIdAq = 0x7f060044;
  public static final int dimenIdAr = 0x7f060045;
  public static final int dimenIdAs = 0x7f060046;
  public static final int dimenIdAt = 0x7f060047;
  public static final int dimenIdAu = 0x7f060048;
  public static final int dimenIdAv = 0x7f060049;
  public static final int dimenIdAw = 0x7f06004a;
  public static final int dimenIdAx = 0x7f060050;
  public static final int dimenIdAy = 0x7f060051;
  public static final int dimenIdAz = 0x7f060052;
  public static final int dimenIdB = 0x7f060001;
  /**
   * dimenIdBa and dimenIdBb, 0x96 and 0x97, follow dimenIdAZ at 0x95. dimenIdBc then jumps to
   * 0xb1, dimenIdBf at 0xb4 steps to dimenIdBg at 0xb8, and the group ends at dimenIdBn with 0xbf,
   * the highest dimension ID here.
   */
  public static final int dimenIdBa = 0x7f060096;
  public static final int dimenIdBb = 0x7f060097;
  public static final int dimenIdBc = 0x7f0600b1;
  public static final int dimenIdBd = 0x7f0600b2;
  public static final int dimenIdBe = 0x7f0600b3;
  public static final int dimenIdBf = 0x7f0600b4;
  public static final int dimenIdBg = 0x7f0600b8;
  public static final int dimenIdBh = 0x7f0600b9;
  public static final int dimenIdBi = 0x7f0600ba;
  public static final int dimenIdBj = 0x7f0600bb;
  public static final int dimenIdBk = 0x7f0600bc;
  public static final int dimenIdBl = 0x7f0600bd;
  public static final int dimenIdBm = 0x7f0600be;
  public static final int dimenIdBn = 0x7f0600bf;
  public static final int dimenIdC = 0x7f060002;
  public static final int dimenIdD = 0x7f060003;
  public static final int dimenIdE = 0x7f060004;
  public static final int dimenIdF = 0x7f060005;
  public static final int dimenIdG = 0x7f060006;
  public static final int dimenIdH = 0x7f060007;
  public static final int dimenIdI = 0x7f060008;
  public static final int dimenIdJ = 0x7f060009;
  public static final int dimenIdK = 0x7f06000a;
  public static final int dimenIdL = 0x7f06000b;
  public static final int dimenIdM = 0x7f06000c;
  public static final int dimenIdN = 0x7f06000d;
  public static final int dimenIdO = 0x7f06000e;
  public static final int dimenIdP = 0x7f06000f;
  public static final int dimenIdQ = 0x7f060010;
  public static final int dimenIdR = 0x7f060011;
  public static final int dimenIdS = 0x7f060012;
  public static final int dimenIdT = 0x7f060013;
  public static final int dimenIdU = 0x7f060014;
  public static final int dimenIdV = 0x7f060015;
  public static final int dimenIdW = 0x7f060016;
  public static final int dimenIdX = 0x7f060017;
  public static final int dimenIdY = 0x7f060018;
  public static final int dimenIdZ = 0x7f060019;

  /**
   * The private constructor means no instance of this holder is ever created; callers only read
   * its static fields.
   */
  private R$dimen() {}
}
