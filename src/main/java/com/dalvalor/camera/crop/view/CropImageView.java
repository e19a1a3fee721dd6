/*
 * Shows an image with a crop window over it, starting as the largest centered square, that the
 * user drags to change, and cuts that area out of the bitmap. Each layout measures the displayed
 * image from the image matrix and resets the window. The window's sides live in Edge.LEFT, TOP,
 * RIGHT and BOTTOM, not in fields of this view, and drawing, touch handling and getCroppedImage
 * all read them. A press picks a selector through CatchEdgeUtil, each move hands it the
 * offset-adjusted finger position, and release drops it.
 */
package com.dalvalor.camera.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalvalor.camera.crop.edge.Edge;
import com.dalvalor.camera.crop.handle.CropWindowEdgeSelector;
import com.dalvalor.camera.crop.util.CatchEdgeUtil;
import com.dalvalor.camera.crop.util.UIUtil;

/**
 * 图像裁剪的核心View，
 * 处理触摸事件，Canvas绘制等核心逻辑
 */
public class CropImageView extends ImageView {

    /**
     * Displayed image area in view coordinates, refreshed in onLayout and passed to the selector
     * on every move.
     */
    private RectF imageBounds = new RectF();

    private Paint borderPaint, gridPaint, handlePaint;
    /**
     * Pixel sizes set in init: touchRadius is the hit distance given to CatchEdgeUtil, and the
     * other three shape the corner marks in drawCornerHandles.
     */
    private float touchRadius, cornerStrokeWidth, cornerOffset, cornerLength;

    /**
     * Set on press by CatchEdgeUtil.getOffset and added to every later move position before it
     * reaches the selector.
     */
    private PointF touchOffset = new PointF();
    /**
     * Side or corner grabbed by the current press; null when no press is active or the press
     * missed, which makes moves do nothing.
     */
    private CropWindowEdgeSelector selector;

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化画笔，部分尺寸数据等
     */
    private void init(@NonNull Context context) {
        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(UIUtil.dp2px(context, 3));
        this.borderPaint.setColor(Color.parseColor("#AAFFFFFF"));

        this.gridPaint = new Paint();
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(UIUtil.dp2px(context, 1));
        this.gridPaint.setColor(Color.parseColor("#AAFFFFFF"));

        this.handlePaint = new Paint();
        this.handlePaint.setStyle(Paint.Style.STROKE);
        this.handlePaint.setStrokeWidth(UIUtil.dp2px(context, 5));
        this.handlePaint.setColor(Color.WHITE);

        this.touchRadius = UIUtil.dp2px(context, 24);
        this.cornerStrokeWidth = UIUtil.dp2px(context, 3);
        this.cornerOffset = UIUtil.dp2px(context, 5);
        this.cornerLength = UIUtil.dp2px(context, 20);
    }

    /**
     * Runs after every layout pass, so a relayout also resets the crop window to the centered
     * square and discards any earlier drag.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        imageBounds = getImageBounds();
        updateCropEdges(imageBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制网格线
        drawGuidelines(canvas);
        // 绘制裁剪区边框
        drawCropRect(canvas);
        // 绘制角标
        drawCornerHandles(canvas);
    }

    /**
     * Largest square that fits in bounds, centered on both axes. Example: bounds
     * (0,100)-(1080,1540) give side 1080, left (0+1080-1080)/2 = 0, top (100+1540-1080)/2 = 280,
     * right 1080, bottom 1360. An empty rect puts all four sides at zero.
     */
    private void updateCropEdges(@NonNull RectF bounds) {
        float side = bounds.width() > bounds.height() ? bounds.height() : bounds.width();
        Edge.LEFT.setCoordinate((bounds.left + bounds.right - side) / 2f);
        Edge.TOP.setCoordinate((bounds.top + bounds.bottom - side) / 2f);
        Edge.RIGHT.setCoordinate((bounds.left + bounds.right - side) / 2f + side);
        Edge.BOTTOM.setCoordinate((bounds.top + bounds.bottom - side) / 2f + side);
    }

    /**
     * Thirds grid: two vertical and two horizontal lines, each a third of the window's size in
     * from a side, so the grid follows the window.
     */
    private void drawGuidelines(@NonNull Canvas canvas) {
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();

        // 竖线
        float oneThirdWidth = Edge.getWidth() / 3f;
        canvas.drawLine(l + oneThirdWidth, t, l + oneThirdWidth, b, gridPaint);
        canvas.drawLine(r - oneThirdWidth, t, r - oneThirdWidth, b, gridPaint);
        // 横线
        float oneThirdHeight = Edge.getHeight() / 3f;
        canvas.drawLine(l, t + oneThirdHeight, r, t + oneThirdHeight, gridPaint);
        canvas.drawLine(l, b - oneThirdHeight, r, b - oneThirdHeight, gridPaint);
    }

