/*
 * Lists the sample bit formats that ParamInfo.format can hold.
 */
package com.qualerix.lothalsdk;

enum BitFormat {
    R2_BIT_FORMAT_SHORT,
    R2_BIT_FORMAT_INT24,
    R2_BIT_FORMAT_INT32,
    R2_BIT_FORMAT_FLOAT32,
    R2_BIT_FORMAT_NUM
}
