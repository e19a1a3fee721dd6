package com.bralefen.jni;

/**
 * Stand-in for the libyuv JNI binding. turnAndRotation scales a frame into an NV21 destination
 * (nearest sample), from NV21 (mode 1) or from RGBA bytes (mode 2), turned clockwise by rotation
 * degrees and mirrored left to right when mirror is non-zero.
 */
public class LibYuv {
    public static void init() {
    }

    public static void uninit() {
    }

    public static int turnAndRotation(byte[] src, int width, int height, byte[] dst, int dstWidth, int dstHeight,
                                      int rotation, int mirror, int mode) {
        if (src == null || dst == null || width <= 0 || height <= 0 || dstWidth <= 0 || dstHeight <= 0
                || dst.length < dstWidth * dstHeight * 3 / 2) {
            return -1;
        }
        for (int dy = 0; dy < dstHeight; dy++) {
            for (int dx = 0; dx < dstWidth; dx++) {
                int mx = mirror != 0 ? dstWidth - 1 - dx : dx;
                // position in the unturned source, as a fraction of its size
                float fx;
                float fy;
                switch (rotation) {
                    case 90:
                        fx = (dy + 0.5f) / dstHeight;
                        fy = 1f - (mx + 0.5f) / dstWidth;
                        break;
                    case 180:
                        fx = 1f - (mx + 0.5f) / dstWidth;
                        fy = 1f - (dy + 0.5f) / dstHeight;
                        break;
                    case 270:
                        fx = 1f - (dy + 0.5f) / dstHeight;
                        fy = (mx + 0.5f) / dstWidth;
                        break;
                    default:
                        fx = (mx + 0.5f) / dstWidth;
                        fy = (dy + 0.5f) / dstHeight;
                        break;
                }
                int sx = Math.min((int) (fx * width), width - 1);
                int sy = Math.min((int) (fy * height), height - 1);
                int[] yuv = sample(src, width, height, sx, sy, mode);
                dst[dy * dstWidth + dx] = (byte) yuv[0];
                if ((dx & 1) == 0 && (dy & 1) == 0) {
                    int uv = dstWidth * dstHeight + (dy >> 1) * dstWidth + dx;
                    if (uv + 1 < dst.length) {
                        dst[uv] = (byte) yuv[2];
                        dst[uv + 1] = (byte) yuv[1];
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Scales an NV21 frame into an I420 destination (Y plane, then U, then V), turned clockwise by
     * rotation degrees; used by MyCameraManager for its portrait preview.
     */
    public static int nv21ScaleRotationI420(byte[] src, int width, int height, byte[] dst, int dstWidth, int dstHeight,
                                            int rotation) {
        byte[] nv21 = new byte[dstWidth * dstHeight * 3 / 2];
        int ret = turnAndRotation(src, width, height, nv21, dstWidth, dstHeight, rotation, 0, 1);
        if (ret < 0 || dst == null || dst.length < nv21.length) {
            return -1;
        }
        int ySize = dstWidth * dstHeight;
        int quarter = ySize / 4;
        System.arraycopy(nv21, 0, dst, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            dst[ySize + i] = nv21[ySize + 2 * i + 1];
            dst[ySize + quarter + i] = nv21[ySize + 2 * i];
        }
        return 0;
    }

    /**
     * Y, U, V of one source pixel.
     */
    private static int[] sample(byte[] src, int width, int height, int x, int y, int mode) {
        if (mode == 2) {
            int i = (y * width + x) * 4;
            if (i + 2 >= src.length) {
                return new int[]{16, 128, 128};
            }
            int r = src[i] & 0xff;
            int g = src[i + 1] & 0xff;
            int b = src[i + 2] & 0xff;
            return new int[]{
                    ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16,
                    ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128,
                    ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128};
        }
        int uv = width * height + (y >> 1) * width + (x & ~1);
        if (uv + 1 >= src.length) {
            return new int[]{src[Math.min(y * width + x, src.length - 1)] & 0xff, 128, 128};
        }
        return new int[]{src[y * width + x] & 0xff, src[uv + 1] & 0xff, src[uv] & 0xff};
    }
}
