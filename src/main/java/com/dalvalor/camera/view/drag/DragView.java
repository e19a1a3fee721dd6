/*
 * A custom View that holds a stack of bitmap icons and lets the user select one, drag it with one
 * finger, and rotate or scale it with two. The icons list is the drawing order, so the last icon
 * is drawn on top. On each touch-down, pickIcon tests icons from the top down, selects the first
 * one hit, and moves it to the end of the list. Later move events change only that icon's matrix.
 * Gesture state lives on the icon itself (lastPoint, lastDistance, lastAngle), while touchMode
 * here says whether moves drag, zoom or do nothing. onDraw refreshes each icon's bounds, and the
 * touch clamping reads those bounds.
 */
package com.dalvalor.camera.view.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;

public class DragView extends View {
    public static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_RESERVED = 3;

    /**
     * 0 means no gesture: move events then change nothing until the next touch-down sets a mode.
     */
    private int touchMode = 0;
    /**
     * List order is drawing order: earlier icons are painted first, so the last icon appears on
     * top.
     */
    private LinkedList<IconBaseView> icons = new LinkedList<>();
    private IconBaseView selectedIcon = null;

    private int measuredWidth = 0;
    private int measuredHeight = 0;

    public DragView(Context context) {
        super(context);
        this.refresh();
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refresh();
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.refresh();
    }

    public void refresh() {
        this.invalidate();
    }

    /**
     * Only the selected icon can be removed; with nothing selected this does nothing.
     */
    public void removeSelectedIcon() {
        if (null == this.selectedIcon || this.icons.size() == 0) {
            return;
        }
        this.icons.remove(this.selectedIcon);
        this.selectedIcon = null;
        this.invalidate();
    }


    public void clearIcons() {
        this.icons.clear();
        this.selectedIcon = null;
        this.invalidate();
    }

    /**
     * The new icon gets an identity matrix, so translating by (x, y) puts the bitmap's top-left
     * corner at (x, y) in view pixels. It is appended, so it draws on top, but it starts
     * unselected.
     */
    public void addBitmapIcon(Bitmap bitmap, int x, int y) {
        IconBaseView iconBaseView = new IconView(this.getContext(), bitmap);
        iconBaseView.translate(x, y);
        this.icons.add(iconBaseView);
        this.invalidate();
    }

    public void addIconView(IconView iconBaseView) {
        this.icons.add(iconBaseView);
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (IconBaseView icon : this.icons
        ) {
            // Bounds and centres are recomputed from the matrix before drawing, and the touch
            // handling reads those values from the last draw.
            icon.updateBounds();
            if (icon.selected) {
                // The dashed border is drawn before the bitmap, so the bitmap paints over the
                // border where they overlap.
                canvas.drawRect(icon.bounds, icon.borderPaint);
            }
            canvas.drawBitmap(icon.bitmap, icon.matrix, icon.fillPaint);
        }
        super.onDraw(canvas);
    }

    // Moves the elements of source to the end of target in reverse order; reverses the list when both are the same
    public <E> void transferReversed(LinkedList<E> target, LinkedList<E> source) {
        // Takes the head, recurses on the rest, then appends the head. For the same list [A,B,C]:
        // A is taken, then B, then C is appended when the list is empty, giving [C], then [C,B],
        // then [C,B,A]. An empty list stays empty, and recursion depth equals the list size.
        E v = source.poll();
        if (source.size() == 0) {
            if (v != null) {
                target.offer(v);
            }
            return;
        }
        transferReversed(target, source);
        target.offer(v);
    }

