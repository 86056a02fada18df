package com.tencent.mv.service.reddot;

import GARNERIX.GetUndealCountReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetUndealCountRequest extends TinNetworkRequest
{
	/**
	 * Package-visible so GetUndealCountDecoder can log under the same tag.
	 */
	static final String TAG = GetUndealCountRequest.class.getSimpleName();
    public GetUndealCountRequest()
    {
    	
        super("GetUndealCount", "Feed");
        addExtra("GetUndealCount");
        this.req = new GetUndealCountReq();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
