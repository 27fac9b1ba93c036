// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.RCLiveMixType (the SDK is not served
// here). A room's mix type is a number: RCMixTypeOneToOne's, or a custom one set through
// RCLiveEngine.setCustomerMixType (the app uses 8), reported as RCMixTypeCustom with the number.
package cn.rongcloud.liveroom.api;

public enum RCLiveMixType {
    RCMixTypeOneToOne(1),
    RCMixTypeCustom(-1);

    private final int value;

    RCLiveMixType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
