// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.RCRect (the SDK is not served here):
// a seat's frame as fractions of the canvas (x, y, width, height).
package cn.rongcloud.liveroom.api;

public class RCRect {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public RCRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
