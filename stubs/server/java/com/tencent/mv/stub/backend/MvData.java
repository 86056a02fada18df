// Data of the app's backend replacement (MvBackend, runs and tests only), read with Gson from mv-data.json.
package com.tencent.mv.stub.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class MvData {
    static class TagData { long id; long parent; String title; }
    static class CategoryData { long tag; String color; long[] tags; }
    static class ArtistData { long id; String nameCh; String nameEn; String initial; String desc; int area; int gender; int fans; long[] tags; }
    static class AlbumData { long id; long artist; String title; long uploadTime; long[] videos; }
    static class VideoData { long id; String title; String desc; long[] artists; long[] tags; int duration; int type; int source; long playCount; long uploadTime; float score; int[] specs; List<String> lyrics; }
    static class VideoSetData { String id; String title; String desc; long[] videos; int likeCount; }
    static class ChartData { String id; String title; long[] videos; int[] prev; }
    static class UserData { long uid; String nickname; int gender; }
    static class CommentData { long video; long user; int time; String text; }
    static class BarrageData { long video; long user; float at; String text; }
    static class GroupData { int id; int type; int changeable; String title; String subtitle; String sort; long[] tags; String[] videoSets; String[] charts; }
    static class LinkData { String image; String name; String icon; String url; String subtitle; int type; }
    static class SplashData { int type; String image; String url; int begin; int expire; }
    static class GiftData { String desc; int[] days; }
    static class CommentStars { int each; int limit; }
    static class UpgradeData { String version; String title; String description; int result; int apkSize; int patchSize; String storeUrl; }

    List<TagData> tags;
    List<CategoryData> categories;
    long[] topOperations;
    String[] areas;
    String[] attributes;
    List<ArtistData> artists;
    List<AlbumData> albums;
    List<VideoData> videos;
    List<VideoSetData> videoSets;
    List<ChartData> charts;
    List<UserData> users;
    List<CommentData> comments;
    List<BarrageData> barrage;
    List<GroupData> groups;
    List<LinkData> banners;
    List<LinkData> entrances;
    SplashData splash;
    String[] hotTags;
    long[] interestTags;
    long[] interestArtists;
    GiftData loginGift;
    CommentStars commentStars;
    int initialStars;
    UpgradeData upgrade;

    public static MvData read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, MvData.class);
        }
    }

    /** The data shipped beside this class on the class path. */
    public static MvData shipped() throws IOException {
        InputStream in = MvData.class.getResourceAsStream("mv-data.json");
        if (in == null) {
            throw new IOException("mv-data.json not on the class path");
        }
        return read(in);
    }
}
