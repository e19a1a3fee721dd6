/*
 * Extends SGPlayerInfo with four plain fields: a state, a long position, an index and a total.
 * Each is read and written through its own getter and setter with no checks, and all start at zero
 * from the empty constructor.
 */
package com.draridor.localvideo.base;

import com.aldania.player.SGPlayerInfo;

public class SGPlayerInfoEx extends SGPlayerInfo {
    private int state;
    private long position;
    private int index;
    private int total;

    public SGPlayerInfoEx()
    {

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
