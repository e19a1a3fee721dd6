/*
 * Runs a cocos2dx renderer on its own handler thread. That thread owns an EGL context, one window
 * surface for each output SurfaceTexture, and the input SurfaceTextures created for callers.
 * Public methods check their arguments and then hand the real work to onHandle* methods on that
 * thread, through runSyncTask or queueEvent. m_RunState tracks the render lifecycle and
 * m_GamesRunState tracks the game lifecycle. initRender must come first and stopRender last;
 * runGames, pause/resume, drawFrame and stopGames fall in between, and setRenderListener must
 * precede touch handling. Touch and key input is mapped into render-area coordinates and queued to
 * the renderer, and JSON game configs are parsed into layer descriptions.
 */
package org.cocos2dx.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.welsatix.face.MTFaceInfo;
import com.welsatix.glesutils.MTGLESManager;
import com.welsatix.glesutils.WindowSurface;
import com.welsatix.thread.MTExecutor;
import com.welsatix.thread.MTThreadHandler;
import com.welsatix.utils.MTArea;
import com.welsatix.utils.MTAreaF;
import com.welsatix.utils.MTFileUtils;
import com.welsatix.utils.MTLog;
import com.welsatix.utils.MTRunState;
import com.welsatix.utils.MTSize;
import com.welsatix.utils.MTStringUtils;
import com.welsatix.utils.MTSystemInfo;
import com.welsatix.utils.MTUtils;
import com.welsatix.view.MTSurfaceTextureEx;
import com.nativecore.utils.LogDebug;
import com.utils.base.SScaleProc;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own message listener, so in queued mode the executor's message 7 reaches
 * onHandleMessage on the render thread and becomes a frame draw.
 */
@SuppressLint("NewApi")
public class MTCocos2dxRender extends MTThreadHandler implements MTThreadHandler.HandleMessageListener {

    public static final Object LOCK = new Object();
    private static final String TAG = "MTCocos2dxRender";
    /**
     * Frame period in nanoseconds, shared by every instance: 1,000,000,000 / 30 is 33,333,333 in
     * integer math. It is only read when the executor is scheduled in onHandleRunGames or
     * onHandleResumeGames, so a new value takes effect at the next run or resume.
     */
    static long animationIntervalNs = 1000 * 1000 * 1000 / 30;
    /**
     * m_RunState and m_GamesRunState hold these values. They are classified only through
     * MTRunState.isInit, isRunning, isPause and isStop, which decide how the values group.
     */
    private final static int STATE_0 = 0x0;
    private final static int STATE_1 = 0x1;//初始化渲染资源
    private final static int STATE_2 = 0x2;//渲染资源初始化完成
    private final static int STATE_3 = 0x3;
    private final static int STATE_4 = 0x4;//引擎运行中
    private final static int STATE_5 = 0x5;//引擎暂停
    private final static int STATE_6 = 0x6;//引擎停止中
    private final static int STATE_7 = 0x7;
    private final static int STATE_8 = 0x8;
    /**
     * Static counters shared across instances and advanced only by the synchronized nextLayerId
     * and nextSurfaceId.
     */
    private static int layerIdCounter = 0;
    private static int surfaceIdCounter = 0;
    /**
     * Created on the render thread by onHandleInitRender and set to null by onHandleStopRender.
     * Queued input runnables re-check it for null because they may run after a stop.
     */
    Cocos2dxRenderer m_Renderer;
    MTArea m_Area;
    /**
     * Volatile because the executor's periodic task reads it from another thread before posting
     * draw messages.
     */
    volatile Handler m_Handler;
    /**
     * Written both from the caller's thread (pause, resume, run) and from the render thread (init,
     * stop), and read by state checks on either thread.
     */
    private int m_RunState = 0x0;
    private Object m_Surface;
    private MTSize m_Size;
    private MTGLESManager m_GLESManager;
    /**
     * One EGL window surface for each output texture, kept in the caller's order. The field is
     * null before a game runs, after stopGames, and after a pause that releases the surfaces.
     */
    private ArrayList<WindowSurface> m_EglWindowSurfaces;
    /**
     * Handoff slot: the render thread stores the new texture here, and createInputSurface takes it
     * and clears it on the caller's thread.
     */
    private MTSurfaceTextureEx m_InputSurfaceTexture;
    private MTExecutor m_Executor;
    int m_GamesRunState = STATE_0;
    private Object m_GamesStateLock = new Object();
    /**
     * When true, run and resume block in runSyncTask and no timer is scheduled, so frames come
     * only from drawFrame. When false, those tasks are queued and the executor posts a draw
     * message every period.
     */
    private boolean m_IsSync = false;
    private boolean m_Initialized = false;
    /**
     * Every input texture handed out by createInputSurface stays here until it is destroyed or
     * stopRender releases it. buildTextureListJson reports the list's contents.
     */
    ArrayList<MTSurfaceTextureEx> m_InputSurfaceTextures = new ArrayList<>();
    private int m_GamesIndex = 0;
    /**
     * Running counter that onHandleDrawFrame reduces modulo the surface count; run and resume
     * reset it to 0.
     */
    private int m_EglWindowSurfaceIndex = 0;
    /**
     * Passed to SScaleProc.s_sceen_img_scale by computeMapXY.
     */
    private int m_ScaleMode = 2;
    /**
     * Given to the renderer in onHandleInitRender; it fans renderer callbacks out to the primary
     * listener and to m_RenderListeners.
     */
    private MTCocos2dxRenderListenerEx m_RenderListenerEx = new MTCocos2dxRenderListenerEx();
    /**
     * Primary listener, held weakly: if the caller drops it, notifications and touch size lookups
     * see null.
     */
    WeakReference<MTCocos2dxRenderListener> m_RenderListenerRef = null;
    /**
     * Extra listeners, guarded by synchronizing on the list itself, and emptied by
     * onHandleStopGames.
     */
    ArrayList<MTCocos2dxRenderListener> m_RenderListeners = new ArrayList<>();
    private String m_GamesConfig;
    WeakReference<Context> m_ContextRef;

    /**
     * Set by loadConfigFile and reset to 0 by onHandleStopGames.
     */
    private int m_LayerCount = 0;

    /**
     * Layer descriptions built by parseGameList and loadConfigFile. getLayerInfos returns this
     * same list, so callers see later clears.
     */
    private ArrayList<MTCocos2dxLayerInfo> m_LayerInfos = new ArrayList<>();

