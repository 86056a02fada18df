/*
 * Receives the more menu's actions for one video. Each share callback only reports the same fixed
 * click codes, and showing the menu reports codes of its own. Delete opens a confirmation alert
 * whose positive button removes this video from history through DeleteConfirmListener.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.view.Gravity;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.widget.AlertDialogBuilder;
import com.tencent.mv.widget.more_menu.MoreMenuListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MoreMenuActionListener implements MoreMenuListener {
	final MoreClickListener clickListener;
	/**
	 * The video the menu was opened for; DeleteConfirmListener reads it when the user confirms
	 * deletion.
	 */
	final Video video;

	MoreMenuActionListener(MoreClickListener clickListener, Video video) {
		this.clickListener = clickListener;
		this.video = video;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onQZoneShare() {
		ReportUtils.reportClick("201", "115", "115005");
	}

	@Override
	public void onWechatShare() {
		ReportUtils.reportClick("201", "115", "115005");
	}

	@Override
	public void onMomentsShare() {
		ReportUtils.reportClick("201", "115", "115005");
	}

	@Override
	public void onWeiboShare() {
		ReportUtils.reportClick("201", "115", "115005");
	}

	@Override
	public void onQqShare() {
		ReportUtils.reportClick("201", "115", "115005");
	}

	@Override
	public void onCopyLinkClick() {
	}

	@Override
	public void onDeleteClick() {
		// The negative button has a null listener, so only the positive button leads to removal.
		AlertDialogBuilder builder = new AlertDialogBuilder(this.clickListener.fragment.getActivity());
		builder.setMessage("确认删除？");
		builder.setMessageGravity(Gravity.CENTER);
		builder.setPositiveButton("确定", new DeleteConfirmListener(this));
		builder.setNegativeButton("取消", null);
		builder.setCancelable(false);
		builder.create().show();
		ReportUtils.reportClick("201", "115", "115007");
	}

	@Override
	public void onCollectClick() {
	}

	@Override
	public void onDownloadClick() {
	}

	@Override
	public void onMenuShown() {
		ReportUtils.reportClick("201", "115", "115006");
	}
}
