// Stand-in for RongCloud live room's cn.rongcloud.liveroom.weight.RCLiveCanvas (the SDK is not served
// here): the size, in pixels, that seat frames are fractions of.
package cn.rongcloud.liveroom.weight;

public class RCLiveCanvas {
    private final int width;
    private final int height;

    public RCLiveCanvas(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
