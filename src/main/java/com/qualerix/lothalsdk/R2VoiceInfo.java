/*
 * Carries the details passed with pipeline events to EventCallback.onEvent: energy readings, the
 * trigger text with its start and length, a confirmation flag and free-form extra text. It can be
 * copied across an Android Parcel. writeToParcel and the Parcel constructor share one fixed field
 * order, so any new field must go in at the same position in both.
 */
package com.qualerix.lothalsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class R2VoiceInfo implements Parcelable {
    private float sl;
    private float voiceEnergy;
    private float thresholdEnergy;
    /**
     * Text fields start empty, so readers see "" rather than null unless a setter or a parcel
     * supplies null.
     */
    private String voiceTrigger = "";
    private int triggerStart;
    private int triggerLength;
    private boolean triggerConfirm;
    private String extra = "";

    public R2VoiceInfo() {

    }

    public float getSl() {
        return sl;
    }

    public void setSl(float sl) {
        this.sl = sl;
    }

    public float getVoiceEnergy() {
        return voiceEnergy;
    }

    public void setVoiceEnergy(float voiceEnergy) {
        this.voiceEnergy = voiceEnergy;
    }

    public float getThresholdEnergy() {
        return thresholdEnergy;
    }

    public void setThresholdEnergy(float thresholdEnergy) {
        this.thresholdEnergy = thresholdEnergy;
    }

    public String getVoiceTrigger() {
        return voiceTrigger;
    }

    public void setVoiceTrigger(String voiceTrigger) {
        this.voiceTrigger = voiceTrigger;
    }

    public int getTriggerStart() {
        return triggerStart;
    }

    public void setTriggerStart(int triggerStart) {
        this.triggerStart = triggerStart;
    }

    public int getTriggerLength() {
        return triggerLength;
    }

    public void setTriggerLength(int triggerLength) {
        this.triggerLength = triggerLength;
    }

    public boolean isTriggerConfirm() {
        return triggerConfirm;
    }

    public void setTriggerConfirm(boolean triggerConfirm) {
        this.triggerConfirm = triggerConfirm;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(sl);
        dest.writeFloat(voiceEnergy);
        dest.writeFloat(thresholdEnergy);
        dest.writeString(voiceTrigger);
        dest.writeInt(triggerStart);
        dest.writeInt(triggerLength);
        // The boolean is stored in the parcel as a byte: 1 for true, 0 for false.
        dest.writeByte((byte) (triggerConfirm ? 1 : 0));
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<R2VoiceInfo> CREATOR = new Creator<R2VoiceInfo>() {
        @Override
        public R2VoiceInfo createFromParcel(Parcel in) {
            return new R2VoiceInfo(in);
        }

        @Override
        public R2VoiceInfo[] newArray(int size) {
            return new R2VoiceInfo[size];
        }
    };

    /**
     * Order must mirror writeToParcel: three floats, a string, two ints, the flag byte, then
     * extra; any mismatch hands fields each other's values.
     */
    protected R2VoiceInfo(Parcel in) {
        sl = in.readFloat();
        voiceEnergy = in.readFloat();
        thresholdEnergy = in.readFloat();
        voiceTrigger = in.readString();
        triggerStart = in.readInt();
        triggerLength = in.readInt();
        // Any non-zero byte reads as true.
        triggerConfirm = in.readByte() != 0;
        extra = in.readString();
    }

    @Override
    public String toString() {
        // One-line summary of all eight fields, for log output.
        return "R2VoiceInfo-->"+
                "sl: "+sl +
                ";  voiceEnergy: "+voiceEnergy +
                ";  thresholdEnergy: "+thresholdEnergy +
                ";  voiceTrigger: "+voiceTrigger +
                ";  triggerStart: "+triggerStart +
                ";  triggerLength: "+triggerLength +
                ";  triggerConfirm: "+triggerConfirm +
                ";  extra: "+extra;
    }
}
