package com.tencent.mv.detail;

import GARNERIX.Video;

import android.support.v4.view.ViewPager;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final VideoDetailFragment detail;

    PageChangeListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    /**
     * Maps the pager position to a real index. It switches the player one video back or forward
     * only when the selection moved by exactly one. lastOrientation holds the last real index, not
     * an orientation.
     */
    @Override
    public void onPageSelected(int i)
    {
        QZoneLog.info(VideoDetailFragment.TAG, (new StringBuilder()).append("onPageSelected:").append(i).toString());
        int j = detail.miniInfoAdapter.getPreviousPosition(i);
label0:
        {
            // Selections made while pagerListening is false, such as the wrap-around jump in
            // a(int), only record the index.
            if (!detail.pagerListening)
            {
                detail.lastOrientation = j;
                break label0;
            }
            Video video = detail.miniInfoAdapter.getVideo(j);
            // Landing on the video that is already playing does not switch.
            if (video != null && detail.video != null && video.videoId == detail.video.videoId)
            {
                detail.lastOrientation = j;
                break label0;
            }
            if (detail.miniInfoAdapter.isSamePage(detail.lastOrientation, 1 + j))
            {
                detail.playerControlListener.pause();
                if (video != null)
                {
                    detail.miniCover.setVideoType(video.videoType);
                    detail.miniCover.loadPhoto(video.cover, false);
                }
                detail.playerLayout.setAlpha(0.5F);
                ReportUtils.reportClick("201", "108", "108205");
            } else
            if (detail.miniInfoAdapter.isSamePage(detail.lastOrientation, j - 1))
            {
                detail.playerControlListener.setLocked(true);
                if (video != null)
                {
                    detail.miniCover.setVideoType(video.videoType);
                    detail.miniCover.loadPhoto(video.cover, false);
                }
                detail.playerLayout.setAlpha(0.5F);
                ReportUtils.reportClick("201", "108", "108204");
            }
            // A move of more than one position only records the index.
            detail.lastOrientation = j;
        }
    }

    /**
     * When scrolling goes idle (state 0), this jumps off the edge pages. With 5 pages, page 0 goes
     * to 3 and page 4 goes to 1.
     */
    @Override
    public void onPageScrollStateChanged(int i)
    {
        if (i == 0)
        {
            int k = detail.miniInfoPager.getCurrentItem();
            int l = detail.miniInfoAdapter.getCount();
            int j;
            if (k == 0)
            {
                j = l - 2;
            } else
            if (k == -1 + l)
            {
                j = 1;
            } else
            {
                j = k;
            }
            if (k != j)
            {
                // The flag is cleared around the jump so the selection callback it triggers does
                // not switch videos.
                detail.pagerListening = false;
                detail.miniInfoPager.setCurrentItem(j, false);
                detail.pagerListening = true;
                return;
            }
        }
    }
}
