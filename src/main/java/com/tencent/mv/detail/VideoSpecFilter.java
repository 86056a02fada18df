package com.tencent.mv.detail;

import GARNERIX.VideoSpec;

/**
 * 过滤视频源规格的接口
 */
public interface VideoSpecFilter {
    /**
     * 判断Filter是否接受当前视频
     * @param spec 视频规格
     * @return true表示接受这个视频规格，false表示拒绝
     */
    boolean accept(VideoSpec spec);
}
