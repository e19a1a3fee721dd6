/*
 * Reads one advertising record from a raw scan record at a given offset: a length byte, then a
 * type byte, then data. parse returns null when too few bytes remain, or when the length is not
 * positive.
 */
package com.norbelix.mobile.lbs.location.beacon;

import android.annotation.TargetApi;

final class AdStructure {
    private int length;
    private byte type;
    private int dataStart;
    private int end;

    @TargetApi(9)
    public static AdStructure parse(byte[] bytes, int startPosition) {
        if(bytes.length - startPosition < 2) return null;
        int length = bytes[startPosition];
        if(length <= 0) return null;
        byte type = bytes[startPosition + 1];
        int dataStart = startPosition + 2;
        if(dataStart >= bytes.length) return null;

        AdStructure adStructure = new AdStructure();
        // end is the inclusive index of the record's last byte. For example, start 0 with length
        // 26 gives type at 1, data at 2..26 and end 26. It is clamped to the last array index when
        // the length runs past the bytes.
        adStructure.end = startPosition + length;
        if(adStructure.end >= bytes.length) adStructure.end = bytes.length - 1;

        adStructure.type = type;
        adStructure.length = length;
        adStructure.dataStart = dataStart;
        return adStructure;
    }

    public final byte getType() {
        return this.type;
    }

    public final int getLength() {
        return this.length;
    }

    public final int getDataStart() {
        return this.dataStart;
    }

    public final int getEnd() {
        return this.end;
    }
}
