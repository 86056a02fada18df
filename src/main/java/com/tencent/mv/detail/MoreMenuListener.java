/*
 * Implements MenuMarker and only holds the detail fragment; it adds no methods of its own.
 */
package com.tencent.mv.detail;

import com.tencent.mv.widget.more_menu.MenuMarker;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MoreMenuListener
    implements MenuMarker
{

    final VideoDetailFragment detail;

    MoreMenuListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
