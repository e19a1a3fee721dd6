package com.renroza;

/**
 * A shader program that a render target draws with (IRenderDrawListener.onDraw). The tree calls
 * none of its members.
 */
public abstract class BaseShader {
}
