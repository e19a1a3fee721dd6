/*
 * Holds a fixed table of int constants for layouts. Each is a public static final field whose
 * value, written in hexadecimal, matches the suffix of its name; for example 2131361818 is
 * 0x7f0a001a. There is no state and no method, so callers simply read a field by name. The fields
 * are compile-time constants, so the compiler copies their numbers into every class that uses
 * them, and a change here reaches those classes only when they are recompiled.
 */
package com.bralefen.infra.baseui;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated and
 * serves purely as a namespace for the constants.
 */
public final class R$layout {
    public static final int layout_7f0a001a = 2131361818;
    public static final int layout_7f0a001b = 2131361819;
    /**
     * The values jump here from 2131361819 to 2131361826, skipping 2131361820 to 2131361825. The
     * set is therefore not a dense range, and a number lying between two declared values need not
     * belong to any field.
     */
    public static final int layout_7f0a0022 = 2131361826;
    public static final int layout_7f0a0023 = 2131361827;
    public static final int layout_7f0a0024 = 2131361828;
    public static final int layout_7f0a0026 = 2131361830;
    public static final int layout_7f0a0027 = 2131361831;
    public static final int layout_7f0a0028 = 2131361832;
    public static final int layout_7f0a002a = 2131361834;
    public static final int layout_7f0a002b = 2131361835;
    public static final int layout_7f0a002c = 2131361836;
    public static final int layout_7f0a002d = 2131361837;
    public static final int layout_7f0a0031 = 2131361841;
    public static final int layout_7f0a0032 = 2131361842;
    public static final int layout_7f0a0037 = 2131361847;
    public static final int layout_7f0a0038 = 2131361848;
    public static final int layout_7f0a003b = 2131361851;
    public static final int layout_7f0a0040 = 2131361856;
    public static final int layout_7f0a0041 = 2131361857;
    public static final int layout_7f0a0042 = 2131361858;
    public static final int layout_7f0a0043 = 2131361859;
    public static final int layout_7f0a0044 = 2131361860;
    public static final int layout_7f0a0045 = 2131361861;
    public static final int layout_7f0a0046 = 2131361862;
    public static final int layout_7f0a0047 = 2131361863;
    public static final int layout_7f0a0048 = 2131361864;
    /**
     * Declaration order is not numeric order: 2131361792 (0x7f0a0000) sits in the middle of the
     * list, after larger values such as 2131361864 (0x7f0a0048).
     */
    public static final int layout_7f0a0000 = 2131361792;
    public static final int layout_7f0a0049 = 2131361865;
    public static final int layout_7f0a004a = 2131361866;
    public static final int layout_7f0a004b = 2131361867;
    public static final int layout_7f0a004c = 2131361868;
    public static final int layout_7f0a004d = 2131361869;
    public static final int layout_7f0a004e = 2131361870;
    public static final int layout_7f0a0050 = 2131361872;
    public static final int layout_7f0a0051 = 2131361873;
    public static final int layout_7f0a0055 = 2131361877;
    public static final int layout_7f0a0056 = 2131361878;
    public static final int layout_7f0a0057 = 2131361879;
    public static final int layout_7f0a0058 = 2131361880;
    public static final int layout_7f0a0059 = 2131361881;
    public static final int layout_7f0a005a = 2131361882;
    public static final int layout_7f0a005b = 2131361883;
    public static final int layout_7f0a005d = 2131361885;
    /**
     * From here the values rise by one per field, from 2131361793 up to 2131361817. That run ends
     * one below 2131361818, the value of the first field in the class.
     */
    public static final int layout_7f0a0001 = 2131361793;
    public static final int layout_7f0a0002 = 2131361794;
    public static final int layout_7f0a0003 = 2131361795;
    public static final int layout_7f0a0004 = 2131361796;
    public static final int layout_7f0a0005 = 2131361797;
    public static final int layout_7f0a0006 = 2131361798;
    public static final int layout_7f0a0007 = 2131361799;
    public static final int layout_7f0a0008 = 2131361800;
    public static final int layout_7f0a0009 = 2131361801;
    public static final int layout_7f0a000a = 2131361802;
    public static final int layout_7f0a000b = 2131361803;
    public static final int layout_7f0a000c = 2131361804;
    public static final int layout_7f0a000d = 2131361805;
    public static final int layout_7f0a000e = 2131361806;
    public static final int layout_7f0a000f = 2131361807;
    public static final int layout_7f0a0010 = 2131361808;
    public static final int layout_7f0a0011 = 2131361809;
    public static final int layout_7f0a0012 = 2131361810;
    public static final int layout_7f0a0013 = 2131361811;
    public static final int layout_7f0a0014 = 2131361812;
    public static final int layout_7f0a0015 = 2131361813;
    public static final int layout_7f0a0016 = 2131361814;
    public static final int layout_7f0a0017 = 2131361815;
    public static final int layout_7f0a0018 = 2131361816;
    public static final int layout_7f0a0019 = 2131361817;

    /**
     * The private constructor with an empty body exists only to block instantiation from outside;
     * the class keeps no instance state.
     */
    private R$layout() {
    }
}
