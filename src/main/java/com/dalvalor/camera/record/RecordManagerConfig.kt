/*
 * Builds the fixed voice phrases at load time: three default wake words and one magic phrase, each
 * with content, pinyin and margins of -1.5f. matchType then sorts recognized text into one of
 * three type constants.
 */
package com.dalvalor.camera.record

import android.text.TextUtils

import com.qualerix.lothalsdk.R2UserWakeWord

object RecordManagerConfig {
    private val DEFAULT_WORDS = arrayOf(R2UserWakeWord(), R2UserWakeWord(), R2UserWakeWord())
    private val MAGIC_WORDS = arrayOf(R2UserWakeWord())
    /**
     * This is filled in init after the other words are set. It holds the same four objects,
     * defaults first and then the magic word.
     */
    private val ALL_WORDS: Array<R2UserWakeWord>

    const val TYPE_NONE = 0
    const val TYPE_WAKE_WORD = 1
    const val TYPE_MAGIC = 2

    init {
        DEFAULT_WORDS[0].content = "拍照"
        DEFAULT_WORDS[0].pinyin = "pai zhao"
        DEFAULT_WORDS[0].margins = -1.5f

        DEFAULT_WORDS[1].content = "茄子"
        DEFAULT_WORDS[1].pinyin = "qie zi"
        DEFAULT_WORDS[1].margins = -1.5f

        DEFAULT_WORDS[2].content = "小白"
        DEFAULT_WORDS[2].pinyin = "xiao bai"
        DEFAULT_WORDS[2].margins = -1.5f

        MAGIC_WORDS[0].content = "做魔法照片"
        MAGIC_WORDS[0].pinyin = "zuo mo fa zhao pian"
        MAGIC_WORDS[0].margins = -1.5f

        ALL_WORDS = DEFAULT_WORDS + MAGIC_WORDS
    }

    /**
     * These getters return the shared arrays themselves, so changing an element changes it for
     * every caller and for matchType.
     */
    fun getDefaultWords(): Array<R2UserWakeWord> = DEFAULT_WORDS

    fun getMagicWords(): Array<R2UserWakeWord> = MAGIC_WORDS

    fun getAllWords(): Array<R2UserWakeWord> = ALL_WORDS

    /**
     * The match is exact, through TextUtils.equals, and default words are checked first. For
     * example, "茄子" gives TYPE_WAKE_WORD, "做魔法照片" gives TYPE_MAGIC, and any partial or other text
     * gives TYPE_NONE.
     */
    fun matchType(str: String): Int {
        DEFAULT_WORDS.filterTo(ArrayList()) { TextUtils.equals(it.content, str) }.apply {
            if (isNotEmpty())
                return TYPE_WAKE_WORD
        }

        MAGIC_WORDS.filterTo(ArrayList()) { TextUtils.equals(it.content, str) }.apply {
            if (isNotEmpty())
                return TYPE_MAGIC
        }

        return TYPE_NONE
    }
}
