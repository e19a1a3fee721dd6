package com.nativecore.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the media engine's native PNG decoder (which can't be had): decodes the file with
 * BitmapFactory. init opens a file and gives a handle (0 when it can't be decoded), decode writes
 * the image's RGBA pixels, four bytes each, into the buffer.
 */
public class pngcodec {

    private static final Map<Long, Bitmap> opened = new HashMap<>();
    private static long nextHandle = 1;

    public long init(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return 0;
        }
        synchronized (opened) {
            long handle = nextHandle++;
            opened.put(handle, bitmap);
            return handle;
        }
    }

    private static Bitmap get(long handle) {
        synchronized (opened) {
            return opened.get(handle);
        }
    }

    public int width(long handle) {
        Bitmap bitmap = get(handle);
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int height(long handle) {
        Bitmap bitmap = get(handle);
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /** Returns the bytes written, or -1 for an unknown handle or a buffer too small. */
    public int decode(long handle, ByteBuffer buffer, int size, int flags) {
        Bitmap bitmap = get(handle);
        int needed = bitmap == null ? 0 : bitmap.getWidth() * bitmap.getHeight() * 4;
        if (bitmap == null || size < needed || buffer.capacity() < needed) {
            return -1;
        }
        Bitmap rgba = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        buffer.clear();
        rgba.copyPixelsToBuffer(buffer);
        buffer.flip();
        return needed;
    }

    public void release(long handle) {
        Bitmap bitmap;
        synchronized (opened) {
            bitmap = opened.remove(handle);
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
