/*
 * Holds one bitmap and the matrix that places it in the parent view, plus the gesture state that
 * DragView keeps for it. The bitmap's four corners are stored in bitmap coordinates. updateBounds
 * maps them through the matrix to get an axis-aligned box and a padded border rectangle, and the
 * centres are derived from that box. containsTouch works the other way: it maps the touch back
 * into bitmap coordinates and tests it against the unscaled bitmap rectangle. Subclasses supply
 * createIcon.
 */
package com.dalvalor.camera.view.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class IconBaseView {

    public Bitmap bitmap;

    public Matrix matrix;

    /**
     * Corner coordinates as x,y pairs in the order left-top, right-top, left-bottom, right-bottom.
     * Indices 0 and 1 hold the top-left corner and indices 6 and 7 the bottom-right, which
     * containsTouch relies on.
     */
    public float[] originalPoints;
    public float[] mappedPoints;

    public float minX;
    public float maxX;
    public float minY;
    public float maxY;

    /**
     * Padding in pixels added on each side of the drawn border only; the hit test ignores it.
     */
    private int padding = 20;

    /**
     * Scale limits read by DragView's pinch handling.
     */
    public float minScale = 0.5f;
    public float maxScale = 4f;

    public Paint fillPaint;
    public Paint borderPaint;

    public RectF bounds = new RectF();

    public Context context;

    /**
     * Written by DragView on pointer-down, move and up; package-private for that reason.
     */
    float lastDistance = 1f;
    float lastAngle = 0f;

    public PointF lastPoint = new PointF();
    public PointF midPoint = new PointF();

    public boolean selected = false;

    public IconBaseView(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        this.initialize();
    }

    public void translate(int x, int y) {
        // postTranslate applies after any existing rotation or scale, so x and y are in view
        // pixels.
        this.matrix.postTranslate(x, y);
    }

    private void initialize() {
        // With a null bitmap, the matrix, points and paints stay null.
        if (null == this.bitmap) {
            return;
        }
        this.matrix = new Matrix();

        PointF leftTop = new PointF(0, 0);
        PointF rightTop = new PointF(this.bitmap.getWidth(), 0);
        PointF leftBottom = new PointF(0, this.bitmap.getHeight());
        PointF rightBottom = new PointF(this.bitmap.getWidth(), this.bitmap.getHeight());

        DashPathEffect dash = new DashPathEffect(
                new float[]{20f, 10f, 20f, 10f}, 1);

        fillPaint = new Paint();
        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setPathEffect(dash);
        borderPaint.setStrokeWidth(4);
        borderPaint.setStyle(Paint.Style.STROKE);

        float[] pointsTemp = {
                leftTop.x,
                leftTop.y,
                rightTop.x,
                rightTop.y,
                leftBottom.x,
                leftBottom.y,
                rightBottom.x,
                rightBottom.y
        };
        this.originalPoints = pointsTemp;
        // A separate copy lets mapPoints overwrite the mapped corners without touching the
        // originals.
        this.mappedPoints = this.originalPoints.clone();
    }

    public void updateBounds() {
        this.matrix.mapPoints(this.mappedPoints, this.originalPoints);

        this.minX = this.minOf(mappedPoints[0],
                mappedPoints[2], mappedPoints[4], mappedPoints[6]);
        this.maxX = this.maxOf(mappedPoints[0],
                mappedPoints[2], mappedPoints[4], mappedPoints[6]);
        this.minY = this.minOf(mappedPoints[1],
                mappedPoints[3], mappedPoints[5], mappedPoints[7]);
        this.maxY = this.maxOf(mappedPoints[1],
                mappedPoints[3], mappedPoints[5], mappedPoints[7]);
        // Example: a 100x50 bitmap translated by (10,10) gives x from 10 to 110 and y from 10 to
        // 60, so bounds are (-10, -10, 130, 80).
        this.bounds.set(this.minX - this.padding, this.minY - this.padding, this.maxX + this.padding,
                this.maxY + this.padding);
    }

    public boolean containsTouch(MotionEvent event) {
        float[] eventPoint = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        // Inverting the matrix maps the touch back into bitmap coordinates, so rotated and scaled
        // icons are tested against their true outline and not their box.
        this.matrix.invert(inverse);
        inverse.mapPoints(eventPoint);

        float x = eventPoint[0];
        float y = eventPoint[1];

        boolean evalMinX = x > this.originalPoints[0];
        boolean evalMaxX = x < this.originalPoints[6];
        boolean evalMinY = y > this.originalPoints[1];
        boolean evalMaxY = y < this.originalPoints[7];

        // Comparisons are strict, so a touch exactly on an edge misses. Example: an icon scaled by
        // 2 at the origin maps a touch at (150,40) to (75,20), which is inside a 100x50 bitmap.
        return evalMinX && evalMaxX && evalMinY && evalMaxY;
    }

    public float centerX() {
        // Uses the box from the last updateBounds call, so it is stale until the next draw.
        return (this.minX + this.maxX) / 2;
    }

    public float centerY() {
        return (this.minY + this.maxY) / 2;
    }

    public float maxOf(Float... numbers) {
        // Float arguments are autoboxed into the varargs array, and sorting it picks the extreme
        // value.
        List list = Arrays.asList(numbers);
        Collections.sort(list);
        return (float) list.get(list.size() - 1);
    }

    public float minOf(Float... numbers) {
        List list = Arrays.asList(numbers);
        Collections.sort(list);
        return (float) list.get(0);
    }

    public abstract void createIcon(Bitmap bitmap, CreateIconCallBack callBack);


    /**
     * Reports the start and the result of createIcon.
     */
    interface CreateIconCallBack {
        void onStart();

        void onCreated(Bitmap bitmap);
    }
}
