package com.dalvalor.camera.crop.edge;

/**
 * The four edges of the crop window, each holding its coordinate in view pixels: LEFT and RIGHT an
 * x, TOP and BOTTOM a y. There is one crop window at a time, so the coordinates are shared.
 */
public enum Edge {

    LEFT,

    TOP,

    RIGHT,

    BOTTOM;

    /** The smallest side the crop window may be dragged to, in view pixels. */
    public static final float MIN_CROP_LENGTH = 40f;

    private float coordinate;

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public float getCoordinate() {
        return coordinate;
    }

    public static float getWidth() {
        return RIGHT.getCoordinate() - LEFT.getCoordinate();
    }

    public static float getHeight() {
        return BOTTOM.getCoordinate() - TOP.getCoordinate();
    }
}
