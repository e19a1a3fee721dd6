/*
 * Snaps raw device orientation events to 0, 90, 180 or 270 degrees and reports the rotation
 * relative to a base orientation to a single listener. Events arrive only after the inherited
 * enable() is called, and a listener must be set for changes to be recorded. The static helpers
 * rewrite detected face points in place for a given camera facing and rotation. They also shift
 * the third attrs_3D value of the face info by the matching angle in radians. The two extents they
 * use are halfFrameHeight/divide and framePixels/divide, computed with integer division before
 * being subtracted from float coordinates.
 */
package com.draridor.localvideo.videorender.camera;

import android.content.Context;
import android.graphics.PointF;
import android.view.OrientationEventListener;

import com.qihoo.faceapi.util.QhFaceInfo;

public class CameraOrientationManager extends OrientationEventListener {
    /**
     * Last snapped angle. It changes only while a listener is set, so without one
     * getRelativeRotation keeps reporting the old value.
     */
    private int currentOrientation;
    /**
     * Holds 360 minus the base, so (current - offset + 360) % 360 equals (current + base) % 360.
     * For example, base 90 stores 270, and current 270 then gives 0. The constructor starts it at
     * 0.
     */
    private int baseOffset;
    private CameraOrientationManager$IOrientationListener orientationListener;

    public CameraOrientationManager(Context context) {
        super(context);
        baseOffset = currentOrientation = 0;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies
        // roughly flat.
        if (orientation == -1) return;
        
        int snapOrientation;
        // Readings above 350 or below 10 snap to 0. The others snap only strictly within 10
        // degrees of 90, 180 or 270, and anything between returns so the previous angle holds. For
        // example, 85 snaps to 90, while 100 or 45 changes nothing.
        if (orientation <= 350 && orientation >= 10) {
            if (orientation > 80 && orientation < 100) {
                snapOrientation = 90;
            } else if (orientation > 170 && orientation < 190) {
                snapOrientation = 180;
            } else if (orientation > 260 && orientation < 280) {
                snapOrientation = 270;
            } else {
                return;
            }
        } else {
            snapOrientation = 0;
        }
        
        // Repeated angles are dropped, so the listener fires only when the snapped value changes.
        if (currentOrientation == snapOrientation) return;
        if (orientationListener != null) {
            currentOrientation = snapOrientation;
            int relativeRotation = (currentOrientation - baseOffset + 360) % 360;
            orientationListener.onRelativeRotationChanged(relativeRotation);
        }
    }

    public int getRelativeRotation() {
        return (currentOrientation - baseOffset + 360) % 360;
    }

    public void setOrientationListener(CameraOrientationManager$IOrientationListener listener) {
        orientationListener = listener;
    }

    public void setBaseOrientation(int baseOrientation) {
        baseOffset = (360 - baseOrientation);
    }

