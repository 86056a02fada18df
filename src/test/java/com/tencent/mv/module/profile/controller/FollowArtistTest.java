/*
 * Drives the artist page through a follow and then an unfollow, and checks each step against a
 * fresh read of the backend. server() builds a GetArtistProfile request and hands its encoded
 * bytes straight to the in-process backend. It then decodes the reply, so each call sees the
 * backend's current state rather than anything the page holds. The test records the starting fan
 * count and opens the artist through ArtistTabsTest. After each click it polls the backend until
 * the count has moved by one, then checks the button's selected state and the page's artist flag.
 */
package com.tencent.mv.module.profile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GARNERIX.GetArtistProfileReq;
import GARNERIX.GetArtistProfileRsp;

import android.support.v4.app.Fragment;
import android.view.View;

import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;
import com.tencent.mv.AppProcess;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: the artist page's follow button follows, then unfollows; the server's fan count follows. */
@RunWith(RobolectricTestRunner.class)
public class FollowArtistTest {
    /**
     * Set by the test and closed after it; stays null if start() throws, which stop() allows for.
     */
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /** The artist as the server reports it to anyone asking (no sign-in). */
    public static GetArtistProfileRsp server(AppProcess process, long artistId) {
        UniPacket out = new UniPacket();
        ((UniAttribute) out).setEncodeName("utf8");
        GetArtistProfileReq req = new GetArtistProfileReq();
        req.artistId = artistId;
        out.put("GetArtistProfile", req);
        // The reply packet gets the same utf8 setting before decode, so its strings are read in
        // that encoding.
        UniPacket in = new UniPacket();
        ((UniAttribute) in).setEncodeName("utf8");
        // busiBuff carries the encoded reply body that this packet decodes.
        in.decode(process.backend.handle("MVService.Profile.GetArtistProfile", 0, out.encode()).busiBuff);
        return (GetArtistProfileRsp) in.get("GetArtistProfile");
    }

    @Test
    public void followThenUnfollowChangesTheFanCount() throws Exception {
        process = AppProcess.start();
        // The baseline is taken before any click, so later checks compare against it rather than a
        // fixed number. The test takes artist 101 to be the one it opens by name below.
        final long fans = server(process, 101).artist.fansCount;
        final ArtistTabsFragment page = (ArtistTabsFragment) ArtistTabsTest.openArtist(process, "林夏");
        View root = page.getView();
        assertTrue(ArtistTabsTest.shows(root, "林夏"));
        final View follow = root.findViewById(ViewIds.followBtn);
        assertTrue(!follow.isSelected());
        follow.performClick();
        // The follow goes out asynchronously, so the backend is polled for up to 8 seconds until
        // it reports exactly one more fan.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return server(process, 101).artist.fansCount == fans + 1;
            }
        }, 8000));
        assertEquals(1, server(process, 101).artist.fansCount - fans);
        assertEquals(1, page.artist.hasFollow);
        assertTrue(follow.isSelected());
        // A second click on the now selected button unfollows; the count is expected back at the
        // baseline.
        follow.performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return server(process, 101).artist.fansCount == fans;
            }
        }, 8000));
        // The button and the page flag are checked only once the server count is back, with a
        // short extra wait in case the page updates after the server answers.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return !follow.isSelected() && page.artist.hasFollow != 1;
            }
        }, 3000));
        assertTrue(process.hasCommand("Follow"));
    }
}