    /**
     * Only records the context weakly; the thread, handler and GL state are created later by
     * initRender.
     */
    public MTCocos2dxRender(Context context) {
        super();
        m_ContextRef = new WeakReference<Context>(context);
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Returns -19 for null and 0 otherwise; the surface is only stored.
     */
    public int setSurface(Object surface) {
        if (surface == null)
            return -19;
        m_Surface = surface;
        if (m_Surface instanceof SurfaceTexture || m_Surface instanceof Surface) {

        }
        return 0;
    }

    public MTArea getArea() {
        return m_Area;
    }

    /**
     * Starts the handler thread, records the area and mode, and runs onHandleInitRender on that
     * thread. The return value covers only thread start and the handler and context checks; a
     * failure inside the init task reaches the caller only through notifyListener.
     */
    public int initRender(MTArea area, boolean isSync, int sdkVersion) {
        int result = 0;
        Context context = m_ContextRef.get();
        String invoker = "initRender";
        String version = "1.0.5.002";
        MTLog.i(TAG, invoker + " entry, isSync:" + isSync + ", version:" + version);
        // A nonzero result from starting the thread is returned before any field is touched.
        result = super.begin();
        if (result != 0)
            return result;
        m_Area = area;
        m_Size = m_Area.getSize();
        m_IsSync = isSync;
        m_Handler = getHandler();
        // m_Area, m_Size and m_IsSync are already set when this returns -16 because the handler is
        // missing or the context has been collected.
        if (m_Handler == null || context == null) {
            result = -16;
            return result;
        }
        super.setHandleMessageListener(this);
        long startTime = System.currentTimeMillis();
        Cocos2dxHelper.a(context);
        m_Initialized = true;
        // Captured before the switch to STATE_1 so that a failed init can put the previous state
        // back.
        final int prevRunState = m_RunState;
        m_RunState = STATE_1;
        runSyncTask(new Runnable() {
            @Override
            public void run() {
                int result = onHandleInitRender();
                if (result != 0) {
                    m_RunState = prevRunState;
                    notifyListener(result, "init cocos render failed");
                }
            }
        });
        MTLog.i(TAG, invoker + " end, time:" + (System.currentTimeMillis() - startTime));
        return result;
    }

    /**
     * Returns -21 when MTRunState.isStop reports the current state. Otherwise it calls
     * Cocos2dxHelper.o and Cocos2dxHelper.B on the caller's thread before the teardown task runs
     * on the render thread.
     */
    public int stopRender() {
        int result = 0;
        String invoker = "stopRender";
        MTLog.i(TAG, invoker + " entry, m_RunState:" + m_RunState);
        if (MTRunState.isStop(m_RunState)) {
            return -21;
        }

        Cocos2dxHelper.o();
        Cocos2dxHelper.B();

        runSyncTask(new Runnable() {
            @Override
            public void run() {
                onHandleStopRender();
            }
        });
        MTLog.i(TAG, invoker + " end");
        return result;
    }

    public int pauseRender() {
        return pauseRender(true);
    }

    /**
     * The flag is passed on as releaseSurface. True destroys the window surfaces, so the matching
     * resume must supply textures again; false keeps them for a resume with reAllocSurface false.
     * m_RunState becomes STATE_5 before the task runs, and the method always returns 0.
     */
    public int pauseRender(final boolean isSync) {
        String invoker = "pauseRender";
        MTLog.i(TAG, invoker + " entry");
        m_RunState = STATE_5;
        Cocos2dxHelper.D();
        runSyncTask(new Runnable() {
            @Override
            public void run() {
                int result = onHandlePauseGames(isSync);
                if (result != 0)
                    notifyListener(result, "init pause games failed");
            }
        });
        return 0;
    }

    /**
     * Wraps one texture in a list and requests that the surfaces be rebuilt.
     */
    public int resumeRender(MTSurfaceTextureEx surfaceTexture) {
        ArrayList<MTSurfaceTextureEx> textures = new ArrayList<>();
        textures.add(surfaceTexture);
        return resumeRender(textures, true);
    }

    public int resumeRender(ArrayList<MTSurfaceTextureEx> surfaceTextures) {
        return resumeRender(surfaceTextures, true);
    }

    /**
     * The boolean selects whether surfaces are rebuilt, not the dispatch mode; m_IsSync alone
     * decides between a blocking and a queued task. A null list returns -19. An empty list creates
     * no surfaces, so later draws loop over nothing.
     */
    public int resumeRender(final ArrayList<MTSurfaceTextureEx> surfaceTextures, final boolean isSync) {
        int result = 0;
        String invoker = "resumeRender";
        MTLog.i(TAG, invoker + " entry");

        if (surfaceTextures == null) {
            MTLog.e(TAG, invoker + " invalid surfacetexture");
            return -19;
        }
        Cocos2dxHelper.C();


        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int result = onHandleResumeGames(surfaceTextures, isSync);
                if (result != 0)
                    notifyListener(result, "init resume games failed");
            }
        };
        if (m_IsSync)
            runSyncTask(runnable);
        else
            queueEvent(runnable);

