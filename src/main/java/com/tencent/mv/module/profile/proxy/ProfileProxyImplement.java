/*
 * Turns profile-area actions into either a fragment launch or a queued network write. The six open
 * methods each hand a fragment class name and the caller's Bundle to the TabLauncher singleton;
 * the Context is not used. openSongList and openArtistProfile send a like or a follow. Each builds
 * a click-report map, wraps it in a request, and puts the request in a TinTask with a write_op tag
 * and a parameter object. That task goes into a TinRequestSession keyed by the caller's from
 * string and the request command, which Outbox then starts.
 */
package com.tencent.mv.module.profile.proxy;

import GARNERIX.Artist;
import GARNERIX.Video;
import GARNERIX.VideoSet;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.controller.AlbumDetailFragment;
import com.tencent.mv.module.profile.controller.ArtistTabsFragment;
import com.tencent.mv.module.profile.controller.DownloadListFragment;
import com.tencent.mv.module.profile.controller.HistoryFragment;
import com.tencent.mv.module.profile.controller.ProfileLikeFragment;
import com.tencent.mv.module.profile.controller.UserFollowFragment;
import com.tencent.mv.module.profile.request.FollowRequest;
import com.tencent.mv.module.profile.request.LikeVideoRequest;
import com.tencent.mv.outbox.Outbox;
import com.tencent.mv.protocol.request.outbox.TinRequestSession;
import com.tencent.mv.proxy.fakefeed.FollowObject;
import com.tencent.mv.proxy.fakefeed.LikeVideoObject;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileProxyImplement extends ProfileProxyInterface {
    public ProfileProxyImplement() {
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public void openProfile(Context context, Bundle bundle) {
        TabLauncher.getInstance().startFragment(ArtistTabsFragment.class.getName(), bundle);
    }

    @Override
    public void openAlbumDetail(Context context, Bundle bundle) {
        TabLauncher.getInstance().startFragment(AlbumDetailFragment.class.getName(), bundle);
    }

    @Override
    public void openProfileLike(Context context, Bundle bundle) {
        TabLauncher.getInstance().startFragment(ProfileLikeFragment.class.getName(), bundle);
    }

    @Override
    public void openDownloadList(Context context, Bundle bundle) {
        TabLauncher.getInstance().startFragment(DownloadListFragment.class.getName(), bundle);
    }

    @Override
    public void openHistory(Context context, Bundle bundle) {
        TabLauncher.getInstance().startFragment(HistoryFragment.class.getName(), bundle);
    }

    @Override
    public void openUserFollow(Context context, Bundle bundle) {
        TabLauncher.getInstance().startFragment(UserFollowFragment.class.getName(), bundle);
    }

    @Override
    public void openSongList(ArrayList<Long> mvList, ArrayList<String> mvSetList, boolean isLike, int type, String from, ArrayList<? extends Object> data, String ext) {
        QZoneLog.info("ProfileProxyImplement", "likeVideo, mv size: " + (mvList == null ? 0 : mvList.size()) + ", mvSet size: " + (mvSetList == null ? 0 : mvSetList.size()) + ", isLike: " + isLike + ", type:" + type);

        // The click code depends only on isLike (one value for like, another for unlike); keys
        // 27–29 are added to this map below.
        HashMap<Integer, String> compassData = ReportUtils.buildClickFields(isLike ? "403" : "404", ext, "", null);

        // Key 28 takes the title of the first element of data, only when that element is a Video
        // or VideoSet. Otherwise no title is set.
        if (data != null && !data.isEmpty()) {
            Object target = data.get(0);
            if (target instanceof Video) {
                compassData.put(28, ((Video) target).title);
            } else if (target instanceof VideoSet) {
                compassData.put(28, ((VideoSet) target).title);
            }
        }
        // Video ids win over set ids. With mvList [7] and mvSetList ["a"], key 27 is "MV" and key
        // 29 is "7", and the set list is not reported. If both are empty, keys 27 and 29 stay
        // unset.
        if (mvList != null && !mvList.isEmpty()) {
            compassData.put(27, "MV");
            compassData.put(29, mvList.get(0) + "");
        } else if (mvSetList != null && !mvSetList.isEmpty()) {
            compassData.put(27, "\u6b4c\u5355");
            compassData.put(29, mvSetList.get(0) + "");
        }

        LikeVideoRequest request = new LikeVideoRequest(mvList, mvSetList, isLike, type, compassData);

        // Only on a like, each leading Video in data is reported as shared, stopping at the first
        // non-Video. For [Video, Video, VideoSet, Video], the first two are reported.
        if (isLike && data != null && data.size() > 0) {
            for(Object item : data){
                if(item instanceof Video) {
                    ReportUtils.reportVideoShared((Video)item);
                } else {
                    break;
                }
            }

        }

        // The same lists and data also go into LikeVideoObject as the task's write_parameter,
        // alongside the request itself.
        TinTask task = new TinTask(request, null, null, 0);
        task.putExtra("write_op", "COMMON_LIKE_VIDEO");
        task.putExtra("write_parameter", new LikeVideoObject(mvList, mvSetList, isLike, type, data));
        TinRequestSession session = new TinRequestSession(from, task, request.getRequestCmd());
        Outbox.getInstance().startSession(session);
    }

    @Override
    public void openArtistProfile(Artist artist, boolean isFollow, String from, String ext) {
        QZoneLog.info("ProfileProxyImplement", "followArtist, aid: " + artist.artistId + ", isFollow: " + isFollow);
        // The passed Artist is changed in place before any request is sent, so callers sharing
        // this object see the new fan count and follow flag at once. The count changes by exactly
        // one each call.
        artist.fansCount = artist.fansCount + (isFollow ? 1 : -1);
        artist.hasFollow = (byte) (isFollow ? 1 : 0);

        HashMap<Integer, String> compassData = ReportUtils.buildClickFields(isFollow ? "409" : "410", ext, "", null);

        // The third argument, 1, is passed as the user type both here and in FollowObject below.
        FollowRequest request = new FollowRequest(artist.artistId, isFollow, 1, compassData);
        TinTask task = new TinTask(request, null, null, 0);
        task.putExtra("write_op", "COMMON_FOLLOW");
        task.putExtra("write_parameter", new FollowObject(artist, isFollow, 1));

        TinRequestSession session = new TinRequestSession(from, task, request.getRequestCmd());
        Outbox.getInstance().startSession(session);

    }
}
