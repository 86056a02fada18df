/*
 * Produces fake Video objects for testing, alternating between two fixed templates by index
 * parity. Each video gets a cover Photo with a single PhotoURL under key 1, plus a play count,
 * description and title. It also gets an update time set a fixed offset before now and a
 * one-artist list.
 */
package com.tencent.mv.common.util;

import GARNERIX.Artist;
import GARNERIX.Photo;
import GARNERIX.PhotoURL;
import GARNERIX.Video;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;

public class MockDataUtils {

    public MockDataUtils() {
        // class reference for the dalvik no-verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * A num of zero or less yields an empty list. Every object is allocated fresh on each
     * iteration, so callers can mutate the results freely.
     */
    public static ArrayList<Video> createMockVideos(int num) {
        ArrayList<Video> videoList = new ArrayList<Video>();
        //测试数据
        for (int i = 0; i < num; i++) {
            // Even indices use the first template, so num 3 gives two videos of the first kind and
            // one of the second.
            if(i % 2 == 0){
                Video v = new Video();
                v.cover = new Photo();
                v.cover.bgColor = 0x225533;
                v.cover.urls = new HashMap<Integer, PhotoURL>();
                PhotoURL purl = new PhotoURL();
                purl.url = "http://a0.att.hudong.com/72/62/01300000277006123128627988343.jpg";
                purl.height = 830;
                purl.width = 600;
                v.cover.urls.put(1, purl);

                v.playCount = 11111;
                v.desc = "a vifdfdfdsfdsfdeo";
                v.title = "video one";
                // updateTime is in seconds: the current milliseconds minus 1000000 ms, divided by
                // 1000 and cast to int, which puts it about 16.7 minutes in the past.
                v.updateTime = (int)((System.currentTimeMillis()-1000000)/1000);

                v.artistList = new ArrayList<Artist>();
                Artist author  = new Artist();
                author.nameCh = "\u4e07\u7426\u96ef";
                v.artistList.add(author);

                videoList.add(v);
            }
            else{
                Video v = new Video();
                v.cover = new Photo();
                v.cover.bgColor = 0x225533;
                v.cover.urls = new HashMap<Integer, PhotoURL>();
                PhotoURL purl = new PhotoURL();
                purl.url = "http://img.67.com/news/2010/12/7/1_76c970dd-2cb7-4ae1-98a2-3bd85bcbed57.jpg";
                purl.height = 500;
                purl.width = 334;
                v.cover.urls.put(1, purl);

                v.playCount = 55;
                v.desc = "22323 vifdfdfdsfdsfdeo";
                v.title = "video two";
                // The same conversion with a 5000000 ms offset, so odd-indexed videos appear older
                // than even-indexed ones.
                v.updateTime = (int)((System.currentTimeMillis()-5000000)/1000);

                v.artistList = new ArrayList<Artist>();
                Artist author  = new Artist();
                author.nameCh = "hameimei";
                v.artistList.add(author);

                videoList.add(v);
            }

        }
        return videoList;
    }

}
