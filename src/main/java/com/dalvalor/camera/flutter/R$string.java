/*
 * String resource IDs as 0x7f0dEEEE, with type byte 0x0d, each a compile-time constant copied into
 * its callers. stringIdA through stringIdZ, followed by stringIdBigA through stringIdBigM, occupy
 * entries 0x00 to 0x26 without a gap.
 */
package com.dalvalor.camera.flutter;

public final class R$string {

  public static final int stringIdBigA = 0x7f0d001a;
  public static final int stringIdBigB = 0x7f0d001b;
  public static final int stringIdBigC = 0x7f0d001c;
  public static final int stringIdBigD = 0x7f0d001d;
  public static final int stringIdBigE = 0x7f0d001e;
  public static final int stringIdBigF = 0x7f0d001f;
  public static final int stringIdBigG = 0x7f0d0020;
  public static final int stringIdBigH = 0x7f0d0021;
  public static final int stringIdBigI = 0x7f0d0022;
  public static final int stringIdBigJ = 0x7f0d0023;
  public static final int stringIdBigK = 0x7f0d0024;
  public static final int stringIdBigL = 0x7f0d0025;
  public static final int stringIdBigM = 0x7f0d0026;
  /**
   * stringIdBigN breaks the run by jumping from 0x26 to 0x88, and stringIdBigO lands at 0x90, the
   * highest string ID here. Neither can be reached by counting up from stringIdBigM.
   */
  public static final int stringIdBigN = 0x7f0d0088;
  public static final int stringIdBigO = 0x7f0d0090;
  public static final int stringIdA = 0x7f0d0000;
  public static final int stringIdB = 0x7f0d0001;
  public static final int stringIdC = 0x7f0d0002;
  public static final int stringIdD = 0x7f0d0003;
  public static final int stringIdE = 0x7f0d0004;
  public static final int stringIdF = 0x7f0d0005;
  public static final int stringIdG = 0x7f0d0006;
  public static final int stringIdH = 0x7f0d0007;
  public static final int stringIdI = 0x7f0d0008;
  public static final int stringIdJ = 0x7f0d0009;
  public static final int stringIdK = 0x7f0d000a;
  public static final int stringIdL = 0x7f0d000b;
  public static final int stringIdM = 0x7f0d000c;
  public static final int stringIdN = 0x7f0d000d;
  public static final int stringIdO = 0x7f0d000e;
  public static final int stringIdP = 0x7f0d000f;
  public static final int stringIdQ = 0x7f0d0010;
  public static final int stringIdR = 0x7f0d0011;
  public static final int stringIdS = 0x7f0d0012;
  public static final int stringIdT = 0x7f0d0013;
  public static final int stringIdU = 0x7f0d0014;
  public static final int stringIdV = 0x7f0d0015;
  public static final int stringIdW = 0x7f0d0016;
  public static final int stringIdX = 0x7f0d0017;
  public static final int stringIdY = 0x7f0d0018;
  public static final int stringIdZ = 0x7f0d0019;

  private R$string() {}
}
