/*
 * Splits a whole scan record into consecutive advertising records at construction. It stops at the
 * first offset where AdStructure.parse returns null, or at the end of the bytes.
 */
package com.norbelix.mobile.lbs.location.beacon;

import java.util.ArrayList;
import java.util.List;

final class AdStructureList {
    private byte[] bytes;
    private List<AdStructure> structures;

    public AdStructureList(byte[] bytes) {
        this.bytes = bytes;
        this.structures = this.parseStructures();
    }

    private List<AdStructure> parseStructures() {
        ArrayList structures = new ArrayList();
        int i = 0;

        AdStructure structure;
        do {
            structure = AdStructure.parse(this.bytes, i);
            if(structure != null) {
                // The length byte counts the type and data bytes, so the next record starts length
                // + 1 bytes on; offset 0 with length 26 gives 27.
                i += structure.getLength() + 1;
                structures.add(structure);
            }
        } while(structure != null && i < this.bytes.length);

        return structures;
    }

    public final List<AdStructure> getStructures() {
        return this.structures;
    }
}
