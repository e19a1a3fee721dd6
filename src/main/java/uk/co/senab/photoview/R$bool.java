/*
 * Three consecutive int constants, 2130968576 to 2130968578, fixed at compile time.
 */
package uk.co.senab.photoview;

public final class R$bool {
    private R$bool() {
    }

    public static final int a = 2130968576;
    public static final int b = 2130968577;
    public static final int c = 2130968578;
}