    private void drawCropRect(@NonNull Canvas canvas) {
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    private void drawCornerHandles(@NonNull Canvas canvas) {
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();

        // With the dp sizes from init, offset is (5-3)/2 = 1dp and startOffset is 5-1.5 = 3.5dp.
        // The 5dp stroke centered 1dp outside a side spans 3.5dp outward to 1.5dp inward, covering
        // the 3dp border, and each leg starts 3.5dp past the corner so the two legs close the
        // corner.
        float offset =  (cornerOffset - cornerStrokeWidth) / 2;
        float startOffset = cornerOffset - cornerStrokeWidth / 2;

        // 左上角
        canvas.drawLine(l - offset, t - startOffset, l - offset, t + cornerLength, handlePaint);
        canvas.drawLine(l - startOffset, t - offset, l + cornerLength, t - offset, handlePaint);

        // The other corners repeat this shape with the signs flipped on whichever axis points
        // outward there.
        canvas.drawLine(r + offset, t - startOffset, r + offset, t + cornerLength, handlePaint);
        canvas.drawLine(r + startOffset, t - offset, r - cornerLength, t - offset, handlePaint);

        canvas.drawLine(l - offset, b + startOffset, l - offset, b - cornerLength, handlePaint);
        canvas.drawLine(l - startOffset, b + offset, l + cornerLength, b + offset, handlePaint);

        canvas.drawLine(r + offset, b + startOffset, r + offset, b - cornerLength, handlePaint);
        canvas.drawLine(r + startOffset, b + offset, r - cornerLength, b + offset, handlePaint);
    }

    /**
     * Reads only scale and translation from the image matrix, so it assumes no rotation or skew.
     * Negative translations clamp to 0 and far edges to the view size. Example: a 1000x500
     * drawable at scale 1.08 translated (0,450) gives (0,450)-(1080,990). With no drawable the
     * empty rect is returned.
     */
    private RectF getImageBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF();
        }

        float[] matrixVals = new float[9];
        getImageMatrix().getValues(matrixVals);

        float scaleX = matrixVals[Matrix.MSCALE_X];
        float scaleY = matrixVals[Matrix.MSCALE_Y];
        float translateX = matrixVals[Matrix.MTRANS_X];
        float translateY = matrixVals[Matrix.MTRANS_Y];

        int drawableIntrinsicWidth = drawable.getIntrinsicWidth();
        int drawableIntrinsicHeight = drawable.getIntrinsicHeight();

        int drawableDisplayWidth = Math.round(drawableIntrinsicWidth * scaleX);
        int drawableDisplayHeight = Math.round(drawableIntrinsicHeight * scaleY);

        float left = Math.max(translateX, 0.0f);
        float top = Math.max(translateY, 0.0f);
        float right = Math.min(left + drawableDisplayWidth, getWidth());
        float bottom = Math.min(top + drawableDisplayHeight, getHeight());
        return new RectF(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                endTouch();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTouch(event.getX(), event.getY());
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
        }
        return false;
    }

    /**
     * Hit-tests the current window within touchRadius; only when something is grabbed is the
     * offset stored and the view redrawn.
     */
    private void beginTouch(float touchX, float touchY) {
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        selector = CatchEdgeUtil.getPressedSelector(touchX, touchY, l, t, r, b, touchRadius);
        if (selector != null) {
            CatchEdgeUtil.getOffset(selector, touchX, touchY, l, t, r, b, touchOffset);
            invalidate();
        }
    }

    private void endTouch() {
        if (selector != null) {
            selector = null;
            invalidate();
        }
    }

    /**
     * Applies the press-time offset, then lets the selector update the Edge values using
     * imageBounds from the last layout.
     */
    private void moveTouch(float touchX, float touchY) {
        if (selector == null) {
            return;
        }
        touchX += touchOffset.x;
        touchY += touchOffset.y;
        selector.updateCropWindow(touchX, touchY, imageBounds);
        invalidate();
    }



    /**
     * Maps the window from view to bitmap pixels: subtracts a positive translation, matching the
     * clamp in getImageBounds, then divides by scale. Example: scale 1.08, translation (0,450) and
     * window (0,450)-(540,990) give cropX 0, cropY 0, width and height 500. Size is capped at what
     * remains of the bitmap past the start, and the int casts truncate. Returns null without a
     * BitmapDrawable.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            float[] matrixValues = new float[9];
            getImageMatrix().getValues(matrixValues);

            // Get the scale and offset of the base image rect
            float scaleX = matrixValues[Matrix.MSCALE_X];
            float scaleY = matrixValues[Matrix.MSCALE_Y];
            float transX = matrixValues[Matrix.MTRANS_X];
            float transY = matrixValues[Matrix.MTRANS_Y];
            float dx = transX > 0.0f ? -transX : 0.0f;
            float dy = transY > 0.0f ? -transY : 0.0f;

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            // Get the coordinate of crop rect
            float cropX = (Edge.LEFT.getCoordinate() + dx) / scaleX;
            float cropY = (Edge.TOP.getCoordinate() + dy) / scaleY;

            // Performing the crop
            float width = Math.min(Edge.getWidth() / scaleX, bitmap.getWidth() - cropX);
            float height = Math.min(Edge.getHeight() / scaleY, bitmap.getHeight() - cropY);

            return Bitmap.createBitmap(bitmap, (int)cropX, (int)cropY, (int)width, (int)height);
        } else {
            return null;
        }
    }
}
