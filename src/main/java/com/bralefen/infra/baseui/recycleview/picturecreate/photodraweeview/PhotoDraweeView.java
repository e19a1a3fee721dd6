/*
 * Adds zoom and pan to a Fresco drawee through its own matrix, zoomMatrix, which onDraw applies
 * before the drawee draws. The scale detector feeds pinches into zoomBy, and the gesture detector
 * handles pans, double taps and single taps. After each zoom or pan, fitInBounds shifts the matrix
 * so the image covers the view or sits centred, using getDisplayRect, which needs the size given
 * to updateImageSize. While zoomed, the view asks its parent not to intercept touches, and it
 * gives that back when a pan reaches a horizontal edge.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A Fresco drawee that fits its image in the view and lets the user zoom it (pinch, double tap)
 * and pan it while zoomed. A pan that reaches the image's left or right edge leaves the gesture to
 * the parent, so a pager can turn the page. A single tap on the image reports where it fell, as
 * fractions of the image's width and height.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    /**
     * zoomBy keeps the scale between 1 and this, so the image never shrinks below its fitted size.
     */
    private static final float MAX_SCALE = 3.0F;
    private static final float DOUBLE_TAP_SCALE = 2.0F;

    private final Matrix zoomMatrix = new Matrix();
    /**
     * A scratch array reused by getScale, so reading the scale allocates nothing per touch.
     */
    private final float[] matrixValues = new float[9];
    /**
     * These stay -1 until updateImageSize; while the size is unknown, getDisplayRect treats the
     * whole padded view as the image.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // FIT_CENTER matches the fitting in getDisplayRect, so the rectangle computed there is
        // where the image is drawn.
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // When not zoomed, or during a pinch, scrolls are not taken, so the parent or the
                // pinch gets them.
                if (getScale() <= 1.0F || scaleDetector.isInProgress()) {
                    return false;
                }
                // The distances run from the previous event to this one, so they are negated to
                // follow the finger.
                zoomMatrix.postTranslate(-dx, -dy);
                boolean atEdge = fitInBounds();
                ViewParent parent = getParent();
                if (parent != null && atEdge) {
                    // Giving the gesture back lets a pager turn the page once the image can pan no
                    // further.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() < DOUBLE_TAP_SCALE) {
                    // The factor is relative to the current scale: from 1.0 it is 2.0 and from 1.5
                    // about 1.33, so both end at 2.0, centred on the tap.
                    zoomBy(DOUBLE_TAP_SCALE / getScale(), e.getX(), e.getY());
                } else {
                    resetZoom();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect.contains(e.getX(), e.getY())) {
                    // The tap becomes fractions of the image: with the rectangle spanning x 100 to
                    // 500, a tap at x 300 reports 0.5.
                    photoTapListener.onPhotoTap(PhotoDraweeView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    /**
     * The decoded image's size, so the fitted image rectangle (for panning limits and taps) is known.
     * Any zoom is dropped.
     */
    public void updateImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        // Dropping the zoom keeps an old matrix from applying to an image of a different shape.
        resetZoom();
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public float getScale() {
        zoomMatrix.getValues(matrixValues);
        // zoomBy always scales x and y alike, so the x entry gives the whole scale.
        return matrixValues[Matrix.MSCALE_X];
    }

    public void resetZoom() {
        zoomMatrix.reset();
        invalidate();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // The clamp acts on the result: at 2.5, a pinch factor of 2 aims at 5 and stops at 3, so
        // the matrix is scaled by 1.2.
        float target = Math.max(1.0F, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        fitInBounds();
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps the touches while zoomed in; back at 1.0 the parent may intercept again.
            parent.requestDisallowInterceptTouchEvent(target > 1.0F);
        }
        invalidate();
    }

    /**
     * The image rectangle on screen: fitted in the view (centre inside), then zoomed and panned.
     */
    private RectF getDisplayRect() {
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + viewW, getPaddingTop() + viewH);
        if (imageWidth > 0 && imageHeight > 0 && viewW > 0 && viewH > 0) {
            // Fits the image inside the view: a 2000 x 1000 image in a 1000 x 1000 view gets fit
            // 0.5, so a 1000 x 500 rectangle with 250 px above and below.
            float fit = Math.min(viewW / imageWidth, viewH / imageHeight);
            float w = imageWidth * fit;
            float h = imageHeight * fit;
            rect.left += (viewW - w) / 2;
            rect.top += (viewH - h) / 2;
            rect.right = rect.left + w;
            rect.bottom = rect.top + h;
        }
        zoomMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the zoomed image covering the view where it is larger than the view, and centred where
     * it is smaller. Returns true when the image sits against its left or right edge.
     */
    private boolean fitInBounds() {
        RectF rect = getDisplayRect();
        float dx = alignAxis(rect.left, rect.right, getWidth());
        float dy = alignAxis(rect.top, rect.bottom, getHeight());
        zoomMatrix.postTranslate(dx, dy);
        // True when, after the shift, the left edge is at or inside the view's left or the right
        // edge at or inside its right; an image narrower than the view is centred, so it always
        // counts as at an edge.
        return rect.left + dx >= 0 || rect.right + dx <= getWidth();
    }

    private static float alignAxis(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // When the image is no larger than the view it is centred: a 600 px span starting at 0
            // in a 1000 px view moves by 200.
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            // When the image is larger but leaves a gap at the start, it moves back to 0; the next
            // check closes a gap at the end instead.
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the zoom from reaching whatever draws after this view.
        int saved = canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Decided at touch-down so a zoomed image gets the whole gesture; onScroll can still
            // hand it back at an edge.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.0F);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called before the or, so it sees every event even when the scale
        // detector already handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }
}
