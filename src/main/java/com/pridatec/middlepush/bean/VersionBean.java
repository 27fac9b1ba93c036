package com.pridatec.middlepush.bean;

/**
 * The app version on offer, its APK and the version that runs in exam mode.
 */
public class VersionBean {

    private String version;
    private String apk_url;
    public String exam_verison; //审核中的版本

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }
}
