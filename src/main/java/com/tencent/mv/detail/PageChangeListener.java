/*
 * Drives a looping pager of mini video info cards. onPageSelected compares the newly selected card
 * with the previous one, stored in lastOrientation, to tell which way the user moved. It then
 * pauses or locks the player, shows the new video's cover and dims the player.
 * onPageScrollStateChanged wraps the pager when it settles on the first or last page. It jumps
 * silently to the matching inner page with pagerListening off, so that jump causes no reaction.
 */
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        QZoneLog.info(VideoDetailFragment.TAG, (new StringBuilder()).append("onPageSelected:").append(position).toString());
        // The pager position is mapped through the adapter first, and every comparison below uses
        // the mapped index.
        int realIndex = detail.miniInfoAdapter.getPreviousPosition(position);
label0:
        {
            // While pagerListening is false, a selection only updates the stored index; this keeps
            // the wrap jump below silent.
            if (!detail.pagerListening)
            {
                detail.lastOrientation = realIndex;
                break label0;
            }
            Video video = detail.miniInfoAdapter.getVideo(realIndex);
            // Selecting the card of the video already playing changes nothing but the stored
            // index.
            if (video != null && detail.video != null && video.videoId == detail.video.videoId)
            {
                detail.lastOrientation = realIndex;
                break label0;
            }
            // When the adapter says the previous card is the one after the new card, the player is
            // paused; the opposite case below locks the player instead. Both show the new video's
            // cover and set the player to half opacity.
            if (detail.miniInfoAdapter.isSamePage(detail.lastOrientation, 1 + realIndex))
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
            if (detail.miniInfoAdapter.isSamePage(detail.lastOrientation, realIndex - 1))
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
            // Set on every path, so the next selection compares against this one.
            detail.lastOrientation = realIndex;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        if (state == ViewPager.SCROLL_STATE_IDLE)
        {
            int current = detail.miniInfoPager.getCurrentItem();
            int count = detail.miniInfoAdapter.getCount();
            int target;
            // With count 6, settling on 0 jumps to 4 and settling on 5 jumps to 1, so the pager
            // never rests on the first or last page.
            if (current == 0)
            {
                target = count - 2;
            } else
            if (current == -1 + count)
            {
                target = 1;
            } else
            {
                target = current;
            }
            if (current != target)
            {
                detail.pagerListening = false;
                // false turns off the scroll animation; pagerListening is cleared around the call
                // so any selection callback it fires is ignored.
                detail.miniInfoPager.setCurrentItem(target, false);
                detail.pagerListening = true;
                return;
            }
        }
    }
}
