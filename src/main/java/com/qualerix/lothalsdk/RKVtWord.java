/*
 * Describes a voice-trigger word for AIFE. addVtWord reads its content, pinyin, type and margin,
 * and accepts only types 1 and 2. getVtWordInfo fills content, pinyin, type and cloudConfirm from
 * the engine's text. The word copies through an Android Parcel in the order content, pinyin, type,
 * margin, cloudConfirm.
 */
package com.qualerix.lothalsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class RKVtWord implements Parcelable {
    /**
     * Unlike R2UserWakeWord, fields have no explicit defaults: strings start null, numbers 0 and
     * the flag false.
     */
    private String content;
    private String pinyin;
    /**
     * AIFE.addVtWord rejects any value other than 1 or 2 with -1004.
     */
    private int type;
    private float margin;
    /**
     * Set by getVtWordInfo from a cloud.confirm= line; true only when the value is 1.
     */
    private boolean cloudConfirm;

    public RKVtWord() {
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getMargin() {
        return this.margin;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public boolean isCloudConfirm() {
        return this.cloudConfirm;
    }

    public void setCloudConfirm(boolean cloudConfirm) {
        this.cloudConfirm = cloudConfirm;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.pinyin);
        dest.writeInt(this.type);
        dest.writeFloat(this.margin);
        // The flag is stored as byte 1 or 0, and the Parcel constructor reads any non-zero byte as
        // true.
        dest.writeByte((byte)(this.cloudConfirm ? 1 : 0));
    }

    /**
     * Must read in writeToParcel's order, or fields receive each other's values.
     */
    protected RKVtWord(Parcel in) {
        this.content = in.readString();
        this.pinyin = in.readString();
        this.type = in.readInt();
        this.margin = in.readFloat();
        this.cloudConfirm = in.readByte() != 0;
    }

    public static final Creator<RKVtWord> CREATOR = new Creator<RKVtWord>() {
        public RKVtWord createFromParcel(Parcel source) {
            return new RKVtWord(source);
        }

        public RKVtWord[] newArray(int size) {
            return new RKVtWord[size];
        }
    };
}
