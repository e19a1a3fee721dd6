/*
 * Runs two UIControl players over one display surface, a play control and an edit control, and
 * switches which one is active. Call init first to create both controls, each with its own
 * MediaListen callback. Then call set_listen, and then prepare, which records each control's codec
 * and the preferred style, gives both controls their data source and starts an asynchronous
 * prepare. MediaListen callbacks count the prepares, store the video size and report to the
 * TransFormInterf listener once both controls are ready. editor_play and editor_seek move between
 * play style (0) and edit style (1). When both codecs match, the surface is handed straight from
 * one control to the other; otherwise the UI listener is asked to rebuild the surface, and a later
 * setDisplay call reattaches it.
 */
package com.seldavel;

import android.view.SurfaceHolder;

import com.interf.ControlInterf;
import com.interf.MediaUIlisten;
import com.interf.TransFormInterf;
import com.nativecore.utils.LogDebug;

import java.lang.ref.WeakReference;

public class TransFormCtrl {
    private static final String TAG                 = "transformctrl";

    private UIControl m_play_ctrl                   = null;
    private UIControl m_edit_ctrl                   = null;

    private ControlInterf m_play_listen             = null;
    private ControlInterf m_edit_listen             = null;

    private SurfaceHolder m_holder                  = null;
    TransFormInterf       m_ui_listen               = null;

    private int  m_nEditSeekTime                    = 0;
    private int  m_nPlayStartTime                   = 0;
    private int  m_nPlayEndTime                     = 0;

    private int  m_nCurStyle                        = 0;// 0---播放  1---编辑状态

    private int  m_nWidth                           = 0;
    private int  m_nHeight                          = 0;
    private int  m_nThumbNum                        = 0;

    /**
     * Counts onCtrlPrepared callbacks from both controls; reset_val sets it back to 0.
     */
    private int  m_nPrepareCnt                      = 0;

    /**
     * Each control's codec, set in prepare; whether the two are equal decides how a style switch
     * moves the surface.
     */
    private int  m_play_codec                       = 0;
    private int  m_edit_codec                       = 0;

    private int  m_state                            = 0;//0:idle;1:init;2:prepared;4:error

    private void set_play_start(int time){
        m_nPlayStartTime = time;
    }

    final int get_play_start( ){
        return m_nPlayStartTime;
    }

    private void set_play_end(int time){
        m_nPlayEndTime = time;
    }

    final int get_play_end( ){
        return m_nPlayEndTime;
    }


    private void set_edit_seek(int time){
        m_nEditSeekTime = time;
    }

    private int get_edit_seek( ){
        return m_nEditSeekTime;
    }

    /**
     * When both controls use the same codec, the holder can pass directly between them; otherwise
     * the surface has to be rebuilt through the UI listener.
     */
    private boolean is_codec_match (){
        boolean is_match = false;
        if(m_play_codec == m_edit_codec) {
            is_match = true;
        }
        return is_match;
    }

    public int get_state( ){
        return m_state;
    }

    final void set_state(int state ){
        m_state = state;
    }

    private void reset_val( ){
        m_nWidth            = 0;
        m_nHeight           = 0;
        m_nPrepareCnt       = 0;
        set_state(0);
    }

    /**
     * Returns null before init or after release, so callers check for null.
     */
    private UIControl get_cur_ctrl(){
        return (get_cur_style()== 0) ? m_play_ctrl:m_edit_ctrl;
    }
    
    final void add_prepare_cnt(){
        ++m_nPrepareCnt;
    }
    
    /**
     * True only at exactly 2. For example, the play control's prepare makes the count 1 and the
     * edit control's makes it 2, which fires the callback; a third prepare without reset would not
     * fire it again.
     */
    final boolean is_callback_prepare(){
        return ((m_nPrepareCnt == 2) ? true : false);
    }
    
    final int get_cur_style(){
        return m_nCurStyle;
    }
    
    private void set_cur_style(int style){
        m_nCurStyle = style;
    }
    
    /**
     * Takes a style or media type: 0 gives the play codec and any other value gives the edit
     * codec.
     */
    private int get_codec_style(int style){
        return (style == 0) ? m_play_codec : m_edit_codec;
    }

    private UIControl match_get_atcive_ctrl() {
        UIControl active = null;
        if(get_cur_style() == 0){
            active = m_play_ctrl;
            LogDebug.i(TAG, "20160519 math active ctrl is play");
        }
        else{
            active = m_edit_ctrl;
            LogDebug.i(TAG, "20160519 math active ctrl is edit");
        }
        return active;
    }

