/*
 * Three boolean resource IDs, with type byte 0x04 and entries 0x0000 through 0x0002.
 */
package com.dalvalor.camera.flutter;

public final class R$bool {

  public static final int boolIdA = 0x7f040000;
  public static final int boolIdB = 0x7f040001;
  public static final int boolIdC = 0x7f040002;

  private R$bool() {}
}
