/*
 * Pairs a GoodListBean with an int isShow flag, 0 or 1 by its comment.
 */
package com.pridatec.middlepush.bean;

public class GoodPushBean {
    /*
    是否显示 0 1
     */
    public int isShow = 1;
    /*
    商品信息
     */
    public GoodListBean goodInfo;

    /**
     * The only constructor; the field initializer of 1 runs first and is then replaced by the
     * argument, so isShow ends up as given.
     */
    public GoodPushBean(int isShow, GoodListBean goodInfo) {
        this.isShow = isShow;
        this.goodInfo = goodInfo;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public GoodListBean getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(GoodListBean goodInfo) {
        this.goodInfo = goodInfo;
    }
}