    /**
     * The passive control is whichever of the two is not the active one.
     */
    private UIControl match_get_passive_ctrl(){
        UIControl passive = match_get_atcive_ctrl();

        return  (passive == m_play_ctrl) ? m_edit_ctrl : m_play_ctrl;
    }

    /**
     * Picks by codec rather than by style. For example, with play codec 0 and edit codec 2, a
     * codec of 2 selects the edit control; this is used only when the two codecs differ.
     */
    private UIControl unmatch_get_atcive_ctrl(int codec) {
        UIControl active = null;
        if(codec == m_play_codec ){
            active = m_play_ctrl;
            LogDebug.i(TAG, "20160519 unmath active ctrl is play");
        }
        else{
            active = m_edit_ctrl;
            LogDebug.i(TAG, "20160519 unmath active ctrl is edit");
        }
        return active;
    }

    private UIControl unmatch_get_passive_ctrl(int codec){
        UIControl passive = unmatch_get_atcive_ctrl(codec);

        return  (passive == m_play_ctrl) ? m_edit_ctrl : m_play_ctrl;
    }

    /**
     * The holder is stored before branching because start_proc reads m_holder. A null holder means
     * the surface is gone, so only the active control is paused and detached. Otherwise the
     * passive control drops its display before the active one takes the holder.
     */
    public void  setDisplay(int codec, SurfaceHolder sh, int action, int width, int height)
    {
        m_holder = sh;
        if(is_codec_match()) {
            //格式相同，不用重建编码器
            if(m_holder == null){
               UIControl stop_ctrl = match_get_atcive_ctrl();
               pause_proc(stop_ctrl);
            }
            else{
               UIControl play_ctrl = match_get_atcive_ctrl();
               UIControl stop_ctrl = match_get_passive_ctrl(); 

               pause_proc(stop_ctrl);
               start_proc(play_ctrl);
            } 
        }
        else{
            //重建编码器
            if(m_holder == null){
               UIControl stop_ctrl = unmatch_get_atcive_ctrl(codec);
               pause_proc(stop_ctrl);
            }
            else{
               UIControl play_ctrl = unmatch_get_atcive_ctrl(codec);
               UIControl stop_ctrl = unmatch_get_passive_ctrl(codec);

               pause_proc(stop_ctrl);
               start_proc(play_ctrl);
            } 
        }
    }

    /**
     * The edit listener's media type is the codec passed to init. Returns 0 on success and -1
     * otherwise.
     */
    private int create_edit_media(int codec)
    {
        m_edit_ctrl = new UIControl();
        if ( m_edit_ctrl != null)
        {
            m_edit_listen = new MediaListen(this, m_edit_ctrl, codec);
            if (m_edit_listen != null)
            {
                m_edit_ctrl.set_listen(m_edit_listen);
                return 0;
            }
        }

        return -1;
    }

    /**
     * init passes 0 here, so the play listener always has media type 0.
     */
    private int create_play_media( int codec)
    {
        m_play_ctrl = new UIControl();
        if ( m_play_ctrl != null)
        {
            m_play_listen = new MediaListen(this,m_play_ctrl, codec);
            if (m_play_listen != null)
            {
                m_play_ctrl.set_listen(m_play_listen);
                return 0;
            }
        }
        return -1;
    }

    /**
     * Codec 2 passes the URL unchanged; any other codec wraps it in a JSON object. For example,
     * url a.mp4 with codec 0 gives {"PLAYURL":"a.mp4"}.
     */
    private String getUrl(int codec, TransFormParam param){
        String jsonUrl = "";
        if(codec == 2 )
        {
            jsonUrl = param.get_url();
        } else{
            jsonUrl= "{\"PLAYURL\":\"" + param.get_url() + "\"}";
        }
        return jsonUrl;
    }

