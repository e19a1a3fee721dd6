/*
 * Holds the decoded identity and signal data of one beacon. Identity is the ids list, read by
 * position as uuid, major and minor. Equality compares only that list. toString builds a
 * description that the scan callback uses as the map key.
 */
package com.norbelix.mobile.lbs.location.beacon;

import java.util.Iterator;
import java.util.List;

public class QBeacon {
    protected int rssi;
    protected int txPower;
    /**
     * Index 0 is read as the uuid, 1 as major and 2 as minor, so those getters need at least three
     * ids.
     */
    protected List<BeaconId> ids;
    protected String address;
    protected String name;
    protected int lastHash = -1;
    protected List<Long> timestamps;
    protected int version;
    protected String type;
    protected int interval;
    protected boolean expired = false;

    public BeaconId getUuid() {
        return this.ids.get(0);
    }

    public BeaconId getMajor() {
        return this.ids.get(1);
    }

    public BeaconId getMinor() {
        return this.ids.get(2);
    }

    public int getRssi() {
        return this.rssi;
    }

    public int getTxPower() {
        return this.txPower;
    }

    public String getAddress() {
        return this.address;
    }

    public String getName() {
        return this.name;
    }

    public int getInterval() {
        return this.interval;
    }

    public boolean equals(Object other) {
        if(!(other instanceof QBeacon)) {
            return false;
        } else {
            QBeacon otherBeacon = (QBeacon)other;
            return !this.ids.equals(otherBeacon.ids)?false:true;
        }
    }

    /**
     * With ids a, b, c and type T this gives "id1: a id2: b id3: c type T". Null ids print as
     * null, and with no type the suffix is left off. Equal ids with different types therefore give
     * different keys.
     */
    public String toString() {
        return this.buildDescription().toString();
    }

    private StringBuilder buildDescription() {
        StringBuilder builder = new StringBuilder();
        int idNum = 1;

        for(Iterator e = this.ids.iterator(); e.hasNext(); ++idNum) {
            BeaconId id = (BeaconId)e.next();
            if(idNum > 1) {
                builder.append(" ");
            }

            builder.append("id");
            builder.append(idNum);
            builder.append(": ");
            builder.append(id == null?"null":id.toString());
        }

        if(this.type != null) {
            builder.append(" type " + this.type);
        }

        return builder;
    }
}
