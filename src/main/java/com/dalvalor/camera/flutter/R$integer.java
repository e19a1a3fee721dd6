/*
 * Five integer resource IDs with type byte 0x09: entries 0x00 to 0x03, then integerIdE at 0x0b.
 */
package com.dalvalor.camera.flutter;

public final class R$integer {

  public static final int integerIdA = 0x7f090000;
  public static final int integerIdB = 0x7f090001;
  public static final int integerIdC = 0x7f090002;
  public static final int integerIdD = 0x7f090003;
  public static final int integerIdE = 0x7f09000b;

  private R$integer() {}
}
