package com.bralefen.infra.baseui;

/**
 * Final and only privately constructible, so the class is purely a holder of named static
 * constants with no behavior.
 */
public final class R$string {
    public static final int string_7f0d001a = 2131558426;
    public static final int string_7f0d001b = 2131558427;
    public static final int string_7f0d001c = 2131558428;
    public static final int string_7f0d001d = 2131558429;
    public static final int string_7f0d001e = 2131558430;
    public static final int string_7f0d001f = 2131558431;
    public static final int string_7f0d0020 = 2131558432;
    public static final int string_7f0d0021 = 2131558433;
    public static final int string_7f0d0022 = 2131558434;
    public static final int string_7f0d0023 = 2131558435;
    public static final int string_7f0d0024 = 2131558436;
    public static final int string_7f0d0025 = 2131558437;
    public static final int string_7f0d0026 = 2131558438;
    /**
     * The sequence breaks after 2131558438 and resumes at 2131558454. Fields are sparse, and
     * fields that sit next to each other in the file need not be next to each other in value.
     */
    public static final int string_7f0d0036 = 2131558454;
    public static final int string_7f0d0037 = 2131558455;
    public static final int string_7f0d0047 = 2131558471;
    public static final int string_7f0d0049 = 2131558473;
    public static final int string_7f0d004d = 2131558477;
    public static final int string_7f0d0055 = 2131558485;
    public static final int string_7f0d005a = 2131558490;
    public static final int string_7f0d005b = 2131558491;
    public static final int string_7f0d005f = 2131558495;
    public static final int string_7f0d0061 = 2131558497;
    public static final int string_7f0d0062 = 2131558498;
    public static final int string_7f0d0063 = 2131558499;
    public static final int string_7f0d0064 = 2131558500;
    /**
     * 2131558400 (0x7f0d0000) appears mid-list, after 2131558500. A field's position in the file
     * therefore carries no numeric meaning; only its name identifies it.
     */
    public static final int string_7f0d0000 = 2131558400;
    public static final int string_7f0d008c = 2131558540;
    public static final int string_7f0d008d = 2131558541;
    public static final int string_7f0d008e = 2131558542;
    public static final int string_7f0d0090 = 2131558544;
    public static final int string_7f0d0092 = 2131558546;
    public static final int string_7f0d0093 = 2131558547;
    public static final int string_7f0d0094 = 2131558548;
    public static final int string_7f0d0095 = 2131558549;
    public static final int string_7f0d0096 = 2131558550;
    public static final int string_7f0d009a = 2131558554;
    public static final int string_7f0d009b = 2131558555;
    public static final int string_7f0d009c = 2131558556;
    public static final int string_7f0d009d = 2131558557;
    public static final int string_7f0d009e = 2131558558;
    public static final int string_7f0d009f = 2131558559;
    public static final int string_7f0d00a0 = 2131558560;
    public static final int string_7f0d00a1 = 2131558561;
    public static final int string_7f0d00a2 = 2131558562;
    public static final int string_7f0d00a4 = 2131558564;
    public static final int string_7f0d00a5 = 2131558565;
    public static final int string_7f0d00a6 = 2131558566;
    /**
     * 2131558567 (0x7f0d00a7, the base 2131558400 plus 167) is the highest suffix in this class.
     * It is still below Integer.MAX_VALUE (2147483647), so the value fits in a signed int without
     * wrapping to a negative number.
     */
    public static final int string_7f0d00a7 = 2131558567;
    /**
     * Values drop back here from 2131558567 to 2131558508, which again shows that declaration
     * order does not follow the numbers.
     */
    public static final int string_7f0d006c = 2131558508;
    public static final int string_7f0d0071 = 2131558513;
    public static final int string_7f0d0072 = 2131558514;
    public static final int string_7f0d0073 = 2131558515;
    public static final int string_7f0d0074 = 2131558516;
    public static final int string_7f0d0075 = 2131558517;
    public static final int string_7f0d0076 = 2131558518;
    public static final int string_7f0d0077 = 2131558519;
    public static final int string_7f0d0078 = 2131558520;
    public static final int string_7f0d0079 = 2131558521;
    public static final int string_7f0d007a = 2131558522;
    public static final int string_7f0d007b = 2131558523;
    public static final int string_7f0d007c = 2131558524;
    public static final int string_7f0d007d = 2131558525;
    public static final int string_7f0d007e = 2131558526;
    public static final int string_7f0d007f = 2131558527;
    public static final int string_7f0d0080 = 2131558528;
    public static final int string_7f0d0081 = 2131558529;
    public static final int string_7f0d0082 = 2131558530;
    public static final int string_7f0d0083 = 2131558531;
    public static final int string_7f0d0084 = 2131558532;
    public static final int string_7f0d0085 = 2131558533;
    public static final int string_7f0d0087 = 2131558535;
    public static final int string_7f0d0088 = 2131558536;
    public static final int string_7f0d0089 = 2131558537;
    public static final int string_7f0d008b = 2131558539;
    /**
     * This closing run climbs by one from 2131558401 to 2131558425. It ends just below 2131558426,
     * the value of the first field declared, so the end of the file meets its start numerically.
     */
    public static final int string_7f0d0001 = 2131558401;
    public static final int string_7f0d0002 = 2131558402;
    public static final int string_7f0d0003 = 2131558403;
    public static final int string_7f0d0004 = 2131558404;
    public static final int string_7f0d0005 = 2131558405;
    public static final int string_7f0d0006 = 2131558406;
    public static final int string_7f0d0007 = 2131558407;
    public static final int string_7f0d0008 = 2131558408;
    public static final int string_7f0d0009 = 2131558409;
    public static final int string_7f0d000a = 2131558410;
    public static final int string_7f0d000b = 2131558411;
    public static final int string_7f0d000c = 2131558412;
    public static final int string_7f0d000d = 2131558413;
    public static final int string_7f0d000e = 2131558414;
    public static final int string_7f0d000f = 2131558415;
    public static final int string_7f0d0010 = 2131558416;
    public static final int string_7f0d0011 = 2131558417;
    public static final int string_7f0d0012 = 2131558418;
    public static final int string_7f0d0013 = 2131558419;
    public static final int string_7f0d0014 = 2131558420;
    public static final int string_7f0d0015 = 2131558421;
    public static final int string_7f0d0016 = 2131558422;
    public static final int string_7f0d0017 = 2131558423;
    public static final int string_7f0d0018 = 2131558424;
    public static final int string_7f0d0019 = 2131558425;

    /**
     * An empty private constructor: it exists only so that no instance of this constants holder
     * can be created.
     */
    private R$string() {
    }
}
