/*
 * Holds four string values, VideoId, UploadAddress, RequestId and UploadAuth, behind plain getters
 * and setters that neither check nor change them.
 */
package com.pridatec.middlepush.bean;

public class AuthBean {

    /**
     * Field names start with capital letters, unlike the accessor names; all four stay null until
     * their setter runs.
     */
    private String VideoId;
    private String UploadAddress;
    private String RequestId;
    private String UploadAuth;

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public String getUploadAddress() {
        return UploadAddress;
    }

    public void setUploadAddress(String UploadAddress) {
        this.UploadAddress = UploadAddress;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }

    public void setUploadAuth(String UploadAuth) {
        this.UploadAuth = UploadAuth;
    }
}
