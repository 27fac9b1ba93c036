// Stand-in for the Aliyun player SDK (com.aliyun.player.source.LiveSts): a live stream source,
// named by its url.
package com.aliyun.player.source;

public class LiveSts {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
