/*
 * Builds the GetVideoDetail request for a video id and a video-set id. The extra key appends the
 * id, so video 42 gives GetVideoDetail42 and each video gets its own key.
 */
package com.tencent.mv.detail;

import GARNERIX.GetVideoDetailReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetMVDetailRequest extends TinNetworkRequest {
    public GetMVDetailRequest(long videoId, String videoSetId) {
        super("GetVideoDetail", "Detail", true);
        addExtra("GetVideoDetail" + videoId);
        GetVideoDetailReq req = new GetVideoDetailReq();
        req.videoId = videoId;
        req.videoSetId = videoSetId;
        this.req = req;
        // 引用补丁类，避免本类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }
}
