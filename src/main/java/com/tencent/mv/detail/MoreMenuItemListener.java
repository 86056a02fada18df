package com.tencent.mv.detail;

import GARNERIX.Video;
import GARNERIX.VideoSet;

import com.tencent.mv.widget.more_menu.MoreMenuActionListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Routes more-menu actions for the menu's current target to the fragment.
 */
class MoreMenuItemListener
    implements MoreMenuActionListener
{

    final VideoDetailFragment detail;

    MoreMenuItemListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onMenuAction()
    {
        detail.moreMenu.getTarget();
    }

    @Override
    public void onMenuHidden()
    {
    }

    @Override
    public void onMenuShown()
    {
    }

    @Override
    public void onPlayRequested()
    {
        Object obj = detail.moreMenu.getTarget();
        // Only Video targets can be played. A null target or any other type is ignored.
        if (obj instanceof Video)
        {
            detail.sendVideoToPlayer((Video)obj, null);
        }
    }

    /**
     * Each share option passes its own index, 0 to 5, together with false to reportShare.
     */
    @Override
    public void onShareOption0()
    {
        Object obj = detail.moreMenu.getTarget();
        String s;
        // A VideoSet target gets its own label. Every other target, null included, is reported as
        // "MV".
        if (obj instanceof VideoSet)
        {
            s = "\u6B4C\u5355";
        } else
        {
            s = "MV";
        }
        detail.reportShare(0, false, s);
    }

    @Override
    public void onShareOption1()
    {
        Object obj = detail.moreMenu.getTarget();
        String s;
        if (obj instanceof VideoSet)
        {
            s = "\u6B4C\u5355";
        } else
        {
            s = "MV";
        }
        detail.reportShare(1, false, s);
    }

    @Override
    public void onShareOption2()
    {
        Object obj = detail.moreMenu.getTarget();
        String s;
        if (obj instanceof VideoSet)
        {
            s = "\u6B4C\u5355";
        } else
        {
            s = "MV";
        }
        detail.reportShare(2, false, s);
    }

    @Override
    public void onShareOption3()
    {
        Object obj = detail.moreMenu.getTarget();
        String s;
        if (obj instanceof VideoSet)
        {
            s = "\u6B4C\u5355";
        } else
        {
            s = "MV";
        }
        detail.reportShare(3, false, s);
    }

    @Override
    public void onShareOption4()
    {
        Object obj = detail.moreMenu.getTarget();
        String s;
        if (obj instanceof VideoSet)
        {
            s = "\u6B4C\u5355";
        } else
        {
            s = "MV";
        }
        detail.reportShare(4, false, s);
    }

    @Override
    public void onShareOption5()
    {
        Object obj = detail.moreMenu.getTarget();
        String s;
        if (obj instanceof VideoSet)
        {
            s = "\u6B4C\u5355";
        } else
        {
            s = "MV";
        }
        detail.reportShare(5, false, s);
    }
}
