/*
 * Holds seven int constants, each named integer_ plus the number it holds. Six are compile-time
 * constants; integer_2131296261 is a blank final set in the static block, so only it is read at
 * run time.
 */
package com.bralefen.infra.baseui;

public final class R$integer {
    public static final int integer_2131296256 = 2131296256;
    public static final int integer_2131296257 = 2131296257;
    public static final int integer_2131296258 = 2131296258;
    public static final int integer_2131296259 = 2131296259;
    public static final int integer_2131296260 = 2131296260;
    public static final int integer_2131296261;
    public static final int integer_2131296267 = 2131296267;

    static {
        integer_2131296261 = 2131296261;
    }

    private R$integer() {
    }
}
