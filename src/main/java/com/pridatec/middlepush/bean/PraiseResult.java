/*
 * Three ints: status, upnum (296 in the sample) and highup.
 */
package com.pridatec.middlepush.bean;

public class PraiseResult {


    /**
     * status : 0
     * upnum : 296
     * highup : 0
     */

    public int status;
    public int upnum;
    public int highup;
}
