/*
 * Receives the SurfaceTexture lifecycle callbacks for an EngineSurfaceTextureBaseSurface and first
 * updates its engine state through the surface's package-private fields: the texture wrapper and
 * the render window. It then forwards each event to the caller's listener, posting it to the
 * caller's handler when one is set or calling it directly otherwise. When the caller registered no
 * listener, events stop here.
 */
package com.bribenor;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.welsatix.view.MTSurfaceTextureEx;

class EngineSurfaceTextureListener implements SurfaceTextureBaseSurface.SurfaceTextureListener {
    final EngineSurfaceTextureBaseSurface surface;
    EngineSurfaceTextureListener(EngineSurfaceTextureBaseSurface surface) {
        this.surface = surface;
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void onSurfaceTextureCreated(final SurfaceTexture surfaceTexture) {
        // Applies the fixed construction size to both the base surface and the texture's buffer
        // before the render window is attached.
        surface.superSetSurfaceSize(surface.mSurfaceTextureWidth, surface.mSurfaceTextureHeight);
        surfaceTexture.setDefaultBufferSize(surface.mSurfaceTextureWidth, surface.mSurfaceTextureHeight);

        // A wrapper left from an earlier texture is released before a new one wraps this texture.
        if (surface.mSurfaceTextureEx != null) {
            surface.mSurfaceTextureEx.release();
            surface.mSurfaceTextureEx = null;
        }
        surface.mSurfaceTextureEx = new MTSurfaceTextureEx(surfaceTexture);
        surface.mSurfaceTextureEx.setDefaultBufferSize(surface.mSurfaceTextureWidth, surface.mSurfaceTextureHeight);
        if (surface.mBaseEngineRenderer != null) {
            // A render window kept from an earlier texture is pointed at the new wrapper and
            // enabled again; otherwise a new one is created, and it may be null if creation fails.
            if (surface.mOgreRenderWindow != null) {
                surface.mOgreRenderWindow.setSurfaceTexture(surface.mSurfaceTextureEx);
                surface.mBaseEngineRenderer.enableOgreRenderWindow(surface.mSurfaceTextureEx);
            } else {
                surface.mOgreRenderWindow = surface.mBaseEngineRenderer.createOgreRenderWindow(surface.mSurfaceTextureEx);
            }
        }

        if(surface.mSurfaceTextureListener != null) {
            if(surface.mSurfaceTextureHandler != null) {
                // The listener is copied into a final local, so the posted task uses the listener
                // registered at post time even if release() later clears the field.
                final SurfaceTextureBaseSurface.SurfaceTextureListener listener = surface.mSurfaceTextureListener;
                surface.mSurfaceTextureHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSurfaceTextureCreated(surfaceTexture);
                    }
                });
            }else {
                surface.mSurfaceTextureListener.onSurfaceTextureCreated(surfaceTexture);
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        // Only the wrapper is released; the render window stays disabled and is reused at the next
        // creation.
        if(surface.mSurfaceTextureEx != null) {
            if (surface.mBaseEngineRenderer != null) {
                surface.mBaseEngineRenderer.disableOgreRenderWindow(surface.mSurfaceTextureEx);
            }
            surface.mSurfaceTextureEx.release();
            surface.mSurfaceTextureEx = null;
        }
        if(surface.mSurfaceTextureListener != null) {
            if(surface.mSurfaceTextureHandler != null) {
                final SurfaceTextureBaseSurface.SurfaceTextureListener listener = surface.mSurfaceTextureListener;
                surface.mSurfaceTextureHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When forwarding, the listener's answer decides whether the texture is
                        // released, and the release happens on the same thread as the call.
                        if(listener.onSurfaceTextureDestroyed(surfaceTexture)) {
                            surfaceTexture.release();
                        }
                    }
                });
            } else {
                if(surface.mSurfaceTextureListener.onSurfaceTextureDestroyed(surface.mSurfaceTexture)) {
                    surface.mSurfaceTexture.release();
                }
            }
            // Returns false when a listener took over the release decision, and true when no
            // listener is registered.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSurfaceTextureUpdating(final SurfaceTexture surfaceTexture) {
        // No engine work is needed here; the event is only forwarded, with the same post-or-call
        // choice.
        if(surface.mSurfaceTextureListener != null) {
            if(surface.mSurfaceTextureHandler != null) {
                final SurfaceTextureBaseSurface.SurfaceTextureListener listener = surface.mSurfaceTextureListener;
                surface.mSurfaceTextureHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSurfaceTextureUpdating(surfaceTexture);
                    }
                });
            } else {
                surface.mSurfaceTextureListener.onSurfaceTextureUpdating(surfaceTexture);
            }
        }
    }

    @Override
    public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        // Frame events are forwarded the same way, posted when a handler is set and called
        // directly otherwise.
        if(surface.mSurfaceTextureListener != null) {
            if(surface.mSurfaceTextureHandler != null) {
                final SurfaceTextureBaseSurface.SurfaceTextureListener listener = surface.mSurfaceTextureListener;
                surface.mSurfaceTextureHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFrameAvailable(surfaceTexture);
                    }
                });
            } else {
                surface.mSurfaceTextureListener.onFrameAvailable(surfaceTexture);
            }
        }
    }
}
