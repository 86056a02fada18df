/*
 * Builds the CommentVideo network request and stores it in the inherited req field. The
 * CommentVideoReq holds the comment text, the playback position in milliseconds, the logged-in
 * user's uid as commenter and the target video id.
 */
package com.tencent.mv.detail;

import GARNERIX.Comment;
import GARNERIX.CommentVideoReq;
import GARNERIX.CommpassData;
import GARNERIX.Profile;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

public class CommentVideoRequest extends TinNetworkRequest {
    public CommentVideoRequest(long videoId, String comment, int timeMSec, Map<Integer, String> compass) {
        super("CommentVideo", "Detail", true);
        addExtra("CommentVideo");
        CommentVideoReq req = new CommentVideoReq();
        req.comment = new Comment();
        req.comment.commentContent = comment;
        req.comment.curVideoTime = timeMSec;
        req.comment.commentUser = new Profile();
        req.comment.commentUser.uid = AppContext.getLoginHelper().getUid();
        req.videoId = videoId;
        req.compassData = new CommpassData();
        // A fresh list holding only the given compass map is created for each request; a null map
        // is still added, as a null element.
        req.compassData.compassDataList = new ArrayList<Map<Integer, String>>();
        req.compassData.compassDataList.add(compass);
        this.req = req;
        // 引用补丁类，避免本类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }
}