    /**
     * Builds a flat JSON object in which every value is a quoted string, numbers included; for
     * example, media type 0 becomes "MEDIASTYLE":"0".
     */
    private String getAttr(int mediatype, TransFormParam param){

        String jsonAttr = "";
        jsonAttr = "{\"MEDIASTYLE\":\"" + mediatype
                + "\",\"TRSSRCURL\":\"" + param.get_trs_url()
                + "\",\"TRSPICPATH\":\"" + param.get_picpath()
                + "\",\"STARTTIME\":\"" + param.get_start_time()
                + "\",\"ENDTIME\":\"" + param.get_end_time()
                + "\",\"IMGGAP\":\"" + param.get_thumb_gap()
                + "\",\"CACHELEVEL\":\"" + param.get_cache_level()
                + "\",\"TRSWIDTH\":\"" + param.get_trs_width()
                + "\",\"TRSHEIGHT\":\"" + param.get_trs_height()
                + "\"" + "}";
        return jsonAttr;
    }
    
    /**
     * Calls create_ex, then setDataSource, then prepareAsync. The prepare result arrives later
     * rather than in the return value, which is always 0.
     */
    private int set_data_source(UIControl control, int encode_codec, TransFormParam param, int media_style)
    {
        control.create_ex(m_MediaListener , media_style, encode_codec);
        control.setDataSource( getUrl(encode_codec, param), getAttr(media_style, param), 0);
        control.prepareAsync();
        return 0;
    }

    /**
     * Requires init, because both controls are used without a null check. The play control gets
     * media style 0 and the edit control gets the parameter's edit media type. The state becomes 1
     * here and becomes 2 only after both prepares have been reported.
     */
    public int prepare(TransFormParam param){

        set_cur_style(param.get_prefer());

        m_play_codec = param.get_play_codec();
        m_edit_codec = param.get_edit_codec();
        set_data_source(m_play_ctrl,   m_play_codec, param, 0);
        set_data_source(m_edit_ctrl,   m_edit_codec, param, param.get_edit_mediatype());
        set_state(1);
        return 0;
    }

    /**
     * The edit control is created first; if that fails, the play control is not created and the
     * error is returned.
     */
    public int init(int codec) {
        int res = 0;
        res = create_edit_media(codec);
        if( res < 0)
            return res;
        
        res = create_play_media(0);
        if( res < 0)
            return res;

        return 0;
    }



    /**
     * A null listener is rejected with -1, and the previous listener is kept.
     */
    public int set_listen(TransFormInterf listen){
        int res = 0;
        if(listen == null)
        {
            res = -1;
            return res;
        }
        m_ui_listen = listen;
        return res;
    }

    /**
     * Starts whichever control matches the current style, whereas play and pause act only in play
     * style.
     */
    public int start(){
        UIControl active = get_cur_ctrl();
        if( active == null) return 0;

        active.start();
        return 0;
    }
    
    public int play(){
         if(get_cur_style() == 0 && m_play_ctrl != null) {
             m_play_ctrl.start();
         }
        return 0;
    }
    
    public int pause(){
        if(get_cur_style() == 0 && m_play_ctrl != null) {
            m_play_ctrl.pause();
        }
        return 0;
    }

    /**
     * Returns 0 when there is no current control.
     */
    public int getCurrentPosition(){
        int time = 0;
        UIControl active = get_cur_ctrl();
        if(active == null) return time;
        
        time = active.getCurrentPosition( );

        return time;
    }
    
    /**
     * Returns 0 when there is no current control.
     */
    public int getDuration( ){
        int time = 0;
        UIControl active = get_cur_ctrl();
        if(active == null) return time;
        
        time = active.getDuration( );

        return time;
    }

    /**
     * Clears the size, the prepare count and the state before resetting both controls. The control
     * references are kept, so prepare can be called again without init.
     */
    public int reset( ){
        reset_val();
        if(m_play_ctrl != null){
            m_play_ctrl.reset();
        }

        if(m_edit_ctrl != null){
            m_edit_ctrl.reset();
        }
        return 0;
    }
    
    /**
     * Nulls both references, so init must run again before prepare. Size, count and state are left
     * as they are.
     */
    public int release( ) {
        if(m_play_ctrl != null){
            m_play_ctrl.release();
            m_play_ctrl = null;
        }

        if(m_edit_ctrl != null){
            m_edit_ctrl.release();
            m_edit_ctrl = null;
        }
        return 0;
    }

    /**
     * Matches by identity: any control other than the play control, null included, maps to the
     * edit codec.
     */
    private int get_codec_style(UIControl ctrl){
        return (ctrl == m_play_ctrl) ? m_play_codec : m_edit_codec;
    }

