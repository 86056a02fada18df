/*
 * Runs when the comment input popup closes. It restores the bottom bar and picks which panels
 * show, depending on whether the comment panel is open. It then either commits a just-sent comment
 * into the cached detail response or saves the typed text as a draft. A commit bumps the count,
 * prepends the comment, refreshes the content adapter and schedules CommentUpdateRunnable 100 ms
 * later to update the count label and comment list. Landscape or forced fullscreen state is
 * restored last.
 */
package com.tencent.mv.detail;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.app.resources.R;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class CommentPopupDismissListener
    implements PopupWindow.OnDismissListener
{

    final VideoDetailFragment detail;

    CommentPopupDismissListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onDismiss()
    {
        // With the comment panel hidden, the option panel returns and the input panel goes; with
        // it open, the input stays and the option panel is hidden but keeps its space.
        if (detail.detailLayout.getCommentPanel().getVisibility() != View.VISIBLE)
        {
            detail.detailLayout.getBottomBar().setVisibility(View.VISIBLE);
            detail.detailLayout.getCommentInputPanel().setVisibility(View.GONE);
            detail.detailLayout.getOptPanel().setVisibility(View.VISIBLE);
        } else
        {
            detail.detailLayout.getBottomBar().setVisibility(View.VISIBLE);
            detail.detailLayout.getCommentInputPanel().setVisibility(View.VISIBLE);
            detail.detailLayout.getOptPanel().setVisibility(View.INVISIBLE);
        }
        if (detail.commentSent)
        {
            // With no response to update, it returns at once: commentSent stays true, and the
            // draft and fullscreen steps below are skipped.
            if (detail.detailRsp == null)
            {
                return;
            }
            detail.commentSent = false;
            // A negative count is replaced by 1; otherwise it is incremented, e.g. 4 becomes 5.
            if (detail.detailRsp.commentCount < 0)
            {
                detail.detailRsp.commentCount = 1;
            } else
            {
                detail.detailRsp.commentCount = 1 + detail.detailRsp.commentCount;
            }
            if (detail.detailRsp.commentList == null)
            {
                detail.detailRsp.commentList = new ArrayList();
            }
            // Index 0 puts the new comment first in the list.
            detail.detailRsp.commentList.add(0, detail.pendingComment);
            detail.contentAdapter.notifyDataSetChanged();
            detail.postRunnableDelayed(new CommentUpdateRunnable(this), 100L);
            detail.commentDraft = "";
        } else
        {
            // Keeps the unsent text so the next input can start from it.
            detail.commentDraft = ((TextView)detail.commentInputPopup.getContentView().findViewById(com.tencent.app.resources.ResourceIds.input)).getText().toString();
        }
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
        if (detail.getResources().getConfiguration().orientation == 2 || detail.forcedFullScreen)
        {
            detail.setFullScreenState(true);
        }
    }
}
