/*
 * RecyclerView holder for one video row that carries public view references and the bound
 * position; MVEditFragment reads its cover in pauseVisibleVideos and hideVideoView, null-checking
 * it first.
 */
package com.tencent.mv.module.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.view.widget.ThirdPartyTextView;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 视频 Holder
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * 选择区域
     */
    public View container;

    /**
     * 封面
     */
    public MVCoverImageView cover;

    /**
     * 暂停/播放按钮
     */
    public ImageView playIcon;

    /**
     * 时长
     */
    public TextView durationText;

    /**
     * 播放次数
     */
    public TextView playCountText;

    /**
     * 喜欢的数量
     */
    public TextView likeCountText;

    /**
     * 上传时间
     */
    public TextView timeText;

    /**
     * 标题
     */
    public ThirdPartyTextView titleText;

    /**
     * 更多
     */
    public ImageView moreButton;

    /**
     * 选中背景
     */
    public View overlay;

    /**
     * 绑定位置
     */
    public int position;

    public VideoViewHolder(View view) {
        // The base class keeps the view as itemView; fields such as cover are not looked up here
        // and stay null until assigned, so callers check cover before using it.
        super(view);
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

}
