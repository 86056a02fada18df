/*
 * A comment row that inflates its layout into itself, keeps its four child views and fills them
 * from a Comment in setData. The relative time text comes from VideoDetailManager.
 */
package com.tencent.mv.detail.test;

import GARNERIX.Comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.R;
import com.tencent.mv.detail.VideoDetailManager;
import com.tencent.mv.widget.imageView.TinAvatarImageView;

/**
 * One comment row: the writer's avatar and name, how long ago it was written, and the text.
 */
public class CommentItemView extends LinearLayout {
    private final TinAvatarImageView avatar;
    private final TextView nickname;
    private final TextView time;
    private final TextView content;

    public CommentItemView(Context context) {
        super(context);
        // Passing attachToRoot as true makes the inflated children part of this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutIds.layout_comment_item, this, true);
        avatar = (TinAvatarImageView) findViewById(R.id.comment_avatar);
        nickname = (TextView) findViewById(R.id.comment_nickname);
        time = (TextView) findViewById(R.id.comment_time);
        content = (TextView) findViewById(R.id.comment_content);
    }

    public void setData(Comment comment) {
        // When commentUser is null, the avatar and nickname keep whatever they showed before.
        if (comment.commentUser != null) {
            avatar.loadAvatar(comment.commentUser.logo);
            nickname.setText(comment.commentUser.nickname);
        }
        // commentTime is handed to VideoDetailManager unchanged. That class decides the wording.
        time.setText(VideoDetailManager.getInstance().formatTimeAgo(comment.commentTime));
        content.setText(comment.commentContent);
    }
}
