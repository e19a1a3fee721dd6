/*
 * Event name strings, each being its constant's name with an EVENT_ prefix. They cover local voice
 * start, wake-up, sleep, incoming voice with or without a command, voice-activity begin and end,
 * and data output.
 */
package com.dalvalor.camera.record;

public class Constants {

    public static final String VOICE_LOCAL_START = "EVENT_VOICE_LOCAL_START";
    public static final String VOICE_LOCAL_AWAKE = "EVENT_VOICE_LOCAL_AWAKE";
    public static final String VOICE_SLEEP = "EVENT_VOICE_SLEEP";
    public static final String VOICE_COMING = "EVENT_VOICE_COMING";
    public static final String VAD_BEGIN = "EVENT_VAD_BEGIN";
    public static final String VAD_END = "EVENT_VAD_END";
    public static final String DATA_OUT = "EVENT_DATA_OUT";
    public static final String VOICE_COMING_CMD = "EVENT_VOICE_COMING_CMD";
    public static final String VOICE_COMING_NOCMD = "EVENT_VOICE_COMING_NOCMD";
}
