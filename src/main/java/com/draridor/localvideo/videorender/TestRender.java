/*
 * Draws a test pattern, a yellow background with a yellow circle outline that grows and resets,
 * onto an attached Surface from a background thread. attachSurface must supply a non-null Surface
 * before openCamera starts the LoopThread, because the loop locks on and draws into that Surface.
 * stopRender clears the thread's running flag so the loop ends after its current frame. Almost all
 * lifecycle and timing callbacks do nothing, and the output size is a fixed 360 by 640.
 */
package com.draridor.localvideo.videorender;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.draridor.localvideo.videorender.base.IBaseCameraControl;

class TestRender implements IVideoDoRenderItem {
    Surface surface;
    LoopThread loopThread;

    public TestRender() {
    }

    @Override
    public Surface attachSurface(Surface surface2, SurfaceTexture surfaceTexture, int width, int height) {
        surface = surface2;
        return null;
    }

    @Override
    public void openCamera(int rotation) {
        loopThread = new LoopThread(this);
        loopThread.start();
    }

    /**
     * Static nested class with an explicit owner reference, so it reads the current Surface
     * through owner on every frame.
     */
    static class LoopThread extends Thread {
        final TestRender owner;
        Paint paint;
        float circleRadius = 10f;
        /**
         * Volatile so that clearing it from stopRender on another thread is seen by the loop.
         */
        volatile boolean running = true;

        public LoopThread(TestRender owner) {
            super();
            this.owner = owner;
            paint = new Paint();
            paint.setColor(Color.YELLOW);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void run() {
            Canvas canvas = null;
            while (running) {
                try {
                    // Locks on the Surface for the whole frame, including the 50 ms sleep, so a
                    // frame is posted only after the sleep and the loop runs at most about 20
                    // frames per second.
                    synchronized (owner.surface) {
                        canvas = owner.surface.lockCanvas(null);
                        drawFrame(canvas);
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Posts in finally so a canvas locked before an interruption is still
                    // released.
                    owner.surface.unlockCanvasAndPost(canvas);
                }

            }
        }

        public void drawFrame(Canvas canvas) {
            canvas.drawColor(Color.YELLOW);
            // Moves the origin so the circle is centred 200 pixels right and 200 pixels down from
            // the top-left corner.
            canvas.translate(200, 200);
            // Draws with the current radius, then adds one; after drawing 100 the value is 101,
            // which resets it to 10, so radii 10 to 100 cycle over 91 frames, about 4.5 seconds.
            canvas.drawCircle(0, 0, circleRadius++, paint);
            if (circleRadius > 100) {
                circleRadius = 10;
            }
        }


    }

    @Override
    public void stopRender(int recType) {
        // Only signals the loop; the thread is not joined, so one more frame may still be drawn
        // after this returns.
        loopThread.running = false;
        loopThread = null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPreviewSize(int width, int height) {

    }

    @Override
    public void onPreviewChanged(boolean audioOnly) {

    }

    @Override
    public void onVisibilityChanged(boolean unMuted) {

    }

    @Override
    public long getElapsedTime() {
        return 0;
    }

    @Override
    public void release() {

    }

    @Override
    public int getOutputWidth() {
        // Fixed size, matching the portrait 360 by 640 test output.
        return 360;
    }

    @Override
    public int getOutputHeight() {
        return 640;
    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void setFrontFacing(boolean frontFacing) {

    }

    @Override
    public void onTimestamp(long timestamp) {

    }

    @Override
    public void onRecordProgress(long cur, long max) {

    }

    @Override
    public void onRecordTime(long timeInMilliseconds) {

    }

    @Override
    public int getOrientation2() {
        return 0;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void setActivity(Activity activity) {

    }

    @Override
    public void setRenderInfo(RenderItemInfo info) {

    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void onFaceDetectChanged(boolean hasFace) {

    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public IBaseCameraControl getCameraControl() {
        return null;
    }

    @Override
    public void onStop() {

    }
}
