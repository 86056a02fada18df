/*
 * Posted by CommentPopupDismissListener after a comment is committed. It reaches the fragment
 * through that listener to show the new comment count and add the pending comment to the comment
 * adapter, and calls showComment(false) unless the orientation is landscape.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CommentUpdateRunnable
    implements Runnable
{

    final CommentPopupDismissListener commentListener;

    CommentUpdateRunnable(CommentPopupDismissListener listener)
    {
        commentListener = listener;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        // Reads detailRsp again when it runs, 100 ms after posting, so the response must still be
        // set then.
        commentListener.detail.commentCountView.setText((new StringBuilder()).append(commentListener.detail.detailRsp.commentCount).append("\u6761\u8BC4\u8BBA").toString());
        commentListener.detail.commentAdapter.addComment(commentListener.detail.pendingComment);
        if (commentListener.detail.getResources().getConfiguration().orientation != 2)
        {
            commentListener.detail.detailLayout.showComment(false);
        }
    }
}
