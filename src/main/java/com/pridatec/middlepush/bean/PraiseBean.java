/*
 * Two ints, status and action, with sample values of 1.
 */
package com.pridatec.middlepush.bean;

public class PraiseBean {


    /**
     * status : 1
     * action : 1
     */
    public int status;
    public int action;
}
