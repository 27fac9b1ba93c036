// Stand-in for RongCloud IM kit's io.rong.imkit.userinfo.RongUserInfoManager (the SDK is not served
// here): keeps the user info provider and an in-memory user info cache.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> cache = new HashMap<>();
    private UserDataProvider.UserInfoProvider provider;
    private boolean cacheUserInfo;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheUserInfo = isCacheUserInfo;
    }

    public synchronized void refreshUserInfoCache(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            cache.put(info.getUserId(), info);
        }
    }

    /**
     * The cached info, else what the provider answers (kept when caching was asked for).
     */
    public UserInfo getUserInfo(String userId) {
        UserDataProvider.UserInfoProvider p;
        synchronized (this) {
            UserInfo cached = cache.get(userId);
            if (cached != null) {
                return cached;
            }
            p = provider;
        }
        UserInfo info = p != null ? p.getUserInfo(userId) : null;
        if (info != null && cacheUserInfo) {
            refreshUserInfoCache(info);
        }
        return info;
    }
}
