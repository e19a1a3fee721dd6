/*
 * Holds 198 int constants, dimenRes000 through dimenRes197, and each one equals 0x7f060000 plus
 * the number in its name, so the values run without a gap from 0x7f060000 to 0x7f0600c5. The
 * layout matches R$color except for the third byte, which is 06 here and 05 there, so no value in
 * this file equals one in R$color. Every field is a static final int with a literal initializer,
 * so the compiler inlines each value into the classes that read it. A change here only takes
 * effect in those classes after they are recompiled.
 */
package com.dalvalor.camera;

/**
 * Final and made only of static constants, so the class cannot be subclassed and an instance made
 * through the default constructor would hold no data.
 */
public final class R$dimen {
    /**
     * The base 0x7f060000 is 2130706432 + 6*65536 = 2131099648 in decimal. Its top byte 0x7f keeps
     * every value in the file positive.
     */
    public static final int dimenRes000 = 0x7f060000;
    public static final int dimenRes001 = 0x7f060001;
    public static final int dimenRes002 = 0x7f060002;
    public static final int dimenRes003 = 0x7f060003;
    public static final int dimenRes004 = 0x7f060004;
    public static final int dimenRes005 = 0x7f060005;
    public static final int dimenRes006 = 0x7f060006;
    public static final int dimenRes007 = 0x7f060007;
    public static final int dimenRes008 = 0x7f060008;
    public static final int dimenRes009 = 0x7f060009;
    /**
     * The suffix 10 is written 0x0a in hex, so the value is 0x7f06000a. From this field on, the
     * hex digits no longer match the decimal name.
     */
    public static final int dimenRes010 = 0x7f06000a;
    public static final int dimenRes011 = 0x7f06000b;
    public static final int dimenRes012 = 0x7f06000c;
    public static final int dimenRes013 = 0x7f06000d;
    public static final int dimenRes014 = 0x7f06000e;
    public static final int dimenRes015 = 0x7f06000f;
    /**
     * 16 = 0x10 gives 0x7f060010, or 2131099648 + 16 = 2131099664 in decimal.
     */
    public static final int dimenRes016 = 0x7f060010;
    public static final int dimenRes017 = 0x7f060011;
    public static final int dimenRes018 = 0x7f060012;
    public static final int dimenRes019 = 0x7f060013;
    public static final int dimenRes020 = 0x7f060014;
    public static final int dimenRes021 = 0x7f060015;
    public static final int dimenRes022 = 0x7f060016;
    public static final int dimenRes023 = 0x7f060017;
    public static final int dimenRes024 = 0x7f060018;
    public static final int dimenRes025 = 0x7f060019;
    public static final int dimenRes026 = 0x7f06001a;
    public static final int dimenRes027 = 0x7f06001b;
    public static final int dimenRes028 = 0x7f06001c;
    public static final int dimenRes029 = 0x7f06001d;
    public static final int dimenRes030 = 0x7f06001e;
    public static final int dimenRes031 = 0x7f06001f;
    /**
     * The suffix 32 is 0x20, so the value is 0x7f060020. Masking any value with 0xffff yields the
     * name's number, here 32.
     */
    public static final int dimenRes032 = 0x7f060020;
    public static final int dimenRes033 = 0x7f060021;
    public static final int dimenRes034 = 0x7f060022;
    public static final int dimenRes035 = 0x7f060023;
    public static final int dimenRes036 = 0x7f060024;
    public static final int dimenRes037 = 0x7f060025;
    public static final int dimenRes038 = 0x7f060026;
    public static final int dimenRes039 = 0x7f060027;
    public static final int dimenRes040 = 0x7f060028;
    public static final int dimenRes041 = 0x7f060029;
    public static final int dimenRes042 = 0x7f06002a;
    public static final int dimenRes043 = 0x7f06002b;
    public static final int dimenRes044 = 0x7f06002c;
    public static final int dimenRes045 = 0x7f06002d;
    public static final int dimenRes046 = 0x7f06002e;
    public static final int dimenRes047 = 0x7f06002f;
    public static final int dimenRes048 = 0x7f060030;
    public static final int dimenRes049 = 0x7f060031;
    public static final int dimenRes050 = 0x7f060032;
    public static final int dimenRes051 = 0x7f060033;
    public static final int dimenRes052 = 0x7f060034;
    public static final int dimenRes053 = 0x7f060035;
    public static final int dimenRes054 = 0x7f060036;
    public static final int dimenRes055 = 0x7f060037;
    public static final int dimenRes056 = 0x7f060038;
    public static final int dimenRes057 = 0x7f060039;
    public static final int dimenRes058 = 0x7f06003a;
    public static final int dimenRes059 = 0x7f06003b;
    public static final int dimenRes060 = 0x7f06003c;
    public static final int dimenRes061 = 0x7f06003d;
    public static final int dimenRes062 = 0x7f06003e;
    public static final int dimenRes063 = 0x7f06003f;
    /**
     * The suffix 64 is 0x40. The gap to any value in R$color is at least 0x7f060000 - 0x7f0500cb =
     * 0x10000 - 0xcb = 65333.
     */
    public static final int dimenRes064 = 0x7f060040;
    public static final int dimenRes065 = 0x7f060041;
    public static final int dimenRes066 = 0x7f060042;
    public static final int dimenRes067 = 0x7f060043;
    public static final int dimenRes068 = 0x7f060044;
    public static final int dimenRes069 = 0x7f060045;
    public static final int dimenRes070 = 0x7f060046;
    public static final int dimenRes071 = 0x7f060047;
    public static final int dimenRes072 = 0x7f060048;
    public static final int dimenRes073 = 0x7f060049;
    public static final int dimenRes074 = 0x7f06004a;
    public static final int dimenRes075 = 0x7f06004b;
    public static final int dimenRes076 = 0x7f06004c;
    public static final int dimenRes077 = 0x7f06004d;
    public static final int dimenRes078 = 0x7f06004e;
    public static final int dimenRes079 = 0x7f06004f;
    public static final int dimenRes080 = 0x7f060050;
    public static final int dimenRes081 = 0x7f060051;
    public static final int dimenRes082 = 0x7f060052;
    public static final int dimenRes083 = 0x7f060053;
    public static final int dimenRes084 = 0x7f060054;
    public static final int dimenRes085 = 0x7f060055;
    public static final int dimenRes086 = 0x7f060056;
    public static final int dimenRes087 = 0x7f060057;
    public static final int dimenRes088 = 0x7f060058;
    public static final int dimenRes089 = 0x7f060059;
    public static final int dimenRes090 = 0x7f06005a;
    public static final int dimenRes091 = 0x7f06005b;
    public static final int dimenRes092 = 0x7f06005c;
    public static final int dimenRes093 = 0x7f06005d;
    public static final int dimenRes094 = 0x7f06005e;
    public static final int dimenRes095 = 0x7f06005f;
    public static final int dimenRes096 = 0x7f060060;
    public static final int dimenRes097 = 0x7f060061;
    public static final int dimenRes098 = 0x7f060062;
    public static final int dimenRes099 = 0x7f060063;
    /**
     * The suffix 100 is 6*16 + 4 = 0x64. Subtracting two fields yields the gap between their
     * suffixes, for example dimenRes150 - dimenRes100 = 0x96 - 0x64 = 50.
     */
    public static final int dimenRes100 = 0x7f060064;
    public static final int dimenRes101 = 0x7f060065;
    public static final int dimenRes102 = 0x7f060066;
    public static final int dimenRes103 = 0x7f060067;
    public static final int dimenRes104 = 0x7f060068;
    public static final int dimenRes105 = 0x7f060069;
    public static final int dimenRes106 = 0x7f06006a;
    public static final int dimenRes107 = 0x7f06006b;
    public static final int dimenRes108 = 0x7f06006c;
    public static final int dimenRes109 = 0x7f06006d;
    public static final int dimenRes110 = 0x7f06006e;
    public static final int dimenRes111 = 0x7f06006f;
    public static final int dimenRes112 = 0x7f060070;
    public static final int dimenRes113 = 0x7f060071;
    public static final int dimenRes114 = 0x7f060072;
    public static final int dimenRes115 = 0x7f060073;
    public static final int dimenRes116 = 0x7f060074;
    public static final int dimenRes117 = 0x7f060075;
    public static final int dimenRes118 = 0x7f060076;
    public static final int dimenRes119 = 0x7f060077;
    public static final int dimenRes120 = 0x7f060078;
    public static final int dimenRes121 = 0x7f060079;
    public static final int dimenRes122 = 0x7f06007a;
    public static final int dimenRes123 = 0x7f06007b;
    public static final int dimenRes124 = 0x7f06007c;
    public static final int dimenRes125 = 0x7f06007d;
    public static final int dimenRes126 = 0x7f06007e;
    public static final int dimenRes127 = 0x7f06007f;
    /**
     * The suffix 128 is 0x80, the first low byte with its high bit set. Because that bit is well
     * below the sign bit of the int, the value stays positive.
     */
    public static final int dimenRes128 = 0x7f060080;
    public static final int dimenRes129 = 0x7f060081;
    public static final int dimenRes130 = 0x7f060082;
    public static final int dimenRes131 = 0x7f060083;
    public static final int dimenRes132 = 0x7f060084;
    public static final int dimenRes133 = 0x7f060085;
    public static final int dimenRes134 = 0x7f060086;
    public static final int dimenRes135 = 0x7f060087;
    public static final int dimenRes136 = 0x7f060088;
    public static final int dimenRes137 = 0x7f060089;
    public static final int dimenRes138 = 0x7f06008a;
    public static final int dimenRes139 = 0x7f06008b;
    public static final int dimenRes140 = 0x7f06008c;
    public static final int dimenRes141 = 0x7f06008d;
    public static final int dimenRes142 = 0x7f06008e;
    public static final int dimenRes143 = 0x7f06008f;
    public static final int dimenRes144 = 0x7f060090;
    public static final int dimenRes145 = 0x7f060091;
    public static final int dimenRes146 = 0x7f060092;
    public static final int dimenRes147 = 0x7f060093;
    public static final int dimenRes148 = 0x7f060094;
    public static final int dimenRes149 = 0x7f060095;
    public static final int dimenRes150 = 0x7f060096;
    public static final int dimenRes151 = 0x7f060097;
    public static final int dimenRes152 = 0x7f060098;
    public static final int dimenRes153 = 0x7f060099;
    public static final int dimenRes154 = 0x7f06009a;
    public static final int dimenRes155 = 0x7f06009b;
    public static final int dimenRes156 = 0x7f06009c;
    public static final int dimenRes157 = 0x7f06009d;
    public static final int dimenRes158 = 0x7f06009e;
    public static final int dimenRes159 = 0x7f06009f;
    /**
     * The suffix 160 is 10*16 = 0xa0, so the value is 0x7f0600a0.
     */
    public static final int dimenRes160 = 0x7f0600a0;
    public static final int dimenRes161 = 0x7f0600a1;
    public static final int dimenRes162 = 0x7f0600a2;
    public static final int dimenRes163 = 0x7f0600a3;
    public static final int dimenRes164 = 0x7f0600a4;
    public static final int dimenRes165 = 0x7f0600a5;
    public static final int dimenRes166 = 0x7f0600a6;
    public static final int dimenRes167 = 0x7f0600a7;
    public static final int dimenRes168 = 0x7f0600a8;
    public static final int dimenRes169 = 0x7f0600a9;
    public static final int dimenRes170 = 0x7f0600aa;
    public static final int dimenRes171 = 0x7f0600ab;
    public static final int dimenRes172 = 0x7f0600ac;
    public static final int dimenRes173 = 0x7f0600ad;
    public static final int dimenRes174 = 0x7f0600ae;
    public static final int dimenRes175 = 0x7f0600af;
    public static final int dimenRes176 = 0x7f0600b0;
    public static final int dimenRes177 = 0x7f0600b1;
    public static final int dimenRes178 = 0x7f0600b2;
    public static final int dimenRes179 = 0x7f0600b3;
    public static final int dimenRes180 = 0x7f0600b4;
    public static final int dimenRes181 = 0x7f0600b5;
    public static final int dimenRes182 = 0x7f0600b6;
    public static final int dimenRes183 = 0x7f0600b7;
    public static final int dimenRes184 = 0x7f0600b8;
    public static final int dimenRes185 = 0x7f0600b9;
    public static final int dimenRes186 = 0x7f0600ba;
    public static final int dimenRes187 = 0x7f0600bb;
    public static final int dimenRes188 = 0x7f0600bc;
    public static final int dimenRes189 = 0x7f0600bd;
    public static final int dimenRes190 = 0x7f0600be;
    public static final int dimenRes191 = 0x7f0600bf;
    /**
     * The suffix 192 is 12*16 = 0xc0, five steps below the file's last value.
     */
    public static final int dimenRes192 = 0x7f0600c0;
    public static final int dimenRes193 = 0x7f0600c1;
    public static final int dimenRes194 = 0x7f0600c2;
    public static final int dimenRes195 = 0x7f0600c3;
    public static final int dimenRes196 = 0x7f0600c4;
    /**
     * Last field. 0xc5 = 12*16 + 5 = 197, so the 198 fields cover offsets 0x0000 through 0x00c5. A
     * further field that kept the pattern would take 0x7f0600c6.
     */
    public static final int dimenRes197 = 0x7f0600c5;
}
