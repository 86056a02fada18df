/*
 * Receives the download task tagged on a row's select area when that area is tapped.
 */
package com.tencent.mv.module.profile.adapter;

import com.tencent.mv.service.downloader.MvDownloadTask;

public interface OnTaskListener {
    void onTaskOperate(MvDownloadTask task);
}
