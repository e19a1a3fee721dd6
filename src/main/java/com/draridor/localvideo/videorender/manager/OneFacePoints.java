/*
 * Holds the state of one tracked face: a landmark point array, yaw, pitch and roll angles, and
 * flags for the mouth, each eye, smiling, glasses and validity. Only the point array is volatile
 * and read or written under the object's lock. The other fields are plain fields with no locking.
 */
package com.draridor.localvideo.videorender.manager;

import android.graphics.PointF;

class OneFacePoints {
    /**
     * Stays null until setPoints is called. The caller's array reference is stored and returned as
     * is, so later changes to that array are seen by every reader.
     */
    private volatile PointF[] points = null;
    /**
     * New objects start invalid, with every flag false and every angle 0.
     */
    private boolean valid = false;
    private boolean mouthOpen = false;
    private float yaw;
    private float pitch;
    private float roll;
    private boolean leftEyeOpen = false;
    private boolean rightEyeOpen = false;
    private boolean smiling = false;
    private boolean wearingGlasses = false;

    public OneFacePoints() {
    }

    public synchronized PointF[] getPoints() {
        return this.points;
    }

    public synchronized void setPoints(PointF[] points) {
        this.points = points;
    }

    public boolean isMouthOpen() {
        return this.mouthOpen;
    }

    public void setMouthOpen(boolean mouthOpen) {
        this.mouthOpen = mouthOpen;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

    public float getRoll() {
        return this.roll;
    }

    public boolean isLeftEyeOpen() {
        return this.leftEyeOpen;
    }

    public void setLeftEyeOpen(boolean leftEyeOpen) {
        this.leftEyeOpen = leftEyeOpen;
    }

    public boolean isRightEyeOpen() {
        return this.rightEyeOpen;
    }

    public void setRightEyeOpen(boolean rightEyeOpen) {
        this.rightEyeOpen = rightEyeOpen;
    }

    public boolean isSmiling() {
        return this.smiling;
    }

    public void setSmiling(boolean smiling) {
        this.smiling = smiling;
    }

    public boolean isWearingGlasses() {
        return this.wearingGlasses;
    }

    public void setWearingGlasses(boolean wearingGlasses) {
        this.wearingGlasses = wearingGlasses;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
