/*
 * Drawable resource IDs, 0x7f07EEEE with type byte 0x07, inlined at compile time into any class
 * that reads them. From the lowest field up, the single-letter, Big and Aa groups fill entries
 * 0x01 to 0x4e without a gap. After that, the AA group makes two large jumps.
 */
package com.dalvalor.camera.flutter;

public final class R$drawable {

  /**
   * drawableIdBigA at 0x1b picks up from drawableIdZ at 0x1a, and the 26 Big fields run 0x1b to
   * 0x34 in order.
   */
  public static final int drawableIdBigA = 0x7f07001b;
  public static final int drawableIdBigB = 0x7f07001c;
  public static final int drawableIdBigC = 0x7f07001d;
  public static final int drawableIdBigD = 0x7f07001e;
  public static final int drawableIdBigE = 0x7f07001f;
  public static final int drawableIdBigF = 0x7f070020;
  public static final int drawableIdBigG = 0x7f070021;
  public static final int drawableIdBigH = 0x7f070022;
  public static final int drawableIdBigI = 0x7f070023;
  public static final int drawableIdBigJ = 0x7f070024;
  public static final int drawableIdBigK = 0x7f070025;
  public static final int drawableIdBigL = 0x7f070026;
  public static final int drawableIdBigM = 0x7f070027;
  public static final int drawableIdBigN = 0x7f070028;
  public static final int drawableIdBigO = 0x7f070029;
  public static final int drawableIdBigP = 0x7f07002a;
  public static final int drawableIdBigQ = 0x7f07002b;
  public static final int drawableIdBigR = 0x7f07002c;
  public static final int drawableIdBigS = 0x7f07002d;
  public static final int drawableIdBigT = 0x7f07002e;
  public static final int drawableIdBigU = 0x7f07002f;
  public static final int drawableIdBigV = 0x7f070030;
  public static final int drawableIdBigW = 0x7f070031;
  public static final int drawableIdBigX = 0x7f070032;
  public static final int drawableIdBigY = 0x7f070033;
  public static final int drawableIdBigZ = 0x7f070034;
  /**
   * drawableIdA is entry 0x0001, whereas every other ID class here except R$id starts its A field
   * at 0x0000. This shifts each single-letter field up by one, so drawableIdZ is 0x1a rather than
   * 0x19.
   */
  public static final int drawableIdA = 0x7f070001;
  /**
   * drawableIdAA at 0x4f follows drawableIdAz at 0x4e. After drawableIdAF at 0x54, the next field,
   * drawableIdAG, jumps to 0xd9, 133 entries on.
   */
  public static final int drawableIdAA = 0x7f07004f;
  public static final int drawableIdAB = 0x7f070050;
  public static final int drawableIdAC = 0x7f070051;
  public static final int drawableIdAD = 0x7f070052;
  public static final int drawableIdAE = 0x7f070053;
  public static final int drawableIdAF = 0x7f070054;
  public static final int drawableIdAG = 0x7f0700d9;
  public static final int drawableIdAH = 0x7f0700da;
  public static final int drawableIdAI = 0x7f0700db;
  public static final int drawableIdAJ = 0x7f0700dc;
  public static final int drawableIdAK = 0x7f0700dd;
  public static final int drawableIdAL = 0x7f0700de;
  public static final int drawableIdAM = 0x7f0700df;
  public static final int drawableIdAN = 0x7f0700e0;
  public static final int drawableIdAO = 0x7f0700e1;
  public static final int drawableIdAP = 0x7f0700e2;
  public static final int drawableIdAQ = 0x7f0700e3;
  public static final int drawableIdAR = 0x7f0700e4;
  /**
   * drawableIdAS and drawableIdAT, 0x13e and 0x13f, sit 90 entries above drawableIdAR at 0xe4 and
   * are the highest drawable IDs in this class.
   */
  public static final int drawableIdAS = 0x7f07013e;
  public static final int drawableIdAT = 0x7f07013f;
  /**
   * drawableIdAa to drawableIdAz fill 0x35 to 0x4e, directly after drawableIdBigZ at 0x34.
   */
  public static final int drawableIdAa = 0x7f070035;
  public static final int drawableIdAb = 0x7f070036;
  public static final int drawableIdAc = 0x7f070037;
  public static final int drawableIdAd = 0x7f070038;
  public static final int drawableIdAe = 0x7f070039;
  public static final int drawableIdAf = 0x7f07003a;
  public static final int drawableIdAg = 0x7f07003b;
  public static final int drawableIdAh = 0x7f07003c;
  public static final int drawableIdAi = 0x7f07003d;
  public static final int drawableIdAj = 0x7f07003e;
  public static final int drawableIdAk = 0x7f07003f;
  public static final int drawableIdAl = 0x7f070040;
  public static final int drawableIdAm = 0x7f070041;
  public static final int drawableIdAn = 0x7f070042;
  public static final int drawableIdAo = 0x7f070043;
  public static final int drawableIdAp = 0x7f070044;
  public static final int drawableIdAq = 0x7f070045;
  public static final int drawableIdAr = 0x7f070046;
  public static final int drawableIdAs = 0x7f070047;
  public static final int drawableIdAt = 0x7f070048;
  public static final int drawableIdAu = 0x7f070049;
  public static final int drawableIdAv = 0x7f07004a;
  public static final int drawableIdAw = 0x7f07004b;
  public static final int drawableIdAx = 0x7f07004c;
  public static final int drawableIdAy = 0x7f07004d;
  public static final int drawableIdAz = 0x7f07004e;
  public static final int drawableIdB = 0x7f070002;
  public static final int drawableIdC = 0x7f070003;
  public static final int drawableIdD = 0x7f070004;
  public static final int drawableIdE = 0x7f070005;
  public static final int drawableIdF = 0x7f070006;
  public static final int drawableIdG = 0x7f070007;
  public static final int drawableIdH = 0x7f070008;
  public static final int drawableIdI = 0x7f070009;
  public static final int drawableIdJ = 0x7f07000a;
  public static final int drawableIdK = 0x7f07000b;
  public static final int drawableIdL = 0x7f07000c;
  public static final int drawableIdM = 0x7f07000d;
  public static final int drawableIdN = 0x7f07000e;
  public static final int drawableIdO = 0x7f07000f;
  public static final int drawableIdP = 0x7f070010;
  public static final int drawableIdQ = 0x7f070011;
  public static final int drawableIdR = 0x7f070012;
  public static final int drawableIdS = 0x7f070013;
  public static final int drawableIdT = 0x7f070014;
  public static final int drawableIdU = 0x7f070015;
  public static final int drawableIdV = 0x7f070016;
  public static final int drawableIdW = 0x7f070017;
  public static final int drawableIdX = 0x7f070018;
  public static final int drawableIdY = 0x7f070019;
  public static final int drawableIdZ = 0x7f07001a;

  /**
   * Instances can't be made because of the private constructor, so the class works purely as a
   * namespace for the constants.
   */
  private R$drawable() {}
}
