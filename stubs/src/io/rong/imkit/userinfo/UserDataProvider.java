// Stand-in for RongCloud IM kit's io.rong.imkit.userinfo.UserDataProvider (the SDK is not served here).
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    /**
     * Answers a user's info, or null when it is not at hand yet (the app then fills the cache
     * later through RongUserInfoManager.refreshUserInfoCache).
     */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
