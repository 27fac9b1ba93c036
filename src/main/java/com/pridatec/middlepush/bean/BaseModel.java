/*
 * Generic wrapper pairing a code and msg with one payload of type T.
 */
package com.pridatec.middlepush.bean;

public class BaseModel<T> {

    public int code;
    public String msg;
    public T data;


}
