/*
 * Turns Android touch events into render-space points and queues them on the render's async task
 * runner as handleAction or handleActionMove calls. For each pointer, an id and raw x/y values are
 * read from the arrays c, d and e of the MTMotionInfo argument. Each point is mapped through
 * computeMapXY, which uses a scale from SScaleProc and the current scale mode. The flag info.b
 * decides whether all pointers or only the first one are forwarded. The render is held through
 * MTWeakRef, and events are dropped when getRef yields null. onTouchEvent always returns true.
 */
package com.welsatix.ogre;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.welsatix.base.MTWeakRef;
import com.welsatix.utils.MTLog;
import com.welsatix.utils.MTSize;
import com.utils.base.SScaleProc;

import org.cocos2dx.lib.MTMotionInfo;

@SuppressLint("NewApi")
public class MTOgreRenderTouch
{
    private final static String TAG = "MTOgreRenderTouch";
    
    /**
     * When false, onTouchEvent returns true without queuing anything.
     */
    private boolean m_bEnable = true;
    /**
     * Passed unchanged as the mode argument of SScaleProc.s_sceen_img_scale. The default is 2.
     */
    private int m_scale_mode = 2;
    
    private MTWeakRef<MTOgreRender> mWeakRender = null;

    public MTOgreRenderTouch(MTOgreRender render)
    {
        mWeakRender = new MTWeakRef<MTOgreRender>(render);
    }
    
    public void setEnalbe(boolean enable)
    {
        m_bEnable = enable;
    }
    
    public boolean IsEnable()
    {
        return m_bEnable;
    }
    
    public void setScaleMode(int mode)
    {
        m_scale_mode = mode;
    }
    
    /**
     * Maps a view point into config space. The scaled view size is centred over the config size,
     * and the resulting offset is added before dividing by the scale. Example: for a 100x100
     * config, a 60x50 view and a returned scale of (2, 2), screen_ow = 120, screen_oh = 100, ofsx
     * = 10 and ofsy = 0, so (30, 20) maps to (20, 10).
     */
    private PointF computeMapXY(float x, float y, MTSize cfg, int view_width, int view_height)
    {
        int cfg_width = cfg.mWidth, cfg_height = cfg.mHeight;
        // Any non-positive config or view dimension yields (0, 0), which also avoids dividing by
        // zero.
        if (cfg_width <= 0 || cfg_height <= 0 || view_width <= 0 || view_height <= 0)
        {
            return new PointF(0, 0);
        }
        
        PointF scale = SScaleProc.s_sceen_img_scale(m_scale_mode, cfg_width, cfg_height, view_width, view_height);
        float mapx = 0, mapy = 0;
        // A zero scale component leaves the point at (0, 0).
        if (scale.x != 0 && scale.y != 0)
        {
            int screen_ow = (int) (view_width * scale.x);
            int screen_oh = (int) (view_height * scale.y);
            
            // Integer division truncates, so an odd size difference loses half a pixel. For
            // example, (121 - 100) / 2 gives 10.
            int ofsx = (screen_ow - cfg_width) / 2;
            int ofsy = (screen_oh - cfg_height) / 2;
            
            mapx = (x + ofsx) / scale.x;
            mapy = (y + ofsy) / scale.y;
        }
        
        // The PointF returned by the scaler is overwritten and returned as the mapped point, so no
        // second object is allocated.
        scale.set(mapx, mapy);
        return scale;
    }

    
    /**
     * These values match the Android MotionEvent action codes, and the same numbers are passed as
     * the first argument of handleAction.
     */
    private static final int AMOTION_EVENT_ACTION_DOWN = 0,
                    AMOTION_EVENT_ACTION_UP = 1,
                    AMOTION_EVENT_ACTION_MOVE = 2,
                    AMOTION_EVENT_ACTION_POINTER_DOWN = 5,
                    AMOTION_EVENT_ACTION_POINTER_UP = 6;
    
