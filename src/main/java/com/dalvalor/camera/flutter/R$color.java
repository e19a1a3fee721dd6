/*
 * Lists color resource IDs as 0x7f05EEEE, with type byte 0x05 and the entry in the low 16 bits.
 * Each is a constant int that the compiler inlines into the classes reading it, so those classes
 * must be recompiled to see a new value. Names sort by value group by group (A–Z, BigA–BigZ,
 * Aa–Az, AA–AG), but the entries are sparse.
 */
package com.dalvalor.camera.flutter;

public final class R$color {

  /**
   * colorIdBigA sits at entry 0x37, 30 entries above colorIdZ at 0x19, and the Big group skips
   * 0x3b between colorIdBigD and colorIdBigE.
   */
  public static final int colorIdBigA = 0x7f050037;
  public static final int colorIdBigB = 0x7f050038;
  public static final int colorIdBigC = 0x7f050039;
  public static final int colorIdBigD = 0x7f05003a;
  public static final int colorIdBigE = 0x7f05003c;
  public static final int colorIdBigF = 0x7f05003d;
  public static final int colorIdBigG = 0x7f05003e;
  public static final int colorIdBigH = 0x7f05003f;
  public static final int colorIdBigI = 0x7f050040;
  public static final int colorIdBigJ = 0x7f050041;
  public static final int colorIdBigK = 0x7f050042;
  public static final int colorIdBigL = 0x7f050043;
  /**
   * Between colorIdBigL at 0x43 and colorIdBigM at 0x65 the entries jump by 34, so these IDs can't
   * be stepped through by adding one.
   */
  public static final int colorIdBigM = 0x7f050065;
  public static final int colorIdBigN = 0x7f050066;
  public static final int colorIdBigO = 0x7f050067;
  public static final int colorIdBigP = 0x7f050068;
  public static final int colorIdBigQ = 0x7f050073;
  public static final int colorIdBigR = 0x7f050074;
  public static final int colorIdBigS = 0x7f050076;
  public static final int colorIdBigT = 0x7f050077;
  public static final int colorIdBigU = 0x7f05007b;
  public static final int colorIdBigV = 0x7f05007c;
  public static final int colorIdBigW = 0x7f05008c;
  public static final int colorIdBigX = 0x7f05008d;
  public static final int colorIdBigY = 0x7f05008e;
  public static final int colorIdBigZ = 0x7f05008f;
  /**
   * colorIdA is entry 0x0000. Of the four name groups, only colorIdA to colorIdZ fills its range,
   * 0x00 to 0x19, without a gap.
   */
  public static final int colorIdA = 0x7f050000;
  /**
   * colorIdAA to colorIdAG span 0xbc to 0xc4 above colorIdAz at 0xbb, and they skip 0xc1 and 0xc2
   * before colorIdAF.
   */
  public static final int colorIdAA = 0x7f0500bc;
  public static final int colorIdAB = 0x7f0500bd;
  public static final int colorIdAC = 0x7f0500be;
  public static final int colorIdAD = 0x7f0500bf;
  public static final int colorIdAE = 0x7f0500c0;
  public static final int colorIdAF = 0x7f0500c3;
  public static final int colorIdAG = 0x7f0500c4;
  /**
   * colorIdAa starts at 0x90, one past colorIdBigZ at 0x8f. The group jumps from colorIdAk at 0x9b
   * to colorIdAl at 0xa4, and from colorIdAy at 0xb1 to colorIdAz at 0xbb.
   */
  public static final int colorIdAa = 0x7f050090;
  public static final int colorIdAb = 0x7f050091;
  public static final int colorIdAc = 0x7f050092;
  public static final int colorIdAd = 0x7f050093;
  public static final int colorIdAe = 0x7f050094;
  public static final int colorIdAf = 0x7f050095;
  public static final int colorIdAg = 0x7f050096;
  public static final int colorIdAh = 0x7f050097;
  public static final int colorIdAi = 0x7f050099;
  public static final int colorIdAj = 0x7f05009a;
  public static final int colorIdAk = 0x7f05009b;
  public static final int colorIdAl = 0x7f0500a4;
  public static final int colorIdAm = 0x7f0500a5;
  public static final int colorIdAn = 0x7f0500a6;
  public static final int colorIdAo = 0x7f0500a7;
  public static final int colorIdAp = 0x7f0500a8;
  public static final int colorIdAq = 0x7f0500a9;
  public static final int colorIdAr = 0x7f0500aa;
  public static final int colorIdAs = 0x7f0500ab;
  public static final int colorIdAt = 0x7f0500ac;
  public static final int colorIdAu = 0x7f0500ad;
  public static final int colorIdAv = 0x7f0500ae;
  public static final int colorIdAw = 0x7f0500af;
  public static final int colorIdAx = 0x7f0500b0;
  public static final int colorIdAy = 0x7f0500b1;
  public static final int colorIdAz = 0x7f0500bb;
  public static final int colorIdB = 0x7f050001;
  public static final int colorIdC = 0x7f050002;
  public static final int colorIdD = 0x7f050003;
  public static final int colorIdE = 0x7f050004;
  public static final int colorIdF = 0x7f050005;
  public static final int colorIdG = 0x7f050006;
  public static final int colorIdH = 0x7f050007;
  public static final int colorIdI = 0x7f050008;
  public static final int colorIdJ = 0x7f050009;
  public static final int colorIdK = 0x7f05000a;
  public static final int colorIdL = 0x7f05000b;
  public static final int colorIdM = 0x7f05000c;
  public static final int colorIdN = 0x7f05000d;
  public static final int colorIdO = 0x7f05000e;
  public static final int colorIdP = 0x7f05000f;
  public static final int colorIdQ = 0x7f050010;
  public static final int colorIdR = 0x7f050011;
  public static final int colorIdS = 0x7f050012;
  public static final int colorIdT = 0x7f050013;
  public static final int colorIdU = 0x7f050014;
  public static final int colorIdV = 0x7f050015;
  public static final int colorIdW = 0x7f050016;
  public static final int colorIdX = 0x7f050017;
  public static final int colorIdY = 0x7f050018;
  public static final int colorIdZ = 0x7f050019;

  /**
   * The constructor is private, so the class is never instantiated and serves only as a holder for
   * constants.
   */
  private R$color() {}
}