    /**
     * Tests icons from topmost to bottommost by reversing the list, checking it, then reversing it
     * back. Only the first icon hit is selected and every other icon is marked unselected. The hit
     * icon is moved to the end so it draws on top. A touch on empty space leaves nothing selected.
     */
    private IconBaseView pickIcon(MotionEvent event) {
        this.selectedIcon = null;
        transferReversed(this.icons, this.icons);

        boolean hit = false;
        for (IconBaseView icon : this.icons) {
            if (icon.containsTouch(event) && !hit) {
                this.selectedIcon = icon;
                icon.selected = true;
                hit = true;
            } else {
                icon.selected = false;
            }
        }
        transferReversed(this.icons, this.icons);
        if (this.selectedIcon != null) {
            this.icons.remove(this.selectedIcon);
            this.icons.add(this.selectedIcon);
        }
        return this.selectedIcon;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (this.pickIcon(event) != null) {
                    if (this.selectedIcon != null) {
                        this.touchMode = MODE_DRAG;
                        // Stores the touch-down point so the first move computes its offset from
                        // here.
                        this.selectedIcon.lastPoint.set(event.getX(), event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                if (this.selectedIcon != null) {
                    // Lifting any finger ends the gesture: with touchMode reset to 0, the
                    // remaining finger cannot drag until a new touch-down.
                    this.selectedIcon.lastDistance = 0;
                    this.selectedIcon.lastAngle = 0;
                }
                this.touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (this.selectedIcon == null) {
                    return true;
                }
                if (this.touchMode == MODE_DRAG) {
                    float dx = event.getX() - this.selectedIcon.lastPoint.x;
                    float dy = event.getY() - this.selectedIcon.lastPoint.y;
                    // Once the icon's centre is outside the view, movement further out is dropped
                    // but movement back in is kept: with centerX = -5, dx = -3 becomes 0, while dx
                    // = +3 still applies.
                    dx = ((this.selectedIcon.centerX() < 0 && dx < 0) || (this.selectedIcon.centerX() > this.getWidth() && dx > 0)) ? 0 : dx;
                    dy = ((this.selectedIcon.centerY() < 0 && dy < 0) || (this.selectedIcon.centerY() > this.getHeight() && dy > 0)) ? 0 : dy;
                    this.selectedIcon.matrix.postTranslate(dx, dy);
                    // Moving the reference point each time makes every step an increment from the
                    // previous event rather than from the touch-down.
                    this.selectedIcon.lastPoint.set(event.getX(), event.getY());
                } else if (this.touchMode == MODE_ZOOM) {
                    float currentAngle = this.computeAngle(event);
                    float deltaAngle = currentAngle - this.selectedIcon.lastAngle;
                    float currentDistance = this.computeDistance(event);
                    // Ratio to the previous distance, for example going from 200 to 250 pixels
                    // between fingers gives a step of 1.25.
                    float deltaScale = currentDistance / this.selectedIcon.lastDistance;

                    // Rotation is applied only when the stored angle is not exactly 0; the angle
                    // is stored below either way.
                    if (selectedIcon.lastAngle != 0)
                        this.selectedIcon.matrix.postRotate(deltaAngle, this.selectedIcon.centerX(), this.selectedIcon.centerY());

                    // Once the current scale is below minScale, shrinking steps become 1; once it
                    // is above maxScale, growing steps become 1. A single step can still cross a
                    // limit, for example scale 0.52 times 0.9 gives 0.468.
                    deltaScale = ((this.getScale(this.selectedIcon.matrix) < this.selectedIcon.minScale && deltaScale < 1) || (this.getScale(this.selectedIcon.matrix) > this.selectedIcon.maxScale && deltaScale > 1)) ? 1 : deltaScale;
                    // Rotation and scale pivot on the centre of the icon's bounds as computed at
                    // the last draw.
                    this.selectedIcon.matrix.postScale(deltaScale, deltaScale, this.selectedIcon.centerX(), this.selectedIcon.centerY());

                    this.selectedIcon.lastAngle = currentAngle;
                    this.selectedIcon.lastDistance = currentDistance;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (this.selectedIcon == null) {
                    return true;
                }
                // A second finger switches the selected icon to zoom mode, and the baselines come
                // from pointers 0 and 1 at that moment.
                this.touchMode = MODE_ZOOM;
                this.selectedIcon.lastDistance = this.computeDistance(event);
                this.selectedIcon.lastAngle = this.computeAngle(event);
                this.selectedIcon.midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                break;
            }
        }
        // Every event triggers a redraw, and returning true keeps this view receiving the rest of
        // the gesture.
        this.invalidate();
        return true;
    }

    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, from atan2, in the range -180 to
     * 180; for example (100,100) and (0,0) give 45.
     */
    private float computeAngle(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    private float computeDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) (x * x + y * y));
    }

    /**
     * sqrt(scaleX² + skewY²) gives the uniform scale even after rotation: a scale of 2 rotated by
     * 90 degrees stores 0 and 2, giving 2.
     */
    private float getScale(Matrix matrix) {
        float[] mValues = new float[9];
        matrix.getValues(mValues);
        float scalex = mValues[Matrix.MSCALE_X];
        float skewy = mValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scalex * scalex + skewy * skewy);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        for (IconBaseView icon : this.icons
        ) {
            // setTranslate replaces the whole matrix, so an icon whose centre lies outside the new
            // size loses its rotation and scale and returns to the top-left corner. The centre
            // used here comes from the last draw.
            if (icon.centerX() < 0 || icon.centerX() > this.measuredWidth) {
                icon.matrix.setTranslate(0, 0);
            }
            if (icon.centerY() < 0 || icon.centerY() > this.measuredHeight) {
                icon.matrix.setTranslate(0, 0);
            }
        }
    }

}
