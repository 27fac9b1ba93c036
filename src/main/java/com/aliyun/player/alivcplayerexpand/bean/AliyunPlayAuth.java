/*
 * Holds a play-authorization response: an auth string, a request id and nested video metadata
 * (status, id, title, duration, cover URL). Every field is reached through a plain getter and
 * setter, with no validation or defaults applied.
 */
package com.aliyun.player.alivcplayerexpand.bean;

public class AliyunPlayAuth {

    private String PlayAuth;
    /**
     * Stays null until setVideoMeta is called, so callers reading nested values must check it
     * first.
     */
    private VideoMetaBean VideoMeta;
    private String RequestId;

    public String getPlayAuth() {
        return PlayAuth;
    }

    public void setPlayAuth(String PlayAuth) {
        this.PlayAuth = PlayAuth;
    }

    public VideoMetaBean getVideoMeta() {
        return VideoMeta;
    }

    public void setVideoMeta(VideoMetaBean VideoMeta) {
        this.VideoMeta = VideoMeta;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public static class VideoMetaBean {

        private String Status;
        private String VideoId;
        private String Title;
        /**
         * A primitive double, so it reads 0.0 when never set, while the String fields read null.
         */
        private double Duration;
        private String CoverURL;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String VideoId) {
            this.VideoId = VideoId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public double getDuration() {
            return Duration;
        }

        public void setDuration(double Duration) {
            this.Duration = Duration;
        }

        public String getCoverURL() {
            return CoverURL;
        }

        public void setCoverURL(String CoverURL) {
            this.CoverURL = CoverURL;
        }
    }
}
