// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.*;

/**
 * The user and group info cache (cleared by RongIM.init). On a miss the provider is asked once per
 * id; what it returns is cached when caching was asked for, and a later refresh*Cache fills the
 * cache and redraws the lists.
 */
public class RongUserInfoManager {
    static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    UserDataProvider.UserInfoProvider userProvider;
    UserDataProvider.GroupInfoProvider groupProvider;
    boolean cacheUsers, cacheGroups;

    public static RongUserInfoManager getInstance() { return INSTANCE; }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        userProvider = provider;
        cacheUsers = isCacheUserInfo;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupProvider = provider;
        cacheGroups = isCacheGroupInfo;
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo u = LocalServer.user(userId);
        UserDataProvider.UserInfoProvider p = userProvider;
        if (u == null && userId != null && p != null && LocalServer.ask("u" + userId)) {
            u = p.getUserInfo(userId);
            if (u != null && cacheUsers) LocalServer.put(u);
        }
        return u;
    }

    public Group getGroupInfo(String groupId) {
        Group g = LocalServer.group(groupId);
        UserDataProvider.GroupInfoProvider p = groupProvider;
        if (g == null && groupId != null && p != null && LocalServer.ask("g" + groupId)) {
            g = p.getGroupInfo(groupId);
            if (g != null && cacheGroups) LocalServer.put(g);
        }
        return g;
    }

    public void refreshUserInfoCache(UserInfo info) { LocalServer.put(info); }

    public void refreshGroupInfoCache(Group group) { LocalServer.put(group); }
}
