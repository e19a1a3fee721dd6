/*
 * Defines a table of int constants. Each name is drawable_ followed by the number the field holds,
 * so other code can refer to these numbers by names the compiler checks. The class has no methods
 * and no mutable state. Every field is public static final, and the class cannot be instantiated
 * or subclassed. Most fields get their value from a literal in the declaration. Eight are declared
 * blank and assigned in the static block at the end, and that changes how other classes read them.
 */
package com.bralefen.infra.baseui;

/**
 * The class is final and has only a private constructor, so it serves purely as a namespace for
 * its static fields, and nothing can create or extend it. The fields appear in ascending numeric
 * order, which makes a missing or misplaced entry easy to spot when editing by hand.
 */
public final class R$drawable {
    /**
     * Each name's numeric suffix matches the value assigned; for example, drawable_2131165185
     * holds 2131165185. Keep the two in step when adding entries, because nothing in this class
     * checks it. A field with a literal initializer like this one is a constant variable in Java.
     * The compiler copies its value into every class that reads it, and reading it does not run
     * this class's static initializer. A changed value therefore reaches callers only after they
     * are recompiled too.
     */
    public static final int drawable_2131165185 = 2131165185;
    public static final int drawable_2131165186 = 2131165186;
    public static final int drawable_2131165187 = 2131165187;
    public static final int drawable_2131165188 = 2131165188;
    public static final int drawable_2131165189 = 2131165189;
    public static final int drawable_2131165190 = 2131165190;
    public static final int drawable_2131165191 = 2131165191;
    public static final int drawable_2131165192 = 2131165192;
    public static final int drawable_2131165193 = 2131165193;
    public static final int drawable_2131165194 = 2131165194;
    public static final int drawable_2131165195 = 2131165195;
    public static final int drawable_2131165196 = 2131165196;
    public static final int drawable_2131165197 = 2131165197;
    public static final int drawable_2131165198 = 2131165198;
    public static final int drawable_2131165199 = 2131165199;
    public static final int drawable_2131165200 = 2131165200;
    public static final int drawable_2131165201 = 2131165201;
    public static final int drawable_2131165202 = 2131165202;
    public static final int drawable_2131165203 = 2131165203;
    public static final int drawable_2131165204 = 2131165204;
    public static final int drawable_2131165205 = 2131165205;
    public static final int drawable_2131165206 = 2131165206;
    public static final int drawable_2131165207 = 2131165207;
    public static final int drawable_2131165208 = 2131165208;
    public static final int drawable_2131165209 = 2131165209;
    public static final int drawable_2131165210 = 2131165210;
    public static final int drawable_2131165211 = 2131165211;
    public static final int drawable_2131165212 = 2131165212;
    public static final int drawable_2131165213 = 2131165213;
    public static final int drawable_2131165214 = 2131165214;
    public static final int drawable_2131165215 = 2131165215;
    public static final int drawable_2131165216 = 2131165216;
    public static final int drawable_2131165217 = 2131165217;
    public static final int drawable_2131165218 = 2131165218;
    public static final int drawable_2131165219 = 2131165219;
    public static final int drawable_2131165220 = 2131165220;
    public static final int drawable_2131165221 = 2131165221;
    public static final int drawable_2131165222 = 2131165222;
    public static final int drawable_2131165223 = 2131165223;
    public static final int drawable_2131165224 = 2131165224;
    public static final int drawable_2131165225 = 2131165225;
    public static final int drawable_2131165226 = 2131165226;
    public static final int drawable_2131165227 = 2131165227;
    public static final int drawable_2131165228 = 2131165228;
    public static final int drawable_2131165229 = 2131165229;
    public static final int drawable_2131165230 = 2131165230;
    public static final int drawable_2131165231 = 2131165231;
    public static final int drawable_2131165232 = 2131165232;
    public static final int drawable_2131165233 = 2131165233;
    public static final int drawable_2131165234 = 2131165234;
    public static final int drawable_2131165235 = 2131165235;
    public static final int drawable_2131165236 = 2131165236;
    public static final int drawable_2131165237 = 2131165237;
    public static final int drawable_2131165238 = 2131165238;
    public static final int drawable_2131165239 = 2131165239;
    public static final int drawable_2131165240 = 2131165240;
    public static final int drawable_2131165241 = 2131165241;
    public static final int drawable_2131165242 = 2131165242;
    public static final int drawable_2131165243 = 2131165243;
    public static final int drawable_2131165244 = 2131165244;
    public static final int drawable_2131165245 = 2131165245;
    public static final int drawable_2131165246 = 2131165246;
    public static final int drawable_2131165247 = 2131165247;
    public static final int drawable_2131165248 = 2131165248;
    public static final int drawable_2131165249 = 2131165249;
    public static final int drawable_2131165250 = 2131165250;
    public static final int drawable_2131165251 = 2131165251;
    public static final int drawable_2131165252 = 2131165252;
    public static final int drawable_2131165253 = 2131165253;
    public static final int drawable_2131165254 = 2131165254;
    public static final int drawable_2131165255 = 2131165255;
    public static final int drawable_2131165256 = 2131165256;
    public static final int drawable_2131165257 = 2131165257;
    public static final int drawable_2131165258 = 2131165258;
    public static final int drawable_2131165259 = 2131165259;
    public static final int drawable_2131165260 = 2131165260;
    public static final int drawable_2131165261 = 2131165261;
    public static final int drawable_2131165262 = 2131165262;
    public static final int drawable_2131165263 = 2131165263;
    public static final int drawable_2131165264 = 2131165264;
    public static final int drawable_2131165265 = 2131165265;
    public static final int drawable_2131165266 = 2131165266;
    public static final int drawable_2131165267 = 2131165267;
    public static final int drawable_2131165268 = 2131165268;
    /**
     * This field has no initializer, so it is a blank final rather than a constant variable. Its
     * value, 2131165277, is set in the static block. Callers read it from this class at run time,
     * and it cannot appear as a switch case label or as an annotation element value. The first
     * read of it triggers this class's static initializer.
     */
    public static final int drawable_2131165277;
    /**
     * The numbers 2131165269 through 2131165276 have no field, so code cannot name them through
     * this class. The same holds for every other gap in the sequence.
     */
    public static final int drawable_2131165278 = 2131165278;
    public static final int drawable_2131165286 = 2131165286;
    public static final int drawable_2131165287 = 2131165287;
    public static final int drawable_2131165288 = 2131165288;
    public static final int drawable_2131165295 = 2131165295;
    public static final int drawable_2131165298 = 2131165298;
    public static final int drawable_2131165299 = 2131165299;
    public static final int drawable_2131165300 = 2131165300;
    public static final int drawable_2131165301 = 2131165301;
    public static final int drawable_2131165306 = 2131165306;
    public static final int drawable_2131165307 = 2131165307;
    public static final int drawable_2131165308 = 2131165308;
    public static final int drawable_2131165341 = 2131165341;
    public static final int drawable_2131165342 = 2131165342;
    public static final int drawable_2131165343 = 2131165343;
    public static final int drawable_2131165345 = 2131165345;
    public static final int drawable_2131165346 = 2131165346;
    public static final int drawable_2131165355 = 2131165355;
    public static final int drawable_2131165356 = 2131165356;
    public static final int drawable_2131165357 = 2131165357;
    public static final int drawable_2131165362 = 2131165362;
    public static final int drawable_2131165363 = 2131165363;
    public static final int drawable_2131165365 = 2131165365;
    public static final int drawable_2131165369 = 2131165369;
    public static final int drawable_2131165370 = 2131165370;
    public static final int drawable_2131165371 = 2131165371;
    public static final int drawable_2131165372 = 2131165372;
    public static final int drawable_2131165373 = 2131165373;
    public static final int drawable_2131165374 = 2131165374;
    public static final int drawable_2131165375 = 2131165375;
    public static final int drawable_2131165376 = 2131165376;
    public static final int drawable_2131165377 = 2131165377;
    public static final int drawable_2131165378 = 2131165378;
    public static final int drawable_2131165379 = 2131165379;
    public static final int drawable_2131165380 = 2131165380;
    public static final int drawable_2131165381 = 2131165381;
    public static final int drawable_2131165382 = 2131165382;
    public static final int drawable_2131165383 = 2131165383;
    public static final int drawable_2131165388 = 2131165388;
    public static final int drawable_2131165389 = 2131165389;
    public static final int drawable_2131165394 = 2131165394;
    public static final int drawable_2131165395 = 2131165395;
    /**
     * This is another blank final inside the literal-initialized run. Like the others, it must be
     * assigned exactly once in the static block, or the class will not compile. Java requires
     * every blank static final to be definitely assigned by the end of class initialization.
     */
    public static final int drawable_2131165396;
    public static final int drawable_2131165397 = 2131165397;
    public static final int drawable_2131165401 = 2131165401;
    public static final int drawable_2131165402 = 2131165402;
    public static final int drawable_2131165403 = 2131165403;
    public static final int drawable_2131165404 = 2131165404;
    public static final int drawable_2131165405 = 2131165405;
    public static final int drawable_2131165406 = 2131165406;
    public static final int drawable_2131165407 = 2131165407;
    public static final int drawable_2131165408 = 2131165408;
    public static final int drawable_2131165409 = 2131165409;
    public static final int drawable_2131165410 = 2131165410;
    public static final int drawable_2131165411 = 2131165411;
    public static final int drawable_2131165412 = 2131165412;
    public static final int drawable_2131165413 = 2131165413;
    public static final int drawable_2131165414 = 2131165414;
    /**
     * These are two adjacent blank finals. Both are assigned in the static block below, so they
     * are read at run time in the same way as drawable_2131165277.
     */
    public static final int drawable_2131165421;
    public static final int drawable_2131165422;
    public static final int drawable_2131165423 = 2131165423;
    public static final int drawable_2131165430 = 2131165430;
    public static final int drawable_2131165431 = 2131165431;
    /**
     * This blank final is read at run time, so its assignment here can change without recompiling
     * callers, unlike its literal-initialized neighbors.
     */
    public static final int drawable_2131165432;
    public static final int drawable_2131165433 = 2131165433;
    public static final int drawable_2131165434 = 2131165434;
    public static final int drawable_2131165435 = 2131165435;
    public static final int drawable_2131165436 = 2131165436;
    public static final int drawable_2131165437 = 2131165437;
    public static final int drawable_2131165438 = 2131165438;
    public static final int drawable_2131165439 = 2131165439;
    public static final int drawable_2131165440 = 2131165440;
    public static final int drawable_2131165441 = 2131165441;
    public static final int drawable_2131165442 = 2131165442;
    public static final int drawable_2131165443 = 2131165443;
    public static final int drawable_2131165444 = 2131165444;
    public static final int drawable_2131165445 = 2131165445;
    public static final int drawable_2131165446 = 2131165446;
    public static final int drawable_2131165447 = 2131165447;
    public static final int drawable_2131165448 = 2131165448;
    public static final int drawable_2131165449 = 2131165449;
    public static final int drawable_2131165450 = 2131165450;
    public static final int drawable_2131165451 = 2131165451;
    public static final int drawable_2131165452 = 2131165452;
    public static final int drawable_2131165453 = 2131165453;
    public static final int drawable_2131165454 = 2131165454;
    public static final int drawable_2131165455 = 2131165455;
    public static final int drawable_2131165456 = 2131165456;
    public static final int drawable_2131165457 = 2131165457;
    public static final int drawable_2131165458 = 2131165458;
    public static final int drawable_2131165459 = 2131165459;
    public static final int drawable_2131165460 = 2131165460;
    public static final int drawable_2131165461 = 2131165461;
    public static final int drawable_2131165462 = 2131165462;
    public static final int drawable_2131165463 = 2131165463;
    public static final int drawable_2131165464 = 2131165464;
    public static final int drawable_2131165465 = 2131165465;
    public static final int drawable_2131165466 = 2131165466;
    public static final int drawable_2131165467 = 2131165467;
    public static final int drawable_2131165468 = 2131165468;
    public static final int drawable_2131165469 = 2131165469;
    /**
     * No fields exist for 2131165470 through 2131165479.
     */
    public static final int drawable_2131165480 = 2131165480;
    public static final int drawable_2131165481 = 2131165481;
    /**
     * This blank final is assigned in the static block. It is the only such field between
     * 2131165470 and 2131165509.
     */
    public static final int drawable_2131165482;
    public static final int drawable_2131165494 = 2131165494;
    public static final int drawable_2131165495 = 2131165495;
    public static final int drawable_2131165496 = 2131165496;
    public static final int drawable_2131165501 = 2131165501;
    public static final int drawable_2131165502 = 2131165502;
    public static final int drawable_2131165503 = 2131165503;
    public static final int drawable_2131165504 = 2131165504;
    /**
     * Both trailing fields are blank finals and hold the default 0 until the static block below
     * runs. The block contains only plain literal assignments, so nothing in this class observes
     * that default.
     */
    public static final int drawable_2131165509;
    public static final int drawable_2131165511;

    static {
        // This block assigns the eight blank finals declared above. It runs once, during class
        // initialization, after the field initializers in textual order. Because reads of the
        // literal-initialized constants are inlined into callers, initialization can be triggered
        // by, for example, the first read of one of these eight fields. Each statement assigns a
        // literal and reads no other field, so their order among themselves has no effect on any
        // value.
        drawable_2131165277 = 2131165277;
        drawable_2131165421 = 2131165421;
        drawable_2131165422 = 2131165422;
        drawable_2131165432 = 2131165432;
        // This assignment comes after drawable_2131165432 even though its field is declared
        // earlier. The result is the same, because no assignment here depends on another.
        drawable_2131165396 = 2131165396;
        drawable_2131165482 = 2131165482;
        drawable_2131165509 = 2131165509;
        drawable_2131165511 = 2131165511;
    }

    /**
     * The constructor is private and empty. It replaces the implicit public constructor, so no
     * instance can be created from outside, and since all members are static, none is needed.
     */
    private R$drawable() {
    }
}
