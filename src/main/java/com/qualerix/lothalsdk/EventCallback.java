/*
 * Listener for pipeline events and output audio, used by both AIFE and Lothal.
 */
package com.qualerix.lothalsdk;

public interface EventCallback {
    void onEvent(String pJsonStr, R2VoiceInfo info);
    void onVoiceOutput(byte[] buffer, int len);
}
