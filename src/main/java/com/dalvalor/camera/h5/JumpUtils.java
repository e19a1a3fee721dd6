/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalvalor.camera.h5;

public class JumpUtils {
}
