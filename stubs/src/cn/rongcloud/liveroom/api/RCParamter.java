// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.RCParamter (the SDK is not served
// here): what a seat view is made for: the room's mix type and the seat's size in pixels.
package cn.rongcloud.liveroom.api;

public class RCParamter {
    private final int mixType;
    private final int width;
    private final int height;

    public RCParamter(int mixType, int width, int height) {
        this.mixType = mixType;
        this.width = width;
        this.height = height;
    }

    public int getMixType() {
        return mixType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
