/*
 * Declares one compile-time int constant, xmlResourceId, valued 2131755008.
 */
package com.dalvalor.camera;

public final class R$xml {
   public static final int xmlResourceId = 2131755008;
}
