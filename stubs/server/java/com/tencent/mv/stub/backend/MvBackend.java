// Replacement for the app's backend behind the WNS server stand-in (runs and tests only): answers every
// MVService.<midCmd>.[noauth.]<cmd> command from its own data (mv-data.json) and keeps what signed-in users write.
package com.tencent.mv.stub.backend;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.mv.stub.backend.MvData.AlbumData;
import com.tencent.mv.stub.backend.MvData.ArtistData;
import com.tencent.mv.stub.backend.MvData.ChartData;
import com.tencent.mv.stub.backend.MvData.GroupData;
import com.tencent.mv.stub.backend.MvData.LinkData;
import com.tencent.mv.stub.backend.MvData.TagData;
import com.tencent.mv.stub.backend.MvData.VideoData;
import com.tencent.mv.stub.backend.MvData.VideoSetData;
import com.tencent.mv.stub.server.Backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import GARNERIX.*;

public class MvBackend implements Backend {
    public static final int UNKNOWN_COMMAND = -10001, BAD_INPUT = -10002, NOT_FOUND = -10003, NEED_LOGIN = -10004, NO_STARS = -10005;
    static final String[] SPEC_NAMES = {"标清", "高清", "超清", "蓝光"};
    static final int[][] SPEC_SIZES = {{640, 360}, {1280, 720}, {1920, 1080}, {3840, 2160}};
    static final int PAGE = 10;
    /** Explore groups a page: the explore page pages its groups by the cookie's offset, as the other lists do. */
    static final int EXPLORER_PAGE = 3;

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class StarEvent {
        int type, stars;
        long time;
        String text;
    }

    static class User {
        long uid;
        String nickname;
        int gender, stars, since;
        LinkedHashSet<Long> likedVideos = new LinkedHashSet<Long>(), followed = new LinkedHashSet<Long>();
        LinkedHashSet<String> likedSets = new LinkedHashSet<String>();
        ArrayList<Tag> interestTags = new ArrayList<Tag>(), interestArtists = new ArrayList<Tag>();
        boolean guided;
        LinkedHashSet<Long> giftDays = new LinkedHashSet<Long>();
        ArrayList<StarEvent> events = new ArrayList<StarEvent>();
        int readEvents;
    }

    private final MvData data;
    private final Map<Long, TagData> tags = new LinkedHashMap<Long, TagData>();
    private final Map<Long, ArtistData> artists = new LinkedHashMap<Long, ArtistData>();
    private final Map<Long, AlbumData> albums = new LinkedHashMap<Long, AlbumData>();
    private final Map<Long, VideoData> videos = new LinkedHashMap<Long, VideoData>();
    private final Map<String, VideoSetData> sets = new LinkedHashMap<String, VideoSetData>();
    private final Map<String, ChartData> charts = new LinkedHashMap<String, ChartData>();
    private final Map<Integer, GroupData> groups = new LinkedHashMap<Integer, GroupData>();
    private final Map<Long, User> users = new HashMap<Long, User>();
    private final Map<Long, ArrayList<Comment>> comments = new HashMap<Long, ArrayList<Comment>>();
    private final Map<Long, ArrayList<Barrage>> barrages = new HashMap<Long, ArrayList<Barrage>>();
    private final Map<Long, ArrayList<Barrage>> starBarrages = new HashMap<Long, ArrayList<Barrage>>();
    private final Map<Long, Map<Long, Integer>> videoContributors = new HashMap<Long, Map<Long, Integer>>();
    private final Map<Long, Map<Long, Integer>> artistContributors = new HashMap<Long, Map<Long, Integer>>();
    private final ArrayList<ReportData> reports = new ArrayList<ReportData>();
    private final ArrayList<SendFeedbackReq> feedbacks = new ArrayList<SendFeedbackReq>();
    private final byte[] secret = new byte[20];
    private String mediaBase = "http://127.0.0.1:8081";
    private long commentSeq = 1;
    private User me;

    public MvBackend(MvData data) {
        this.data = data;
        new SecureRandom().nextBytes(secret);
        for (TagData t : data.tags) tags.put(t.id, t);
        for (ArtistData a : data.artists) artists.put(a.id, a);
        for (AlbumData a : data.albums) albums.put(a.id, a);
        for (VideoData v : data.videos) videos.put(v.id, v);
        for (VideoSetData s : data.videoSets) sets.put(s.id, s);
        for (ChartData ch : data.charts) charts.put(ch.id, ch);
        for (GroupData g : data.groups) groups.put(g.id, g);
        for (MvData.UserData u : data.users) {
            User user = user(u.uid);
            user.nickname = u.nickname;
            user.gender = u.gender;
        }
        for (MvData.CommentData cd : data.comments) {
            Comment cm = new Comment("c" + commentSeq++, cd.time, cd.text, profile(user(cd.user)), null, "", 0f);
            list(comments, cd.video).add(0, cm);
        }
        for (MvData.BarrageData bd : data.barrage) {
            list(barrages, bd.video).add(barrage(user(bd.user), bd.text, bd.at, 0, 0, 0));
        }
        for (ArrayList<Comment> l : comments.values()) {
            Collections.sort(l, new Comparator<Comment>() {
                public int compare(Comment x, Comment y) {
                    return Integer.compare(y.commentTime, x.commentTime);
                }
            });
        }
    }

    /** The shipped data, with the media it names served by a MediaServer on a free port of 127.0.0.1. */
    public MvBackend() throws IOException {
        this(MvData.shipped());
        MediaServer.start(this, 0);
    }

    public static MvBackend fromShippedData() throws IOException {
        return new MvBackend(MvData.shipped());
    }

    /** Base of the media, image and file URLs the answers hold, e.g. "http://127.0.0.1:39123". */
    public synchronized void setMediaBase(String base) {
        mediaBase = base;
    }

    public synchronized String getMediaBase() {
        return mediaBase;
    }

    public synchronized List<ReportData> reports() {
        return new ArrayList<ReportData>(reports);
    }

    public synchronized int reportCount(String eventID) {
        int n = 0;
        for (ReportData r : reports) if (eventID == null || eventID.equals(r.eventID)) n++;
        return n;
    }

    public synchronized List<SendFeedbackReq> feedbacks() {
        return new ArrayList<SendFeedbackReq>(feedbacks);
    }

    @Override
    public synchronized Reply handle(String command, long uin, byte[] busiBuff) {
        Reply reply = new Reply();
        String name = command == null ? "" : command.substring(command.lastIndexOf('.') + 1);
        UniPacket out = new UniPacket();
        out.setEncodeName("utf8");
        try {
            if ("wns.login".equals(command)) {
                // A sign-in: the user's profile, plain JCE.
                JceOutputStream os = new JceOutputStream();
                profile(user(uin)).writeTo(os);
                reply.busiBuff = os.toByteArray();
                return reply;
            }
            if (command == null || !command.startsWith("MVService.")) throw new Fail(UNKNOWN_COMMAND, "unknown command " + command);
            Object req;
            try {
                UniPacket in = new UniPacket();
                in.setEncodeName("utf8");
                in.decode(busiBuff);
                req = in.get(name);
            } catch (RuntimeException e) {
                throw new Fail(BAD_INPUT, "cannot read the request: " + e);
            }
            me = uin == 0 ? null : user(uin);
            JceStruct rsp = answer(name, req);
            out.put(name, rsp);
        } catch (Fail f) {
            reply.bizCode = f.code;
            reply.msg = f.getMessage();
            out.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply.bizCode = BAD_INPUT;
            reply.msg = "bad " + name + " request: " + e;
            out.put("msg", reply.msg);
        }
        reply.busiBuff = out.encode();
        return reply;
    }

