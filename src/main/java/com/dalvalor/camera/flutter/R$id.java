/*
 * View ID constants of the form 0x7f08EEEE, with type byte 0x08. Being constant ints, they are
 * inlined at compile time into every class that uses them. By value the names go viewIdA–Z,
 * BigA–BigZ, Aa–Az, AA–AZ and then Ba–Bf, spanning entries 0x07 to 0x16f. Neighbouring names often
 * skip numbers along the way.
 */
package com.dalvalor.camera.flutter;

public final class R$id {

  /**
   * viewIdBigA at 0x3d is one past viewIdZ at 0x3c. From there the Big group spreads over 0x3d to
   * 0xbe, with steps as large as 23, from viewIdBigV at 0xa2 to viewIdBigW at 0xb9.
   */
  public static final int viewIdBigA = 0x7f08003d;
  public static final int viewIdBigB = 0x7f080046;
  public static final int viewIdBigC = 0x7f080047;
  public static final int viewIdBigD = 0x7f080052;
  public static final int viewIdBigE = 0x7f080053;
  public static final int viewIdBigF = 0x7f080058;
  public static final int viewIdBigG = 0x7f080059;
  public static final int viewIdBigH = 0x7f08005b;
  public static final int viewIdBigI = 0x7f08005c;
  public static final int viewIdBigJ = 0x7f080065;
  public static final int viewIdBigK = 0x7f080069;
  public static final int viewIdBigL = 0x7f08006a;
  public static final int viewIdBigM = 0x7f08006e;
  public static final int viewIdBigN = 0x7f08006f;
  public static final int viewIdBigO = 0x7f08007e;
  public static final int viewIdBigP = 0x7f080084;
  public static final int viewIdBigQ = 0x7f080089;
  public static final int viewIdBigR = 0x7f08008b;
  public static final int viewIdBigS = 0x7f08008c;
  public static final int viewIdBigT = 0x7f080097;
  public static final int viewIdBigU = 0x7f0800a0;
  public static final int viewIdBigV = 0x7f0800a2;
  public static final int viewIdBigW = 0x7f0800b9;
  public static final int viewIdBigX = 0x7f0800ba;
  public static final int viewIdBigY = 0x7f0800bb;
  public static final int viewIdBigZ = 0x7f0800be;
  /**
   * viewIdA begins at entry 0x0007, not 0x0000. viewIdA to viewIdR then run unbroken up to 0x18.
   */
  public static final int viewIdA = 0x7f080007;
  /**
   * viewIdAA at 0x111 skips 0x110 after viewIdAz at 0x10f. viewIdAP through viewIdAZ, 0x13a to
   * 0x144, step by exactly one each.
   */
  public static final int viewIdAA = 0x7f080111;
  public static final int viewIdAB = 0x7f080112;
  public static final int viewIdAC = 0x7f080113;
  public static final int viewIdAD = 0x7f080114;
  public static final int viewIdAE = 0x7f080115;
  public static final int viewIdAF = 0x7f080122;
  public static final int viewIdAG = 0x7f080128;
  public static final int viewIdAH = 0x7f080129;
  public static final int viewIdAI = 0x7f08012c;
  public static final int viewIdAJ = 0x7f08012d;
  public static final int viewIdAK = 0x7f08012e;
  public static final int viewIdAL = 0x7f080130;
  public static final int viewIdAM = 0x7f080131;
  public static final int viewIdAN = 0x7f080133;
  public static final int viewIdAO = 0x7f080134;
  public static final int viewIdAP = 0x7f08013a;
  public static final int viewIdAQ = 0x7f08013b;
  public static final int viewIdAR = 0x7f08013c;
  public static final int viewIdAS = 0x7f08013d;
  public static final int viewIdAT = 0x7f08013e;
  public static final int viewIdAU = 0x7f08013f;
  public static final int viewIdAV = 0x7f080140;
  public static final int viewIdAW = 0x7f080141;
  public static final int viewIdAX = 0x7f080142;
  public static final int viewIdAY = 0x7f080143;
  public static final int viewIdAZ = 0x7f080144;
  /**
   * viewIdAa at 0xbf follows viewIdBigZ at 0xbe directly, and the group climbs to 0x10f at
   * viewIdAz.
   */
  public static final int viewIdAa = 0x7f0800bf;
  public static final int viewIdAb = 0x7f0800cc;
  public static final int viewIdAc = 0x7f0800cd;
  public static final int viewIdAd = 0x7f0800d2;
  public static final int viewIdAe = 0x7f0800d7;
  public static final int viewIdAf = 0x7f0800d8;
  public static final int viewIdAg = 0x7f0800d9;
  public static final int viewIdAh = 0x7f0800da;
  public static final int viewIdAi = 0x7f0800db;
  public static final int viewIdAj = 0x7f0800e1;
  public static final int viewIdAk = 0x7f0800f4;
  public static final int viewIdAl = 0x7f0800f5;
  public static final int viewIdAm = 0x7f0800f6;
  public static final int viewIdAn = 0x7f0800fb;
  public static final int viewIdAo = 0x7f0800fc;
  public static final int viewIdAp = 0x7f0800fd;
  public static final int viewIdAq = 0x7f080105;
  public static final int viewIdAr = 0x7f080106;
  public static final int viewIdAs = 0x7f080107;
  public static final int viewIdAt = 0x7f080108;
  public static final int viewIdAu = 0x7f08010a;
  public static final int viewIdAv = 0x7f08010b;
  public static final int viewIdAw = 0x7f08010c;
  public static final int viewIdAx = 0x7f08010d;
  public static final int viewIdAy = 0x7f08010e;
  public static final int viewIdAz = 0x7f08010f;
  public static final int viewIdB = 0x7f080008;
  /**
   * viewIdBa, 0x145, continues from viewIdAZ at 0x144. The last field, viewIdBf at 0x16f, is the
   * highest view ID in this class.
   */
  public static final int viewIdBa = 0x7f080145;
  public static final int viewIdBb = 0x7f080149;
  public static final int viewIdBc = 0x7f08014a;
  public static final int viewIdBd = 0x7f080166;
  public static final int viewIdBe = 0x7f080167;
  public static final int viewIdBf = 0x7f08016f;
  public static final int viewIdC = 0x7f080009;
  public static final int viewIdD = 0x7f08000a;
  public static final int viewIdE = 0x7f08000b;
  public static final int viewIdF = 0x7f08000c;
  public static final int viewIdG = 0x7f08000d;
  public static final int viewIdH = 0x7f08000e;
  public static final int viewIdI = 0x7f08000f;
  public static final int viewIdJ = 0x7f080010;
  public static final int viewIdK = 0x7f080011;
  public static final int viewIdL = 0x7f080012;
  public static final int viewIdM = 0x7f080013;
  public static final int viewIdN = 0x7f080014;
  public static final int viewIdO = 0x7f080015;
  public static final int viewIdP = 0x7f080016;
  public static final int viewIdQ = 0x7f080017;
  public static final int viewIdR = 0x7f080018;
  /**
   * viewIdS is 0x1a, passing over 0x19 after viewIdR, and viewIdT to viewIdU go from 0x1b to 0x1f.
   * Code that treats these IDs as consecutive would land on a different view.
   */
  public static final int viewIdS = 0x7f08001a;
  public static final int viewIdT = 0x7f08001b;
  public static final int viewIdU = 0x7f08001f;
  public static final int viewIdV = 0x7f080022;
  public static final int viewIdW = 0x7f080025;
  public static final int viewIdX = 0x7f08002f;
  public static final int viewIdY = 0x7f080030;
  public static final int viewIdZ = 0x7f08003c;

  /**
   * With a private constructor, nothing outside can create this class; it only carries the static
   * IDs.
   */
  private R$id() {}
}
