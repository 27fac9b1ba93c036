package com.sellalin.mclibrary.port;

/**
 * The steps every screen goes through (views, listeners, the rest) and the feedback it gives.
 */
public interface BaseUI {

    void initView();

    void setListener();

    void setOthers();

    void toastMsg(String msg);

    void showLoading();

    void dismissLoading();
}
