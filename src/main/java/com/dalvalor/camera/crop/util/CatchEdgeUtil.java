package com.dalvalor.camera.crop.util;

import android.graphics.PointF;

import com.dalvalor.camera.crop.edge.Edge;
import com.dalvalor.camera.crop.handle.CropWindowEdgeSelector;

/**
 * Finds which part of the crop window (l, t, r, b) a touch grabs.
 */
public class CatchEdgeUtil {

    /**
     * A corner within radius of the touch on both axes comes first, then an edge within radius,
     * then the inside of the window; a touch elsewhere grabs nothing (null).
     */
    public static CropWindowEdgeSelector getPressedSelector(float x, float y, float l, float t,
                                                            float r, float b, float radius) {
        boolean nearLeft = Math.abs(x - l) <= radius;
        boolean nearRight = Math.abs(x - r) <= radius;
        boolean nearTop = Math.abs(y - t) <= radius;
        boolean nearBottom = Math.abs(y - b) <= radius;
        boolean betweenX = x > l && x < r;
        boolean betweenY = y > t && y < b;

        if (nearLeft && nearTop) {
            return CropWindowEdgeSelector.TOP_LEFT;
        } else if (nearRight && nearTop) {
            return CropWindowEdgeSelector.TOP_RIGHT;
        } else if (nearLeft && nearBottom) {
            return CropWindowEdgeSelector.BOTTOM_LEFT;
        } else if (nearRight && nearBottom) {
            return CropWindowEdgeSelector.BOTTOM_RIGHT;
        } else if (nearLeft && betweenY) {
            return CropWindowEdgeSelector.LEFT;
        } else if (nearRight && betweenY) {
            return CropWindowEdgeSelector.RIGHT;
        } else if (nearTop && betweenX) {
            return CropWindowEdgeSelector.TOP;
        } else if (nearBottom && betweenX) {
            return CropWindowEdgeSelector.BOTTOM;
        } else if (betweenX && betweenY) {
            return CropWindowEdgeSelector.CENTER;
        }
        return null;
    }

    /**
     * Writes into out what to add to later touch points so they land on the grabbed part itself:
     * the grabbed edge's coordinate (or the window centre for CENTER) less the touch, per axis; 0
     * on an axis the part does not move along.
     */
    public static void getOffset(CropWindowEdgeSelector selector, float x, float y, float l,
                                 float t, float r, float b, PointF out) {
        float offsetX = 0f;
        float offsetY = 0f;
        if (selector == CropWindowEdgeSelector.CENTER) {
            offsetX = (l + r) / 2f - x;
            offsetY = (t + b) / 2f - y;
        } else {
            if (selector.getXEdge() == Edge.LEFT) {
                offsetX = l - x;
            } else if (selector.getXEdge() == Edge.RIGHT) {
                offsetX = r - x;
            }
            if (selector.getYEdge() == Edge.TOP) {
                offsetY = t - y;
            } else if (selector.getYEdge() == Edge.BOTTOM) {
                offsetY = b - y;
            }
        }
        out.set(offsetX, offsetY);
    }
}
