/*
 * Wraps an Ogre engine behind a handler thread: initRender starts the thread and creates the
 * engine and executor, runRender binds a startup script to a render window, and the pause, resume,
 * draw and stop calls each hand an onHandle* step to runSyncTask or queueEvent. Render windows are
 * built from MTSurfaceTextureEx objects on the caller's side and kept in a shared list that the
 * onHandle* steps iterate. In asynchronous mode a task on mExecutor posts MSG_DRAW_FRAME to
 * mHandler, and onHandleMessage turns each one into a frame; in sync mode the caller drives frames
 * through drawFrame. Engine notifications pass through onNotify and onRequireMessage to the
 * listener set with setOgreRenderListener, which also receives every error as message id 4096.
 */
package com.welsatix.ogre;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.welsatix.base.MTWeakRef;
import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.thread.MTExecutor;
import com.welsatix.thread.MTThreadHandler;
import com.welsatix.utils.MTArea;
import com.welsatix.utils.MTBuildConfig;
import com.welsatix.utils.MTLog;
import com.welsatix.utils.MTRunState;
import com.welsatix.utils.MTSize;
import com.welsatix.view.MTSurfaceTextureEx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lib.MTMotionInfo;

/**
 * 底层 ogre 渲染器
 *
 */
@SuppressLint("NewApi")
public class MTOgreRender extends MTThreadHandler implements MTOgreBaseListener, MTThreadHandler.HandleMessageListener {


    private static final String TAG = "MTOgreRender";

    private static final int MSG_NONE = 0;
    private static final int MSG_INIT_RENDER = 1;
    private static final int MSG_STOP_RENDER = 2;
    private static final int MSG_RUN_GAMES = 3;
    private static final int MSG_STOP_GAMES = 4;
    private static final int MSG_PAUSE_GAMES = 5;
    private static final int MSG_RESUME_GAMES = 6;
    /**
     * The only code onHandleMessage dispatches; it is posted by the task that onHandleRunGames and
     * onHandleResumeGames submit to mExecutor.
     */
    private static final int MSG_DRAW_FRAME = 7;
    private static final int MSG_RENDER_SCRIPT = 8;

    // frame period in nanoseconds
    private static long sAnimationInterval = 33333333L;

    /**
     * Read again in onHandleRunGames, so a Context that is no longer reachable makes both
     * initRender and the run step return -21.
     */
    private MTWeakRef<Context> mWeakContext;
    private MTArea mEngineRegion;

    /**
     * Values used here: 1 after initRender, 2 once the engine and executor are built, 4 after a
     * run or resume call, 5 after pauseRender and 6 after stop; the touch methods forward only at
     * exactly 4.
     */
    private int m_RunState = 0;

    private MTExecutor mExecutor;
    /**
     * volatile because it is set in initRender and read inside tasks submitted to mExecutor, so
     * those tasks see the latest reference.
     */
    volatile Handler mHandler;

    MTOgreEngine mOgreEngine;
    /**
     * Tracks the engine side separately: 2 after init, 4 once resumed or when the engine notifies
     * id 3, 5 on pause and 6 on stop.
     */
    private int m_GamesRunState = 0;
    /**
     * Chosen by runRender; it decides whether resumeRender queues instead of running
     * synchronously, and whether the executor draw task is scheduled at all.
     */
    private boolean mIsSync = false;
    /**
     * A CopyOnWriteArrayList, because windows are added and removed by callers while onHandle*
     * steps iterate the list; each iteration sees a snapshot and never throws
     * ConcurrentModificationException.
     */
    private List<MTOgreRenderWindow> mRenderWindows;
    private boolean mIsLog = MTBuildConfig.DEBUG;

