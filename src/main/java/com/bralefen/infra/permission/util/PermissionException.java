/*
 * Holds one process-wide switch for argument checks; the flag starts false, so checks do nothing
 * until setEnabled(true) is called.
 */
package com.bralefen.infra.permission.util;

/**
 * 只有在开启enabled开关的时候 才会throw异常
 */
public class PermissionException {

    private static boolean enabled;

    public static void setEnabled(boolean enabled){
        PermissionException.enabled = enabled;
    }

    /**
     * arguments is null
     */
    public static void throwIfArgumentsNull(){
        if(enabled){
            throw new IllegalArgumentException("ArgumentsNull");
        }
    }

}
