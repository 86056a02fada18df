/*
 * Applies a ChangeGroupRsp to the owning fragment's view. It converts the response's video group
 * into VideoGroupData and updates the view using the owner's lastWhat and lastType.
 */
package com.tencent.mv.module.homepage.callback;

import GARNERIX.ChangeGroupRsp;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoGroupTask implements Runnable
{
	final ExploreFragment owner;
    final ChangeGroupRsp rsp;

    VideoGroupTask(ExploreFragment explorefragment, ChangeGroupRsp response)
	{
		owner = explorefragment;
        rsp = response;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public void run()
	{
        // A null response, or a response without a video group, is logged and dropped, leaving the
        // view unchanged.
        if (rsp == null) {
            QZoneLog.error(ExploreFragment.TAG, "rsp null.");
			return;
		}
        if (rsp.videoGroup == null) {
            QZoneLog.error(ExploreFragment.TAG, "videogroup null.");
			return;
		}
        VideoGroupData data = VideoGroupData.create(rsp.videoGroup);
		owner.view.updateVideoGroup(owner.lastWhat, owner.lastType, data);
	}
}
