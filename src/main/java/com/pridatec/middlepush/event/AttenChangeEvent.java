/*
 * Holds an int id and an int status, both public and set once by the constructor.
 */
package com.pridatec.middlepush.event;

public class AttenChangeEvent {

    public int id;
    public int status;

    public AttenChangeEvent(int id, int status) {
        this.id = id;
        this.status = status;
    }
}
