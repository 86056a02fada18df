/*
 * Click handler that collapses the detail layout, and does nothing while that layout is null, so
 * clicks that arrive before it exists are ignored.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PanelClickListener
    implements android.view.View.OnClickListener
{

    final VideoDetailFragment detail;

    PanelClickListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        if (detail.detailLayout != null)
        {
            detail.detailLayout.collapseLayout();
        }
    }
}
