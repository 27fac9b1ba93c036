/*
 * Maps the server's WeChat Pay answer: an outer object whose only field, payment, holds the nested
 * PaymentBean with the values a payment request needs, all as Strings. Gson fills fields by name,
 * so each field keeps the JSON key's spelling; getters and setters pass values through unchanged.
 */
package com.pridatec.middlepush.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order: the signed fields of the PayReq.
 */
public class WechatPayBean {

    /**
     * Null when the answer had no payment object.
     */
    private PaymentBean payment;

    public PaymentBean getPayment() {
        return payment;
    }

    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }

    /**
     * The PayReq fields as signed by the server.
     */
    public static class PaymentBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a String, so its text is passed on exactly as the server sent it.
         */
        private String timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps it to
         * the JSON key package both when parsing and when writing.
         */
        @SerializedName("package")
        private String packageX;
        private String sign_type;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