    /**
     * Starts the control, sets io_proc to 1, attaches the holder with the stored width and height,
     * and then positions it. The play control seeks to the start and end range; the edit control
     * seeks to the single edit time.
     */
    private void start_proc(UIControl active){
        active.start();
        active.io_proc(1);

        //设置编码器
        active.setDisplay(get_codec_style(active), m_holder, 0, get_width(), get_height());
        if(active == m_play_ctrl)
            active.seekToEx(get_play_start(), get_play_end());
        else
            active.seekTo(get_edit_seek()); //需要根据状态设置
    }

    /**
     * The reverse of start_proc: pauses, sets io_proc to 0, and detaches with a null holder and
     * zero size.
     */
    private void pause_proc(UIControl stopctrl){
        stopctrl.pause();
        stopctrl.io_proc(0);

        //释放编码器
        stopctrl.setDisplay(get_codec_style(stopctrl), null, 0, 0, 0);
    }

    /**
     * The range is recorded first so that start_proc, or a later setDisplay, seeks the play
     * control to it. The style becomes 0 whether or not the codecs match.
     */
    private int trans_edit2play(int time, int end_time){
        LogDebug.i(TAG, "20160519 trans edit--->play bengin");
        set_play_start(time);
        set_play_end(end_time);

        if(is_codec_match()){
            pause_proc(m_edit_ctrl);
            start_proc(m_play_ctrl);
        }
        else{ //销毁原来的编码器，设置surface
            m_ui_listen.onCtrlProcSurface(m_play_codec);
        }

        set_cur_style(0);
        LogDebug.i(TAG, "20160519 trans edit--->play end");
        return 0;
    }

    /**
     * The seek time is stored first so that start_proc or a later setDisplay positions the edit
     * control. The style becomes 1 in both branches.
     */
    private int trans_play2edit(int time, int end_time){
        LogDebug.i(TAG, "20160519 trans play--->edit begin======");
        set_edit_seek(time);

        if(is_codec_match()){
            pause_proc(m_play_ctrl);
            start_proc(m_edit_ctrl);
        }
        else{
            m_ui_listen.onCtrlProcSurface(m_edit_codec);
        }

        set_cur_style(1);
        LogDebug.i(TAG, "20160519 trans play--->edit end==========");
        return 0;
    }
    
    /**
     * Acts only in edit style; in play style it returns 0 and changes nothing.
     */
    public int editor_play(int time, int endtime){
        int res = 0;
        if(1 == get_cur_style()) {
            res = trans_edit2play(time,endtime);
        }
        return res;
    }

    /**
     * In edit style it only seeks the edit control. In play style it switches to edit at the given
     * time.
     */
    public int editor_seek(int time ,int endtime){
        int res = 0;
        if(1 == get_cur_style()) {   
            m_edit_ctrl.seekTo(time);
        }
        else{
            res = trans_play2edit(time, endtime);
        }
        
        return res;
    }

    /**
     * Updated from MediaListen size and prepare callbacks.
     */
    final void set_width(int width){
        m_nWidth = width;
    }

    final void set_height(int height){
        m_nHeight = height;
    }

    public int get_width(){
        return m_nWidth;
    }

    public int get_height(){
        return m_nHeight;
    }
    
    final void set_thumb_num(int num){
        m_nThumbNum = num;
    }

    /**
     * Set when a control with media type 2 finishes preparing.
     */
    public int ThumbNum() {
        return m_nThumbNum;
    }
    
    /**
     * Passed to each control in create_ex; of its three methods, only onError acts, and it
     * forwards to the UI listener.
     */
    MediaUIlisten m_MediaListener = new MediaUIlisten(){
        public void onCompletion(UIControl ctrl, int codec){
        }
        public boolean onInfo(UIControl ctrl, int what, int extra){
            return true;
        }
        public boolean onError(UIControl ctrl, int what, int extra){
            m_ui_listen.onCtrlError(what, extra);
            return true;
        }
    };
    
    /**
     * Callback object for one control. It keeps weak references to the owner and to its control.
     * As an inner class it also reaches the owner's m_ui_listen and set_state directly.
     * m_nMediaType decides which codec is reported and whether the control loops at completion.
     */
    class MediaListen implements ControlInterf {
        WeakReference<TransFormCtrl> m_parent_ref           = null;
        WeakReference<UIControl>     m_child_ref            = null;

        private int             m_nMediaType                = 0;

