/*
 * RecyclerView adapter for a comment list. Its own copy of the comments fills positions 0..n-1,
 * and one fixed-height blank footer is always appended, so the count is never zero. setComments,
 * appendComments and addComment each change the list and then do a full notifyDataSetChanged.
 * addComment also arms a one-shot slide-in animation, which the next bind of position 0 consumes.
 */
package com.tencent.mv.detail;

import GARNERIX.Comment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.mv.detail.test.CommentItemView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    // 有评论
    private static final int VIEW_TYPE_COMMENT = 1;
    // 看完了，留个底
    private static final int VIEW_TYPE_FOOTER = 2;

    /**
     * The adapter owns this copy; callers' lists are copied in and never kept.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    private Context context;
    /**
     * Set by addComment and cleared by the first later bind of position 0, so the animation plays
     * once for the newly prepended comment.
     */
    private boolean pendingAnimation = false;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        CommentViewHolder commentViewHolder = null;

        // getItemViewType only ever returns these two types, so every holder comes from one of the
        // two branches.
        switch (viewType) {
            case VIEW_TYPE_COMMENT:
                commentViewHolder = createCommentHolder(parent);
                break;
            case VIEW_TYPE_FOOTER:
                commentViewHolder = createFooterHolder(parent);
                break;
        }
        return commentViewHolder;
    }

    private CommentViewHolder createCommentHolder(ViewGroup parent) {
        CommentItemView commentItemView = new CommentItemView(parent.getContext());
        return new CommentViewHolder(this, commentItemView);
    }

    private CommentViewHolder createFooterHolder(ViewGroup parent) {
        View footer = new View(parent.getContext());
        Resources resources = parent.getResources();
        // The 40 + 10 dp height is scaled by screen density; for example, at density 3.0 the
        // footer is 150 px tall.
        int heightDp = 40 + 10;
        int heightPx = (int) (heightDp * resources.getDisplayMetrics().density);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        footer.setLayoutParams(layoutParams);
        return new CommentViewHolder(this, footer);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentViewHolder) holder, position);
    }

    public void bindHolder(CommentViewHolder holder, int position) {
        // Footer rows need no data. Comment rows read the list at the same index, because the
        // footer sits after all comments.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_COMMENT:
                CommentItemView commentItemView = (CommentItemView) holder.itemView;
                commentItemView.setData(comments.get(position));
                break;
        }

        if (pendingAnimation && position == 0) {
            pendingAnimation = false;
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            holder.itemView.startAnimation(animation);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer. With 3 comments, positions 0 to 2 are comments and
        // position 3 is the footer.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position >= comments.size() ? VIEW_TYPE_FOOTER : VIEW_TYPE_COMMENT;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Replaces the whole contents; passing null clears the list and leaves only the footer.
     */
    public void setComments(List<Comment> comments) {
        this.comments.clear();
        if (comments != null) {
            this.comments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    public void appendComments(List<Comment> comments) {
        // Unlike setComments there is no null check here, so the argument must be non-null.
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void addComment(Comment comment) {
        // Inserting at index 0 shifts every comment down by one, and the full refresh rebinds all
        // of them.
        this.comments.add(0, comment);
        pendingAnimation = true;
        notifyDataSetChanged();
    }
}