    /**
     * Always returns true, so the event counts as consumed even when disabled or when the render
     * is gone. info's c, d and e arrays must hold at least getPointerCount() entries, or the loop
     * below indexes past their end.
     */
    public boolean onTouchEvent(MotionEvent event, MTMotionInfo info, MTSize renderSize, int render_width, int render_height)
    {
        if (!IsEnable())
        {
            return true;
        }
        
        final MTOgreRender ref = mWeakRender.getRef();
        if (ref == null)
        {
            return true;
        }
        
        int pointerNumber = event.getPointerCount();
        // The arrays are allocated fresh for each event and are never written after a task
        // captures them. That lets the MOVE branch hand them to the async task directly.
        final int[] ids = new int[pointerNumber];
        final float[] xs = new float[pointerNumber];
        final float[] ys = new float[pointerNumber];
        
        for (int i = 0; i < pointerNumber; i++)
        {
            ids[i] = info.c[i];
            PointF ps =  computeMapXY(info.d[i], info.e[i], renderSize, render_width, render_height);
            xs[i] = ps.x;
            ys[i] = ps.y;
            MTLog.i(TAG, "onTouchEvent points pointerNumber "+ pointerNumber + " x:" + xs[i] + "y:" + ys[i] + " ids " + ids[i]);
        }
        
        MTLog.i(TAG, "onTouchEvent entry, id:" + (event.getAction() & 0xff) + ", pointerNumber:" + pointerNumber);
        // The low byte of the action is the action code; the pointer index sits in the bits above
        // it.
        switch (event.getAction() & 0xff)
        {  
        case AMOTION_EVENT_ACTION_DOWN:
        {
            // The pointer id comes from the event, while the coordinates come from the mapped
            // arrays built from info.
            final int pointerId = event.getPointerId(0);
            final float x = xs[0];
            final float y = ys[0];
            MTLog.i(TAG, "onTouchEvent points ACTION_DOWN id " + pointerId);
            ref.runAsyncTask(new Runnable() {
                
                @Override
                public void run()
                {
                    ref.handleAction(0, pointerId, x, y);
                }
            });
        }
            break;
        case AMOTION_EVENT_ACTION_UP:
        {
            final int pointerId = event.getPointerId(0);
            final float x = xs[0];
            final float y = ys[0];
            MTLog.i(TAG, "onTouchEvent points ACTION_UP id " + pointerId);
            ref.runAsyncTask(new Runnable() {
                
                @Override
                public void run()
                {
                    ref.handleAction(1, pointerId, x, y);
                }
            });
        }
            break;
        case AMOTION_EVENT_ACTION_MOVE:
        {
            // When info.b is false, only the entry whose id is 0 is sent, copied into one-element
            // arrays. If no pointer has id 0, the move is dropped. break stops after the first
            // match.
            if (!info.b)
            {
                // only the pointer with id 0 is forwarded
                for (int i = 0; i < pointerNumber; i++)
                {
                    if (ids[i] == 0)
                    {                
                        final int[] safe_ids = new int[1];            
                        final float[] safe_xs = new float[1];
                        final float[] safe_ys = new float[1];
                                    
                        safe_ids[0] = 0;
                        safe_xs[0] = xs[i];
                        safe_ys[0] = ys[i];

                        ref.runAsyncTask(new Runnable() {
                            
                            @Override
                            public void run()
                            {
                                ref.handleActionMove(safe_ids, safe_xs, safe_ys);
                            }
                        });
                        break;
                    }
                }
            }
            else
            {
                // When info.b is true, every pointer's id and mapped position go out in a single
                // call.
                ref.runAsyncTask(new Runnable() {
                    
                    @Override
                    public void run()
                    {
                        ref.handleActionMove(ids, xs, ys);
                    }
                });
            }

        }
            break;

        case AMOTION_EVENT_ACTION_POINTER_DOWN:
        {
            // Shifting the action right by 8 gives the index of the pointer that went down.
            // Example: an action of 0x105 yields code 5 and index 1.
            int idx = event.getAction() >> 8;
            // With info.b false, secondary pointers are ignored and only index 0 is forwarded.
            if (info.b || idx == 0)
            {
                final int pointerId = event.getPointerId(idx);
                final float x = xs[idx];
                final float y = ys[idx];
                
                MTLog.i(TAG, "onTouchEvent points idPointerDown id " + pointerId);
                ref.runAsyncTask(new Runnable() {
                    
                    @Override
                    public void run()
                    {
                        ref.handleAction(5, pointerId, x, y);
                    }
                });
            }
        }
            break;
        case AMOTION_EVENT_ACTION_POINTER_UP:
        {
            int idx = event.getAction() >> 8;
            // Same filter as pointer-down: with info.b false, only the pointer at index 0 is
            // reported.
            if (info.b || idx == 0)
            {
                final int pointerId = event.getPointerId(idx);
                final float x = xs[idx];
                final float y = ys[idx];
                
                MTLog.i(TAG, "onTouchEvent points idPointerUp id " + pointerId);
                ref.runAsyncTask(new Runnable() {
                    
                    @Override
                    public void run()
                    {
                        ref.handleAction(6, pointerId, x, y);
                    }
                });

            }
        }
            break;
        default:
            break;
        }
  
        // Reached for every action, including unhandled ones, so all events count as consumed.
        return true;
    }
    
}
