/*
 * Handles actions from the more menu for the item it was opened on, read through
 * moreMenu.getTarget(). Play loads the target only when it is a Video. Each copy-link or share
 * action calls reportShare with its own index, false, and a label chosen by whether the target is
 * a VideoSet. The download and menu-shown callbacks do nothing.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;
import GARNERIX.VideoSet;

import com.tencent.mv.widget.more_menu.MoreMenuListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MoreMenuItemListener
    implements MoreMenuListener
{

    final VideoDetailFragment detail;

    MoreMenuItemListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCollectClick()
    {
        detail.moreMenu.getTarget();
    }

    @Override
    public void onDownloadClick()
    {
    }

    @Override
    public void onMenuShown()
    {
    }

    @Override
    public void onPlayAction()
    {
        Object target = detail.moreMenu.getTarget();
        // Any other target, including a VideoSet or null, is ignored; loadVideo gets null as its
        // second argument.
        if (target instanceof Video)
        {
            detail.loadVideo(((Video)target).videoId, null);
        }
    }

    @Override
    public void onCopyLinkClick()
    {
        Object target = detail.moreMenu.getTarget();
        String label;
        // A VideoSet target gets one fixed label; any other target, including null, is reported as
        // MV.
        if (target instanceof VideoSet)
        {
            label = "\u6B4C\u5355";
        } else
        {
            label = "MV";
        }
        // Copy link passes index 0, and the share methods below pass 1 to 5 in declaration order,
        // so each action can be told apart in the report.
        detail.reportShare(0, false, label);
    }

    @Override
    public void onWechatShare()
    {
        Object target = detail.moreMenu.getTarget();
        String label;
        if (target instanceof VideoSet)
        {
            label = "\u6B4C\u5355";
        } else
        {
            label = "MV";
        }
        // Same label rule as copy link; only the index differs.
        detail.reportShare(1, false, label);
    }

    @Override
    public void onMomentsShare()
    {
        Object target = detail.moreMenu.getTarget();
        String label;
        if (target instanceof VideoSet)
        {
            label = "\u6B4C\u5355";
        } else
        {
            label = "MV";
        }
        detail.reportShare(2, false, label);
    }

    @Override
    public void onQZoneShare()
    {
        Object target = detail.moreMenu.getTarget();
        String label;
        if (target instanceof VideoSet)
        {
            label = "\u6B4C\u5355";
        } else
        {
            label = "MV";
        }
        detail.reportShare(3, false, label);
    }

    @Override
    public void onQqShare()
    {
        Object target = detail.moreMenu.getTarget();
        String label;
        if (target instanceof VideoSet)
        {
            label = "\u6B4C\u5355";
        } else
        {
            label = "MV";
        }
        detail.reportShare(4, false, label);
    }

    @Override
    public void onWeiboShare()
    {
        Object target = detail.moreMenu.getTarget();
        String label;
        if (target instanceof VideoSet)
        {
            label = "\u6B4C\u5355";
        } else
        {
            label = "MV";
        }
        detail.reportShare(5, false, label);
    }
}
