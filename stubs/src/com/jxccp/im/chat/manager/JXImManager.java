// Stand-in for the JX customer service SDK (com.jxccp.im.chat.manager.JXImManager), which no
// served registry holds: init keeps the app key; there is no customer service to connect to.
package com.jxccp.im.chat.manager;

import android.content.Context;

public class JXImManager {

    private static JXImManager instance;
    private Context context;
    private String appKey;
    private boolean debugMode;

    public static synchronized JXImManager getInstance() {
        if (instance == null) {
            instance = new JXImManager();
        }
        return instance;
    }

    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