        public  MediaListen(TransFormCtrl parent, UIControl child, int mediaType){

            m_parent_ref = new WeakReference<TransFormCtrl>(parent);
            m_child_ref  = new WeakReference<UIControl>(child);
            m_nMediaType = mediaType;
        }

        public void onCtrlPlayerOpen(SurfaceHolder holder) {

        }

        public void  onCtrlBufferingUpdate(int percent){

        }
        /**
         * The size is stored on the owner only when it changes. The UI listener always hears of
         * the change, but gets a layout call only for a positive width and height.
         */
        public void onCtrlVideoSizeChanged(int width, int height){
            TransFormCtrl transctrl = m_parent_ref.get();
            int style               = transctrl.get_codec_style(m_nMediaType);
            if((transctrl.get_width() != width || transctrl.get_height() != height ) ){
                transctrl.set_width(width);
                transctrl.set_height(height);
            }

            if(m_ui_listen != null){
                m_ui_listen.onCtrlVideoSizeChanged(style, width, height);
            }
            if(m_ui_listen != null && width > 0 && height > 0) {
                m_ui_listen.onCtrlLayOut(style, width, height);
            }
            LogDebug.i(TAG,"20160330 video size changed width " + width + " height " + height);
        }

        /**
         * Returns before counting when there is no UI listener, so the count never reaches 2. The
         * surface request goes only to a control that fits the current style. For example, in
         * style 1 an edit control with media type 2 requests a surface for the edit codec, while
         * the play control's prepare requests none. A layout call is made on every prepare.
         */
        public void onCtrlPrepared( ){
            TransFormCtrl transctrl = m_parent_ref.get();
            UIControl chlid       = m_child_ref.get();
            int curstyle            = transctrl.get_cur_style();
            int width               = chlid.getVideoWidth();
            int height              = chlid.getVideoHeight();

            if(m_ui_listen == null){
                return;
            }

            if(m_nMediaType == 2){
                transctrl.set_thumb_num(chlid.ThumbNum());
            }
            
            if((transctrl.get_width() != width || transctrl.get_height() != height ) ){
                transctrl.set_width(width);
                transctrl.set_height(height);
            }
            
            transctrl.add_prepare_cnt();
            if(transctrl.is_callback_prepare() == true ){
                set_state(2);
                m_ui_listen.onCtrlPrepared(transctrl.get_codec_style(m_nMediaType));
            }

            int style = transctrl.get_codec_style(m_nMediaType);
            if(curstyle == 0 && m_nMediaType == 0) {
                m_ui_listen.onCtrlProcSurface(style);
            }

            if(curstyle == 1 && (m_nMediaType == 2 || m_nMediaType == 1)) {
                m_ui_listen.onCtrlProcSurface(style);
            }

            LogDebug.i(TAG,"20160523 layout codecStyle "+style+" width " + width + " height " + height);
            m_ui_listen.onCtrlLayOut(style, width, height);
        }

        /**
         * Only the media type 0 (play) control loops: it seeks back to the stored range and
         * restarts. Other controls stay stopped at the end.
         */
        public void onCtrlCompletion(){
            TransFormCtrl transctrl = m_parent_ref.get();
            UIControl chlid       = m_child_ref.get();
            if(m_nMediaType == 0) {
                chlid.seekToEx(transctrl.get_play_start(),transctrl.get_play_end());
                chlid.start();
                LogDebug.i(TAG,"20160330  onCtrlCompletion");
            }
        }

        public boolean onCtrlInfo(int what, int extra){
            
            return true;
        }
        /**
         * Moves the owner to error state 4 before notifying the UI listener.
         */
        public boolean onCtrlError(int what, int extra){
            set_state(4);
            if(m_ui_listen != null)
                m_ui_listen.onCtrlError(what, extra);
            return true;
        }
        public void onCtrlSeekComplete(){
        }

        /**
         * Lets the UI listener decide whether this control may start, passing its codec.
         */
        public boolean onCtrlIsCanStart(){
            TransFormCtrl transctrl = m_parent_ref.get();

            return m_ui_listen.onCtrlIsCanStart(transctrl.get_codec_style(m_nMediaType));
        }

        public void onCtrlSubtileInfo(int action, int number, int start, int end){
        }

        /**
         * Forwards edit info unchanged when a UI listener is set.
         */
        public void onCtrlEditInfo(int width, int height, long info, long result){
            if(m_ui_listen != null)
                m_ui_listen.onCtrlEditInfo( width,  height,  info,  result);
        }
    }
}
