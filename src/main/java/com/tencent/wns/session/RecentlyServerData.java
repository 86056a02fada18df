package com.tencent.wns.session;

/**
 * The server last found best on one network.
 */
public class RecentlyServerData {
    private ServerProfile recentlyTcpServerProfile;

    public ServerProfile getRecentlyTcpServerProfile() {
        return recentlyTcpServerProfile;
    }

    public void setRecentlyTcpServerProfile(ServerProfile profile) {
        this.recentlyTcpServerProfile = profile;
    }
}