    private JceStruct answer(String name, Object req) {
        if (req == null) {
            throw isKnown(name) ? new Fail(BAD_INPUT, "no " + name + " request in the packet") : new Fail(UNKNOWN_COMMAND, "unknown command " + name);
        }
        switch (name) {
            case "GetChartsList": return chartsList((GetChartsListReq) req);
            case "GetChartDetail": return chartDetail((GetChartDetailReq) req);
            case "GetChartVideoList": return chartVideoList((GetChartVideoListReq) req);
            case "GetRecommendFeed": return recommendFeed((GetRecommendFeedReq) req);
            case "GetRecommendFeedDetail": return recommendFeedDetail((GetRecommendFeedDetailReq) req);
            case "GetVideoDetail": return videoDetail((GetVideoDetailReq) req);
            case "GetVideoSetDetail": return videoSetDetail(((GetVideoSetDetailReq) req).videoSetId, ((GetVideoSetDetailReq) req).commonInfo);
            case "GetCommentList": return commentList((GetCommentListReq) req);
            case "CommentVideo": return commentVideo((CommentVideoReq) req);
            case "SendGift": return sendGift((SendGiftReq) req);
            case "GetContributorList": return contributorList((GetContributorListReq) req);
            case "UpdateVKey": return updateVKey();
            case "GetGiftStatus": return giftStatus((GetGiftStatusReq) req);
            case "UpdateGift": return updateGift((UpdateGiftReq) req);
            case "GetUndealCount": return undealCount((GetUndealCountReq) req);
            case "GetArtistList": return artistList((GetArtistListReq) req);
            case "GetArtistProfile": return artistProfile((GetArtistProfileReq) req);
            case "GetAlbumDetail": return albumDetail((GetAlbumDetailReq) req);
            case "GetLibrary": return library((GetLibraryReq) req);
            case "GetLibraryDetail": return libraryDetail((GetLibraryDetailReq) req);
            case "GetExplorer": return explorer((GetExplorerReq) req);
            case "GetGroupDetail": return groupDetail((GetGroupDetailReq) req);
            case "GetUserProfile": return userProfile((GetUserProfileReq) req);
            case "LikeVideo": return likeVideo((LikeVideoReq) req);
            case "Follow": return follow((FollowReq) req);
            case "GetSearchHotTag": return searchHotTag((GetSearchHotTagReq) req);
            case "GetSearchAssociation": return searchAssociation((GetSearchAssociationReq) req);
            case "GetSearchResult": return searchResult((GetSearchResultReq) req);
            case "GuideInterestWord": return guideInterestWord((GuideInterestWordReq) req);
            case "SelectInterestWord": return selectInterestWord((SelectInterestWordReq) req);
            case "SendFeedback": return sendFeedback((SendFeedbackReq) req);
            case "ReportData": return reportData((ReportDataReq) req);
            case "GetSplash": return splash((GetSplashReq) req);
            case "GetUpgradeInfo": return upgradeInfo((GetUpgradeInfoReq) req);
            default: throw new Fail(UNKNOWN_COMMAND, "unknown command " + name);
        }
    }

