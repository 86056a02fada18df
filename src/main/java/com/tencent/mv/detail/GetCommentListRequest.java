/*
 * Builds the GetCommentList request, which carries only the video id. Its extra key is a fixed
 * string with no id, so it is the same for every video.
 */
package com.tencent.mv.detail;

import GARNERIX.GetCommentListReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetCommentListRequest extends TinNetworkRequest {
    public GetCommentListRequest(long videoId) {
        super("GetCommentList", "Detail");
        addExtra("GetCommentList");
        GetCommentListReq req = new GetCommentListReq();
        req.videoId = videoId;
        this.req = req;
        // 引用补丁类，避免本类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }
}
