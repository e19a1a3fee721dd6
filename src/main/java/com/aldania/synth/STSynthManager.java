/*
 * Merges several synthesis objects onto one shared timeline. One object is the main reference and
 * sets the shared time m_main_ref_time; the other objects sit in a secondary list that is changed
 * under m_sync. addSynth gives each object three callback adapters: one sends its PCM into a
 * shared BaseAudMixer, one forwards its events to the UI listener, and one answers its
 * render-timing queries. A segment timestamp becomes a timeline timestamp by adding the object's
 * time offset, and audio times are then passed through the speed map. Until init_aac_info builds
 * the mixer, the audio paths skip mixing; release tears everything down and must be the last call.
 */
package com.aldania.synth;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.interf.pcm_cap_interf;
import com.aldania.utils.SUSegIdxCtrl;
import com.aldania.utils.SUSpeedInfo;
import com.aldania.utils.SUSpeedManager;
import com.nativecore.utils.LogDebug;
import com.utils.base.BaseAudMixer;
import com.utils.base.BaseAudMixer.aud_mix_listen;
import com.utils.base.UrlAttr;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class STSynthManager
{
    private static final String TAG="STSynthManager";

    /*管理的STSynthObj数组*/
    ArrayList<STSynthObj> m_weak_synth_list = null;

    /*主参考对象*/
    private STSynthObj m_main_ref_obj = null;

    /*魔术编号*/
    private SUSegIdxCtrl m_inner_magic_ctrl = null;

    /*混音对象*/
    BaseAudMixer m_mix_ctrl = null;

    /*Ui合成回调*/
    STSynthListen m_ui_synth_cb = null;

    /*Aac编码输出回调*/
    private aud_mix_listen m_ui_aac_cb = null;

    /*变速管理*/
    SUSpeedManager m_speed_manager = null;

    /*视频帧率控制*/
    STFrRateDraw m_fr_draw = null;

    /*主参考对象时戳, 其实就是主轴线时间轴*/
    long m_main_ref_time = -1;

    /*音频通道数*/
    private int m_nChannels = 1;

    /*采样率*/
    private int m_nAudSampleRt = 44100;

    /*AAC编码aac-1*/
    private  int m_aac_style = 1;

    /*释放时, 是否加入, 防止假死*/
    boolean m_bJoin = false;

    /*同步*/
    Object m_sync = new Object();

    /*转场*/
    boolean m_bTransition = false;
    /**
     * pri_real_stop counts transition completions in m_nTotalIdx and compares that count against
     * this total, which setMainTotalCnt sets.
     */
    int m_nTransCnt = 0;
    /**
     * When m_bTransition is on, getDuration returns this value instead of the main object's
     * duration.
     */
    private int m_nTransDuration = 0;
    int m_nTotalIdx = 0;

    /**
     * The mixer is not created here, so m_mix_ctrl stays null until init_aac_info runs; until
     * then, setAudScale, remove and the PCM callbacks skip all mixer work.
     */
    public STSynthManager()
    {
        m_weak_synth_list = new ArrayList<STSynthObj>();
        m_inner_magic_ctrl = new SUSegIdxCtrl();
        m_speed_manager = new SUSpeedManager();
        m_fr_draw = new STFrRateDraw();
    }

    /*设置视频帧率*/
    public void setFrameRate(int i_nFrameRate)
    {
        // This sets the pace IsDrawJust grants frames at; for example, 30 gives slots 0, 33, 66,
        // 100 ms after the first time it sees.
        m_fr_draw.setFrameRate(i_nFrameRate);
    }

    /*Ui对象*/
    public void set_ui_synth_listen(STSynthListen i_ui_cb)
    {
        m_ui_synth_cb = i_ui_cb;
    }

    /*
    * 初始化混音对象
    * */
    private int init_aud_mixer()
    {
        // Each later step runs only while the previous one returned a value >= 0, so the first
        // negative code is what comes back to init_aac_info.
        m_mix_ctrl = new BaseAudMixer();
        int i_nRet = m_mix_ctrl.init(m_ui_aac_cb);
        if(i_nRet >= 0)
        {
            UrlAttr i_query = new UrlAttr();
            UrlAttr.Url_Attr_Info i_info = i_query.query_info();
            i_info.m_nMediaStyle = 8;
            i_info.m_pUrl = "audmix";
            i_info.m_bAudMixTotal = 1;

            i_nRet = m_mix_ctrl.begin(i_query);
            if(i_nRet >= 0)
            {
                // The encoder takes the format init_aac_info stored, or the defaults of style 1, 1
                // channel and 44100 Hz if those fields were never set.
                i_nRet = m_mix_ctrl.mixEncInit(m_aac_style, m_nChannels, m_nAudSampleRt);
            }
        }
        return i_nRet;
    }

    /*
    * 编码格式初始化
    * */
    public int init_aac_info(int i_naac_style, int i_nChannel, int i_nSampleRt, aud_mix_listen i_ui_cb)
    {
        // The format and callback must be stored first, because init_aud_mixer reads them. Calling
        // this again builds a new BaseAudMixer and replaces the reference to the old one.
        m_aac_style = i_naac_style;
        m_nChannels = i_nChannel;
        m_nAudSampleRt = i_nSampleRt;
        m_ui_aac_cb = i_ui_cb;

        return init_aud_mixer();
    }

    /*
    * 是否转场
    * */
    public void setTransition(boolean i_bTransition)
    {
        // The flag changes getDuration to return m_nTransDuration, and it switches pri_real_stop
        // to the transition completion rules.
        m_bTransition = i_bTransition;
    }

    /*
    * 主要是转场时
    * @param i_nTransCnt 转场的总片段数
    * */
    public void setMainTotalCnt(int i_nTransCnt)
    {
        m_nTransCnt = i_nTransCnt;
    }

    /*
    * 转场的时长
    * */
    public void setTransDurtion(int i_nDuration)
    {
        m_nTransDuration = i_nDuration;
    }

    /*
    * 设置变速信息
    * rat_numerator 正常速度分子 rat_denominator 正常速度分母
    * i_nStartTime开始变速时间戳 i_nEndTime变速结束时间戳
    * */
    public int set_speed_info(boolean i_bUse, long i_nStartTimeMs, long i_nEndTimeMs, int i_rat_numerator, int i_rat_denominator)
    {
        // When i_bUse is false, nothing changes and the method still returns 0. When it is true,
        // earlier ranges are cleared, so this single range (for example 1000 to 3000 ms at 1/2)
        // replaces them all.
        if(i_bUse)
        {
            m_speed_manager.clear();
            SUSpeedInfo pSpeedInfo = new SUSpeedInfo(i_nStartTimeMs, i_nEndTimeMs, i_rat_numerator, i_rat_denominator);
            m_speed_manager.addUiSpeedInfo(pSpeedInfo);
            m_speed_manager.createSpeed();
        }
        return 0;
    }

    /*
    * 当编辑拖动时调用此函数传递变速数据
    * */
    public void addSpeedInfo(SUSpeedInfo i_speed_info)
    {
        // This appends without clearing, so several dragged ranges build up until createSpeed is
        // called.
        m_speed_manager.addUiSpeedInfo(i_speed_info);
    }

    /*
    * 最后变速数据准备完成, 调用此函数去变速
    * */
    public int createSpeed()
    {
        return m_speed_manager.createSpeed();
    }

    /*
    * 缓存序列号
    * i_bCacheMode false表示真实渲染, true表示缓存渲染
    * */
    public void setCacheVRendInfo(boolean i_bCacheMode, int i_nCacheIdx, int i_nVRIdx, int i_nExtra)
    {
        /*取得主参与对象*/
        m_main_ref_obj.setCacheVRendInfo(i_bCacheMode, i_nCacheIdx, i_nVRIdx, i_nExtra);
    }

    /*
    * 添加一个合成对像
    * */
    public void addSynth(STSynthObj i_synth_obj)
    {
        /*得到一个魔术数字*/
        if(i_synth_obj != null)
        {
            // Each added object takes the counter's current value, and the counter then advances,
            // so every object gets its own inner index. The mixer uses that index as the channel
            // id in mixOpenChannel, mixSetData, mixCloseChannel and setAudScale.
            i_synth_obj.setInnerIdx(m_inner_magic_ctrl.getSegIdx());
            m_inner_magic_ctrl.addSegIdx();

            //音频数据回调设置
            pcm_cap_cb_im i_pcm_cap = new pcm_cap_cb_im(i_synth_obj);
            // The adapters copy the magic and inner indexes when they are built, so setInnerIdx
            // must run before them. Otherwise they would cache the previous index.
            i_synth_obj.set_pcm_listen(i_pcm_cap);

            //检测回调设置
            MediaSynthListenIm i_synth_cb = new MediaSynthListenIm(i_synth_obj);
            i_synth_obj.set_synth_listen(i_synth_cb);

            //渲染回调设置
            STTimeSyncCbIm i_time_cb = new STTimeSyncCbIm(i_synth_obj);
            i_synth_obj.set_timesync_listen(i_time_cb);

            /*主参考对象*/
            if(i_synth_obj.is_main_ref())
            {
                LogDebug.i(TAG, "addobj is main ref obj");
                m_main_ref_obj = i_synth_obj;
            }
            else
            {
                // The lock is needed because VidRenderTime walks this list inside m_sync on the
                // render path.
                synchronized (m_sync)
                {
                    /*增加对象*/
                    m_weak_synth_list.add(i_synth_obj);
                    LogDebug.i(TAG, "addobj m_weak_synth_list add obj");
                }
            }
        }
    }

    /*
    * 通过魔板索引, 反向查找合成对象
    * */
    final STSynthObj get_synth_from_magic(int i_nMagicIdx)
    {
        // The main object is checked first, then the list is scanned in order. The first object
        // whose magic index matches is returned, and null is returned when none matches. This
        // lookup takes no lock.
        STSynthObj i_magic_obj = null;
        if(m_main_ref_obj != null && m_main_ref_obj.getMagicIdx() == i_nMagicIdx)
        {
            i_magic_obj = m_main_ref_obj;
        }
        else
        {
            for(int idx = 0; idx < m_weak_synth_list.size(); idx++)
            {
                /*反查合成对象*/
                STSynthObj i_magic_synth_obj= m_weak_synth_list.get(idx);
                if(i_magic_synth_obj.getMagicIdx() == i_nMagicIdx)
                {
                    i_magic_obj = i_magic_synth_obj;
                    break;
                }
            }
        }

        return i_magic_obj;
    }

    /*
    * 设置渲染同步有效
    * */
    public void SetRendSyncValid(int i_nMagicIdx)
    {
        // An unknown magic index is ignored silently, and the same holds for setSurface and
        // setSurfaceTexture.
        STSynthObj i_synth_obj = get_synth_from_magic(i_nMagicIdx);
        if(i_synth_obj != null)
        {
            i_synth_obj.SetRendSyncValid();
        }
    }

    /*
    * 快速设置音频大小
    * */
    public int setAudScale(int i_nMagicIdx, float i_scale)
    {
        // The method returns 0 when the object is unknown, is not mixed, or no mixer exists;
        // otherwise it returns the mixer's result for that object's channel.
        int i_nRet = 0;

        /*反查合成对象*/
        STSynthObj i_synth_obj = get_synth_from_magic(i_nMagicIdx);
        if(i_synth_obj != null)
        {
            if(i_synth_obj.is_aud_mix() && m_mix_ctrl != null)
            {
                i_nRet = m_mix_ctrl.setAudScale(i_synth_obj.getInnderIdx(), i_scale);
            }
        }

        return i_nRet;
    }

    /*
    * 开始
    * */
    public int begin(int i_nMagicIdx, int i_nTime)
    {
        int i_nRet = 0;

        /*反查合成对象*/
        STSynthObj i_synth_obj = get_synth_from_magic(i_nMagicIdx);
        if(i_synth_obj != null)
        {
            if(i_synth_obj.is_aud_mix() && m_mix_ctrl != null)
            {
                //先避免割音频时丢包
                m_mix_ctrl.mixPreOpenChannel(i_synth_obj.getInnderIdx());
            }
            // When no object matches the magic index, begin is not called and 0 is returned.
            i_nRet = i_synth_obj.begin(i_nTime);

        }

        return i_nRet;
    }

    /*
    * 移除
    * */
    public void remove(int i_nMagicIdx)
    {
        /*反查合成对象*/
        STSynthObj i_magic_obj = get_synth_from_magic(i_nMagicIdx);
        if(i_magic_obj != null)
        {
            /*关闭音频通道*/
            if(m_mix_ctrl != null)
            {
                // The channel is closed for any found object, whether or not is_aud_mix is set.
                m_mix_ctrl.mixCloseChannel(i_magic_obj.getInnderIdx());
            }

            if(m_main_ref_obj != null && m_main_ref_obj.getMagicIdx() == i_nMagicIdx)
            {
                /*主参与对象*/
                m_main_ref_obj.release();
                // Once the main object is gone, getCurrentPosition returns -1, and getDuration
                // does too unless transition mode is on.
                m_main_ref_obj = null;
            }
            else
            {
                /*非主参与对象*/
                synchronized (m_sync)
                {
                    // Each list entry with a matching magic index is released before it is taken
                    // out of the list.
                    for(int idx = 0; idx < m_weak_synth_list.size(); ++idx)
                    {
                        STSynthObj i_magic_synth_obj = m_weak_synth_list.get(idx);
                        if (i_nMagicIdx == i_magic_synth_obj.getMagicIdx())
                        {
                            i_magic_synth_obj.release();

                            /*移除对象数组*/
                            m_weak_synth_list.remove(idx);
                        }
                    }
                }
            }
        }
    }

    /*
    * 把副对象变为主对象
    * */
    public int changeToMain(int i_nMagicIdx)
    {
        int i_nRet = 0;

        /*反查合成对象*/
        STSynthObj i_magic_obj = get_synth_from_magic(i_nMagicIdx);
        // An unknown magic index fails with -1 before any state changes.
        if(i_magic_obj == null)
        {
            LogDebug.e(TAG, "changeToMain obj null");
            return -1;
        }

        // The object's reference time is turned into timeline time using its current offset,
        // before it becomes the main object.
        long i_nObjTime = i_magic_obj.getSegsRefTime();
        /*联合起来的时间戳*/
        i_nObjTime = get_join_time(i_magic_obj, i_nObjTime);

        // the object leaves the secondary list
        synchronized (m_sync)
        {
            // Taking the object out of the list under the lock stops traverseTrack from also
            // running it as a secondary object.
            m_weak_synth_list.remove(i_magic_obj);
        }

        // and becomes the main reference
        m_main_ref_obj = i_magic_obj;

        LogDebug.i(TAG, "obj reference time " + i_nObjTime + " main ref time " + m_main_ref_time);

        long i_nAddTime = 0;
        // If the timeline is ahead, the gap is added to the new main object's offset. For example,
        // with a timeline of 5000 and an object at 3000, the offset grows by 2000. If the object
        // is ahead, for example at 6000, the timeline jumps to 6000 and the offset is left as it
        // is.
        if(m_main_ref_time > i_nObjTime)
        {
            i_nAddTime = (m_main_ref_time - i_nObjTime);
        }
        else
        {
            m_main_ref_time = i_nObjTime;
        }

        //时戳补偿
        m_main_ref_obj.set_time_offset(m_main_ref_obj.get_time_offset() + i_nAddTime);
        //设置成主参考
        m_main_ref_obj.set_mainref(true);
        // The object is told it is now the main one only after its offset and main flag are set.
        m_main_ref_obj.changeToMain();

        return i_nRet;
    }

    /*
    * 抢先结束
    * */
    public void release()
    {
        // m_bJoin is set first so that the loops in traverseTrack and settledFbrEnc stop on their
        // next check.
        m_bJoin = true;
        LogDebug.i(TAG, "20171020 release enter");
        if(m_main_ref_obj != null)
        {
            m_main_ref_obj.release();
            m_main_ref_obj = null;
        }

        for(int idx = 0, len = m_weak_synth_list.size(); idx < len; ++idx)
        {
            m_weak_synth_list.get(idx).release();
        }
        m_weak_synth_list.clear();
        // The list becomes null, so methods that touch it must not be called after release.
        m_weak_synth_list = null;

        if(m_mix_ctrl != null)
        {
            m_mix_ctrl.release();
            m_mix_ctrl = null;
        }

        if(m_speed_manager != null)
        {
            m_speed_manager.release();
            m_speed_manager = null;
        }
    }

    /*
    * 得到主总时长
    * */
    public int getDuration()
    {
        //转场时间是本身定义的时长
        if(m_bTransition)
        {
            // In transition mode, the configured duration is returned even when no main object
            // exists.
            return m_nTransDuration;
        }

        if(m_main_ref_obj != null)
        {
            return m_main_ref_obj.getDuration();
        }

        // Without a transition or a main object, the duration is reported as -1.
        return -1;
    }

    /*
    * 得到主当前渲染时戳
    * */
    public int getCurrentPosition()
    {
        if(m_main_ref_obj == null)
        {
            return -1;
        }

        // The main object returns a time within its segment; -1 passes through unchanged. Any
        // other value gets the offset added, for example 1200 + 3000 gives 4200, and is narrowed
        // to int.
        int i_nTime = m_main_ref_obj.getCurrentPosition();
        //此时是片段时间戳, 要统一成轴线时间戳
        if(i_nTime != -1)
        {
            i_nTime = (int)get_join_time(m_main_ref_obj, i_nTime);
        }

        return i_nTime;
    }

    /*
    * 设置surface
    * */
    public void setSurface(int i_nMagicIdx, Surface i_surface)
    {
        /*反查合成对象*/
        STSynthObj i_magic_obj = get_synth_from_magic(i_nMagicIdx);
        if(i_magic_obj != null)
        {
            i_magic_obj.setSurface(i_surface);
        }
    }

    /*
    * 设置SurfaceTexture
    * */
    public void setSurfaceTexture(int i_nMagicIdx, SurfaceTexture i_surfaceTexture)
    {
        /*反查合成对象*/
        STSynthObj i_magic_obj = get_synth_from_magic(i_nMagicIdx);
        if(i_magic_obj != null)
        {
            i_magic_obj.setSurfaceTexture(i_surfaceTexture);
        }
    }

    /*
    * 得到轴线时戳
    * */
    final long get_join_time(STSynthObj i_synth_obj, long i_nSegLineTime)
    {
        // The timeline time is the offset plus the segment time; for example, an offset of 2000
        // and a segment time of 500 give 2500. Every adapter uses this to put segment times on the
        // shared axis.
        long i_nTime = i_synth_obj.get_time_offset() + i_nSegLineTime;
        return i_nTime;
    }

    /*
    * 双缓存合成背景回调
    * */
    public class MediaSynthListenIm implements STMultSegListen
    {
        private int m_nMagicIdx = 0;
        private int m_nInnerIdx = 0;
        /**
         * The weak reference keeps the adapter from holding its object alive; the indexes are
         * copies taken when the adapter is built.
         */
        private WeakReference<STSynthObj> m_obj = null;

        public MediaSynthListenIm(STSynthObj i_synth_obj)
        {
            m_obj = new WeakReference<>(i_synth_obj);
            STSynthObj i_obj = m_obj.get();
            if(i_obj != null)
            {
                m_nMagicIdx = i_obj.getMagicIdx();
                m_nInnerIdx = i_obj.getInnderIdx();
            }
        }
        @Override
        public void onSegPrepared(int i_nInnerIdx, int i_nVWidth, int i_nVHeight)
        {
            // This forwards the segment index the object supplies, while onSegInfo, onErr and
            // onQuerySurface send the cached m_nInnerIdx instead.
            m_ui_synth_cb.onPrepared(m_nMagicIdx, i_nInnerIdx, i_nVWidth, i_nVHeight);
        }

        @Override
        public void onSegComplete(int i_nInnerIdx)
        {
            m_ui_synth_cb.onSegComplete(m_nMagicIdx, i_nInnerIdx);
            LogDebug.i(TAG, "onSegComplete magicIdx " + m_nMagicIdx + " segIdx " + i_nInnerIdx);
        }

        /*
        * 转场或主轴线时戳值补偿
        * */
        private int pri_real_stop(STSynthObj i_synth_obj)
        {
            // Flag 2 is the default. In transition mode, a transition object gives 1 until
            // m_nTotalIdx reaches m_nTransCnt and then gives 5, the main object gives 0, and any
            // other object gives 2. Outside transition mode, only the main object gives 4.
            int i_flag = 2;

            //转场干掉主参考,不要喔
            if(m_bTransition)
            {
                //其他转场干掉
                if(i_synth_obj.is_transition())
                {
                    //只要一个完成就走结束
                    i_flag = 1;

                    //转场的拼接和交叠可能只有一个完成触发完成函数
                    m_nTotalIdx++;
                    // For example, with m_nTransCnt 2, the first transition completion yields 1
                    // and the second yields 5.
                    if(m_nTotalIdx >= m_nTransCnt)
                    {
                        i_flag = 5;
                    }
                }
                else if(i_synth_obj.is_main_ref())
                {
                    i_flag = 0;
                }
            }
            else
            {
                //主参考干掉
                if(i_synth_obj.is_main_ref())
                {
                    i_flag = 4;
                }
            }

            LogDebug.i(TAG, "totol complete nFlag: " + i_flag);

            return i_flag;
        }

        @Override
        public void onSegTotalComplete()
        {
            STSynthObj i_synth_obj = m_obj.get();
            if(i_synth_obj != null)
            {
                LogDebug.i(TAG, "total complete");

                // A looping object restarts with its offset set to the current timeline time. For
                // example, with the timeline at 8000, its segment time 0 maps to 8000.
                if(i_synth_obj.getLooping())
                {
                    i_synth_obj.reset();

                    //重置片段时戳
                    i_synth_obj.set_time_offset(m_main_ref_time);

                    // The object's own codec style value is passed as begin's int argument. A
                    // negative result is reported to the UI as -1, -1.
                    int i_nRet = i_synth_obj.begin(i_synth_obj.getCodecStyle());
                    if(i_nRet < 0)
                    {
                        m_ui_synth_cb.onErr(m_nMagicIdx, m_nInnerIdx, -1, -1);
                    }
                }
                else
                {
                    int i_nFlag = pri_real_stop(i_synth_obj);

                    //只有主参考或转场干掉混音继续才要
                    if((i_nFlag & 4) != 0)
                    {
                        if(m_mix_ctrl != null)
                        {
                            m_mix_ctrl.set_eof();
                        }
                    }

                    m_ui_synth_cb.onTotalComplete(m_nMagicIdx, i_nFlag);
                }
            }
        }

        @Override
        public void onSegInfo(int i_nInnerIdx, int i_what, int i_extral)
        {
            m_ui_synth_cb.onInfo(m_nMagicIdx, m_nInnerIdx, i_what, i_extral);
        }

        @Override
        public void onErr(int i_nInnerIdx, int i_nErr, int i_nExtra)
        {
            m_ui_synth_cb.onErr(m_nMagicIdx, m_nInnerIdx, i_nErr, i_nExtra);
        }

        @Override
        public void onQuerySurface(int i_nInnerIdx)
        {
            m_ui_synth_cb.onQuerySurface(m_nMagicIdx, m_nInnerIdx);
        }

        @Override
        public void onRendVideoData(int i_nInnerIdx, ByteBuffer buf, int bufSize, int i_nBW, int i_nBH)
        {
            // Only the segment index is forwarded here; the magic index is not passed on.
            m_ui_synth_cb.onRendVideoData(i_nInnerIdx, buf, bufSize, i_nBW, i_nBH);
        }
    }

    /*
     * 音频数据回调
     * */
    public class pcm_cap_cb_im implements pcm_cap_interf
    {
        private int m_nMagicIdx = 0;
        private int m_nInnerIdx = 0;
        /**
         * These fields follow the same pattern as MediaSynthListenIm: a weak reference to the
         * object plus indexes copied at construction.
         */
        private WeakReference<STSynthObj> m_obj = null;

        public pcm_cap_cb_im(STSynthObj i_synth_obj)
        {
            m_obj = new WeakReference<>(i_synth_obj);
            STSynthObj i_obj = m_obj.get();
            if(i_obj != null)
            {
                m_nMagicIdx = i_obj.getMagicIdx();
                m_nInnerIdx = i_obj.getInnderIdx();
            }
        }

        @Override
        public int onPCMInfoReady(int i_nChannelNum,int i_nSampleRate,int i_nBitPerSample)
        {
            int i_nRet = 0;

            // Without a mixer, the callback only logs and returns 0.
            if(m_mix_ctrl != null)
            {
                STSynthObj i_synth_obj = m_obj.get();
                if(i_synth_obj == null)
                {
                    return i_nRet;
                }

                // The mixer channel is opened once per object, on its first PCM info. The flag is
                // set even when opening fails, so later info callbacks do not open it again; the
                // failure is reported to the UI and returned.
                if(i_synth_obj.getMixOpen() == false)
                {
                    i_nRet = m_mix_ctrl.mixOpenChannel(m_nInnerIdx, 1, i_nChannelNum, i_nSampleRate, i_nBitPerSample);
                    if(i_nRet < 0)
                    {
                        m_ui_synth_cb.onErr(m_nMagicIdx, m_nInnerIdx, -1, -1);
                    }
                    i_synth_obj.setMixOpen(true);
                    LogDebug.i(TAG, "mixOpenChannel " + m_nInnerIdx + " channels " + i_nChannelNum
                            + " samplert " + i_nSampleRate + " bits " + i_nBitPerSample);
                }
            }

            LogDebug.i(TAG, "pcm info channels " + i_nChannelNum + " samplert " + i_nSampleRate + " bits " + i_nBitPerSample);

            return i_nRet;
        }

        @Override
        public int onCapPCM(ByteBuffer i_buffer, int i_nSize, long i_nTime,int i_nFlag)
        {
            int i_nRet = 0;
            if(m_mix_ctrl != null)
            {
                STSynthObj i_synth_obj = m_obj.get();
                if(i_synth_obj == null)
                {
                    return i_nRet;
                }

                // The PCM time goes segment time, then timeline time, then speed-mapped time, so
                // mixed audio follows the speed-changed timeline.
                long i_nEndTime = get_join_time(i_synth_obj, i_nTime);
                long i_filterTime = m_speed_manager.getSpeedMapTime(i_nEndTime);

                LogDebug.i(TAG, "i_nTime " + i_nTime + " endTime time " + i_nEndTime
                    + " filterTime " + i_filterTime + " magicIdx " + m_nMagicIdx);

                i_nRet = m_mix_ctrl.mixSetData(m_nInnerIdx, i_buffer, i_nSize, i_filterTime, i_nFlag);
                // A negative mixer result is reported as -1, -1 and also returned to the capture
                // side.
                if(i_nRet < 0)
                {
                    m_ui_synth_cb.onErr(m_nMagicIdx, m_nInnerIdx, -1, -1);
                }
            }
            return i_nRet;
        }

        @Override
        public int onErr(int i_nErr)
        {
            // Any capture error code is reported to the UI as -1, -1, and 0 is returned.
            m_ui_synth_cb.onErr(m_nMagicIdx, m_nInnerIdx, -1, -1);
            return 0;
        }
    }

    /*
     * 视频渲染控制和时戳偏移
     * */
    public class STTimeSyncCbIm implements STTimeSyncCb
    {
        private int m_nMagicIdx = 0;
        private int m_nInnerIdx = 0;
        /**
         * This adapter follows the same weak-reference pattern, with the magic and inner indexes
         * cached at construction.
         */
        private WeakReference<STSynthObj> m_obj = null;

        public STTimeSyncCbIm(STSynthObj i_synth_obj)
        {
            m_obj = new WeakReference<>(i_synth_obj);
            STSynthObj i_obj = m_obj.get();
            if(i_obj != null)
            {
                m_nMagicIdx = i_obj.getMagicIdx();
                m_nInnerIdx = i_obj.getInnderIdx();
            }
        }
        @Override
        public int IsRend(long i_nTime, int flags)
        {
            // Once the object is gone, 3 is returned, the same value used for frames ahead of the
            // timeline.
            STSynthObj i_synth_obj = m_obj.get();
            if(i_synth_obj == null)
            {
                //先不管音频哈
                return 3;
            }

            i_nTime = get_join_time(i_synth_obj, i_nTime);

            int i_err = 0;
            // A frame is compared on the timeline. With a reference of 4000, a frame at 4033 gives
            // 3, and one at 4000 gives 0.
            if(i_nTime > m_main_ref_time)
            {
                i_err = 3;
            }
            else
            {
                i_err = 0;
            }

            LogDebug.i(TAG, "isrend time " + i_nTime + " reftime " + m_main_ref_time
                    + " i_err " + i_err + " magicidx " + m_nMagicIdx);
            return i_err;
        }

        /*
        * 尽量要保证编码帧率稳定
        * */
        private int settledFbrEnc()
        {
            // Each pass checks that this adapter's object is still registered, then speed-maps the
            // timeline time and asks m_fr_draw whether the next slot is due. A due slot is drawn
            // and the loop repeats, so one call can catch up several frames. It stops on a future
            // slot, a negative VidDraw result, removal of the object, or release. For example, at
            // 30 fps from 0 with the timeline at 100, slots 0, 33, 66 and 100 are drawn.
            int i_nRet = 0;

            while(!m_bJoin)
            {
                STSynthObj i_synth_obj = get_synth_from_magic(m_nMagicIdx);
                if(i_synth_obj == null)
                {
                    break;
                }

                /*得到编码的结束*/
                long i_nEndTime = m_main_ref_time;
                long i_filterEndTime = m_speed_manager.getSpeedMapTime(i_nEndTime);

                if(m_fr_draw.IsDrawJust(i_filterEndTime))
                {
                    i_nRet = m_ui_synth_cb.VidDraw(m_fr_draw.getTime());
                    if(i_nRet < 0)
                    {
                        break;
                    }
                }
                else
                {
                    /*音频累计时长还没有达到编码的条件*/
                    break;
                }
            }

            return i_nRet;
        }

        /*
        * 遍历轨线, 主要是为了 SetBlend 和 EofBlend
        * 超轨缓存渲染
        * */
        private int traverseTrack()
        {
            // The list size is read once. Each secondary object has SynthRunProc run repeatedly
            // until it returns 3. Any negative result is reported and returned at once, and
            // m_bJoin lets release end both loops.
            int i_nRet = 0;

            int i_nArraySize = m_weak_synth_list.size();
            for(int idx = 0; idx < i_nArraySize && m_bJoin == false; ++idx)
            {
                STSynthObj i_synth_obj = m_weak_synth_list.get(idx);
                while(m_bJoin == false)
                {
                    /*超轨缓存*/
                    i_nRet = i_synth_obj.SynthRunProc();
                    if(i_nRet < 0)
                    {
                        m_ui_synth_cb.onErr(i_synth_obj.getMagicIdx(), i_synth_obj.getInnderIdx(), -1,-1);
                        return i_nRet;
                    }

                    /*此处保险起见*/
                    if(i_nRet == 3)
                    {
                        break;
                    }
                }
            }

            return i_nRet;
        }

        /**
         * The caller's segment time plus its offset becomes the new timeline time, while the UI
         * receives the raw segment time. Secondary objects and frame drawing then run inside
         * m_sync, and the first negative result from either is returned.
         */
        @Override
        public int VidRenderTime(int i_nSegIdx, long i_nTime, long i_nDuration)
        {
            int i_nRet = 0;

            STSynthObj i_synth_obj = m_obj.get();
            if(i_synth_obj == null)
            {
                LogDebug.e(TAG, "vidRenderTime err");
                return -1;
            }

            /*渲染时戳*/
            m_main_ref_time = get_join_time(i_synth_obj, i_nTime);

            /*渲染显示*/
            m_ui_synth_cb.VidRenderTime(i_nTime);

            // Holding the lock across both steps means addSynth, remove and changeToMain cannot
            // change the list while it is being traversed.
            synchronized (m_sync)
            {
                /*超轨缓存渲染*/
                i_nRet = traverseTrack();
                if (i_nRet < 0)
                {
                    return i_nRet;
                }

                /*是否非渲染*/
                i_nRet = settledFbrEnc();
                if (i_nRet < 0)
                {
                    return i_nRet;
                }

                return 0;
            }
        }

        @Override
        public long GetReferenceTime(int i_nSegIdx)
        {
            // Every segment index gets the same shared timeline time.
            return m_main_ref_time;
        }

        @Override
        public int GetSpeedTempo(long i_nSegTime)
        {
            // When the object is gone, 100 is returned; otherwise the numerator comes from the
            // speed manager at the segment's timeline time.
            STSynthObj i_synth_obj = m_obj.get();
            if(i_synth_obj == null)
            {
                return 100;
            }
            i_nSegTime = get_join_time(i_synth_obj, i_nSegTime);
            return m_speed_manager.getNumerator(i_nSegTime);
        }

        @Override
        public int GetSpeedTempoRatio(long i_nSegTime)
        {
            // The denominator is found the same way as in GetSpeedTempo, with the same fallback of
            // 100.
            STSynthObj i_synth_obj = m_obj.get();
            if(i_synth_obj == null)
            {
                return 100;
            }

            i_nSegTime = get_join_time(i_synth_obj, i_nSegTime);
            return m_speed_manager.getDenominator(i_nSegTime);
        }
    }

    /*
    * 简单视频帧率控制
    * */
    public static class STFrRateDraw
    {
        private static final String TAG = "STFrRateDraw";

        /**
         * setFrameRate must leave this positive, because IsDrawJust divides by it.
         */
        private int m_nFrameRate = 30;
        private int m_nFrameIdx = 0;
        /**
         * The start time is fixed by the first IsDrawJust call, and every slot is measured from
         * it.
         */
        private long m_nStartTime = 0;
        private long m_nSumTime = 0;
        private boolean m_bFirstFlag = false;

        public void setFrameRate(int i_nFrameRate)
        {
            m_nFrameRate = i_nFrameRate;
        }

        public long getTime()
        {
            // After IsDrawJust returns true, this is the slot time just granted; VidDraw receives
            // it.
            return m_nSumTime;
        }

        public boolean IsDrawJust(long i_curTime)
        {
            // The first time seen anchors all slots; for example, a first value of 500 at 30 fps
            // gives slots 500, 533, 566.
            if(!m_bFirstFlag)
            {
                m_nStartTime = i_curTime;
                m_bFirstFlag = true;
                LogDebug.i(TAG, "first time " + m_nStartTime);
            }

            // i_curTime >= m_nStartTime + m_nFrameIdx *1000/m_nFrameRate 则允许 draw
            // i_curTime < m_nStartTime + m_nFrameIdx *1000/m_nFrameRate 则等待 draw
            m_nSumTime = m_nStartTime + m_nFrameIdx*1000/m_nFrameRate;
            boolean i_bDraw = false;
            // A slot exactly equal to the current time is still drawn, and only a granted slot
            // advances the frame index.
            if(m_nSumTime <= i_curTime)
            {
                i_bDraw = true;
                m_nFrameIdx++;
            }

            LogDebug.i(TAG, "isDraw " + i_bDraw + " refTime " + i_curTime + " curTime " + m_nSumTime);

            return i_bDraw;
        }
    }
}