        // Set on the caller's thread after dispatch, so in queued mode it is already STATE_4
        // before the resume task has run or reported a failure.
        m_RunState = STATE_4;
        return result;
    }

    public int runGames(final String startupScript, MTSurfaceTextureEx surfaceTexture) {
        ArrayList<MTSurfaceTextureEx> texs = new ArrayList<>();
        texs.add(surfaceTexture);
        return runGames(startupScript, texs);
    }

    /**
     * Returns -19 for a blank script or a null list, before anything is dispatched. m_RunState
     * becomes STATE_4 whatever the task returns, and failures surface only through notifyListener.
     */
    public int runGames(final String startupScript, final ArrayList<MTSurfaceTextureEx> surfaceTextures) {
        int result = 0;
        String invoker = "runGames";
        if (!MTUtils.isValidString(startupScript) || surfaceTextures == null) {
            MTLog.e(TAG, invoker + " invalid surfacetexture or startupScirpt");
            return -19;
        }
        MTLog.i(TAG, invoker + " entry, startupScript:" + startupScript);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int result = onHandleRunGames(startupScript, surfaceTextures);
                if (result != 0)
                    notifyListener(result, "init run games failed");
            }
        };
        if (m_IsSync)
            runSyncTask(runnable);
        else
            queueEvent(runnable);
        m_RunState = STATE_4;
        return result;
    }

    /**
     * Always blocks on the render thread and returns 0; a nonzero result from onHandleStopGames
     * only goes to the listener.
     */
    public int stopGames() {
        int result = 0;
        String invoker = "stopGames";
        MTLog.i(TAG, invoker + " entry");
        runSyncTask(new Runnable() {
            @Override
            public void run() {
                int result = onHandleStopGames();
                if (result != 0)
                    notifyListener(result, "init stop games failed");
            }
        });
        MTLog.i(TAG, invoker + " end");
        return result;
    }

    /**
     * Blocks while one frame is drawn to every window surface with the given timestamp. It returns
     * 0 even when the draw is refused, for example with no surfaces or no running state.
     */
    public int drawFrame(final long timestamp) {
        String invoker = "drawFrame";
        MTLog.i(TAG, invoker + " time:" + timestamp);
        runSyncTask(new Runnable() {
            @Override
            public void run() {
                int result = onHandleDrawFrame(timestamp);
                if (result != 0)
                    notifyListener(result, "drawFrame games failed");
            }
        });

        return 0;
    }

    /**
     * Unlike the other commands this one is always queued, so the 0 it returns means only that the
     * script passed validation.
     */
    public int doRunScript(final String runScript) {
        if (!MTUtils.isValidString(runScript)) {
            MTLog.e(TAG, "doRunScript invalid runScript");
            return -19;
        }
        MTLog.i(TAG, "doRunScript entry, runScript:" + runScript);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                int result = onHandleDoRunScript(runScript);
                if (result != 0)
                    notifyListener(result, "init stop games failed");
            }
        });
        return 0;
    }

    /**
     * Returns null when MTRunState.isInit rejects the state. The result can be read right after
     * runSyncTask because the creation task has already filled the handoff slot. Clearing the slot
     * keeps a later call from returning the same texture again, while the texture stays in
     * m_InputSurfaceTextures for release at stopRender.
     */
    public final MTSurfaceTextureEx createInputSurface() {
        MTSurfaceTextureEx st = null;
        String invoker = "createInputSurface";
        MTLog.i(TAG, invoker + " entry");

        if (!MTRunState.isInit(m_RunState))
            return null;

        runSyncTask(new Runnable() {
            @Override
            public void run() {
                int result = onHandleCreateSurfaceTexture();
                if (result != 0)
                    notifyListener(result, "onHandleCreateSurfaceTexture failed");
            }
        });

        if (m_InputSurfaceTexture != null) {
            st = m_InputSurfaceTexture;
            m_InputSurfaceTexture = null;
        }

        return st;
    }

    /**
     * Returns -21 unless MTRunState.isInit accepts the state; the removal and release happen on
     * the render thread, which owns the GL objects.
     */
    public int destroyInputSurfaceTexture(final MTSurfaceTextureEx surfaceTexture) {
        String invoker = "destroyInputSurfaceTexture";
        MTLog.i(TAG, invoker + " entry");

        if (!MTRunState.isInit(m_RunState))
            return -21;

        runSyncTask(new Runnable() {
            @Override
            public void run() {
                int result = onHandleDestroySurfaceTexture(surfaceTexture);
                if (result != 0)
                    notifyListener(result, "onHandleDestroySurfaceTexture failed");
            }
        });
        return 0;
    }

    /**
     * True only when both the render state and the game state count as running.
     */
    public boolean isRendering() {
        return MTRunState.isRunning(m_RunState) && MTRunState.isRunning(m_GamesRunState);
    }

    /**
     * The game state must be paused and the renderer must exist with a non-null c().
     */
    public boolean isGamePaused() {
        return MTRunState.isPause(m_GamesRunState) && (m_Renderer != null && m_Renderer.c() != null);
    }

    /**
     * Converts seconds to nanoseconds and truncates: 1/60f gives about 16,666,667 ns. The value is
     * shared by every instance and applies at the next run or resume.
     */
    public static void setAnimationInterval(float interval) {
        animationIntervalNs = (long) (interval * 1e9f);
        MTLog.i(TAG, "setAnimationInterval:" + animationIntervalNs);
    }

    /**
     * Queues the sensor values so that Cocos2dxCore.onSensorChanged runs on the render thread.
     */
    public void queueAccelerometer(final float x, final float y, final float z, final long timestamp) {
        MTLog.i(TAG, "queueAccelerometer entry");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxCore.onSensorChanged(x, y, z, timestamp);
            }
        });
    }

    public Cocos2dxRenderer getRenderer() {
        return m_Renderer;
    }

    /**
     * Updates the area and the renderer's size only when a renderer exists. Window surfaces take
     * their buffer size from m_Area when they are created, so existing surfaces keep the old size
     * until run or resume rebuilds them.
     */
    public void setSurfaceSize(final int width, final int height) {
        runSyncTask(new Runnable() {
            @Override
            public void run() {
                if (m_Renderer != null) {
                    m_Area.setSize(width, height);
                    m_Renderer.b(width, height);
                }
                MTLog.i(TAG, "onHandleSurfaceChange, width:" + width + " height " + height);
            }
        });
    }

    /**
     * Returns -20 when a GLES manager already exists, so a second init without a stop does
     * nothing. The EGL context is created with no shared context and with the area's size.
     */
    final int onHandleInitRender() {
        if (m_GLESManager != null)
            return -20;
        MTLog.i(TAG, "onHandleInitRender entry");
        m_GLESManager = new MTGLESManager();
        m_GLESManager.createEglContext(null, m_Area.getSize());

        m_Renderer = new Cocos2dxRenderer();

        m_Renderer.a(m_Area.getWidth(), m_Area.getHeight());
        // stopRender sets the listener and the texture list to null; recreating them here lets
        // init follow a stop.
        if (m_RenderListenerEx == null)
            m_RenderListenerEx = new MTCocos2dxRenderListenerEx();
        if (m_InputSurfaceTextures == null)
            m_InputSurfaceTextures = new ArrayList<>();
        m_Renderer.a(m_RenderListenerEx);
        m_Renderer.f();
        // The executor drives the periodic draw messages in queued mode. Only when it initialises
        // do the two states advance to STATE_2, and otherwise initRender's task restores the
        // earlier state.
        m_Executor = new MTExecutor(3, 1);
        int result = m_Executor.init();


        if (result != 0)
            MTLog.e(TAG, "new MTExecutor err:" + result);
        else {
            m_RunState = STATE_2;
            m_GamesRunState = STATE_2;
        }
        return result;
    }

    /**
     * Tears down in dependency order. Games are stopped first, which cancels timers and destroys
     * window surfaces; then the executor, renderer and input textures are released, and the GLES
     * manager whose EGL core the surfaces were built on goes last.
     */
    final int onHandleStopRender() {
        int result = 0;
        MTLog.i(TAG, "onHandleStopRender entry");

        onHandleStopGames();

        if (m_Executor != null) {
            m_Executor.release();
            m_Executor = null;
        }

        if (m_Renderer != null) {
            m_Renderer.a();
            m_Renderer = null;
            m_RenderListenerEx = null;
        }
        // The list is set to null as well as cleared; onHandleInitRender recreates it.
        if (m_InputSurfaceTextures != null) {
            for (int i = 0; i < m_InputSurfaceTextures.size(); i++) {
                MTSurfaceTextureEx surfaceTexture = m_InputSurfaceTextures.get(i);
                if (surfaceTexture != null)
                    surfaceTexture.release();
            }
            m_InputSurfaceTextures.clear();
            m_InputSurfaceTextures = null;
        }

        if (m_EglWindowSurfaces != null) {
            destroyEglSurfaces(m_EglWindowSurfaces);
            m_EglWindowSurfaces = null;
        }

        if (m_GLESManager != null) {
            m_GLESManager.release();
            m_GLESManager = null;
        }

        // Ends in STATE_6 whatever happened before, and always returns 0.
        m_RunState = STATE_6;
        MTLog.i(TAG, "onHandleStopRender end");
        return result;
    }

    /**
     * Returns null for a null texture. Otherwise it sizes the texture's buffer to the render area,
     * wraps it in a Surface and builds a WindowSurface on the shared EGL core, making it current.
     */
    private WindowSurface createEglSurface(SurfaceTexture output) {
        WindowSurface windowSurface;
        if (output == null) {
            MTLog.e(TAG, "creatEglSurface aready surface texture");
            return null;
        }
        MTLog.i(TAG, "creatEglSurface entry");
        output.setDefaultBufferSize(m_Area.getWidth(), m_Area.getHeight());
        Surface surface = new Surface(output);
        windowSurface = new WindowSurface(m_GLESManager.getEglCore(), surface, true);
        windowSurface.makeCurrent();
        return windowSurface;
    }

    /**
     * All or nothing: if any texture fails, null is returned instead of the partial list. The
     * surfaces are made current one after another, so the last one is current when this returns.
     */
    private ArrayList<WindowSurface> createEglSurfaces(ArrayList<MTSurfaceTextureEx> surfaceTextures) {
        if (surfaceTextures == null)
            return null;
        ArrayList<WindowSurface> eglSurfaces = new ArrayList<>();
        for (int i = 0; i < surfaceTextures.size(); i++) {
            WindowSurface windowSurface = createEglSurface(surfaceTextures.get(i).getSurfaceTexture());
            if (windowSurface == null) {
                MTLog.e(TAG, "creatEglSurfaceList create surface failed");
                return null;
            } else
                eglSurfaces.add(windowSurface);
        }
        return eglSurfaces;
    }

    private int destroyEglSurface(WindowSurface windowSurface) {
        int result = 0;
        if (windowSurface != null) {
            MTLog.i(TAG, "destroyEglSurface entry");
            windowSurface.release();
        }
        return result;
    }

    /**
     * Returns the result of the last destroyEglSurface call, and clears the list so the same
     * objects cannot be released twice through it.
     */
    private int destroyEglSurfaces(ArrayList<WindowSurface> windowSurfaces) {
        int result = 0;

        if (windowSurfaces != null) {
            for (int i = 0; i < windowSurfaces.size(); i++) {
                WindowSurface windowSurface = windowSurfaces.get(i);
                if (windowSurface != null) {
                    result = destroyEglSurface(windowSurface);
                }
            }
            windowSurfaces.clear();
        }

        return result;
    }


    /**
     * Returns -19 for a blank script or a missing renderer, and -16 if the window surfaces cannot
     * be built.
     */
    private int onHandleRunGames(final String startupScript, final ArrayList<MTSurfaceTextureEx> surfaceTextures) {
        int result = 0;
        if (!MTUtils.isValidString(startupScript) || m_Renderer == null)
            return -19;
        MTLog.i(TAG, "onHandleRunGames entry");

        // Existing surfaces mean a game is still running or paused, so it is stopped first. That
        // stop also clears m_LayerInfos, m_GamesConfig and m_RenderListeners, so anything set up
        // for the new game before this call is lost.
        if (m_EglWindowSurfaces != null)
            onHandleStopGames();

        m_EglWindowSurfaces = createEglSurfaces(surfaceTextures);
        if (m_EglWindowSurfaces == null) {
            result = -16;
            MTLog.e(TAG, "creatEglSurface err:" + result);
        } else {
            result = m_Renderer.a(startupScript);
            if (result != 0) {
                MTLog.e(TAG, "handleRunGames err:" + result);
            } else {
                // The submitted task removes any pending message 7 before posting one, which keeps
                // at most one draw queued; draws therefore cannot pile up when a frame takes
                // longer than the interval.
                if (!m_IsSync) {
                    m_Executor.setTaskPeriod(animationIntervalNs);
                    m_Executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            if (m_Handler != null) {
                                m_Handler.removeMessages(7);
                                m_Handler.sendMessage(m_Handler.obtainMessage(7));
                            }
                        }
                    });
                }
                m_EglWindowSurfaceIndex = 0;
                // Counts successful starts; it appears only in the log.
                m_GamesIndex++;
            }
        }
        MTLog.i(TAG, "onHandleRunGames end, mGamesIndex:" + m_GamesIndex);
        return result;
    }

    /**
     * Marks games STOPPING first, then cancels executor tasks and removes every pending callback
     * and message on m_Handler, so no queued draw runs against destroyed surfaces. Layer info, the
     * game config and the extra listeners are reset with the surfaces, and the method always
     * returns 0.
     */
    final int onHandleStopGames() {
        int result = 0;
        MTLog.i(TAG, "onHandleStopGames entry");
        m_GamesRunState = STATE_6;
        if (m_Executor != null)
            m_Executor.unScheduleAllTask();
        if (m_Handler != null)
            m_Handler.removeCallbacksAndMessages(null);
        if (m_Renderer != null)
            m_Renderer.b();
        if (m_EglWindowSurfaces != null) {
            destroyEglSurfaces(m_EglWindowSurfaces);
            m_EglWindowSurfaces = null;
        }
        m_LayerCount = 0;
        if (m_LayerInfos != null)
            m_LayerInfos.clear();
        m_GamesConfig = null;
        if (m_RenderListeners != null)
            m_RenderListeners.clear();
        MTLog.i(TAG, "onHandleStopGames end");
        return result;
    }

    /**
     * Cancels timers and pending handler work like a stop, but calls m_Renderer.e() instead of b()
     * and keeps layer info and listeners. The window surfaces survive only when releaseSurface is
     * false.
     */
    private int onHandlePauseGames(final boolean releaseSurface) {
        int result = 0;
        m_GamesRunState = STATE_5;
        MTLog.i(TAG, "onHandlePauseGames entry");
        if (m_Executor != null)
            m_Executor.unScheduleAllTask();
        if (m_Handler != null)
            m_Handler.removeCallbacksAndMessages(null);
        if (m_Renderer != null)
            m_Renderer.e();
        if (releaseSurface && m_EglWindowSurfaces != null) {
            destroyEglSurfaces(m_EglWindowSurfaces);
            m_EglWindowSurfaces = null;
        }
        return result;
    }


    /**
     * Returns 0 at once when the game state is already running, so repeated resumes do nothing.
     * With reAllocSurface false the existing surfaces are reused; after a pause that released
     * them, later draws return -21.
     */
    private int onHandleResumeGames(final ArrayList<MTSurfaceTextureEx> surfaceTextures, boolean reAllocSurface) {
        int result = 0;

        if (MTRunState.isRunning(m_GamesRunState))
            return result;
        MTLog.i(TAG, "onHandleResumeGames entry");

        if (reAllocSurface) {
            if (m_EglWindowSurfaces != null)
                destroyEglSurfaces(m_EglWindowSurfaces);
            m_EglWindowSurfaces = createEglSurfaces(surfaceTextures);
            if (m_EglWindowSurfaces == null) {
                MTLog.e(TAG, "onHandleResumeGames create surface err:");
                // The field is already null here, since createEglSurfaces returned null.
                return -16;
            }
        }

        if (m_Renderer != null)
            m_Renderer.f();

        if (!m_IsSync) {
            m_Executor.setTaskPeriod(animationIntervalNs);
            m_Executor.submit(new Runnable() {
                @Override
                public void run() {
                    if (m_Handler != null) {
                        m_Handler.removeMessages(7);
                        m_Handler.sendMessage(m_Handler.obtainMessage(7));
                    }
                }
            });
        }
        // Restarts the surface rotation at 0 and marks games running; the timer is rescheduled
        // only in queued mode, as in onHandleRunGames.
        m_EglWindowSurfaceIndex = 0;
        m_GamesRunState = STATE_4;
        return result;
    }


    /**
     * Refuses with -19 unless the script is non-blank, the renderer exists and the game state is
     * running.
     */
    final int onHandleDoRunScript(String runScript) {
        int result = 0;
        if (!MTUtils.isValidString(runScript) || m_Renderer == null || !MTRunState.isRunning(m_GamesRunState))
            return -19;
        MTLog.i(TAG, "onHandleDoRunScript entry");
        result = m_Renderer.b(runScript);
        if (result != 0)
            MTLog.e(TAG, "onHandleDoRunScript err:" + result);
        return result;
    }

    /**
     * Returns -21 without surfaces or a renderer, or when m_RunState is not running. Each surface
     * is made current, rendered with m_EglWindowSurfaceIndex modulo the count and swapped in turn.
     * With two surfaces and the index at 0, a frame renders indexes 0 then 1 and leaves the index
     * at 2; the next frame again passes 2%2=0 and 3%2=1. Timer-driven frames pass -1 as the
     * timestamp.
     */
    private int onHandleDrawFrame(final long timestamp) {
        int result = 0;
        if (m_EglWindowSurfaces == null || m_Renderer == null)
            return -21;
        if (!MTRunState.isRunning(m_RunState))
            return -21;

        MTLog.i(TAG, "onHandleDrawFrame entry, mEglWindowSurfaceIndex:" + m_EglWindowSurfaceIndex);
        long time = System.currentTimeMillis();

        int count = m_EglWindowSurfaces.size();
        for (int i = 0; i < count; i++) {
            WindowSurface windowSurface = m_EglWindowSurfaces.get(i);
            if (windowSurface != null) {
                windowSurface.makeCurrent();
                m_Renderer.a(m_EglWindowSurfaceIndex % count, timestamp);
                windowSurface.swapBuffers();
                m_EglWindowSurfaceIndex++;
            }
        }
        MTLog.i(TAG, "onHandleDrawFrame end: time:" + (System.currentTimeMillis() - time));
        return result;
    }

    /**
     * Returns -21 without a renderer or an init-state run state. The frame listener only logs and
     * is registered with m_Handler.
     */
    final int onHandleCreateSurfaceTexture() {
        int result = 0;

        if (m_Renderer == null || !MTRunState.isInit(m_RunState))
            return -21;

        MTSurfaceTextureEx surfaceTex = new MTSurfaceTextureEx(1);
        result = surfaceTex.setOnFrameAvailableListener(new MTSurfaceTextureEx.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                MTLog.i(TAG, "Input SurfaceTexture onFrameAvailable");
            }
        }, m_Handler);

        // On success the texture is marked mirrorable, kept for release at stopRender, and placed
        // in the handoff slot. On failure it is released and never exposed.
        if (result == 0) {
            surfaceTex.setIsCanMirror(true);
            m_InputSurfaceTextures.add(surfaceTex);
            m_InputSurfaceTexture = surfaceTex;
        }
        if (result != 0) {
            surfaceTex.release();
        }
        return result;
    }

    /**
     * A texture missing from the list is still released; -21 is returned, before touching the
     * texture, when there is no renderer or the state is not init.
     */
    private int onHandleDestroySurfaceTexture(MTSurfaceTextureEx surfaceTexture) {
        int result = 0;
        if (m_Renderer == null || !MTRunState.isInit(m_RunState))
            return -21;
        if (surfaceTexture != null) {
            m_InputSurfaceTextures.remove(surfaceTexture);
            surfaceTexture.release();
        }
        return result;
    }

    /**
     * Only message 7, posted by the executor task, is handled: it draws a frame with timestamp -1.
     * Every other code is logged, and 0 is always returned.
     */
    @Override
    public int onHandleMessage(Message msg) {
        int result = 0;

        switch (msg.what) {
            case 7:
                onHandleDrawFrame(-1);
                break;
            default:
                MTLog.i(TAG, "onHandleMessage unkown, msg.what:" + msg.what);
                break;
        }
        return result;
    }

    /**
     * Dereferences m_RenderListenerRef directly, so setRenderListener must have been called. The
     * display size comes from the primary listener's a(), or falls back to m_Size. Each pointer's
     * motionInfo.d and motionInfo.e values go through computeMapXY, and ids come from
     * motionInfo.c; the method always returns true.
     */
    public boolean onTouchEvent(final MotionEvent pMotionEvent, MTMotionInfo motionInfo) {
        int pointerNumber = pMotionEvent.getPointerCount();
        final int[] ids = new int[pointerNumber];
        final float[] xs = new float[pointerNumber];
        final float[] ys = new float[pointerNumber];
        MTCocos2dxRenderListener renderListener = m_RenderListenerRef.get();

        MTSize screenSize;
        if (renderListener != null)
            screenSize = renderListener.a();
        else
            screenSize = m_Size;

        for (int i = 0; i < pointerNumber; i++) {
            ids[i] = motionInfo.c[i];
            PointF point = computeMapXY(motionInfo.d[i], motionInfo.e[i], screenSize.mWidth, screenSize.mHeight);
            xs[i] = point.x;
            ys[i] = point.y;
            MTLog.i(TAG, "onTouchEvent points x:" + xs[i] + "y:" + ys[i]);
        }
        MTLog.i(TAG, "onTouchEvent entry, id:" + (pMotionEvent.getAction() & MotionEvent.ACTION_MASK) + ", pointerNumber:" + pointerNumber);
        // Renderer calls are queued, and the coordinate arrays are captured as finals, so the
        // renderer sees this event's values even if it runs later.
        switch (pMotionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Down and up take the pointer id from the MotionEvent itself, not from
                // motionInfo.c.
                final int downID = pMotionEvent.getPointerId(0);
                final float downX = xs[0];
                final float downY = ys[0];
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (m_Renderer != null)
                            m_Renderer.a(downID, downX, downY);
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
                final int upID = pMotionEvent.getPointerId(0);
                final float upX = xs[0];
                final float upY = ys[0];
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (m_Renderer != null)
                            m_Renderer.b(upID, upX, upY);
                    }
                });
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // Shifting the raw action right by ACTION_POINTER_ID_SHIFT gives the changed
                // pointer's index; for action 0x0105 that is index 1. When motionInfo.b is false
                // only index 0 is forwarded, so that example is dropped.
                final int changePointerIndex = pMotionEvent.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                if (motionInfo.b || changePointerIndex == 0) {
                    final int idDown = pMotionEvent.getPointerId(changePointerIndex);
                    final float xDown = xs[changePointerIndex];
                    final float yDown = ys[changePointerIndex];
                    queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (m_Renderer != null)
                                m_Renderer.a(idDown, xDown, yDown);
                        }
                    });

                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int changePointerIndex1 = pMotionEvent.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                if (motionInfo.b || changePointerIndex1 == 0) {
                    final int id1 = pMotionEvent.getPointerId(changePointerIndex1);
                    final float x1 = xs[changePointerIndex1];
                    final float y1 = ys[changePointerIndex1];
                    queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (m_Renderer != null)
                                m_Renderer.b(id1, x1, y1);
                        }
                    });
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With motionInfo.b false, only the first pointer whose motionInfo id is 0 is
                // sent, as a one-element batch with id 0, and the break stops the search; if no
                // pointer has id 0 nothing is sent. With it true, every pointer is sent.
                if (!motionInfo.b) {
                    for (int i = 0; i < pointerNumber; ++i) {
                        if (ids[i] == 0) {
                            final int[] e_ids = new int[]{0};
                            final float[] e_xs = new float[]{xs[i]};
                            final float[] e_ys = new float[]{ys[i]};
                            if (m_Handler != null) {
                                queueEvent(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (m_Renderer != null)
                                            m_Renderer.b(e_ids, e_xs, e_ys);
                                    }
                                });
                            }
                            break;
                        }
                    }
                } else {
                    queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (m_Renderer != null)
                                m_Renderer.b(ids, xs, ys);
                        }
                    });
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel picks pointers the same way as move but forwards them through
                // m_Renderer.a instead of b.
                if (!motionInfo.b) {
                    for (int i = 0; i < pointerNumber; ++i) {
                        if (ids[i] == 0) {
                            final int[] e_ids = new int[]{0};
                            final float[] e_xs = new float[]{xs[i]};
                            final float[] e_ys = new float[]{ys[i]};
                            queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    if (m_Renderer != null)
                                        m_Renderer.a(e_ids, e_xs, e_ys);
                                }
                            });
                            break;
                        }
                    }
                } else {
                    queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (m_Renderer != null)
                                m_Renderer.a(ids, xs, ys);
                        }
                    });
                }
                break;
        }
        return true;
    }

    /**
     * Only the listed navigation and media keys are queued to the renderer and reported as
     * handled; others return false so the caller can process them.
     */
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (m_Renderer != null)
                            m_Renderer.a(keyCode);
                    }
                });
                return true;
            default:
                return false;
        }
    }

    /**
     * Accepts the same key set as onKeyDown and queues the release through m_Renderer.b.
     */
    public boolean onKeyUp(final int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (m_Renderer != null)
                            m_Renderer.b(keyCode);
                    }
                });
                return true;
            default:
                return false;
        }
    }

    /**
     * Only later computeMapXY calls use the new mode; touches already mapped are unaffected.
     */
    public void setScaleMode(int mode) {
        m_ScaleMode = mode;
    }

    /**
     * Passes a fixed mode of 0, not m_ScaleMode, with the input size and the render area's size to
     * SScaleProc.s_sceen_img_size.
     */
    public MTSize mapSize(MTSize inSize) {
        int w = m_Area.getWidth();
        int h = m_Area.getHeight();

        Point point = SScaleProc.s_sceen_img_size(0, inSize.getWidth(), inSize.getHeight(), w, h);
        MTLog.i(TAG, "map physicalsize x " + point.x + " y " + point.y);
        MTSize size = new MTSize(point.x, point.y);
        return size;
    }

    // Busy-waits until the render run state reaches the given state.
    private int waitForState(int state) {
        // Polls every millisecond with no upper bound; an interrupt ends the wait with -131074.
        try {
            while (state != m_RunState) {
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return -131074;
        }
        return 0;
    }

    // Maps a point on the display into render-area coordinates for the current scale mode.
    public PointF computeMapXY(float x, float y, int disWidth, int disHeight) {
        int dwidth = m_Area.getWidth();
        int dheight = m_Area.getHeight();
        // Any non-positive display or area dimension yields (0,0) rather than a division by zero
        // later.
        if (disWidth <= 0 || disHeight <= 0 || dwidth <= 0 || dheight <= 0) {
            MTLog.e(TAG, "computeMapXY param fail");
            return new PointF(0, 0);
        }

        // point holds the per-axis scale that s_sceen_img_scale gives for the current mode. The
        // centring offset is half the difference between the scaled area and the display. For a
        // 1080x1920 display, a 720x720 area and a scale of 1.5: vy=1080, dy=(1080-1920)/2=-420,
        // and y=960 maps to (960-420)/1.5=360, the area's centre.
        PointF point = SScaleProc.s_sceen_img_scale(m_ScaleMode, disWidth, disHeight, dwidth, dheight);
        if (point.x != 0 && point.y != 0) {
            int vx = (int) (dwidth * point.x);
            int vy = (int) (dheight * point.y);
            int dx = (vx - disWidth) / 2;
            int dy = (vy - disHeight) / 2;

            x = (x + dx) / point.x;
            y = (y + dy) / point.y;
        } else {
            x = y = 0;
        }
        point.set(x, y);
        return point;
    }

    /**
     * Sends the error code as the value under message id 4096 to the primary listener only, not to
     * m_RenderListeners, and returns its result, or 0 when no listener is reachable.
     */
    private int notifyListener(int msgID, String msgDesc) {
        MTCocos2dxRenderListener listener = null;
        if (m_RenderListenerRef != null)
            listener = m_RenderListenerRef.get();
        if (listener != null) {
            return listener.a(4096, msgID, msgDesc);
        }
        return 0;
    }

    /**
     * Held weakly: the caller must keep its own reference, or callbacks and touch size lookups
     * stop once it is collected.
     */
    public void setRenderListener(MTCocos2dxRenderListener listener) {
        m_RenderListenerRef = new WeakReference<MTCocos2dxRenderListener>(listener);
    }

    public void addRenderListener(MTCocos2dxRenderListener listener) {
        synchronized (m_RenderListeners) {
            m_RenderListeners.add(listener);
        }
    }

    /**
     * Removal uses the list's equality match and always returns 0, whether or not the listener was
     * present.
     */
    public int removeRenderListener(MTCocos2dxRenderListener listener) {
        int result = 0;
        synchronized (m_RenderListeners) {
            m_RenderListeners.remove(listener);
        }
        return result;
    }

    /**
     * Returns -19 when the method name is not a valid string. Otherwise it builds a JSON object
     * with method and errcode, adds errmsg and params only when they are valid strings, and hands
     * the text and category to Cocos2dxRenderer.c. A JSONException returns -16.
     */
    public static int reportError(String method, int errorCode, String errorMsg, String params, int catergory) {
        int result = 0;
        if (!MTUtils.isValidString(method))
            return -19;

        try {
            JSONObject report = new JSONObject();
            report.put("method", method);
            report.put("errcode", errorCode);
            if (MTUtils.isValidString(errorMsg))
                report.put("errmsg", errorMsg);
            if (MTUtils.isValidString(params))
                report.put("params", params);
            result = Cocos2dxRenderer.c(report.toString(), catergory);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -16;
        }
        return result;
    }

    public int getLayerCount() {
        return m_LayerCount;
    }

    public ArrayList<MTCocos2dxLayerInfo> getLayerInfos() {
        return m_LayerInfos;
    }

    /**
     * Only the first game_list entry is used; its game_path is handed to loadConfigFile, whose
     * return code is ignored. If that load leaves no layers, one default layer 0 without mirroring
     * is added. The config text is kept only when it parses, and a parse error is swallowed with 0
     * returned.
     */
    public int parseGameList(String config) {
        int result = 0;

        if (!MTUtils.isValidString(config))
            return -19;
        try {
            JSONObject data = new JSONObject(config);
            JSONArray games = data.optJSONArray("game_list");
            if (games != null && games.length() > 0) {
                JSONObject game = games.optJSONObject(0);
                if (game != null) {
                    String path = game.optString("game_path");
                    loadConfigFile(path);

                    if (m_LayerInfos != null && m_LayerInfos.size() <= 0) {
                        MTCocos2dxLayerInfo layerInfo = new MTCocos2dxLayerInfo();
                        layerInfo.layerId = 0;
                        layerInfo.mirror = false;
                        m_LayerInfos.add(layerInfo);
                    }
                }
            }
            m_GamesConfig = config;
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return result;
    }

    public String getGamesConfig() {
        return m_GamesConfig;
    }

    /**
     * Reads <game_path> joined with config through MTStringUtils.appendUrlString. It returns -19
     * for a blank path, -23 when the file is absent and -65537 on a read error. Lines are
     * concatenated without separators, which suits JSON.
     */
    public int loadConfigFile(String filePath) {
        String content = null;
        if (!MTUtils.isValidString(filePath))
            return -19;
        String fileURL = MTStringUtils.appendUrlString(filePath, "config");
        if (!MTFileUtils.isFileExists(fileURL))
            return -23;
        content = "";
        try {
            FileInputStream inputStream = new FileInputStream(fileURL);
            InputStreamReader inputReader = new InputStreamReader(inputStream);
            BufferedReader bufferReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufferReader.readLine()) != null)
                content += line;
            bufferReader.close();
            inputReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return -65537;
        }

        if (MTUtils.isValidString(content)) {

            // Layer info is cleared only when the file had content, so an empty file keeps the
            // previous layers.
            if (m_LayerInfos != null)
                m_LayerInfos.clear();
            try {
                JSONObject data = new JSONObject(content);
                JSONArray games = data.optJSONArray("game_list");

                if (games != null && games.length() > 0) {
                    JSONObject game = games.optJSONObject(0);
                    if (game != null) {
                        // Without layer_count and layer_list, m_LayerCount keeps its earlier
                        // value, and that value drives the fallbacks below.
                        if (game.has("layer_count")) {
                            m_LayerCount = game.optInt("layer_count");
                        }
                        JSONArray layers = game.optJSONArray("layer_list");
                        if (layers != null) {
                            for (int i = 0; i < layers.length(); i++) {
                                JSONObject layer = layers.optJSONObject(i);
                                MTCocos2dxLayerInfo layerInfo = new MTCocos2dxLayerInfo();
                                if (layer != null) {
                                    // A missing layer_id reads as 0 and a missing layer_mirror as
                                    // false. Null entries are skipped, yet the count below still
                                    // includes them.
                                    layerInfo.layerId = layer.optInt("layer_id");
                                    layerInfo.mirror = layer.optBoolean("layer_mirror");
                                    m_LayerInfos.add(layerInfo);
                                }
                            }
                            m_LayerCount = layers.length();
                        }
                        // A count with no listed layers generates ids 0 to count-1, with only
                        // layer 0 mirrored. {"game_list":[{"layer_count":3}]} gives layers 0
                        // (mirrored), 1 and 2; a count of zero or less gives one unmirrored layer
                        // 0.
                        if (m_LayerCount > 0 && m_LayerInfos.size() <= 0) {
                            for (int i = 0; i < m_LayerCount; i++) {
                                MTCocos2dxLayerInfo layerInfo = new MTCocos2dxLayerInfo();
                                layerInfo.layerId = i;
                                layerInfo.mirror = (i == 0 ? true : false);
                                m_LayerInfos.add(layerInfo);
                            }
                        } else if (m_LayerCount <= 0) {
                            MTCocos2dxLayerInfo layerInfo = new MTCocos2dxLayerInfo();
                            layerInfo.layerId = 0;
                            layerInfo.mirror = false;
                            m_LayerInfos.add(layerInfo);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns 0 once the file is read, even if its JSON failed to parse.
        return 0;
    }

    /**
     * Maps interleaved normalised x,y pairs into the area as X + x*W and Y + y*H. For an area at
     * (0.25,0.5) sized 0.5x0.25, the pair (0.5,1) becomes (0.5,0.75). A full area returns the same
     * array object, null or empty input returns null, and with an odd length the last slot of the
     * new array stays 0.
     */
    public float[] mapFloatArray(float[] pOffsets, MTAreaF inArea) {
        float[] retPoints = null;
        if (pOffsets != null && pOffsets.length > 0) {
            if (inArea.isFullArea()) {
                retPoints = pOffsets;
            } else {
                retPoints = new float[pOffsets.length];
                for (int i = 0; i < pOffsets.length / 2; i++) {
                    retPoints[i * 2 + 0] = inArea.getX() + pOffsets[i * 2 + 0] * inArea.getWidth();
                    retPoints[i * 2 + 1] = inArea.getY() + pOffsets[i * 2 + 1] * inArea.getHeight();
                }
            }
        }
        return retPoints;
    }

    /**
     * Same mapping as mapFloatArray from PointF input, but it always allocates a new interleaved
     * array twice the input length and has no full-area shortcut.
     */
    public float[] mapPointArray(PointF[] pOffsets, MTAreaF inArea) {
        float[] retPoints = null;
        if (pOffsets != null && pOffsets.length > 0) {
            retPoints = new float[pOffsets.length * 2];
            for (int i = 0; i < pOffsets.length; i++) {
                retPoints[i * 2 + 0] = inArea.getX() + pOffsets[i].x * inArea.getWidth();
                retPoints[i * 2 + 1] = inArea.getY() + pOffsets[i].y * inArea.getHeight();
            }
        }
        return retPoints;
    }

    /**
     * The single-point form of the same mapping, returning a new PointF.
     */
    public PointF mapPoint(PointF srcPoint, MTAreaF inArea) {
        float x = inArea.getX() + srcPoint.x * inArea.getWidth();
        float y = inArea.getY() + srcPoint.y * inArea.getHeight();
        return new PointF(x, y);
    }

    /**
     * Post-increment returns the current value, so the first id is 0; synchronisation keeps ids
     * unique across threads and instances.
     */
    public static synchronized int nextLayerId() {
        return layerIdCounter++;
    }

    public static synchronized int nextSurfaceId() {
        return surfaceIdCounter++;
    }

    /**
     * An inner class, so each instance needs an enclosing render. The constructor defaults mirror
     * to true, while the config parsing sets mirror explicitly on every layer it builds.
     */
    public class MTCocos2dxLayerInfo {
        public int layerId;
        public boolean mirror;

        public MTCocos2dxLayerInfo() {
            layerId = 0;
            mirror = true;
        }
    }

    public class MTCocos2dxRenderListenerEx implements MTCocos2dxRenderListener {
        public MTCocos2dxRenderListenerEx() {

        }

        /**
         * Message id 3 marks games running. The primary listener's result is returned; the extra
         * listeners are called under the list lock and their results ignored. m_RenderListenerRef
         * is dereferenced directly, so setRenderListener must precede the renderer's callbacks.
         */
        @Override
        public int a(int msgID, int msgValue, String msgDesc) {
            int result = 0;
            MTCocos2dxRenderListener listener = m_RenderListenerRef.get();
            MTLog.i(TAG, "onRunStatusNotify msgId:" + msgID + " , msgValue:" + msgValue + ", msgDesc:" + msgDesc);

            if (msgID == 3)
                m_GamesRunState = STATE_4;

            if (listener != null)
                result = listener.a(msgID, msgValue, msgDesc);

            synchronized (m_RenderListeners) {
                int count = m_RenderListeners.size();
                for (int i = 0; i < count; i++) {
                    MTCocos2dxRenderListener listenerEx = m_RenderListeners.get(i);
                    if (listenerEx != null)
                        listenerEx.a(msgID, msgValue, msgDesc);
                }
            }
            return result;
        }

        /**
         * Forwards to the primary listener and returns null when it is unreachable.
         */
        @Override
        public float[] a(int index) {
            float[] ponts = null;
            MTCocos2dxRenderListener listener = m_RenderListenerRef.get();
            LogDebug.i(TAG, "onGetFacePoints flags:" + index);
            if (listener != null)
                ponts = listener.a(index);
            return ponts;
        }

        @Override
        public MTFaceInfo b(int index) {
            MTFaceInfo faceInfo = null;
            MTCocos2dxRenderListener listener = m_RenderListenerRef.get();
            LogDebug.i(TAG, "onGetFaceInfo flags:" + index);
            if (listener != null)
                faceInfo = listener.b(index);
            return faceInfo;
        }

        @Override
        public float[] c(int index) {
            LogDebug.i(TAG, "onGetSensorValues flags:" + index);
            float[] values = null;
            switch (index) {
                case 1:
                    values = Cocos2dxHelper.K();
                    break;
                case 2:
                    values = Cocos2dxHelper.I();
                    break;
                case 8:
                    values = Cocos2dxHelper.J();
                    break;
            }
            return values;
        }

        /**
         * Lists input textures whose first frame has arrived, with texId, width and height. Each
         * entry goes at its position in m_InputSurfaceTextures, and org.json pads skipped slots
         * with null. If texture 0 has no frame yet but texture 1 has, texList is [null,{...}]. A
         * JSON error returns null.
         */
        private String buildTextureListJson() {
            String result = null;
            JSONObject jTextureInfoList = null;
            try {
                jTextureInfoList = new JSONObject();
                JSONArray jTextureList = new JSONArray();
                for (int i = 0; i < m_InputSurfaceTextures.size(); i++) {
                    MTSurfaceTextureEx surfaceTexture = m_InputSurfaceTextures.get(i);
                    if (surfaceTexture != null && surfaceTexture.isFirstFrameAvailable()) {
                        JSONObject jTexture = new JSONObject();
                        jTexture.putOpt("texId", surfaceTexture.getTextureId());
                        jTexture.putOpt("width", surfaceTexture.getTextureSize().getWidth());
                        jTexture.putOpt("height", surfaceTexture.getTextureSize().getHeight());
                        jTextureList.put(i, jTexture);
                    }
                }
                jTextureInfoList.putOpt("texList", jTextureList);
                result = jTextureInfoList.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Serializes the system info, using the listener's size as resolution when available.
         *
         * @return the serialized system info, or null
         */
        private String buildSystemInfoJson() {
            String result = null;
            try {
                MTSystemInfo systemInfo = MTSystemInfo.getInstance(m_ContextRef.get());
                if (systemInfo != null) {
                    // The copy is filled from the shared instance and only the copy's resolution
                    // is overridden with the listener's size before serialising.
                    MTSystemInfo sysInfo = new MTSystemInfo();
                    sysInfo.set(systemInfo);
                    MTCocos2dxRenderListener listener = m_RenderListenerRef.get();
                    if (listener != null) {
                        MTSize size = listener.a();
                        sysInfo.resolution.set(size);
                    }
                    result = MTSystemInfo.serialInfo(sysInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Index 64 and index 48 are answered here without consulting the listener; every other
         * index is forwarded, or yields null when no listener is reachable.
         */
        @Override
        public String a(String inValue, int index) {
            String outValue = null;
            MTCocos2dxRenderListener listener = m_RenderListenerRef.get();
            MTLog.i(TAG, "OnCommonNotify strMsg:" + inValue + " , flags:" + index);
            switch (index) {
                case 64: //获取画布尺寸等信息
                    outValue = buildSystemInfoJson();
                    break;
                case 48:
                    outValue = buildTextureListJson();
                    break;
                default:
                    if (listener != null)
                        outValue = listener.a(inValue, index);
                    break;
            }
            return outValue;
        }


        /**
         * Returns null when no primary listener is reachable; onTouchEvent asks the primary
         * listener for this size directly.
         */
        @Override
        public MTSize a() {
            MTCocos2dxRenderListener listener = m_RenderListenerRef.get();
            if (listener != null)
                return listener.a();
            return null;
        }

        /**
         * Forwards to the primary listener, returning 0 when none is reachable.
         */
        @Override
        public int b(String s, int i) {
            int result = 0;
            MTCocos2dxRenderListener listener = m_RenderListenerRef.get();
            if (listener != null)
                result = listener.b(s, i);
            return result;
        }

        /**
         * Sets the shared interval in raw nanoseconds for every instance; it applies at the next
         * run or resume, like setAnimationInterval.
         */
        public void a(long ns) {
            animationIntervalNs = ns;
            MTLog.i(TAG, "listener setAnimationInterval:" + animationIntervalNs);
        }
    }
}
