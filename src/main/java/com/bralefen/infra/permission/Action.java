/*
 * Generic single-method callback that receives one value of type T.
 */
package com.bralefen.infra.permission;

public interface Action<T> {
    void accept(T data);
}
