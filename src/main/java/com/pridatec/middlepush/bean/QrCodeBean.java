package com.pridatec.middlepush.bean;

/**
 * Address of a QR-code picture (the invite poster or a coupon's code).
 */
public class QrCodeBean {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
