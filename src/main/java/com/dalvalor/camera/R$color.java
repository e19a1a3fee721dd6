/*
 * Holds 204 int constants, colorRes000 through colorRes203, and each one equals 0x7f050000 plus
 * the number in its name, so the values run without a gap from 0x7f050000 to 0x7f0500cb. There are
 * no methods and no instance state, and other code reads the fields directly. Each field is static
 * final with a literal initializer, which makes it a compile-time constant. The Java compiler
 * therefore copies the value into every class that reads it, and a changed value here only reaches
 * those classes once they are recompiled.
 */
package com.dalvalor.camera;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static.
 */
public final class R$color {
    /**
     * Starts the sequence at offset zero from the shared base 0x7f050000, which is 2131034112 in
     * decimal. The top byte 0x7f leaves the sign bit clear, so this value and every later one in
     * the file is a positive int.
     */
    public static final int colorRes000 = 0x7f050000;
    public static final int colorRes001 = 0x7f050001;
    public static final int colorRes002 = 0x7f050002;
    public static final int colorRes003 = 0x7f050003;
    public static final int colorRes004 = 0x7f050004;
    public static final int colorRes005 = 0x7f050005;
    public static final int colorRes006 = 0x7f050006;
    public static final int colorRes007 = 0x7f050007;
    public static final int colorRes008 = 0x7f050008;
    public static final int colorRes009 = 0x7f050009;
    /**
     * This is the first field whose hex value no longer shows its decimal suffix: 10 in decimal is
     * 0x0a, so the value is 0x7f05000a and not 0x7f050010.
     */
    public static final int colorRes010 = 0x7f05000a;
    public static final int colorRes011 = 0x7f05000b;
    public static final int colorRes012 = 0x7f05000c;
    public static final int colorRes013 = 0x7f05000d;
    public static final int colorRes014 = 0x7f05000e;
    public static final int colorRes015 = 0x7f05000f;
    /**
     * The suffix 16 is 0x10, so the second-lowest hex digit steps to 1 here. The decimal value is
     * 2131034112 + 16 = 2131034128.
     */
    public static final int colorRes016 = 0x7f050010;
    public static final int colorRes017 = 0x7f050011;
    public static final int colorRes018 = 0x7f050012;
    public static final int colorRes019 = 0x7f050013;
    public static final int colorRes020 = 0x7f050014;
    public static final int colorRes021 = 0x7f050015;
    public static final int colorRes022 = 0x7f050016;
    public static final int colorRes023 = 0x7f050017;
    public static final int colorRes024 = 0x7f050018;
    public static final int colorRes025 = 0x7f050019;
    public static final int colorRes026 = 0x7f05001a;
    public static final int colorRes027 = 0x7f05001b;
    public static final int colorRes028 = 0x7f05001c;
    public static final int colorRes029 = 0x7f05001d;
    public static final int colorRes030 = 0x7f05001e;
    public static final int colorRes031 = 0x7f05001f;
    public static final int colorRes032 = 0x7f050020;
    public static final int colorRes033 = 0x7f050021;
    public static final int colorRes034 = 0x7f050022;
    /**
     * These are constant expressions, so any of them can be used as a case label in a switch. No
     * two fields in this file share a value, so listing several of them in one switch causes no
     * duplicate-label compile error.
     */
    public static final int colorRes035 = 0x7f050023;
    public static final int colorRes036 = 0x7f050024;
    public static final int colorRes037 = 0x7f050025;
    public static final int colorRes038 = 0x7f050026;
    public static final int colorRes039 = 0x7f050027;
    public static final int colorRes040 = 0x7f050028;
    public static final int colorRes041 = 0x7f050029;
    public static final int colorRes042 = 0x7f05002a;
    public static final int colorRes043 = 0x7f05002b;
    public static final int colorRes044 = 0x7f05002c;
    public static final int colorRes045 = 0x7f05002d;
    public static final int colorRes046 = 0x7f05002e;
    public static final int colorRes047 = 0x7f05002f;
    public static final int colorRes048 = 0x7f050030;
    public static final int colorRes049 = 0x7f050031;
    public static final int colorRes050 = 0x7f050032;
    public static final int colorRes051 = 0x7f050033;
    public static final int colorRes052 = 0x7f050034;
    public static final int colorRes053 = 0x7f050035;
    public static final int colorRes054 = 0x7f050036;
    public static final int colorRes055 = 0x7f050037;
    public static final int colorRes056 = 0x7f050038;
    public static final int colorRes057 = 0x7f050039;
    public static final int colorRes058 = 0x7f05003a;
    public static final int colorRes059 = 0x7f05003b;
    public static final int colorRes060 = 0x7f05003c;
    public static final int colorRes061 = 0x7f05003d;
    public static final int colorRes062 = 0x7f05003e;
    public static final int colorRes063 = 0x7f05003f;
    public static final int colorRes064 = 0x7f050040;
    public static final int colorRes065 = 0x7f050041;
    /**
     * The low 16 bits of a value give back the name's number: for colorRes066, 0x7f050042 & 0xffff
     * = 0x42 = 4*16 + 2 = 66.
     */
    public static final int colorRes066 = 0x7f050042;
    public static final int colorRes067 = 0x7f050043;
    public static final int colorRes068 = 0x7f050044;
    public static final int colorRes069 = 0x7f050045;
    public static final int colorRes070 = 0x7f050046;
    public static final int colorRes071 = 0x7f050047;
    public static final int colorRes072 = 0x7f050048;
    public static final int colorRes073 = 0x7f050049;
    public static final int colorRes074 = 0x7f05004a;
    public static final int colorRes075 = 0x7f05004b;
    public static final int colorRes076 = 0x7f05004c;
    public static final int colorRes077 = 0x7f05004d;
    public static final int colorRes078 = 0x7f05004e;
    public static final int colorRes079 = 0x7f05004f;
    public static final int colorRes080 = 0x7f050050;
    public static final int colorRes081 = 0x7f050051;
    public static final int colorRes082 = 0x7f050052;
    public static final int colorRes083 = 0x7f050053;
    public static final int colorRes084 = 0x7f050054;
    public static final int colorRes085 = 0x7f050055;
    public static final int colorRes086 = 0x7f050056;
    public static final int colorRes087 = 0x7f050057;
    public static final int colorRes088 = 0x7f050058;
    public static final int colorRes089 = 0x7f050059;
    public static final int colorRes090 = 0x7f05005a;
    public static final int colorRes091 = 0x7f05005b;
    public static final int colorRes092 = 0x7f05005c;
    public static final int colorRes093 = 0x7f05005d;
    public static final int colorRes094 = 0x7f05005e;
    public static final int colorRes095 = 0x7f05005f;
    public static final int colorRes096 = 0x7f050060;
    public static final int colorRes097 = 0x7f050061;
    public static final int colorRes098 = 0x7f050062;
    public static final int colorRes099 = 0x7f050063;
    /**
     * The suffix 100 becomes 0x64 because 6*16 + 4 = 100. Subtracting two fields gives the gap
     * between their suffixes, for example colorRes100 - colorRes050 = 0x64 - 0x32 = 50.
     */
    public static final int colorRes100 = 0x7f050064;
    public static final int colorRes101 = 0x7f050065;
    public static final int colorRes102 = 0x7f050066;
    public static final int colorRes103 = 0x7f050067;
    public static final int colorRes104 = 0x7f050068;
    public static final int colorRes105 = 0x7f050069;
    public static final int colorRes106 = 0x7f05006a;
    public static final int colorRes107 = 0x7f05006b;
    public static final int colorRes108 = 0x7f05006c;
    public static final int colorRes109 = 0x7f05006d;
    public static final int colorRes110 = 0x7f05006e;
    public static final int colorRes111 = 0x7f05006f;
    public static final int colorRes112 = 0x7f050070;
    public static final int colorRes113 = 0x7f050071;
    public static final int colorRes114 = 0x7f050072;
    public static final int colorRes115 = 0x7f050073;
    public static final int colorRes116 = 0x7f050074;
    public static final int colorRes117 = 0x7f050075;
    public static final int colorRes118 = 0x7f050076;
    public static final int colorRes119 = 0x7f050077;
    public static final int colorRes120 = 0x7f050078;
    public static final int colorRes121 = 0x7f050079;
    public static final int colorRes122 = 0x7f05007a;
    public static final int colorRes123 = 0x7f05007b;
    public static final int colorRes124 = 0x7f05007c;
    public static final int colorRes125 = 0x7f05007d;
    public static final int colorRes126 = 0x7f05007e;
    /**
     * colorRes127 ends in 0x7f because 7*16 + 15 = 127, the same byte that heads every value in
     * this file. The next field, colorRes128, moves to 0x80.
     */
    public static final int colorRes127 = 0x7f05007f;
    public static final int colorRes128 = 0x7f050080;
    public static final int colorRes129 = 0x7f050081;
    public static final int colorRes130 = 0x7f050082;
    public static final int colorRes131 = 0x7f050083;
    public static final int colorRes132 = 0x7f050084;
    public static final int colorRes133 = 0x7f050085;
    public static final int colorRes134 = 0x7f050086;
    public static final int colorRes135 = 0x7f050087;
    public static final int colorRes136 = 0x7f050088;
    public static final int colorRes137 = 0x7f050089;
    public static final int colorRes138 = 0x7f05008a;
    public static final int colorRes139 = 0x7f05008b;
    public static final int colorRes140 = 0x7f05008c;
    public static final int colorRes141 = 0x7f05008d;
    public static final int colorRes142 = 0x7f05008e;
    public static final int colorRes143 = 0x7f05008f;
    public static final int colorRes144 = 0x7f050090;
    public static final int colorRes145 = 0x7f050091;
    public static final int colorRes146 = 0x7f050092;
    public static final int colorRes147 = 0x7f050093;
    public static final int colorRes148 = 0x7f050094;
    public static final int colorRes149 = 0x7f050095;
    public static final int colorRes150 = 0x7f050096;
    public static final int colorRes151 = 0x7f050097;
    public static final int colorRes152 = 0x7f050098;
    public static final int colorRes153 = 0x7f050099;
    public static final int colorRes154 = 0x7f05009a;
    public static final int colorRes155 = 0x7f05009b;
    public static final int colorRes156 = 0x7f05009c;
    public static final int colorRes157 = 0x7f05009d;
    public static final int colorRes158 = 0x7f05009e;
    public static final int colorRes159 = 0x7f05009f;
    /**
     * The suffix 160 is 10*16, so the low byte is 0xa0. From here the low byte shows a letter
     * digit in its upper half.
     */
    public static final int colorRes160 = 0x7f0500a0;
    public static final int colorRes161 = 0x7f0500a1;
    public static final int colorRes162 = 0x7f0500a2;
    public static final int colorRes163 = 0x7f0500a3;
    public static final int colorRes164 = 0x7f0500a4;
    public static final int colorRes165 = 0x7f0500a5;
    public static final int colorRes166 = 0x7f0500a6;
    public static final int colorRes167 = 0x7f0500a7;
    public static final int colorRes168 = 0x7f0500a8;
    public static final int colorRes169 = 0x7f0500a9;
    public static final int colorRes170 = 0x7f0500aa;
    public static final int colorRes171 = 0x7f0500ab;
    public static final int colorRes172 = 0x7f0500ac;
    public static final int colorRes173 = 0x7f0500ad;
    public static final int colorRes174 = 0x7f0500ae;
    public static final int colorRes175 = 0x7f0500af;
    public static final int colorRes176 = 0x7f0500b0;
    public static final int colorRes177 = 0x7f0500b1;
    public static final int colorRes178 = 0x7f0500b2;
    public static final int colorRes179 = 0x7f0500b3;
    public static final int colorRes180 = 0x7f0500b4;
    public static final int colorRes181 = 0x7f0500b5;
    public static final int colorRes182 = 0x7f0500b6;
    public static final int colorRes183 = 0x7f0500b7;
    public static final int colorRes184 = 0x7f0500b8;
    public static final int colorRes185 = 0x7f0500b9;
    public static final int colorRes186 = 0x7f0500ba;
    public static final int colorRes187 = 0x7f0500bb;
    public static final int colorRes188 = 0x7f0500bc;
    public static final int colorRes189 = 0x7f0500bd;
    public static final int colorRes190 = 0x7f0500be;
    public static final int colorRes191 = 0x7f0500bf;
    /**
     * The suffix 192 is 12*16 = 0xc0. That places this field eleven steps below the file's last
     * value, 0xcb.
     */
    public static final int colorRes192 = 0x7f0500c0;
    public static final int colorRes193 = 0x7f0500c1;
    public static final int colorRes194 = 0x7f0500c2;
    public static final int colorRes195 = 0x7f0500c3;
    public static final int colorRes196 = 0x7f0500c4;
    public static final int colorRes197 = 0x7f0500c5;
    public static final int colorRes198 = 0x7f0500c6;
    public static final int colorRes199 = 0x7f0500c7;
    public static final int colorRes200 = 0x7f0500c8;
    public static final int colorRes201 = 0x7f0500c9;
    public static final int colorRes202 = 0x7f0500ca;
    /**
     * Last field. 0xcb = 12*16 + 11 = 203, so the 204 fields fill offsets 0x0000 through 0x00cb. A
     * further field that kept the pattern would take 0x7f0500cc, which is still below R$dimen's
     * first value, 0x7f060000, so the two files' values stay apart.
     */
    public static final int colorRes203 = 0x7f0500cb;
}