    /**
     * Rotates points in place. W is halfFrameHeight/divide, bounding x, and H is
     * framePixels/divide, bounding y. Front (facing 1) and other cameras use opposite directions
     * at 90 and 270. Front 90 maps (x,y) to (W-y, x) and adds π/2, while back 90 maps to (y, H-x)
     * and subtracts π/2. Rotation 180 maps to (W-x, H-y) and adds π, and 0 or any other value
     * leaves everything as is. For example, halfFrameHeight 720 and divide 2 give W=360, so front
     * 90 moves (100,50) to (310,100). A divide of 0 throws ArithmeticException once a point is
     * processed.
     */
    public static void mapFacePointsAnyCamera(int cameraFacing, int rotation, QhFaceInfo faceInfo, PointF[] out, boolean isLandscape, int framePixels, int halfFrameHeight, int divide) {
        if (cameraFacing == 1) {
            switch (rotation) {
                case 90:
                    // 1.5707963267948966 is π/2. The angle is not wrapped, so each call adds to
                    // whatever value is already stored.
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 1.5707963267948966d);
                    for (PointF p : out) {
                        // x is saved first because it is overwritten before the new y is computed
                        // from it.
                        float oldX = p.x;
                        p.x = (halfFrameHeight / divide) - p.y;
                        p.y = oldX;
                    }
                    break;
                case 180:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 3.141592653589793d);
                    for (PointF p : out) {
                        // Half turn: both axes are reflected against their extents.
                        p.x = (halfFrameHeight / divide) - p.x;
                        p.y = (framePixels / divide) - p.y;
                    }
                    break;
                case 270:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] - 1.5707963267948966d);
                    for (PointF p : out) {
                        float oldX = p.x;
                        p.x = p.y;
                        p.y = (framePixels / divide) - oldX;
                    }
                    break;
                default:
                    break;
            }
            return;
        }

        switch (rotation) {
            case 90:
                faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] - 1.5707963267948966d);
                for (PointF p : out) {
                    float oldX = p.x;
                    p.x = p.y;
                    p.y = (framePixels / divide) - oldX;
                }
                break;
            case 180:
                faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 3.141592653589793d);
                for (PointF p : out) {
                    p.x = (halfFrameHeight / divide) - p.x;
                    p.y = (framePixels / divide) - p.y;
                }
                break;
            case 270:
                faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 1.5707963267948966d);
                for (PointF p : out) {
                    float oldX = p.x;
                    p.x = (halfFrameHeight / divide) - p.y;
                    p.y = oldX;
                }
                break;
            case 0:
                for (PointF p : out) {
                    p.x = p.x;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves points exactly as mapFacePointsAnyCamera does for both facings, but the front-camera
     * branch leaves attrs_3D untouched. Only other cameras get the ±π/2 or π angle shift, so
     * faceInfo may be null for a front camera. With no default case, unlisted rotations change
     * nothing.
     */
    public static void mapFacePointsBasic(int cameraFacing, int rotation, QhFaceInfo faceInfo, PointF[] out, boolean isLandscape, int framePixels, int halfFrameHeight, int divide) {
        if (cameraFacing == 1) {
            switch (rotation) {
                case 90:
                    for (PointF p : out) {
                        float oldX = p.x;
                        p.x = (halfFrameHeight / divide) - p.y;
                        p.y = oldX;
                    }
                    break;
                case 180:
                    for (PointF p : out) {
                        p.x = (halfFrameHeight / divide) - p.x;
                        p.y = (framePixels / divide) - p.y;
                    }
                    break;
                case 270:
                    for (PointF p : out) {
                        float oldX = p.x;
                        p.x = p.y;
                        p.y = (framePixels / divide) - oldX;
                    }
                    break;
                case 0:
                    break;
            }
            return;
        }
        switch (rotation) {
            case 90:
                faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] - 1.5707963267948966d);
                for (PointF p : out) {
                    float oldX = p.x;
                    p.x = p.y;
                    p.y = (framePixels / divide) - oldX;
                }
                break;
            case 180:
                faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 3.141592653589793d);
                for (PointF p : out) {
                    p.x = (halfFrameHeight / divide) - p.x;
                    p.y = (framePixels / divide) - p.y;
                }
                break;
            case 270:
                faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 1.5707963267948966d);
                for (PointF p : out) {
                    float oldX = p.x;
                    p.x = (halfFrameHeight / divide) - p.y;
                    p.y = oldX;
                }
                break;
            case 0:
                break;
        }
    }

    /**
     * Chooses one of four tables by facing and isLandscape; unlisted rotations return with nothing
     * changed. In landscape the extents trade roles: framePixels/divide bounds x and
     * halfFrameHeight/divide bounds y. Every front-camera case is a reflection, either an axis
     * swap or a single-axis flip, so points are mirrored as well as turned. For example, front
     * landscape rotation 0 sends x to framePixels/divide - x. Back-camera cases are pure
     * rotations.
     */
    public static void mapFacePointsWithFlip(int cameraFacing, int rotation, QhFaceInfo faceInfo, PointF[] out, boolean isLandscape, int framePixels, int halfFrameHeight, int divide) {
        if (cameraFacing == 1) {
            if (isLandscape) {
                switch (rotation) {
                    case 90:
                        faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 1.5707963267948966d);
                        for (PointF p : out) {
                            float oldX = p.x;
                            p.x = p.y;
                            p.y = oldX;
                        }
                        return;
                    case 180:
                        faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 3.141592653589793d);
                        for (PointF p : out) {
                            p.y = (halfFrameHeight / divide) - p.y;
                        }
                        return;
                    case 270:
                        faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] - 1.5707963267948966d);
                        for (PointF p : out) {
                            float oldX = p.x;
                            p.x = (framePixels / divide) - p.y;
                            p.y = (halfFrameHeight / divide) - oldX;
                        }
                        return;
                    case 0:
                        for (PointF p : out) {
                            p.x = (framePixels / divide) - p.x;
                        }
                        return;
                    default:
                        return;
                }
            }
            // Front camera in portrait. Rotation 90 only swaps x and y, and rotation 0 mirrors x
            // against halfFrameHeight/divide.
            switch (rotation) {
                case 90:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 1.5707963267948966d);
                    for (PointF p : out) {
                        float oldX = p.x;
                        p.x = p.y;
                        p.y = oldX;
                    }
                    return;
                case 180:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 3.141592653589793d);
                    for (PointF p : out) {
                        p.y = (framePixels / divide) - p.y;
                    }
                    return;
                case 270:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] - 1.5707963267948966d);
                    for (PointF p : out) {
                        float oldX = p.x;
                        p.x = (halfFrameHeight / divide) - p.y;
                        p.y = (framePixels / divide) - oldX;
                    }
                    return;
                case 0:
                    for (PointF p : out) {
                        p.x = (halfFrameHeight / divide) - p.x;
                    }
                    return;
                default:
                    return;
            }
        } else if (isLandscape) {
            switch (rotation) {
                case 90:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] - 1.5707963267948966d);
                    for (PointF p : out) {
                        float oldX = p.x;
                        p.x = (framePixels / divide) - p.y;
                        p.y = oldX;
                    }
                    return;
                case 180:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 3.141592653589793d);
                    for (PointF p : out) {
                        p.x = (framePixels / divide) - p.x;
                        p.y = (halfFrameHeight / divide) - p.y;
                    }
                    return;
                case 270:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 1.5707963267948966d);
                    for (PointF p : out) {
                        float oldX = p.x;
                        p.x = p.y;
                        p.y = (halfFrameHeight / divide) - oldX;
                    }
                    return;
                case 0:
                    for (PointF p : out) {
                        p.x = p.x;
                    }
                    return;
                default:
                    return;
            }
        } else {
            // Back camera in portrait. Rotation 90 maps (x,y) to (halfFrameHeight/divide - y, x)
            // and subtracts π/2. Rotation 270 maps to (y, framePixels/divide - x) and adds π/2.
            switch (rotation) {
                case 90:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] - 1.5707963267948966d);
                    for (PointF p : out) {
                        float oldX = p.x;
                        p.x = (halfFrameHeight / divide) - p.y;
                        p.y = oldX;
                    }
                    return;
                case 180:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 3.141592653589793d);
                    for (PointF p : out) {
                        p.x = (halfFrameHeight / divide) - p.x;
                        p.y = (framePixels / divide) - p.y;
                    }
                    return;
                case 270:
                    faceInfo.attrs_3D[2] = (float) (faceInfo.attrs_3D[2] + 1.5707963267948966d);
                    for (PointF p : out) {
                        float oldX = p.x;
                        p.x = p.y;
                        p.y = (framePixels / divide) - oldX;
                    }
                    return;
                case 0:
                    for (PointF p : out) {
                        p.x = p.x;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
