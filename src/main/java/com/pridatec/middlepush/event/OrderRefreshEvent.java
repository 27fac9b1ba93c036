package com.pridatec.middlepush.event;

/**
 * Asks the order lists to reload; type says which list (1 online course, 2 offline course, 3 goods).
 */
public class OrderRefreshEvent {
    private int type;

    public OrderRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