    public MTOgreRender(Context context) {
        mWeakContext = new MTWeakRef<Context>(context);
        mRenderWindows = new CopyOnWriteArrayList<MTOgreRenderWindow>();
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Must be called first, since every later step needs mOgreEngine, mExecutor and mHandler. It
     * returns a nonzero code only when the Context is gone, begin fails, or no handler exists.
     * Failures inside the init task go to onHandleError and still leave the return value at 0, so
     * the listener has to be set beforehand to hear them.
     */
    public int initRender(final boolean isLog) {

        MTLog.i(TAG,"initRender entry, version:1.0.5.002");

        Context context = (Context)mWeakContext.getRef();
        if (context == null)
            return -21;

        // step1, 开启线程
        int ret = super.begin();
        if (ret != 0)
            return ret;

        mIsLog = isLog;
        mHandler = this.getHandler();
        if (mHandler == null)
            return -16;

        // Registered before any engine exists, so the first MSG_DRAW_FRAME posted by the executor
        // already has a receiver.
        super.setHandleMessageListener(MTOgreRender.this);

        long time = System.currentTimeMillis();

        // step2, process init render
        this.runSyncTask(new Runnable() {
            @Override
            public void run() {
                // Returns -20 if an engine already exists, so a second initRender does not replace
                // it.
                int err = onHandleInitRender();
                if (err != 0) {
                    onHandleError(err, "init ogre render failed");
                }
            }
        });

        // Touch handling exists only from here on; before this point onTouchEvent returns true and
        // the other touch setters do nothing.
        m_touch = new MTOgreRenderTouch(MTOgreRender.this);
        // Set after the task has run, so the 2 written by onHandleInitRender is replaced by 1
        // whenever the task has finished by this point.
        m_RunState = 1;

        MTLog.i(TAG,"initRender end, time:" + (System.currentTimeMillis() - time));

        return 0;
    }

    /**
     * Returns -21 when MTRunState already reports a stop. Layers are stopped and released here,
     * before the stop task tears down the executor, engine and windows.
     */
    public int stopRender() {

        MTLog.i(TAG,"stopRender entry, m_RunState:" + m_RunState);
        if (MTRunState.isStop(m_RunState))
            return -21;

        if (mLayerList != null) {

            for (MTOgreBaseLayer layer : mLayerList) {
                layer.stop();
                layer.release();
            }

            mLayerList.clear();
            // Nulled, not only cleared, so the stop task's own layer cleanup is skipped on this
            // path.
            mLayerList = null;
        }

        MTOgreRender.this.runSyncTask(new Runnable() {
            @Override
            public void run() {
                onHandleStopRender();
            }
        });

        MTLog.i(TAG,"stopRender end");

        return 0;
    }


    /**
     * Returns null when the texture wrapper, its SurfaceTexture or the created Surface is missing.
     * A window whose Surface fails is released before returning, so only windows with a Surface
     * enter mRenderWindows.
     */
    private MTOgreRenderWindow addRenderWindow(MTSurfaceTextureEx surfaceTex) {

        if (surfaceTex == null || surfaceTex.getSurfaceTexture() == null)
            return null;

        MTOgreRenderWindow win = new MTOgreRenderWindow(surfaceTex.getTextureSize().getWidth(),
                surfaceTex.getTextureSize().getHeight(), surfaceTex.getSurfaceTexture());
        if (win.getSurface() == null) {
            MTLog.e(TAG,"addRenderWindow create surface err:");
            win.release();
            return null;
        }

        mRenderWindows.add(win);
        return win;
    }

    /**
     * The window stays registered and is returned even if the engine step fails; that failure only
     * reaches the listener.
     */
    public MTOgreRenderWindow createRenderWindow(MTSurfaceTextureEx surfaceTex) {

        final MTOgreRenderWindow win = addRenderWindow(surfaceTex);
        if (win == null)
            return null;

        runSyncTask(new Runnable() {
            @Override
            public void run() {
                int err = onHandleCreateRenderWindow(win);
                if (err != 0) {
                    onHandleError(err, "init run games failed");
                }
            }
        });

        return win;
    }

    /**
     * The engine drops the window first; only after that is it taken out of the list and its
     * resources released, so the engine never holds a released window.
     */
    public void destroyRenderWindow(final MTOgreRenderWindow win) {

        if (win == null)
            return;

        runSyncTask(new Runnable() {
            @Override
            public void run() {
                int err = onHandleDestroyRenderWindow(win);
                if (err != 0) {
                    onHandleError(err, "init run games failed");
                }
            }
        });

        mRenderWindows.remove(win);

        win.release();
    }


    public List<MTOgreRenderWindow> getmRenderWindows() {
        return mRenderWindows;
    }

    /**
     * Unlike runRender this never writes mIsSync, so whether the periodic draw task is scheduled
     * follows the last value runRender set (false at construction).
     */
    public MTOgreRenderWindow runSyncRender(final String startupScript, MTSurfaceTextureEx surfaceTex) {

        if (surfaceTex  == null) {
            MTLog.e(TAG, "runGames invalid surfacetexture or startupScirpt");
            return null;
        }

        MTLog.i(TAG,"runGames entry, startupScript:" + startupScript);


        final MTOgreRenderWindow win = addRenderWindow(surfaceTex);
        if (win == null)
            return null;

        this.runSyncTask(new Runnable() {
            @Override
            public void run() {
                int err = onHandleRunGames(startupScript, win);
                if (err != 0) {
                    onHandleError(err, "handle run games failed");
                }
            }
        });

        // Written whether or not the engine init succeeded; touch forwarding starts from this
        // state.
        m_RunState = 4;

        return win;
    }


    /**
     * With isSync true the run step goes through runSyncTask and the caller must then drive frames
     * with drawFrame; with false it is queued and the executor posts frames on its own.
     */
    public MTOgreRenderWindow runRender(final String startupScript, MTSurfaceTextureEx surfaceTex, boolean isSync) {

        if (surfaceTex  == null) {
            MTLog.e(TAG,"runGames invalid surfacetexture or startupScirpt");
            return null;
        }

        MTLog.i(TAG,"runGames entry, startupScript:" + startupScript);

        final MTOgreRenderWindow win = addRenderWindow(surfaceTex);
        if (win == null)
            return null;

        this.mIsSync = isSync;
        final Runnable runable = new Runnable() {
            @Override
            public void run() {
                int err = onHandleRunGames(startupScript, win);
                if (err != 0) {
                    onHandleError(err, "handle run games failed");
                }
            }
        };

        // process init games
        if (this.mIsSync) {
            this.runSyncTask(runable);
        }
        else {
            this.queueEvent(runable);
        }

        m_RunState = 4;

        return win;
    }

    /**
     * Binds the script to the first registered window; with no window the queued step fails with
     * -21, which only the listener sees, and this method still returns 0.
     */
    public int runRender(final String startupScript, boolean isSync) {
        MTLog.i(TAG,"runGames entry, startupScript:" + startupScript);

        this.mIsSync = isSync;
        final Runnable runable = new Runnable() {
            @Override
            public void run() {
                int err = onHandleRunGames(startupScript);
                if (err != 0) {
                    onHandleError(err, "handle run games failed");
                }
            }
        };

        // process init games
        if (this.mIsSync) {
            this.runSyncTask(runable);
        }
        else {
            this.queueEvent(runable);
        }

        m_RunState = 4;

        return 0;
    }

    /**
     * Needs at least one window with a Surface, else -21. The pause step cancels scheduled tasks,
     * drops every pending handler message including draws, pauses the engine and detaches each
     * window's SurfaceTexture.
     */
    public int pauseRender() {

        MTLog.i(TAG,"pauseRender entry");

        int ret = validRenderWindows();
        if (ret != 0)
            return ret;

        m_RunState = 5;

        // process pause games
        this.runSyncTask(new Runnable() {
            @Override
            public void run() {
                int err = onHandlePauseGames();
                if (err != 0) {
                    onHandleError(err, "init pause games failed");
                }
            }
        });


        MTLog.i(TAG,"pauseRender end");

        return 0;
    }

    /**
     * Matches by reference identity, not equals, so only the exact SurfaceTexture a window was
     * built from finds it.
     */
    private MTOgreRenderWindow getWindowFromSurfaceTexture(SurfaceTexture tex) {

        if (mRenderWindows.size() > 0) {

            for (MTOgreRenderWindow win : mRenderWindows)
            {
                if (tex == win.getSurfaceTexture())
                    return win;
            }

        }

        return null;
    }

    /**
     * surfaceTex must be non-null, since it is dereferenced before any check. It returns -262146
     * only when no window matches; engine failures inside the task go to the listener and the
     * result stays 0.
     */
    public int enableRenderWindow(MTSurfaceTextureEx surfaceTex) {

        final MTOgreRenderWindow windowFromSurfaceTexture = getWindowFromSurfaceTexture(surfaceTex.getSurfaceTexture());
        int ret = 0;
        if (windowFromSurfaceTexture == null) {
            ret = -262146;
            MTLog.e(TAG, "window null enableRenderWindow fail");
            return ret;
        }

        runSyncTask(new Runnable() {
            @Override
            public void run() {
                if (mOgreEngine == null) {
                    // process err
                    onHandleError(-262146, "init pause games failed");
                } else {
                    int err = mOgreEngine.resetRenderWindow(windowFromSurfaceTexture);
                    MTLog.i(TAG,"resetRenderWindow enter " + windowFromSurfaceTexture.hashCode() + " res " + err);
                    if (err != 0) {
                        // process err
                        onHandleError(err, "init pause games failed");
                    }
                }
            }
        });

        return ret;
    }

    /**
     * Same lookup and error handling as enableRenderWindow, but the task asks the engine to
     * disable the matched window.
     */
    public int disableRenderWindow(MTSurfaceTextureEx surfaceTex) {

        final MTOgreRenderWindow windowFromSurfaceTexture = getWindowFromSurfaceTexture(surfaceTex.getSurfaceTexture());
        int ret = 0;
        if (windowFromSurfaceTexture == null) {
            ret = -262146;
            MTLog.e(TAG, "window null disableRenderWindow fail");
            return ret;
        }

        runSyncTask(new Runnable() {
            @Override
            public void run() {
                if (mOgreEngine == null) {
                    // process err
                    onHandleError(-262146, "init pause games failed");
                } else {
                    int err = mOgreEngine.disableRenderWindow(windowFromSurfaceTexture);
                    MTLog.i(TAG,"disableRenderWindow enter " + windowFromSurfaceTexture.hashCode() + " res " + err);
                    if (err != 0) {
                        // process err
                        onHandleError(err, "init pause games failed");
                    }
                }
            }
        });

        return ret;
    }


    /**
     * Stricter than validRenderWindows: -21 if the list is empty or any one window lacks a
     * Surface. For example, two windows where the second has no Surface give -21.
     */
    private int invalidRenderWindows() {

        if (mRenderWindows.size() <= 0)
            return -21;

        for (MTOgreRenderWindow win : mRenderWindows)
        {
            if (win.getSurface() == null)
                return -21;
        }

        return 0;
    }

    /**
     * Succeeds if any single window has a Surface; an empty list falls through to -21.
     */
    private int validRenderWindows() {

        for (MTOgreRenderWindow win : mRenderWindows)
        {
            if (win.getSurface() != null)
                return 0;
        }

        return -21;
    }

    /**
     * Every registered window must still have a Surface. The resume step returns 0 at once when
     * the games state already counts as running, so a repeated resume does not schedule a second
     * draw task.
     */
    public int resumeRender() {

        MTLog.i(TAG,"resumeRender entry");

        int ret = invalidRenderWindows();
        if (ret != 0)
            return ret;

        // process resume games
        final Runnable runable = new Runnable() {
            @Override
            public void run() {
                int err = onHandleResumeGames();
                if (err != 0) {
                    onHandleError(err, "init resume games failed");
                }
            }
        };

        // Follows the mode chosen by the last runRender call, so resume keeps the same threading
        // as the run.
        if (mIsSync) {
            this.runSyncTask(runable);
        }
        else {
            this.queueEvent(runable);
        }

        m_RunState = 4;

        MTLog.i(TAG,"resumeRender end");

        return 0;
    }

    /**
     * The way frames are drawn in sync mode. It always returns 0; a missing engine or window, or a
     * run state that is not running, shows up only through onHandleError.
     */
    public int drawFrame(final long time) {

        MTLog.i(TAG,"drawFrame time:" + time);

        this.runSyncTask(new Runnable() {
            @Override
            public void run() {
                int err = onHandleDrawFrame(time);
                if (err != 0) {
                    onHandleError(err, "drawFrame games failed");
                }
            }
        });

        return 0;
    }

    /**
     * Both the render state and the games state must count as running per MTRunState.
     */
    public boolean isRunning() {
        return MTRunState.isRunning(m_RunState) && MTRunState.isRunning(m_GamesRunState);
    }

    /**
     * Also requires an engine, so a stopped renderer never reports pausing.
     */
    public boolean isPausing() {
        return MTRunState.isPause(m_GamesRunState) && mOgreEngine != null;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // external
    private ArrayList<MTOgreBaseLayer> mLayerList = new ArrayList<MTOgreBaseLayer>();

    /**
     * Returns -21 until the engine exists; a null layer is ignored yet still returns 0.
     */
    public int addBaseLayer(MTOgreBaseLayer layer) {
        if (mOgreEngine == null)
            return -21;

        if (layer != null)
            mLayerList.add(layer);

        return 0;
    }

    /**
     * The layer is stopped and released even if it was never in the list.
     */
    public int delBaseLayer(MTOgreBaseLayer layer) {
        if (mOgreEngine == null)
            return -21;

        if (layer != null) {
            mLayerList.remove(layer);
            layer.stop();
            layer.release();
        }

        return 0;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // thread

    final int onHandleInitRender() {


        // Guard against re-initialisation; onHandleInitRender builds mOgreEngine and mExecutor and
        // returns the executor's init result, moving both states to 2 only on success.
        if (mOgreEngine != null)
            return -20;

        MTLog.i(TAG,"onHandleInitRender entry");

        mOgreEngine = new MTOgreEngine();

        mExecutor = new MTExecutor(3, 1);
        int err = mExecutor.init();
        // On failure the new engine is kept, so a later initRender gets -20 from this step instead
        // of retrying.
        if (err != 0) {
            MTLog.e(TAG,"new MTExecutor err:" + err);
        }
        else {
            m_RunState = 2;
            m_GamesRunState = 2;
        }

        return err;
    }

    /**
     * Runs the teardown in dependency order: pending messages and executor tasks are cancelled
     * before the engine is finished and released, and windows are released last, after the engine
     * has let go of them.
     */
    final int onHandleStopRender() {

        MTLog.i(TAG,"onHandleStopRender entry");

        m_GamesRunState = 6;

        // Normally already null after stopRender; this clears layers when this step runs by
        // another route.
        if (mLayerList != null) {
            mLayerList.clear();
            mLayerList = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mExecutor != null) {
            mExecutor.unScheduleAllTask();
            mExecutor.release();
            mExecutor = null;
        }

        if (mOgreEngine != null) {
            mOgreEngine.done();
            mOgreEngine.release();
            mOgreEngine = null;
        }

        for (MTOgreRenderWindow win : mRenderWindows)
        {
            win.release();
        }
        mRenderWindows.clear();

        m_RunState = 6;

        MTLog.i(TAG,"onHandleStopRender end");

        return 0;
    }

    /**
     * Returns -19 without an engine, window or Surface, and -21 without a Context. The engine is
     * given this object as its listener, which routes its callbacks through onNotify and
     * onRequireMessage.
     */
    final int onHandleRunGames(final String startupScript, MTOgreRenderWindow win) {

        if (mOgreEngine == null || win == null || win.getSurface() == null)
            return -19;

        final Context context = (Context) mWeakContext.getRef();
        if (context == null) {
            return -21;
        }

        MTLog.i(TAG,"onHandleRunGames entry");

        AssetManager am = context.getAssets();
        final int err = mOgreEngine.init(startupScript, am, win, this, mIsLog);
        if (err != 0)
        {
            MTLog.e(TAG,"handleRunGames err:" + err);
        } else if (!mIsSync) {
            // 33333333 ns gives about 1,000,000,000 / 33,333,333 ≈ 30 posts per second.
            mExecutor.setTaskPeriod(sAnimationInterval);
            mExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        // Removing the pending message before sending keeps at most one draw from
                        // this task queued, so a slow frame does not build a backlog.
                        mHandler.removeMessages(MSG_DRAW_FRAME);
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_DRAW_FRAME));
                    }
                }
            });
        }

        MTLog.i(TAG,"onHandleRunGames end, mGamesIndex:");
        return err;
    }

    final int onHandleRunGames(final String startupScript) {

        if (mRenderWindows.size() <= 0) {
            return -21;
        }
        // Always the first window in registration order.
        return onHandleRunGames(startupScript, mRenderWindows.get(0));
    }

    final int onHandleCreateRenderWindow(MTOgreRenderWindow win) {

        if (mOgreEngine == null || win.getSurface() == null)
            return -19;

        MTLog.i(TAG,"onHandleCreateRenderWindow entry");
        return mOgreEngine.createRenderWindow(win);
    }

    /**
     * Returns -19 for a missing engine or Surface, else the engine's own result.
     */
    final int onHandleDestroyRenderWindow(MTOgreRenderWindow win) {

        if (mOgreEngine == null || win.getSurface() == null)
            return -19;

        MTLog.i(TAG,"onHandleCreateRenderWindow entry");
        return mOgreEngine.destroyRenderWindow(win);
    }

    final int onHandlePauseGames() {

        // Set before any cleanup, so the state reads paused even while this step is still running.
        m_GamesRunState = 5;

        MTLog.i(TAG,"onHandlePauseGames entry");

        if (mExecutor != null) {
            mExecutor.unScheduleAllTask();
        }

        // Drops every queued callback and message, so a draw already posted by the executor is
        // discarded.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mOgreEngine != null) {
            mOgreEngine.pause();
        }

        // Windows keep their entries, but each loses its SurfaceTexture; a later resume calls
        // resetRenderWindow on each one.
        for (MTOgreRenderWindow win : mRenderWindows)
        {
            win.setSurfaceTexture((SurfaceTexture) null);
        }

        return 0;
    }

    /**
     * Stops at the first window whose reset fails and returns that code, leaving the engine paused
     * and the games state unchanged.
     */
    final int onHandleResumeGames() {

        if (MTRunState.isRunning(m_GamesRunState))
            return 0;
        
        if (mOgreEngine == null)
            return -21;

        MTLog.i(TAG,"onHandleResumeGames entry");

        for (MTOgreRenderWindow win : mRenderWindows)
        {
            int err = mOgreEngine.resetRenderWindow(win);
            if (err != 0)
                return err;
        }

        mOgreEngine.resume();

        // Reschedules the periodic draw task cancelled by onHandlePauseGames, but only in async
        // mode.
        if (!mIsSync) {
            mExecutor.setTaskPeriod(sAnimationInterval);
            mExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_DRAW_FRAME);
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_DRAW_FRAME));
                    }
                }
            });
        }

        m_GamesRunState = 4;

        return 0;
    }

    /**
     * Checks the render state, not the games state, so drawing depends on m_RunState counting as
     * running per MTRunState.
     */
    final int onHandleDrawFrame(long time) {

        if (mRenderWindows.size() <= 0
            || mOgreEngine == null)
            return -21;

        if (!MTRunState.isRunning(m_RunState))
            return -21;

        mOgreEngine.renderOneFrame(time);

        return 0;
    }

    /**
     * The value returned by onHandleDrawFrame is dropped here, so failed frames from the executor
     * path are neither logged nor sent to the listener.
     */
    @Override
    public int onHandleMessage(Message msg) {
        switch (msg.what)
        {
            case MSG_DRAW_FRAME:
                // -1 marks a frame started by the executor; drawFrame passes the caller's time
                // instead.
                onHandleDrawFrame(-1);
                break;
            default:
                MTLog.i(TAG,"onHandleMessage unkown, msg.what:" + msg.what);
                break;
        }

        return 0;
    }

    /**
     * Sends id 4096 with the error code and description; when no listener is set it returns 0.
     */
    final int onHandleError(int err, String desc) {

        MTLog.e(TAG,"notify error, value:" + err + ", desc:" + desc);

        int ret = 0;
        if (mOgreRenderListener != null) {
            ret = mOgreRenderListener.onNotify(4096, err, desc);
        }
        return ret;
    }


    private MTOgreRenderTouch m_touch = null;
    private MTOgreBaseListener mOgreRenderListener = null;

    @Override
    public int onNotify(int msgId, int msgValue, String msgDesc) {

        MTLog.i(TAG,"onNotify msgId:" + msgId + " , msgValue:" + msgValue + ", msgDesc:" + msgDesc);

        // An engine message with id 3 marks the games as running, the same value resumeGames sets.
        if (msgId == 3) {
            m_GamesRunState = 4;
        }

        int ret = 0;
        if (mOgreRenderListener != null) {
            ret = mOgreRenderListener.onNotify(msgId, msgValue, msgDesc);
        }
        return ret;
    }

    /**
     * Asks the listener for a reply; with no listener set, the default held in reMsg is returned.
     */
    @Override
    public String onRequireMessage(String key, int flags) {

        String reMsg = "";
        MTLog.i(TAG,"onRequireMessage:" + key + ", flags:" + flags);
        if (mOgreRenderListener != null) {
            reMsg = mOgreRenderListener.onRequireMessage(key, flags);
        }
        MTLog.i(TAG,"onRequireMessage end, reMsg:" + reMsg);

        return reMsg;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // touch actions
    public void handleAction(int touchActionType, int id, float x, float y) {

        // Exact comparison with 4, so touches are dropped before a run, while paused and after
        // stop.
        if (m_RunState == 4)
            MTOgreEngine.handleAction(touchActionType, id, x, y);
    }

    public void handleActionMove(int numEvents, int[] idArray, float[] xArray, float[] yArray) {

        if (m_RunState == 4)
            MTOgreEngine.handleActionMove(numEvents, idArray, xArray, yArray);
    }

    public void setOgreRenderListener(MTOgreBaseListener listener) {
        mOgreRenderListener = listener;
    }

    public boolean onTouchEvent (MotionEvent event, MTMotionInfo motion, MTSize sizeSurface, MTSize forSize){
        // forSize is dereferenced only when a touch handler exists; without one the event counts
        // as handled.
        return m_touch != null ? m_touch.onTouchEvent(event, motion, sizeSurface, forSize.getWidth(), forSize.getHeight()) : true;
    }

    public void setTouchEnalbe(boolean enable){
        if(m_touch != null)
            m_touch.setEnalbe(enable);
    }

    public boolean IsTouchEnable(){
        return m_touch != null ? m_touch.IsEnable() : false;
    }

    public void setScaleMode(int mode) {
        if (m_touch != null) {
            m_touch.setScaleMode(mode);
        }
    }


    /**
     * Process-wide counters shared by all instances.
     */
    private static int mLayerIndex = 0;
    private static int mRenderWindowIndex = 0;

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // others
    public static String getVersion() {
        return MTOgreEngine.getVersion();
    }

    /**
     * synchronized static, so concurrent callers each get a distinct value; it returns 0, 1, 2 in
     * call order and wraps to negative after Integer.MAX_VALUE.
     */
    public synchronized static int getLayerIndex(){
        return mLayerIndex++;
    }

    /**
     * Same scheme as getLayerIndex with its own independent counter.
     */
    public synchronized static int getRenderWindowIndex(){
        return mRenderWindowIndex++;
    }
}
