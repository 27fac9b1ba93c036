// Stand-in for OpenInstall (com.fm.openinstall.model.AppData), which no served registry holds:
// the channel and the custom data (a JSON string) of an install or a wake-up.
package com.fm.openinstall.model;

public class AppData {

    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
