/*
 * Abstract entry point through which profile-related screens are opened: a subclass is registered
 * with setInstance, and callers reach it through getInstance, which throws a RuntimeException
 * until registration has happened. Every navigation method is abstract, so all behavior lives in
 * the registered subclass, and setInstance must run before any opener is called.
 */
package com.tencent.mv.proxy.profile;

import GARNERIX.Artist;

import android.content.Context;
import android.os.Bundle;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public abstract class ProfileProxyInterface {
    private static ProfileProxyInterface instance = null;

    public ProfileProxyInterface() {
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static void setInstance(ProfileProxyInterface profileProxyInterface) {
        instance = profileProxyInterface;
    }

    /**
     * A null field means setInstance was never called, or was passed null; callers then get an
     * unchecked exception rather than a null reference.
     */
    public static ProfileProxyInterface getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("ProfileProxyInterface 没有初始化！！！");
    }

    public abstract void openArtistProfile(Artist artist, boolean follow, String source, String extra);

    public abstract void openProfile(Context context, Bundle bundle);

    public abstract void openSongList(ArrayList<Long> userIds, ArrayList<String> userNames, boolean follow, int source,
            String tag, ArrayList<? extends Object> items, String extra);

    public abstract void openAlbumDetail(Context context, Bundle bundle);

    public abstract void openProfileLike(Context context, Bundle bundle);

    public abstract void openDownloadList(Context context, Bundle bundle);

    public abstract void openHistory(Context context, Bundle bundle);

    public abstract void openUserFollow(Context context, Bundle bundle);
}
