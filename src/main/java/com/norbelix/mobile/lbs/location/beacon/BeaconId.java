package com.norbelix.mobile.lbs.location.beacon;

import java.util.Arrays;

/**
 * One identifier field of a beacon advertisement (uuid, major or minor), compared by its bytes and
 * printed as 0x-prefixed hex.
 */
public class BeaconId {
    private final byte[] value;

    public BeaconId(byte[] value) {
        this.value = value.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BeaconId && Arrays.equals(value, ((BeaconId) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("0x");
        for (byte b : value) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