    private static boolean isKnown(String name) {
        try {
            Class.forName("GARNERIX." + name + "Req");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // ---- paging, users and lookups

    /** Copies one page of all into out and returns the answer's CommonInfo: the request's cookie with "offset" advanced. */
    private static <T> CommonInfo page(CommonInfo in, List<T> all, int size, ArrayList<T> out) {
        Map<String, String> cookie = new HashMap<String, String>();
        if (in != null && in.cookie != null) cookie.putAll(in.cookie);
        int offset = 0;
        if (in != null && in.isRefresh == 0 && cookie.containsKey("offset")) {
            try {
                offset = Integer.parseInt(cookie.get("offset"));
            } catch (NumberFormatException e) {
                throw new Fail(BAD_INPUT, "bad cookie offset " + cookie.get("offset"));
            }
            if (offset < 0) throw new Fail(BAD_INPUT, "bad cookie offset " + offset);
        }
        int end = Math.min(all.size(), offset + size);
        for (int i = offset; i < end; i++) out.add(all.get(i));
        cookie.put("offset", String.valueOf(Math.max(end, offset)));
        CommonInfo info = new CommonInfo();
        info.cookie = cookie;
        info.isRefresh = in == null ? 1 : in.isRefresh;
        info.hasMore = (byte) (end < all.size() ? 1 : 0);
        return info;
    }

    private static CommonInfo whole(CommonInfo in) {
        return page(in, Collections.emptyList(), PAGE, new ArrayList<Object>());
    }

    private static <K, T> ArrayList<T> list(Map<K, ArrayList<T>> map, K key) {
        ArrayList<T> l = map.get(key);
        if (l == null) map.put(key, l = new ArrayList<T>());
        return l;
    }

    private User user(long uid) {
        User u = users.get(uid);
        if (u == null) {
            u = new User();
            u.uid = uid;
            u.nickname = "MV用户" + (uid % 100000);
            u.stars = data.initialStars;
            u.since = (int) (System.currentTimeMillis() / 1000);
            users.put(uid, u);
        }
        return u;
    }

    private User signedIn() {
        if (me == null) throw new Fail(NEED_LOGIN, "sign in first");
        return me;
    }

    private VideoData video(long id) {
        VideoData v = videos.get(id);
        if (v == null) throw new Fail(NOT_FOUND, "no video " + id);
        return v;
    }

    private ArtistData artist(long id) {
        ArtistData a = artists.get(id);
        if (a == null) throw new Fail(NOT_FOUND, "no artist " + id);
        return a;
    }

    private static boolean has(long[] ids, long id) {
        if (ids != null) for (long x : ids) if (x == id) return true;
        return false;
    }

    private boolean hasTag(VideoData v, long tag) {
        for (long t : v.tags) {
            if (t == tag || (tags.containsKey(t) && tags.get(t).parent == tag)) return true;
        }
        return false;
    }

    private List<VideoData> videosOf(long artistId) {
        ArrayList<VideoData> l = new ArrayList<VideoData>();
        for (VideoData v : videos.values()) if (has(v.artists, artistId)) l.add(v);
        return l;
    }

    /** sortType 0: newest first; otherwise most played first. */
    private static List<VideoData> sorted(List<VideoData> l, int sortType) {
        ArrayList<VideoData> r = new ArrayList<VideoData>(l);
        Collections.sort(r, sortType == 0 ? new Comparator<VideoData>() {
            public int compare(VideoData x, VideoData y) {
                return Long.compare(y.uploadTime, x.uploadTime);
            }
        } : new Comparator<VideoData>() {
            public int compare(VideoData x, VideoData y) {
                return Long.compare(y.playCount, x.playCount);
            }
        });
        return r;
    }

    private int stars(long videoId) {
        int n = 0;
        Map<Long, Integer> m = videoContributors.get(videoId);
        if (m != null) for (int s : m.values()) n += s;
        return n;
    }

    private static ArrayList<Map.Entry<Long, Integer>> ranked(Map<Long, Integer> m) {
        ArrayList<Map.Entry<Long, Integer>> l = new ArrayList<Map.Entry<Long, Integer>>();
        if (m != null) l.addAll(m.entrySet());
        Collections.sort(l, new Comparator<Map.Entry<Long, Integer>>() {
            public int compare(Map.Entry<Long, Integer> x, Map.Entry<Long, Integer> y) {
                return Integer.compare(y.getValue(), x.getValue());
            }
        });
        return l;
    }

    private static int rankOf(Map<Long, Integer> m, long uid) {
        ArrayList<Map.Entry<Long, Integer>> l = ranked(m);
        for (int i = 0; i < l.size(); i++) if (l.get(i).getKey() == uid) return i + 1;
        return 0;
    }

    // ---- structs built from the data

    String url(String path) {
        return mediaBase + path;
    }

    private Photo photo(String name, int w, int h) {
        Photo p = new Photo();
        p.urls = new HashMap<Integer, PhotoURL>();
        int[][] specs = {{0, 1}, {1, 1}, {2, 2}, {3, 4}, {4, 1}, {11, 1}};
        for (int[] s : specs) {
            int pw = Math.max(1, w / s[1]), ph = Math.max(1, h / s[1]);
            p.urls.put(s[0], new PhotoURL(url("/img/" + pw + "x" + ph + "/" + name + ".png"), pw, ph));
        }
        p.bgColor = 0xFF000000L | MediaServer.color(name);
        p.centerX = 0.5f;
        p.centerY = 0.5f;
        return p;
    }

    static int specSize(long videoId, int spec) {
        return 24 * 1024 * (spec + 1) + (int) (videoId % 1000);
    }

    Video video(VideoData d) {
        Video v = new Video();
        v.videoId = d.id;
        v.cover = photo("cover-" + d.id, 640, 360);
        v.videoSpecList = new ArrayList<VideoSpec>();
        for (int s : d.specs) {
            v.videoSpecList.add(new VideoSpec(url("/mv/" + d.id + "_" + s + ".mp4"), specSize(d.id, s), SPEC_NAMES[s], s, SPEC_SIZES[s][0], SPEC_SIZES[s][1]));
        }
        v.title = d.title;
        v.desc = d.desc;
        v.updateTime = (int) d.uploadTime;
        v.uploadTime = d.uploadTime;
        v.playCount = d.playCount;
        v.giftCount = stars(d.id);
        v.artistList = new ArrayList<Artist>();
        for (long a : d.artists) v.artistList.add(artist(artist(a)));
        v.durationTime = d.duration;
        v.operateDesc = "";
        v.score = d.score;
        v.videoPlayId = String.valueOf(d.id);
        v.hasLiked = (byte) (me != null && me.likedVideos.contains(d.id) ? 1 : 0);
        v.videoShare = share("/share/" + d.id + ".html", d.title, d.desc, v.cover);
        v.videoType = d.type;
        v.recentlyPlayCountMessage = d.playCount + "次播放";
        v.reportFields = new ReportFields();
        v.reportFields.sourceid = 100;
        v.reportFields.recommend = "";
        v.subtitle = d.lyrics == null ? null : new ArrayList<String>(d.lyrics);
        v.videoSource = d.source;
        return v;
    }

    private Share share(String path, String title, String desc, Photo cover) {
        Share s = new Share();
        s.url = url(path);
        s.shareBodyMap = new HashMap<Integer, ShareBody>();
        for (int p = 0; p < 4; p++) s.shareBodyMap.put(p, new ShareBody(title, desc, cover.urls.get(11).url));
        return s;
    }

    private ArrayList<Video> videoList(List<VideoData> l) {
        ArrayList<Video> r = new ArrayList<Video>();
        for (VideoData d : l) r.add(video(d));
        return r;
    }

    private Artist artist(ArtistData a) {
        Artist r = new Artist();
        r.artistId = a.id;
        r.nameCh = a.nameCh;
        r.nameEn = a.nameEn;
        r.logo = photo("artist-" + a.id, 300, 300);
        r.desc = a.desc;
        r.descUrl = url("/share/artist-" + a.id + ".html");
        r.area = a.area;
        int followers = 0;
        for (User u : users.values()) if (u.followed.contains(a.id)) followers++;
        r.fansCount = a.fans + followers;
        r.mvCount = videosOf(a.id).size();
        int albumCount = 0;
        for (AlbumData al : albums.values()) if (al.artist == a.id) albumCount++;
        r.albumCount = albumCount;
        r.hasFollow = (byte) (me != null && me.followed.contains(a.id) ? 1 : 0);
        return r;
    }

    private Tag tag(long id) {
        TagData t = tags.get(id);
        if (t == null) throw new Fail(NOT_FOUND, "no tag " + id);
        Tag r = new Tag();
        r.tagId = t.id;
        r.parentId = t.parent;
        r.title = t.title;
        r.iconUrl = photo("tag-" + t.id, 120, 120);
        r.icon = r.iconUrl.urls.get(11).url;
        for (VideoData v : videos.values()) if (hasTag(v, id)) r.numMv++;
        return r;
    }

    private Tag artistTag(ArtistData a) {
        Tag r = new Tag();
        r.tagId = a.id;
        r.title = a.nameCh;
        r.iconUrl = photo("artist-" + a.id, 300, 300);
        r.icon = r.iconUrl.urls.get(11).url;
        r.numMv = videosOf(a.id).size();
        return r;
    }

    Profile profile(User u) {
        Profile p = new Profile();
        p.uid = u.uid;
        p.nickname = u.nickname;
        p.timestamp = u.since;
        p.logo = url("/img/100x100/user-" + u.uid + ".png");
        p.gender = u.gender;
        p.giftCount = u.stars;
        p.videoCount = u.likedVideos.size();
        p.videoSetCount = u.likedSets.size();
        p.artistCount = u.followed.size();
        p.hasGuide = (byte) (u.guided ? 1 : 0);
        p.guideInterestTagList = new ArrayList<Tag>(u.interestTags);
        p.guideInterestTagList.addAll(u.interestArtists);
        return p;
    }

    private VideoSet videoSet(VideoSetData s) {
        VideoSet r = new VideoSet();
        r.cover = photo("set-" + s.id, 640, 360);
        r.title = s.title;
        r.videoSetId = s.id;
        r.desc = s.desc;
        for (long id : s.videos) r.playCount += (int) Math.min(Integer.MAX_VALUE / 64, video(id).playCount);
        r.videoCount = s.videos.length;
        r.hasLiked = (byte) (me != null && me.likedSets.contains(s.id) ? 1 : 0);
        r.share = share("/share/set-" + s.id + ".html", s.title, s.desc, r.cover);
        r.firstVideoId = s.videos.length > 0 ? s.videos[0] : 0;
        int likes = s.likeCount;
        for (User u : users.values()) if (u.likedSets.contains(s.id)) likes++;
        r.likeCount = likes;
        return r;
    }

    private Barrage barrage(User u, String text, float at, int type, int stars, int rank) {
        Barrage r = new Barrage();
        r.user = profile(u);
        r.content = text;
        r.time = at;
        r.barrageType = type;
        r.sendStarNum = stars;
        r.starRank = rank;
        return r;
    }

    /** Copies of stored barrage and comments with their users' profiles as they are now (and at the current media base). */
    private ArrayList<Barrage> fresh(List<Barrage> l) {
        ArrayList<Barrage> r = new ArrayList<Barrage>();
        for (Barrage x : l) r.add(barrage(user(x.user.uid), x.content, x.time, x.barrageType, x.sendStarNum, x.starRank));
        return r;
    }

    private ArrayList<Comment> freshComments(List<Comment> l) {
        ArrayList<Comment> r = new ArrayList<Comment>();
        for (Comment x : l) r.add(new Comment(x.commentID, x.commentTime, x.commentContent, profile(user(x.commentUser.uid)), x.atUser, x.origCommentID, x.curVideoTime));
        return r;
    }

    private RecommendFeedItem feedItem(VideoData d) {
        return new RecommendFeedItem(video(d), fresh(list(barrages, d.id)), fresh(list(starBarrages, d.id)));
    }

    // ---- charts

    private float chartScore(VideoData v) {
        return v.playCount / 1000f + 10f * stars(v.id);
    }

    /** The chart's videos ranked by score (plays and stars sent). */
    private ArrayList<ChartVideo> ranking(final ChartData ch) {
        ArrayList<VideoData> l = new ArrayList<VideoData>();
        for (long id : ch.videos) l.add(video(id));
        Collections.sort(l, new Comparator<VideoData>() {
            public int compare(VideoData x, VideoData y) {
                return Float.compare(chartScore(y), chartScore(x));
            }
        });
        Chart chart = chart(ch, false);
        ArrayList<ChartVideo> r = new ArrayList<ChartVideo>();
        for (int i = 0; i < l.size(); i++) {
            int prev = previousRank(ch, l.get(i).id);
            ChartVideo cv = new ChartVideo();
            cv.video = video(l.get(i));
            cv.chart = chart;
            cv.rankInChart = i + 1;
            cv.riseRankInChart = prev == 0 ? 0 : prev - (i + 1);
            cv.firstTimesInChart = (byte) (prev == 0 ? 1 : 0);
            r.add(cv);
        }
        return r;
    }

    private static int previousRank(ChartData ch, long videoId) {
        for (int i = 0; i < ch.videos.length; i++) if (ch.videos[i] == videoId) return ch.prev[i];
        return 0;
    }

    private Chart chart(ChartData ch, boolean withTop) {
        Chart r = new Chart();
        r.title = ch.title;
        r.chartId = ch.id;
        r.cover = photo("chart-" + ch.id, 640, 360);
        r.icon = photo("chart-icon-" + ch.id, 96, 96);
        r.mvList = new ArrayList<Video>();
        if (withTop) {
            for (ChartVideo cv : ranking(ch)) if (r.mvList.size() < 3) r.mvList.add(cv.video);
        }
        return r;
    }

    private static long nextMonday() {
        ZoneId zone = ZoneId.systemDefault();
        return LocalDate.now(zone).with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay(zone).toEpochSecond();
    }

    private JceStruct chartsList(GetChartsListReq req) {
        GetChartsListRsp rsp = new GetChartsListRsp();
        ArrayList<Chart> all = new ArrayList<Chart>();
        for (ChartData ch : charts.values()) all.add(chart(ch, true));
        rsp.chartList = new ArrayList<Chart>();
        rsp.commonInfo = page(req.commonInfo, all, PAGE, rsp.chartList);
        rsp.updateElapseTime = System.currentTimeMillis() / 1000 - (nextMonday() - 7 * 86400);
        return rsp;
    }

    private JceStruct chartDetail(GetChartDetailReq req) {
        ChartData ch = charts.get(req.chartId);
        if (ch == null) throw new Fail(NOT_FOUND, "no chart " + req.chartId);
        GetChartDetailRsp rsp = new GetChartDetailRsp();
        rsp.videoList = new ArrayList<ChartVideo>();
        rsp.commonInfo = page(req.commonInfo, ranking(ch), PAGE, rsp.videoList);
        rsp.nextUpdateTimestamp = nextMonday() - System.currentTimeMillis() / 1000;
        return rsp;
    }

    private JceStruct chartVideoList(GetChartVideoListReq req) {
        artist(req.artistId);
        GetChartVideoListRsp rsp = new GetChartVideoListRsp();
        rsp.chartVideoList = new ArrayList<ChartVideo>();
        rsp.commonInfo = page(req.commonInfo, artistChartVideos(req.artistId), PAGE, rsp.chartVideoList);
        return rsp;
    }

    private ArrayList<ChartVideo> artistChartVideos(long artistId) {
        ArrayList<ChartVideo> r = new ArrayList<ChartVideo>();
        for (ChartData ch : charts.values()) {
            for (ChartVideo cv : ranking(ch)) if (has(videos.get(cv.video.videoId).artists, artistId)) r.add(cv);
        }
        Collections.sort(r, new Comparator<ChartVideo>() {
            public int compare(ChartVideo x, ChartVideo y) {
                return Integer.compare(x.rankInChart, y.rankInChart);
            }
        });
        return r;
    }

    private VideoRankMessage rankMessage(VideoData v, boolean prior) {
        for (ChartData ch : charts.values()) {
            for (ChartVideo cv : ranking(ch)) {
                if (cv.video.videoId != v.id) continue;
                int prev = previousRank(ch, v.id);
                if (prior && prev == 0) return null;
                VideoRankMessage m = new VideoRankMessage();
                m.rank = prior ? prev : cv.rankInChart;
                m.hightestRank = prev == 0 ? cv.rankInChart : Math.min(prev, cv.rankInChart);
                m.onListTimes = prev == 0 ? 1 : 2;
                m.score = chartScore(v);
                m.starCount = stars(v.id);
                m.playCount = v.playCount;
                m.commentCount = list(comments, v.id).size();
                return m;
            }
        }
        return null;
    }

    // ---- feed and detail

    private int interest(VideoData v) {
        int n = 0;
        if (me == null) return 0;
        for (Tag t : me.interestTags) if (hasTag(v, t.tagId)) n++;
        for (Tag a : me.interestArtists) if (has(v.artists, a.tagId)) n += 2;
        return n;
    }

    private JceStruct recommendFeed(GetRecommendFeedReq req) {
        ArrayList<VideoData> l = new ArrayList<VideoData>(sorted(new ArrayList<VideoData>(videos.values()), 1));
        Collections.sort(l, new Comparator<VideoData>() {
            public int compare(VideoData x, VideoData y) {
                return Integer.compare(interest(y), interest(x));
            }
        });
        ArrayList<Feed> all = new ArrayList<Feed>();
        ArrayList<VideoSetData> setList = new ArrayList<VideoSetData>(sets.values());
        for (VideoData v : l) {
            if (all.size() % 6 == 3 && all.size() / 6 < setList.size()) {
                all.add(new Feed(1, null, videoSet(setList.get(all.size() / 6)), "videoset"));
            }
            all.add(new Feed(0, video(v), null, interest(v) > 0 ? "interest" : "hot"));
        }
        GetRecommendFeedRsp rsp = new GetRecommendFeedRsp();
        rsp.feedList = new ArrayList<Feed>();
        rsp.commonInfo = page(req.commonInfo, all, PAGE, rsp.feedList);
        rsp.message = rsp.commonInfo.isRefresh == 1 ? "为你推荐了" + rsp.feedList.size() + "条内容" : "";
        return rsp;
    }

    private ArrayList<VideoData> related(VideoData v, int max) {
        ArrayList<VideoData> sameArtist = new ArrayList<VideoData>(), sameTag = new ArrayList<VideoData>();
        for (VideoData o : sorted(new ArrayList<VideoData>(videos.values()), 1)) {
            if (o.id == v.id) continue;
            boolean artist = false, tag = false;
            for (long a : v.artists) artist |= has(o.artists, a);
            for (long t : v.tags) tag |= has(o.tags, t);
            if (artist) sameArtist.add(o);
            else if (tag) sameTag.add(o);
        }
        sameArtist.addAll(sameTag);
        return new ArrayList<VideoData>(sameArtist.subList(0, Math.min(max, sameArtist.size())));
    }

    private RecommendFeedDetail relatedDetail(VideoData v) {
        RecommendFeedDetail d = new RecommendFeedDetail();
        d.title = "相关MV";
        d.reportId = "related_" + v.id;
        d.feedItemList = new ArrayList<RecommendFeedItem>();
        for (VideoData o : related(v, 6)) d.feedItemList.add(feedItem(o));
        return d;
    }

    private JceStruct recommendFeedDetail(GetRecommendFeedDetailReq req) {
        VideoData v = video(req.videoId);
        GetRecommendFeedDetailRsp rsp = new GetRecommendFeedDetailRsp();
        rsp.feedItem = feedItem(v);
        rsp.feedDetailList = new ArrayList<RecommendFeedDetail>();
        rsp.feedDetailList.add(relatedDetail(v));
        rsp.commonInfo = whole(req.commonInfo);
        rsp.commonInfo.cookie.put("recommendType", req.recommendType == null ? "" : req.recommendType);
        return rsp;
    }

    private JceStruct videoDetail(GetVideoDetailReq req) {
        VideoSetData set = req.videoId == 0 && req.videoSetId != null ? sets.get(req.videoSetId) : null;
        VideoData v = video(set != null && set.videos.length > 0 ? set.videos[0] : req.videoId);
        GetVideoDetailRsp rsp = new GetVideoDetailRsp();
        rsp.video = video(v);
        rsp.conttributorList = contributors(videoContributors.get(v.id), 10);
        rsp.barrageList = fresh(list(barrages, v.id));
        rsp.starBarrageList = fresh(list(starBarrages, v.id));
        rsp.commentCount = list(comments, v.id).size();
        rsp.commentList = new ArrayList<Comment>();
        CommonInfo first = new CommonInfo();
        first.isRefresh = 1;
        first.cookie = req.commonInfo != null && req.commonInfo.cookie != null ? req.commonInfo.cookie : new HashMap<String, String>();
        rsp.commonInfo = page(first, freshComments(list(comments, v.id)), PAGE, rsp.commentList);
        rsp.videoList = videoList(related(v, 6));
        if (req.videoSetId != null && req.videoSetId.length() > 0) {
            rsp.videoSetRsp = videoSetDetail(req.videoSetId, null);
        }
        rsp.rankMessage = rankMessage(v, false);
        rsp.priorRankMessage = rankMessage(v, true);
        rsp.relatedMv = new ArrayList<RecommendFeedDetail>();
        rsp.relatedMv.add(relatedDetail(v));
        return rsp;
    }

    private GetVideoSetDetailRsp videoSetDetail(String id, CommonInfo info) {
        VideoSetData s = sets.get(id);
        if (s == null) throw new Fail(NOT_FOUND, "no video set " + id);
        GetVideoSetDetailRsp rsp = new GetVideoSetDetailRsp();
        rsp.videoSet = videoSet(s);
        ArrayList<VideoData> l = new ArrayList<VideoData>();
        for (long v : s.videos) l.add(video(v));
        rsp.videoList = videoList(l);
        rsp.commonInfo = whole(info);
        return rsp;
    }

    private ArrayList<Contributor> contributors(Map<Long, Integer> m, int max) {
        ArrayList<Contributor> r = new ArrayList<Contributor>();
        for (Map.Entry<Long, Integer> e : ranked(m)) {
            if (r.size() < max) r.add(new Contributor(profile(user(e.getKey())), e.getValue()));
        }
        return r;
    }

    // ---- comments and stars

    private JceStruct commentList(GetCommentListReq req) {
        video(req.videoId);
        GetCommentListRsp rsp = new GetCommentListRsp();
        rsp.commentList = new ArrayList<Comment>();
        rsp.commonInfo = page(req.commonInfo, freshComments(list(comments, req.videoId)), PAGE, rsp.commentList);
        return rsp;
    }

    private JceStruct commentVideo(CommentVideoReq req) {
        User u = signedIn();
        VideoData v = video(req.videoId);
        if (req.comment == null || req.comment.commentContent == null || req.comment.commentContent.trim().isEmpty()) {
            throw new Fail(BAD_INPUT, "empty comment");
        }
        Comment cm = new Comment("c" + commentSeq++, (int) (System.currentTimeMillis() / 1000), req.comment.commentContent, profile(u),
                req.comment.atUser, req.comment.origCommentID == null ? "" : req.comment.origCommentID, req.comment.curVideoTime);
        list(comments, v.id).add(0, cm);
        list(barrages, v.id).add(barrage(u, cm.commentContent, cm.curVideoTime, 0, 0, 0));
        int earned = 0;
        for (StarEvent e : today(u)) if (e.type == GiftType._uComment) earned += e.stars;
        int reward = Math.min(data.commentStars.each, data.commentStars.limit - earned);
        if (reward > 0) earn(u, GiftType._uComment, reward, "评论MV《" + v.title + "》");
        CommentVideoRsp rsp = new CommentVideoRsp();
        rsp.comment = cm;
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    private void earn(User u, int type, int stars, String text) {
        StarEvent e = new StarEvent();
        e.type = type;
        e.stars = stars;
        e.time = System.currentTimeMillis();
        e.text = text;
        u.events.add(e);
        u.stars += stars;
    }

    private static long day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    private static ArrayList<StarEvent> today(User u) {
        ArrayList<StarEvent> r = new ArrayList<StarEvent>();
        long d = day(System.currentTimeMillis());
        for (StarEvent e : u.events) if (day(e.time) == d) r.add(e);
        return r;
    }

    private JceStruct sendGift(SendGiftReq req) {
        User u = signedIn();
        VideoData v = video(req.videoId);
        if (req.giftCount <= 0) throw new Fail(BAD_INPUT, "gift count " + req.giftCount);
        if (u.stars < req.giftCount) throw new Fail(NO_STARS, "not enough stars: " + u.stars);
        u.stars -= req.giftCount;
        Map<Long, Integer> m = videoContributors.get(v.id);
        if (m == null) videoContributors.put(v.id, m = new HashMap<Long, Integer>());
        m.put(u.uid, (m.containsKey(u.uid) ? m.get(u.uid) : 0) + req.giftCount);
        ArrayList<Long> targets = new ArrayList<Long>();
        if (req.artistIdList != null && !req.artistIdList.isEmpty()) targets.addAll(req.artistIdList);
        else for (long a : v.artists) targets.add(a);
        for (long a : targets) {
            artist(a);
            Map<Long, Integer> am = artistContributors.get(a);
            if (am == null) artistContributors.put(a, am = new HashMap<Long, Integer>());
            am.put(u.uid, (am.containsKey(u.uid) ? am.get(u.uid) : 0) + req.giftCount);
        }
        list(starBarrages, v.id).add(barrage(u, "送出" + req.giftCount + "颗星星", req.curVideoTime, 1, req.giftCount, rankOf(m, u.uid)));
        SendGiftRsp rsp = new SendGiftRsp();
        rsp.leftGiftCount = u.stars;
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    private JceStruct contributorList(GetContributorListReq req) {
        video(req.videoId);
        Map<Long, Integer> m = videoContributors.get(req.videoId);
        GetContributorListRsp rsp = new GetContributorListRsp();
        rsp.totalGift = stars(req.videoId);
        rsp.hasSentCnt = me != null && m != null && m.containsKey(me.uid) ? m.get(me.uid) : 0;
        rsp.conttributorList = new ArrayList<Contributor>();
        rsp.commonInfo = page(req.commonInfo, contributors(m, Integer.MAX_VALUE), 20, rsp.conttributorList);
        return rsp;
    }

    // ---- login gift and red dot

    private int streakBeforeToday(User u) {
        int n = 0;
        long d = LocalDate.now().toEpochDay() - 1;
        while (u.giftDays.contains(d - n)) n++;
        return n;
    }

    private LoginGift loginGift(User u) {
        int index = streakBeforeToday(u) % 7;
        boolean taken = u.giftDays.contains(LocalDate.now().toEpochDay());
        LoginGift g = new LoginGift();
        g.desc = data.loginGift.desc;
        g.giftCountEveryday = new ArrayList<GiftRecord>();
        int week = 0;
        for (int i = 0; i < data.loginGift.days.length; i++) {
            GiftRecord r = new GiftRecord();
            r.giftCount = data.loginGift.days[i];
            r.status = i < index || (i == index && taken) ? EnumLoginGiftStatus._GiftReceived : i == index ? EnumLoginGiftStatus._GiftUnReceive : EnumLoginGiftStatus._GiftFuture;
            g.giftCountEveryday.add(r);
            week += r.giftCount;
        }
        g.totalCollectCount = taken ? 0 : data.loginGift.days[index];
        g.subjoinGiftCountWeekly = week;
        return g;
    }

    private JceStruct giftStatus(GetGiftStatusReq req) {
        User u = signedIn();
        GetGiftStatusRsp rsp = new GetGiftStatusRsp();
        rsp.loginGift = loginGift(u);
        int login = 0, comment = 0, commentActions = 0;
        for (StarEvent e : today(u)) {
            if (e.type == GiftType._uLogin) login += e.stars;
            if (e.type == GiftType._uComment) {
                comment += e.stars;
                commentActions++;
            }
        }
        String date = LocalDate.now().toString();
        boolean taken = rsp.loginGift.totalCollectCount == 0;
        rsp.todayRecords = new ArrayList<StarGiftRecord>();
        rsp.todayRecords.add(new StarGiftRecord(GiftType._uLogin, login + rsp.loginGift.totalCollectCount, taken ? 1 : 0, login, date, "每日登录领星星",
                taken ? EnumTaskStatus._sReceived : EnumTaskStatus._sUnReceived));
        rsp.todayRecords.add(new StarGiftRecord(GiftType._uComment, data.commentStars.limit, commentActions, comment, date,
                "评论MV，每条+" + data.commentStars.each + "星", comment >= data.commentStars.limit ? EnumTaskStatus._sReceived : EnumTaskStatus._sUnReceived));
        rsp.historyRecords = new ArrayList<StarGiftRecord>();
        for (int i = u.events.size() - 1; i >= 0; i--) {
            StarEvent e = u.events.get(i);
            rsp.historyRecords.add(new StarGiftRecord(e.type, 0, 1, e.stars, LocalDate.ofEpochDay(day(e.time)).toString(), e.text, EnumTaskStatus._sReceived));
            rsp.historyTotalGift += e.stars;
        }
        rsp.totalGift = login + comment;
        if (req.clearFlag == EnumClearUndealCountFlag._FlagClearUndealCount) u.readEvents = u.events.size();
        return rsp;
    }

    private JceStruct updateGift(UpdateGiftReq req) {
        User u = signedIn();
        UpdateGiftRsp rsp = new UpdateGiftRsp();
        int amount = loginGift(u).totalCollectCount;
        if (amount > 0) {
            u.giftDays.add(LocalDate.now().toEpochDay());
            earn(u, GiftType._uLogin, amount, "每日登录礼包");
        }
        rsp.giftCount = amount;
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    /** Stars earned since the gift status was last read with the clear flag, plus one for an uncollected login gift. */
    private JceStruct undealCount(GetUndealCountReq req) {
        GetUndealCountRsp rsp = new GetUndealCountRsp();
        rsp.commonInfo = whole(req.commonInfo);
        if (me == null) return rsp;
        int n = loginGift(me).totalCollectCount > 0 ? 1 : 0;
        n += me.events.size() - me.readEvents;
        rsp.giftRedDot = (byte) Math.min(n, 127);
        return rsp;
    }

    // ---- artists, albums, library

    private JceStruct artistList(GetArtistListReq req) {
        GetArtistListRsp rsp = new GetArtistListRsp();
        rsp.areaTags = filterTags(data.areas);
        rsp.attributesTags = filterTags(data.attributes);
        String[] letters = new String[27];
        for (int i = 0; i < 26; i++) letters[i] = String.valueOf((char) ('A' + i));
        letters[26] = "#";
        rsp.alphabetTags = filterTags(letters);
        if (req.areaId < 0 || req.areaId > data.areas.length || req.attributesId < 0 || req.attributesId > data.attributes.length
                || req.alphabetId < 0 || req.alphabetId > 27) {
            throw new Fail(BAD_INPUT, "bad filter " + req.areaId + "/" + req.attributesId + "/" + req.alphabetId);
        }
        ArrayList<ArtistData> match = new ArrayList<ArtistData>();
        for (ArtistData a : artists.values()) {
            boolean letter = a.initial.length() > 0 && Character.isLetter(a.initial.charAt(0));
            if (req.areaId != 0 && a.area != req.areaId - 1) continue;
            if (req.attributesId != 0 && a.gender != req.attributesId) continue;
            if (req.alphabetId == 27 ? letter : req.alphabetId != 0 && !(letter && Character.toUpperCase(a.initial.charAt(0)) == 'A' + req.alphabetId - 1)) continue;
            match.add(a);
        }
        Collections.sort(match, new Comparator<ArtistData>() {
            public int compare(ArtistData x, ArtistData y) {
                return x.initial.compareTo(y.initial);
            }
        });
        ArrayList<ArtistData> page = new ArrayList<ArtistData>();
        rsp.commonInfo = page(req.commonInfo, match, PAGE, page);
        rsp.artistList = new ArrayList<Artist>();
        rsp.artistVideoList = new ArrayList<ArtistVideo>();
        for (ArtistData a : page) {
            Artist artist = artist(a);
            if (req.dataType == EnumArtistProfileListType._ArtistProfileListTypeArtistVideo) {
                List<VideoData> top = sorted(videosOf(a.id), 1);
                ArtistVideo av = new ArtistVideo();
                av.artist = artist;
                av.videoList = videoList(top.subList(0, Math.min(3, top.size())));
                rsp.artistVideoList.add(av);
            } else {
                rsp.artistList.add(artist);
            }
        }
        return rsp;
    }

    private static ArrayList<Tag> filterTags(String[] titles) {
        ArrayList<Tag> r = new ArrayList<Tag>();
        for (int i = 0; i <= titles.length; i++) {
            Tag t = new Tag();
            t.tagId = i;
            t.title = i == 0 ? "全部" : titles[i - 1];
            r.add(t);
        }
        return r;
    }

    private JceStruct artistProfile(GetArtistProfileReq req) {
        ArtistData a = artist(req.artistId);
        GetArtistProfileRsp rsp = new GetArtistProfileRsp();
        rsp.artist = artist(a);
        rsp.dataType = req.dataType;
        rsp.groupList = new ArrayList<ArtistProfileGroup>();
        ArtistProfileGroup g = new ArtistProfileGroup();
        switch (req.dataType) {
            case EnumArtistProfileDataType._ArtistProfileDataTypeNone:
                rsp.commonInfo = whole(req.commonInfo);
                return rsp;
            case EnumArtistProfileDataType._ArtistProfileDataTypeAlbum: {
                g.type = EnumArtistProfileType._ArtistProfileTypeAlbum;
                ArrayList<Album> all = new ArrayList<Album>();
                for (AlbumData al : albums.values()) {
                    if (al.artist != a.id) continue;
                    Album album = new Album();
                    album.albumId = al.id;
                    album.title = al.title;
                    album.cover = photo("album-" + al.id, 300, 300);
                    album.uploadTime = al.uploadTime;
                    all.add(album);
                }
                g.albumList = new ArrayList<Album>();
                rsp.commonInfo = page(req.commonInfo, all, PAGE, g.albumList);
                break;
            }
            case EnumArtistProfileDataType._ArtistProfileDataTypeContributor: {
                g.type = EnumArtistProfileType._ArtistProfileTypeContributor;
                g.contributorList = new ArrayList<Contributor>();
                rsp.commonInfo = page(req.commonInfo, contributors(artistContributors.get(a.id), Integer.MAX_VALUE), 20, g.contributorList);
                g.personalRank = me == null ? 0 : rankOf(artistContributors.get(a.id), me.uid);
                break;
            }
            case EnumArtistProfileDataType._ArtistProfileDataTypeRecommendArtist: {
                g.type = EnumArtistProfileType._ArtistProfileTypeRecommendArtist;
                ArrayList<Artist> all = new ArrayList<Artist>();
                for (ArtistData o : artists.values()) if (o.id != a.id && (o.area == a.area || o.gender == a.gender)) all.add(artist(o));
                g.artistList = new ArrayList<Artist>();
                rsp.commonInfo = page(req.commonInfo, all, PAGE, g.artistList);
                break;
            }
            case EnumArtistProfileDataType._ArtistProfileDataTypeVideo:
            case EnumArtistProfileDataType._ArtistProfileDataTypeLatestVideo:
            case EnumArtistProfileDataType._ArtistProfileDataTypeHottestVideo: {
                boolean hot = req.dataType == EnumArtistProfileDataType._ArtistProfileDataTypeHottestVideo;
                g.type = EnumArtistProfileType._ArtistProfileTypeVideo;
                ArrayList<VideoData> mine = new ArrayList<VideoData>();
                for (VideoData v : sorted(videosOf(a.id), hot ? 1 : 0)) if (req.tagId == 0 || hasTag(v, req.tagId)) mine.add(v);
                ArrayList<VideoData> pageList = new ArrayList<VideoData>();
                rsp.commonInfo = page(req.commonInfo, mine, PAGE, pageList);
                g.videoList = videoList(pageList);
                if (rsp.commonInfo.isRefresh == 1) {
                    ArtistProfileGroup tagGroup = new ArtistProfileGroup();
                    tagGroup.type = EnumArtistProfileType._ArtistProfileTypeVideoTag;
                    tagGroup.tagList = new ArrayList<Tag>();
                    Tag all = new Tag();
                    all.title = "全部";
                    all.numMv = videosOf(a.id).size();
                    tagGroup.tagList.add(all);
                    for (long t : a.tags) tagGroup.tagList.add(tag(t));
                    rsp.groupList.add(tagGroup);
                    ArtistProfileGroup chartGroup = new ArtistProfileGroup();
                    chartGroup.type = EnumArtistProfileType._ArtistProfileTypeChart;
                    chartGroup.chartVideoList = artistChartVideos(a.id);
                    rsp.groupList.add(chartGroup);
                }
                break;
            }
            default:
                throw new Fail(BAD_INPUT, "bad artist profile data type " + req.dataType);
        }
        rsp.groupList.add(0, g);
        return rsp;
    }

    private JceStruct albumDetail(GetAlbumDetailReq req) {
        AlbumData al = albums.get(req.albumId);
        if (al == null) throw new Fail(NOT_FOUND, "no album " + req.albumId);
        ArrayList<VideoData> all = new ArrayList<VideoData>(), pageList = new ArrayList<VideoData>();
        for (long v : al.videos) all.add(video(v));
        GetAlbumDetailRsp rsp = new GetAlbumDetailRsp();
        rsp.commonInfo = page(req.commonInfo, all, PAGE, pageList);
        rsp.videoList = videoList(pageList);
        return rsp;
    }

    private JceStruct library(GetLibraryReq req) {
        GetLibraryRsp rsp = new GetLibraryRsp();
        ArrayList<Category> all = new ArrayList<Category>();
        for (MvData.CategoryData cd : data.categories) {
            Category cat = new Category();
            cat.tagHost = tag(cd.tag);
            cat.tagList = new ArrayList<Tag>();
            for (long t : cd.tags) cat.tagList.add(tag(t));
            cat.icon = cat.tagHost.icon;
            cat.color = (int) (0xFF000000L | Long.parseLong(cd.color.substring(1), 16));
            all.add(cat);
        }
        rsp.categoryList = new ArrayList<Category>();
        rsp.commonInfo = page(req.commonInfo, all, PAGE, rsp.categoryList);
        rsp.topOperations = new ArrayList<Category>();
        for (long t : data.topOperations) {
            Category cat = new Category();
            cat.tagHost = tag(t);
            cat.tagList = new ArrayList<Tag>();
            cat.icon = cat.tagHost.icon;
            rsp.topOperations.add(cat);
        }
        return rsp;
    }

    private JceStruct libraryDetail(GetLibraryDetailReq req) {
        ArrayList<VideoData> all = new ArrayList<VideoData>(), pageList = new ArrayList<VideoData>();
        if (req.sourceType == EnumVideoSourceType._TypeVideoSourceArtist) {
            all.addAll(videosOf(artist(req.id).id));
        } else if (req.sourceType == EnumVideoSourceType._TypeVideoSourceLibrary) {
            tag(req.id);
            for (VideoData v : videos.values()) if (hasTag(v, req.id)) all.add(v);
        } else {
            throw new Fail(BAD_INPUT, "bad source type " + req.sourceType);
        }
        GetLibraryDetailRsp rsp = new GetLibraryDetailRsp();
        rsp.commonInfo = page(req.commonInfo, sorted(all, req.sortType), PAGE, pageList);
        rsp.videoList = videoList(pageList);
        return rsp;
    }

    // ---- explore

    private ArrayList<Object> groupItems(GroupData g, long tagId, long seed) {
        ArrayList<Object> r = new ArrayList<Object>();
        if (g.type == EnumVideoGroupType._GroupTypeVideo) {
            for (VideoData v : sorted(new ArrayList<VideoData>(videos.values()), "new".equals(g.sort) ? 0 : 1)) {
                boolean any = g.tags == null;
                if (g.tags != null) for (long t : g.tags) any |= hasTag(v, t);
                if (any && (tagId == 0 || hasTag(v, tagId))) r.add(v);
            }
            if (g.changeable == 1 && seed != 0 && !r.isEmpty()) Collections.rotate(r, (int) (Math.abs(seed) % r.size()));
        } else if (g.type == EnumVideoGroupType._GroupTypeVideoSet) {
            for (String s : g.videoSets) r.add(sets.get(s));
        } else {
            for (String ch : g.charts) r.add(charts.get(ch));
        }
        return r;
    }

    private VideoGroup group(GroupData g, long seed) {
        VideoGroup vg = new VideoGroup();
        vg.title = g.title;
        vg.groupId = g.id;
        vg.type = g.type;
        vg.canChangeGroup = (byte) g.changeable;
        vg.subtitle = g.subtitle;
        vg.moreGuideText = "查看更多";
        vg.operateDesc = "";
        vg.videoList = new ArrayList<Video>();
        vg.videoSetList = new ArrayList<VideoSet>();
        vg.chartList = new ArrayList<Chart>();
        vg.chartVideoList = new ArrayList<ChartVideo>();
        vg.tagList = new ArrayList<Tag>();
        if (g.tags != null) for (long t : g.tags) vg.tagList.add(tag(t));
        for (Object o : groupItems(g, 0, seed)) {
            if (o instanceof VideoData && vg.videoList.size() < 4) vg.videoList.add(video((VideoData) o));
            if (o instanceof VideoSetData) vg.videoSetList.add(videoSet((VideoSetData) o));
            if (o instanceof ChartData && g.type == EnumVideoGroupType._GroupTypeChart) vg.chartList.add(chart((ChartData) o, true));
            if (o instanceof ChartData && g.type == EnumVideoGroupType._GroupTypeChartVideo) vg.chartVideoList.add(ranking((ChartData) o).get(0));
        }
        return vg;
    }

    private Action action(int type, String url) {
        Scheme s = new Scheme();
        s.appID = "";
        s.storeURL = "";
        s.schemeURL = type == EnumActionType._ActionTypeOpenScheme ? url : "";
        s.webURL = type == EnumActionType._ActionTypeOpenWeb ? url : "";
        Action a = new Action();
        a.type = type;
        a.scheme = s;
        return a;
    }

    private JceStruct explorer(GetExplorerReq req) {
        GetExplorerRsp rsp = new GetExplorerRsp();
        rsp.seed = req.seed != 0 ? req.seed : System.currentTimeMillis() / 1000;
        rsp.bannerList = new ArrayList<Banner>();
        for (LinkData l : data.banners) {
            Banner banner = new Banner();
            banner.cover = photo(l.image, 1080, 400);
            banner.action = action(l.type, l.url);
            rsp.bannerList.add(banner);
        }
        ArrayList<VideoGroup> all = new ArrayList<VideoGroup>();
        for (GroupData g : groups.values()) all.add(group(g, rsp.seed));
        rsp.groupList = new ArrayList<VideoGroup>();
        rsp.commonInfo = page(req.commonInfo, all, EXPLORER_PAGE, rsp.groupList);
        rsp.loginGift = me == null ? null : loginGift(me);
        rsp.solidEntraceList = new ArrayList<ExplorerSolidEntrance>();
        for (LinkData l : data.entrances) {
            rsp.solidEntraceList.add(new ExplorerSolidEntrance(l.name, url("/img/96x96/" + l.icon + ".png"), action(EnumActionType._ActionTypeOpenScheme, l.url), l.subtitle));
        }
        return rsp;
    }

    private JceStruct groupDetail(GetGroupDetailReq req) {
        GroupData g = groups.get(req.groupId);
        if (g == null) throw new Fail(NOT_FOUND, "no group " + req.groupId);
        ArrayList<Object> items = new ArrayList<Object>();
        for (Object o : groupItems(g, req.tagId, req.seed)) {
            if (o instanceof ChartData) for (ChartVideo cv : ranking((ChartData) o)) items.add(videos.get(cv.video.videoId));
            else items.add(o);
        }
        ArrayList<Object> pageList = new ArrayList<Object>();
        GetGroupDetailRsp rsp = new GetGroupDetailRsp();
        rsp.commonInfo = page(req.commonInfo, items, PAGE, pageList);
        rsp.videoList = new ArrayList<Video>();
        rsp.videoSetList = new ArrayList<VideoSet>();
        for (Object o : pageList) {
            if (o instanceof VideoData) rsp.videoList.add(video((VideoData) o));
            else rsp.videoSetList.add(videoSet((VideoSetData) o));
        }
        return rsp;
    }

    // ---- user profile, likes, follows

    private JceStruct userProfile(GetUserProfileReq req) {
        if (req.uid == 0 && me == null) throw new Fail(NEED_LOGIN, "sign in first");
        User u = req.uid == 0 ? me : user(req.uid);
        GetUserProfileRsp rsp = new GetUserProfileRsp();
        rsp.profile = profile(u);
        rsp.videoList = new ArrayList<Video>();
        rsp.videoSetList = new ArrayList<VideoSet>();
        rsp.artistList = new ArrayList<Artist>();
        switch (req.reqfavoriteType) {
            case EnumUserProfileType._TypeUserProfileVideo: {
                ArrayList<Long> ids = new ArrayList<Long>(u.likedVideos), pageList = new ArrayList<Long>();
                Collections.reverse(ids);
                rsp.commonInfo = page(req.commonInfo, ids, PAGE, pageList);
                for (long id : pageList) rsp.videoList.add(video(video(id)));
                break;
            }
            case EnumUserProfileType._TypeUserProfileVideoSet: {
                ArrayList<String> ids = new ArrayList<String>(u.likedSets), pageList = new ArrayList<String>();
                Collections.reverse(ids);
                rsp.commonInfo = page(req.commonInfo, ids, PAGE, pageList);
                for (String id : pageList) rsp.videoSetList.add(videoSet(sets.get(id)));
                break;
            }
            case EnumUserProfileType._TypeUserProfileArtist: {
                ArrayList<Long> ids = new ArrayList<Long>(u.followed), pageList = new ArrayList<Long>();
                Collections.reverse(ids);
                rsp.commonInfo = page(req.commonInfo, ids, PAGE, pageList);
                for (long id : pageList) rsp.artistList.add(artist(artist(id)));
                break;
            }
            default:
                throw new Fail(BAD_INPUT, "bad favorite type " + req.reqfavoriteType);
        }
        return rsp;
    }

    private JceStruct likeVideo(LikeVideoReq req) {
        User u = signedIn();
        boolean none = (req.videoIdList == null || req.videoIdList.isEmpty()) && (req.videoSetIdList == null || req.videoSetIdList.isEmpty());
        if (none) throw new Fail(BAD_INPUT, "nothing to like");
        if (req.videoIdList != null) for (long id : req.videoIdList) video(id);
        if (req.videoSetIdList != null) for (String id : req.videoSetIdList) if (!sets.containsKey(id)) throw new Fail(NOT_FOUND, "no video set " + id);
        if (req.videoIdList != null) {
            for (long id : req.videoIdList) {
                u.likedVideos.remove(id);
                if (req.isLike != 0) u.likedVideos.add(id);
            }
        }
        if (req.videoSetIdList != null) {
            for (String id : req.videoSetIdList) {
                u.likedSets.remove(id);
                if (req.isLike != 0) u.likedSets.add(id);
            }
        }
        LikeVideoRsp rsp = new LikeVideoRsp();
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    private JceStruct follow(FollowReq req) {
        User u = signedIn();
        artist(req.identify);
        if (req.isFollow != 0) u.followed.add(req.identify);
        else u.followed.remove(req.identify);
        FollowRsp rsp = new FollowRsp();
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    // ---- search and interest words

    private static boolean matches(String text, String words) {
        return text != null && text.toLowerCase().contains(words);
    }

    private boolean artistMatches(ArtistData a, String words) {
        return matches(a.nameCh, words) || matches(a.nameEn, words);
    }

    private boolean videoMatches(VideoData v, String words) {
        if (matches(v.title, words)) return true;
        for (long a : v.artists) if (artistMatches(artists.get(a), words)) return true;
        return false;
    }

    private static String words(String s) {
        if (s == null || s.trim().isEmpty()) throw new Fail(BAD_INPUT, "empty search words");
        return s.trim().toLowerCase();
    }

    private JceStruct searchHotTag(GetSearchHotTagReq req) {
        GetSearchHotTagRsp rsp = new GetSearchHotTagRsp();
        rsp.tagList = new ArrayList<Tag>();
        for (int i = 0; i < data.hotTags.length; i++) {
            Tag t = new Tag();
            t.tagId = i + 1;
            t.title = data.hotTags[i];
            t.type = i < 2 ? EnumTagType._TagTypeTopped : EnumTagType._TagTypeNormal;
            rsp.tagList.add(t);
        }
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    private JceStruct searchAssociation(GetSearchAssociationReq req) {
        String w = words(req.words);
        ArrayList<SearchAssociation> all = new ArrayList<SearchAssociation>();
        for (ArtistData a : artists.values()) {
            if (artistMatches(a, w)) all.add(new SearchAssociation(EnumSearchResultType._SearchResultTypeArtist, artist(a), null, null));
        }
        for (VideoData v : sorted(new ArrayList<VideoData>(videos.values()), 1)) {
            if (matches(v.title, w)) all.add(new SearchAssociation(EnumSearchResultType._SearchResultTypeVideo, null, null, video(v)));
        }
        GetSearchAssociationRsp rsp = new GetSearchAssociationRsp();
        rsp.associationList = new ArrayList<SearchAssociation>();
        rsp.commonInfo = page(req.commonInfo, all, PAGE, rsp.associationList);
        return rsp;
    }

    private JceStruct searchResult(GetSearchResultReq req) {
        String w = words(req.keyword);
        ArrayList<SearchResult> all = new ArrayList<SearchResult>();
        for (ArtistData a : artists.values()) {
            if (!artistMatches(a, w)) continue;
            List<VideoData> mine = sorted(videosOf(a.id), 1);
            all.add(new SearchResult("artist_" + a.id, EnumSearchResultType._SearchResultTypeArtist, "查看全部" + mine.size() + "个MV", artist(a), null,
                    videoList(mine.subList(0, Math.min(3, mine.size())))));
        }
        for (User u : users.values()) {
            if (matches(u.nickname, w)) all.add(new SearchResult("user_" + u.uid, EnumSearchResultType._SearchResultTypeUser, "", null, profile(u), new ArrayList<Video>()));
        }
        ArrayList<VideoData> found = new ArrayList<VideoData>();
        for (VideoData v : sorted(new ArrayList<VideoData>(videos.values()), 1)) if (videoMatches(v, w)) found.add(v);
        if (!found.isEmpty()) {
            all.add(new SearchResult("video_" + w, EnumSearchResultType._SearchResultTypeVideo, found.size() + "个MV", null, null, videoList(found)));
        }
        GetSearchResultRsp rsp = new GetSearchResultRsp();
        rsp.resultList = new ArrayList<SearchResult>();
        rsp.commonInfo = page(req.commonInfo, all, PAGE, rsp.resultList);
        return rsp;
    }

    private JceStruct guideInterestWord(GuideInterestWordReq req) {
        GuideInterestWordRsp rsp = new GuideInterestWordRsp();
        rsp.tagList = new ArrayList<Tag>();
        for (long t : data.interestTags) rsp.tagList.add(tag(t));
        rsp.artistList = new ArrayList<Tag>();
        for (long a : data.interestArtists) rsp.artistList.add(artistTag(artist(a)));
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    private JceStruct selectInterestWord(SelectInterestWordReq req) {
        User u = signedIn();
        ArrayList<Tag> picked = new ArrayList<Tag>(), pickedArtists = new ArrayList<Tag>();
        if (req.tagList != null) for (Tag t : req.tagList) picked.add(tag(t.tagId));
        if (req.artistList != null) for (Tag t : req.artistList) pickedArtists.add(artistTag(artist(t.tagId)));
        u.interestTags = picked;
        u.interestArtists = pickedArtists;
        u.guided = true;
        SelectInterestWordRsp rsp = new SelectInterestWordRsp();
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    // ---- feedback, reports, splash, upgrade, vkey

    private JceStruct sendFeedback(SendFeedbackReq req) {
        signedIn();
        if ((req.reasonList == null || req.reasonList.isEmpty()) && (req.other == null || req.other.trim().isEmpty())) {
            throw new Fail(BAD_INPUT, "empty feedback");
        }
        if (req.videoId != 0) video(req.videoId);
        feedbacks.add(req);
        SendFeedbackRsp rsp = new SendFeedbackRsp();
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    private JceStruct reportData(ReportDataReq req) {
        if (req.dataList == null || req.dataList.isEmpty()) throw new Fail(BAD_INPUT, "no report data");
        reports.addAll(req.dataList);
        ReportDataRsp rsp = new ReportDataRsp();
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    private JceStruct splash(GetSplashReq req) {
        GetSplashRsp rsp = new GetSplashRsp();
        rsp.resourceType = data.splash.type;
        rsp.resourceUrl = url("/img/720x1280/" + data.splash.image + ".png");
        rsp.action = action(EnumActionType._ActionTypeOpenScheme, data.splash.url);
        rsp.beginTime = data.splash.begin;
        rsp.expireTime = data.splash.expire;
        rsp.commonInfo = whole(req.commonInfo);
        return rsp;
    }

    /** The bytes of a downloadable file (the upgrade package and patch), or null. */
    synchronized byte[] file(String name) {
        MvData.UpgradeData up = data.upgrade;
        int size = name.equals("mv-" + up.version + ".apk") ? up.apkSize : name.equals("mv-" + up.version + ".patch") ? up.patchSize : -1;
        if (size < 0) return null;
        byte[] bytes = new byte[size];
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < size; i++) bytes[i] = (byte) (seed[i % seed.length] ^ (i * 31));
        return bytes;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JceStruct upgradeInfo(GetUpgradeInfoReq req) {
        MvData.UpgradeData up = data.upgrade;
        GetUpgradeInfoRsp rsp = new GetUpgradeInfoRsp();
        rsp.commonInfo = whole(req.commonInfo);
        String apk = "mv-" + up.version + ".apk", patch = "mv-" + up.version + ".patch";
        rsp.md5 = md5(file(apk));
        if (rsp.md5.equalsIgnoreCase(req.md5)) {
            rsp.result = EnumUpgradeResult._UpgradeResultNone;
            return rsp;
        }
        rsp.result = up.result;
        rsp.version = up.version;
        rsp.url = up.storeUrl;
        rsp.patchUrl = url("/file/" + patch);
        rsp.patchMd5 = md5(file(patch));
        rsp.title = up.title;
        rsp.description = up.description;
        return rsp;
    }

    private String sign(String guid, long expiry) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            StringBuilder sb = new StringBuilder(Long.toHexString(expiry));
            for (byte x : mac.doFinal((guid + ":" + expiry).getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JceStruct updateVKey() {
        byte[] g = new byte[16];
        new SecureRandom().nextBytes(g);
        StringBuilder guid = new StringBuilder();
        for (byte x : g) guid.append(String.format("%02x", x));
        UpdateVKeyRsp rsp = new UpdateVKeyRsp();
        rsp.guid = guid.toString();
        rsp.vkey = sign(rsp.guid, System.currentTimeMillis() / 1000 + 2 * 3600);
        rsp.commonInfo = whole(null);
        return rsp;
    }

    /** Whether a play URL's vkey was issued by UpdateVKey for this guid and has not expired. */
    synchronized boolean vkeyValid(String guid, String vkey) {
        if (guid == null || vkey == null || vkey.length() <= 40) return false;
        long expiry;
        try {
            expiry = Long.parseLong(vkey.substring(0, vkey.length() - 40), 16);
        } catch (NumberFormatException e) {
            return false;
        }
        return expiry > System.currentTimeMillis() / 1000 && MessageDigest.isEqual(sign(guid, expiry).getBytes(StandardCharsets.UTF_8), vkey.getBytes(StandardCharsets.UTF_8));
    }

    /** Size of a served video file, or -1; a fetch from its start counts as a play. */
    synchronized int videoFile(long videoId, int spec, boolean play) {
        VideoData v = videos.get(videoId);
        if (v == null) return -1;
        for (int s : v.specs) {
            if (s != spec) continue;
            if (play) v.playCount++;
            return specSize(videoId, spec);
        }
        return -1;
    }
}
