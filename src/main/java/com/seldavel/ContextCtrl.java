package com.seldavel;

/**
 * The media engine's context. BaseProc releases one through uninit(); nothing in the tree makes
 * one, and there is no engine context here to release.
 */
public class ContextCtrl {

    public int uninit() {
        return 0;
    }
}
