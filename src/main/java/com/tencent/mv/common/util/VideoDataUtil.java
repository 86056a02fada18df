package com.tencent.mv.common.util;

import GARNERIX.Video;

/**
 * Texts of a video for display; a missing text shows as empty.
 */
public class VideoDataUtil {
    public static String getTitle(Video video) {
        return video.title == null ? "" : video.title;
    }

    public static String getDescription(Video video) {
        return video.desc == null ? "" : video.desc;
    }
}
