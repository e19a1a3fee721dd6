/*
 * Holds one wake word (text, pinyin and margins) of the kind passed in arrays to the engine's
 * setWordsBatch, and copies it through an Android Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order: margins, pinyin, content.
 */
package com.qualerix.lothalsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class R2UserWakeWord implements Parcelable {
    private float margins;
    /**
     * Strings start empty rather than null for words built with the no-argument constructor.
     */
    private String pinyin = "";
    private String content = "";


    public R2UserWakeWord() {

    }

    public float getMargins() {
        return margins;
    }

    public void setMargins(float margins) {
        this.margins = margins;
    }


    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(margins);
        dest.writeString(pinyin);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<R2UserWakeWord> CREATOR = new Creator<R2UserWakeWord>() {
        @Override
        public R2UserWakeWord createFromParcel(Parcel in) {
            return new R2UserWakeWord(in);
        }

        @Override
        public R2UserWakeWord[] newArray(int size) {
            return new R2UserWakeWord[size];
        }
    };

    /**
     * Reads back in writeToParcel's order; a null string written to the parcel comes back null and
     * overrides the empty defaults.
     */
    protected R2UserWakeWord(Parcel in) {
        margins = in.readFloat();
        pinyin = in.readString();
        content = in.readString();
    }

    @Override
    public String toString() {
        // Single-line dump of all three fields, used for log output.
        return "R2UserWakeWord-->"+
                "margins: "+margins +
                ";  pinyin: "+pinyin +
                ";  content: "+content  ;
    }
}
