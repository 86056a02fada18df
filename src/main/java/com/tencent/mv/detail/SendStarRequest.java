/*
 * Builds a gift-sending request for a video. It passes "SendGift", "Operation" and true to the
 * base request and sets a SendGiftReq with the user, video, playback time and gift count.
 */
package com.tencent.mv.detail;

import GARNERIX.CommpassData;
import GARNERIX.SendGiftReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SendStarRequest extends TinNetworkRequest {

    public SendStarRequest(long userId, long videoId, int videoTime, int num, HashMap<Integer, String> statMap) {
        super("SendGift", "Operation", true);
        // The extra key includes the video id, so video 42 gives "SendGift42".
        addExtra("SendGift" + videoId);

        SendGiftReq request = new SendGiftReq();
        request.userId = userId;
        request.videoId = videoId;
        request.curVideoTime = videoTime;
        request.giftCount = num;
        // A null statMap leaves compassData unset; otherwise it becomes the only entry of a new
        // list.
        if (statMap != null) {
            request.compassData = new CommpassData();
            request.compassData.compassDataList = new ArrayList<Map<Integer, String>>();
            request.compassData.compassDataList.add(statMap);
        }

        this.req = request;
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }
}
