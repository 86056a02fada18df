/*
 * RecyclerView holder for one download row: bind shows a task's progress bar, downloaded/total
 * size text and speed, while updateCheck, setChecked, showPaused and showWaiting set the checkbox
 * and status text. View fields are public and not looked up here, so the creator must assign them;
 * bind null-checks its views, but the other methods do not.
 */
package com.tencent.mv.module.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 下载
 */
public class DownloadViewHolder extends RecyclerView.ViewHolder {

    /**
     * 封面
     */
    public MVCoverImageView cover;

    /**
     * 进度
     */
    public ImageView progressBar;

    /**
     * 选择区域
     */
    public View selectArea;

    /**
     * 标题
     */
    public TextView titleText;

    /**
     * 进度文本
     */
    public TextView progressText;

    /**
     * 文件大小
     */
    public TextView sizeText;

    /**
     * 复选框
     */
    public ImageView checkBox;

    /**
     * 操作区域
     */
    public View actionArea;

    /**
     * 状态文本
     */
    public TextView statusText;

    /**
     * 位置
     */
    public int position;

    /**
     * 进度
     */
    public float lastProgress;

    public DownloadViewHolder(View v) {
        super(v);
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void bind(MvDownloadTask task) {
        // A null task, or a progress below the last shown value, is ignored, so the bar never
        // moves backward; lastProgress starts at 0.
        if (task == null || task.progress < lastProgress) {
            return;
        }
        // 更新进度条
        if (progressBar != null) {
            progressBar.setPivotX(0);
            // With the pivot at the left edge, setting scaleX to progress draws that fraction of
            // the bar's width; for example, 0.25 fills the left quarter.
            progressBar.setScaleX(task.progress);
            progressBar.setVisibility(View.VISIBLE);
        }
        // 下载进度
        if (progressText != null) {
            String totalSize = FormatUtils.formatFileSize(task.totalSize);
            // Downloaded size is progress times totalSize truncated to long; for example, 0.25 ×
            // 2,000,000 = 500,000.
            String downSize = FormatUtils.formatFileSize((long) (task.progress * task.totalSize));
            progressText.setText(downSize + "/" + totalSize);
        }
        if (statusText != null) {
            statusText.setText("下载中\n" + MvDownloadManager.getInstance().getSpeedText());
        }
        // 进度
        lastProgress = task.progress;
    }

    /**
     * 更新视图
     *
     * @param isSelecting 是否选择
     * @param isSelected 是否选中
     */
    public void updateCheck(boolean isSelecting, boolean isSelected) {
        // 视图选中状态
        checkBox.setSelected(isSelected);
        // 显示/隐藏复选框
        checkBox.setVisibility(isSelecting ? View.VISIBLE : View.GONE);
    }

    public void showPaused() {
        statusText.setText("暂停中");
    }

    public void showWaiting() {
        statusText.setText("等待下载");
    }

    /**
     * 设置选中
     *
     * @param isSelected 是否选中
     */
    public void setChecked(boolean isSelected) {
        checkBox.setSelected(isSelected);
    }

}
