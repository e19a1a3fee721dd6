/*
 * Holds twelve animation resource IDs in Android's 0xPPTTEEEE form: package byte 0x7f, type byte
 * 0x01, and entries 0x0000 to 0x000b in declaration order, so animIdL is 0x7f01000b.
 */
package com.dalvalor.camera.flutter;

public final class R$anim {

  public static final int animIdA = 0x7f010000;
  public static final int animIdB = 0x7f010001;
  public static final int animIdC = 0x7f010002;
  public static final int animIdD = 0x7f010003;
  public static final int animIdE = 0x7f010004;
  public static final int animIdF = 0x7f010005;
  public static final int animIdG = 0x7f010006;
  public static final int animIdH = 0x7f010007;
  public static final int animIdI = 0x7f010008;
  public static final int animIdJ = 0x7f010009;
  public static final int animIdK = 0x7f01000a;
  public static final int animIdL = 0x7f01000b;

  private R$anim() {}
}
