package com.bralefen.infra.baseui.recycleview.picturecreate;

/**
 * Intent keys, values and codes shared by the picker screens. The string values travel in intents
 * and are compared with equals, so they must stay as written.
 */
public class PhotoStateConfig {
    /**
     * Request code
     */
    public static int REQUEST_CODE = 10001;

    /**
     * Key for a bundle extra containing list of items pending publishing
     */
    public static final String PENDING_PUBLISH_EXTRA = "pending_publish";
    /**
     * Key for a bundle extra containing the selected bucket id
     */
    public static final String SELECTED_BUCKETS_EXTRA = "selected_buckets";

    /**
     * Key for a bundle extra containing the selected bucket position
     */
    public static final String SELECTED_BUCKET_POSITION_EXTRA = "selected_bucket_position";

    /**
     * Result code constant.
     */
    public static final int RESULT_CODE = 20001;
    /**
     * An int constant identifying image media type.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * An int constant identifying video media type.
     */
    public static final int MEDIA_TYPE_VIDEO = 2;

    public static final String INTENT_TYPE_SHOW_KEY = "INTENT_TYPE_SHOW";
    public static final String INTENT_SHOW_PIC_VALUE = "INTENT_SHOW_PIC";
    public static final String INTENT_SHOW_VIDEO_VALUE = "INTENT_SHOW_VIDEO";
    public static final String INTENT_SHOW_BOTH_VALUE = "INTENT_SHOW_BOTH";
    public static final String INTENT_SHOW_ACTION_VALUE = "INTENT_SHOW_ACTION";

    /**
     * The string value, not the constant name, is what the intent carries, so its spelling must
     * stay as it is.
     */
    public static final String INTENT_BACKPRESS_LIMIT_KEY = "INTENT_IS_HAS_BACKPRESS_LIMITE";


    /**
     * PhotoPreViewActivity treats a missing key as INTENT_SELECTION_MULTIPLE_VALUE.
     */
    public static final String INTENT_SELECTION_TYPE_KEY = "INTENT_SELECTION_TYPE";
    // Intent values
    public static final String INTENT_SELECTION_SINGLE_VALUE = "INTENT_SELECTION_SINGLE";
    public static final String INTENT_SELECTION_MULTIPLE_VALUE = "INTENT_SELECTION_MULTIPLE";
    public static final String INTENT_SELECTION_NONE_VALUE = "INTENT_SELECTION_NONE";
    public static final String INTENT_SHOWCAMERA_TYPE_KEY = "INTENT_SHOWCAMERA_TYPE";


}
