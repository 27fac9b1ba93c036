/*
 * Holds an int src and a title, both set once by the constructor.
 */
package com.pridatec.middlepush.bean;

public class LiveBottomItem {
   public int src;//原图
   public String title;//标题
    public LiveBottomItem(int src, String title) {
        this.src = src;
        this.title = title;
    }
}
