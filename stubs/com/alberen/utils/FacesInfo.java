package com.alberen.utils;

/**
 * Stand-in for the render engine's face bean: the face count and 190 floats (95 points) per face.
 */
public class FacesInfo {
    public int faceNum;
    public float[] facesPoint;
    public boolean isFrontCamera;
}
