package com.qihoo.faceapi;

import android.graphics.PointF;
import android.graphics.Rect;

import com.qihoo.faceapi.util.QhFaceInfo;

/**
 * Stand-in for the face tracker SDK. It finds at most one face: the box around the skin-toned
 * chroma samples of an NV21 frame, when they cover at least a fiftieth of the frame, with 95
 * points on the ellipse inside the box (66 and 71 at the eyes). The orientation code is not used.
 */
public class QhFaceApi {
    private static final int POINTS = 95;
    private static boolean ready;

    /**
     * Face results a test gives: while set, each detection answers with them (none: no face)
     * instead of looking at the frame.
     */
    public static volatile QhFaceInfo[] given;

    public static int qhFaceDetectInit(String modelPath, int mode) {
        ready = modelPath != null && modelPath.length() > 0;
        return ready ? 0 : -1;
    }

    public static void qhFaceDetectDestroy() {
        ready = false;
    }

    public static QhFaceInfo[] faceDetectYUV(byte[] nv21, int width, int height, int orientation) {
        if (!ready || nv21 == null || width < 2 || height < 2 || nv21.length < width * height * 3 / 2) {
            return null;
        }
        if (given != null) {
            return given.length > 0 ? given : null;
        }
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        int count = 0;
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width / 2; x++) {
                int uv = width * height + y * width + x * 2;
                int cr = nv21[uv] & 0xff;
                int cb = nv21[uv + 1] & 0xff;
                if (cr >= 133 && cr <= 173 && cb >= 77 && cb <= 127) {
                    count++;
                    left = Math.min(left, x * 2);
                    top = Math.min(top, y * 2);
                    right = Math.max(right, x * 2 + 2);
                    bottom = Math.max(bottom, y * 2 + 2);
                }
            }
        }
        if (count * 50 < (width / 2) * (height / 2)) {
            return null;
        }
        Rect box = new Rect(left, top, right, bottom);
        float cx = box.exactCenterX();
        float cy = box.exactCenterY();
        PointF[] points = new PointF[POINTS];
        for (int i = 0; i < POINTS; i++) {
            double angle = 2 * Math.PI * i / POINTS;
            points[i] = new PointF((float) (cx + Math.cos(angle) * box.width() / 2),
                    (float) (cy + Math.sin(angle) * box.height() / 2));
        }
        points[66].set(cx - box.width() * 0.2f, cy - box.height() * 0.1f);
        points[71].set(cx + box.width() * 0.2f, cy - box.height() * 0.1f);
        return new QhFaceInfo[]{new QhFaceInfo(box, points)};
    }
}
