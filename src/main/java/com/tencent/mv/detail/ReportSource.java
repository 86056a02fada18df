package com.tencent.mv.detail;

/**
 * Event source names the detail page's requests answer on (the pull ones get ".<videoId>" appended).
 */
final class ReportSource {
    static final String DETAIL = "VideoDetailFragment";
    static final String DETAIL_MANAGER = "VideoDetailManager";
    static final String VIDEO_DETAIL = "GetVideoDetail";
    static final String RECOMMEND_DETAIL = "GetRecommendFeedDetail";
    static final String COMMENT_LIST = "GetCommentList";
    static final String SEND_COMMENT = "CommentVideo";
    static final String SEND_STAR = "SendGift";
}
