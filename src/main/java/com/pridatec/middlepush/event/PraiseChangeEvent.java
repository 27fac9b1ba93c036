/*
 * Holds a source code, an id and a status, all public and set by the constructor.
 */
package com.pridatec.middlepush.event;

/*
点赞事件
 */
public class PraiseChangeEvent {

    public PraiseChangeEvent(int src, int id, int status){
        this.src = src;
        this.id = id;
        this.status = status;
    }

    public int src;
    public int id;
    public int status;
}
