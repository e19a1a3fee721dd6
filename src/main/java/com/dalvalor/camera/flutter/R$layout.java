/*
 * Layout resource IDs, 0x7f0aEEEE with type byte 0x0a, held as constant ints that the compiler
 * inlines into their callers. layoutIdA to layoutIdZ cover entries 0x00 to 0x19 in order, and the
 * Big group continues above them with two jumps.
 */
package com.dalvalor.camera.flutter;

public final class R$layout {

  /**
   * layoutIdBigA and layoutIdBigB take 0x1a and 0x1b, right after layoutIdZ.
   */
  public static final int layoutIdBigA = 0x7f0a001a;
  public static final int layoutIdBigB = 0x7f0a001b;
  /**
   * layoutIdBigC jumps to 0x40, 37 entries above layoutIdBigB. layoutIdBigC to layoutIdBigQ then
   * run 0x40 to 0x4e without a break.
   */
  public static final int layoutIdBigC = 0x7f0a0040;
  public static final int layoutIdBigD = 0x7f0a0041;
  public static final int layoutIdBigE = 0x7f0a0042;
  public static final int layoutIdBigF = 0x7f0a0043;
  public static final int layoutIdBigG = 0x7f0a0044;
  public static final int layoutIdBigH = 0x7f0a0045;
  public static final int layoutIdBigI = 0x7f0a0046;
  public static final int layoutIdBigJ = 0x7f0a0047;
  public static final int layoutIdBigK = 0x7f0a0048;
  public static final int layoutIdBigL = 0x7f0a0049;
  public static final int layoutIdBigM = 0x7f0a004a;
  public static final int layoutIdBigN = 0x7f0a004b;
  public static final int layoutIdBigO = 0x7f0a004c;
  public static final int layoutIdBigP = 0x7f0a004d;
  public static final int layoutIdBigQ = 0x7f0a004e;
  /**
   * layoutIdBigR resumes at 0x57, and the group ends at layoutIdBigU, 0x5a, the highest layout ID
   * here.
   */
  public static final int layoutIdBigR = 0x7f0a0057;
  public static final int layoutIdBigS = 0x7f0a0058;
  public static final int layoutIdBigT = 0x7f0a0059;
  public static final int layoutIdBigU = 0x7f0a005a;
  public static final int layoutIdA = 0x7f0a0000;
  public static final int layoutIdB = 0x7f0a0001;
  public static final int layoutIdC = 0x7f0a0002;
  public static final int layoutIdD = 0x7f0a0003;
  public static final int layoutIdE = 0x7f0a0004;
  public static final int layoutIdF = 0x7f0a0005;
  public static final int layoutIdG = 0x7f0a0006;
  public static final int layoutIdH = 0x7f0a0007;
  public static final int layoutIdI = 0x7f0a0008;
  public static final int layoutIdJ = 0x7f0a0009;
  public static final int layoutIdK = 0x7f0a000a;
  public static final int layoutIdL = 0x7f0a000b;
  public static final int layoutIdM = 0x7f0a000c;
  public static final int layoutIdN = 0x7f0a000d;
  public static final int layoutIdO = 0x7f0a000e;
  public static final int layoutIdP = 0x7f0a000f;
  public static final int layoutIdQ = 0x7f0a0010;
  public static final int layoutIdR = 0x7f0a0011;
  public static final int layoutIdS = 0x7f0a0012;
  public static final int layoutIdT = 0x7f0a0013;
  public static final int layoutIdU = 0x7f0a0014;
  public static final int layoutIdV = 0x7f0a0015;
  public static final int layoutIdW = 0x7f0a0016;
  public static final int layoutIdX = 0x7f0a0017;
  public static final int layoutIdY = 0x7f0a0018;
  public static final int layoutIdZ = 0x7f0a0019;

  private R$layout() {}
}
