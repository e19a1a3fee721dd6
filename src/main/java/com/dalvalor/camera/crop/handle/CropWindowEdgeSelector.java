package com.dalvalor.camera.crop.handle;

import android.graphics.RectF;

import com.dalvalor.camera.crop.edge.Edge;

/**
 * The part of the square crop window a finger holds: a corner, an edge, or the inside (CENTER).
 * Dragging a corner or an edge resizes the window about the opposite corner or edge; dragging the
 * inside moves it. The window stays square, no smaller than {@link Edge#MIN_CROP_LENGTH} and inside
 * the image bounds.
 */
public enum CropWindowEdgeSelector {

    TOP_LEFT(Edge.LEFT, Edge.TOP),

    TOP_RIGHT(Edge.RIGHT, Edge.TOP),

    BOTTOM_LEFT(Edge.LEFT, Edge.BOTTOM),

    BOTTOM_RIGHT(Edge.RIGHT, Edge.BOTTOM),

    LEFT(Edge.LEFT, null),

    TOP(null, Edge.TOP),

    RIGHT(Edge.RIGHT, null),

    BOTTOM(null, Edge.BOTTOM),

    CENTER(null, null);

    /** The vertical edge this part moves (LEFT or RIGHT), or null. */
    private final Edge xEdge;
    /** The horizontal edge this part moves (TOP or BOTTOM), or null. */
    private final Edge yEdge;

    CropWindowEdgeSelector(Edge xEdge, Edge yEdge) {
        this.xEdge = xEdge;
        this.yEdge = yEdge;
    }

    public Edge getXEdge() {
        return xEdge;
    }

    public Edge getYEdge() {
        return yEdge;
    }

    /**
     * Moves this part of the window to (x, y). Example: the window (100,100,300,300) in bounds
     * (0,0,1000,1000), BOTTOM_RIGHT dragged to (450,400) gives (100,100,450,450).
     */
    public void updateCropWindow(float x, float y, RectF imageBounds) {
        if (this == CENTER) {
            float width = Edge.getWidth();
            float height = Edge.getHeight();
            float left = clamp(x - width / 2f, imageBounds.left, imageBounds.right - width);
            float top = clamp(y - height / 2f, imageBounds.top, imageBounds.bottom - height);
            Edge.LEFT.setCoordinate(left);
            Edge.RIGHT.setCoordinate(left + width);
            Edge.TOP.setCoordinate(top);
            Edge.BOTTOM.setCoordinate(top + height);
            return;
        }

        float fixedX = xEdge == Edge.LEFT ? Edge.RIGHT.getCoordinate() : Edge.LEFT.getCoordinate();
        float fixedY = yEdge == Edge.TOP ? Edge.BOTTOM.getCoordinate() : Edge.TOP.getCoordinate();
        float dirX = xEdge == Edge.LEFT ? -1f : 1f;
        float dirY = yEdge == Edge.TOP ? -1f : 1f;
        float roomX = dirX < 0 ? fixedX - imageBounds.left : imageBounds.right - fixedX;
        float roomY = dirY < 0 ? fixedY - imageBounds.top : imageBounds.bottom - fixedY;

        float side;
        float maxSide;
        if (xEdge != null && yEdge != null) {
            side = Math.max(dirX * (x - fixedX), dirY * (y - fixedY));
            maxSide = Math.min(roomX, roomY);
        } else if (xEdge != null) {
            side = dirX * (x - fixedX);
            maxSide = Math.min(roomX, imageBounds.height());
        } else {
            side = dirY * (y - fixedY);
            maxSide = Math.min(roomY, imageBounds.width());
        }
        side = Math.min(Math.max(side, Edge.MIN_CROP_LENGTH), maxSide);

        if (xEdge != null) {
            xEdge.setCoordinate(fixedX + dirX * side);
        } else {
            // An edge dragged alone: the window keeps its horizontal centre where it fits.
            float centerX = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2f;
            float left = clamp(centerX - side / 2f, imageBounds.left, imageBounds.right - side);
            Edge.LEFT.setCoordinate(left);
            Edge.RIGHT.setCoordinate(left + side);
        }
        if (yEdge != null) {
            yEdge.setCoordinate(fixedY + dirY * side);
        } else {
            float centerY = (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2f;
            float top = clamp(centerY - side / 2f, imageBounds.top, imageBounds.bottom - side);
            Edge.TOP.setCoordinate(top);
            Edge.BOTTOM.setCoordinate(top + side);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
