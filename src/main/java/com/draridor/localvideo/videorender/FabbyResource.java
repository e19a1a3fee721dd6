/*
 * Plain holder pairing a path with an integer type, both set by the constructor.
 */
package com.draridor.localvideo.videorender;

public class FabbyResource {
    public String path;
    public int type;

    public FabbyResource(int AType, String APath) {
        this.type = AType;
        this.path = APath;
    }
}
