package com.pridatec.middlepush.bean;

/**
 * A replay of a live room (api/live/reclist); nothing reads one yet.
 */
public class LiveBackBean {
}
