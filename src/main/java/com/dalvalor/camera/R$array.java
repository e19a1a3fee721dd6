/*
 * Holds a single compile-time int constant, inlined into any code that reads it.
 */
package com.dalvalor.camera;

public final class R$array {
    public static final int a=0x7f020000;
}
