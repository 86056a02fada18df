/*
 * Receives a loaded video detail, with a flag for whether it came from the database, or a comment
 * list.
 */
package com.tencent.mv.detail;

import GARNERIX.GetCommentListRsp;
import GARNERIX.GetVideoDetailRsp;

public interface DetailDataCallback {
    void onVideoDetailLoaded(GetVideoDetailRsp response, boolean fromDb);
    void onCommentListLoaded(GetCommentListRsp response);
}
