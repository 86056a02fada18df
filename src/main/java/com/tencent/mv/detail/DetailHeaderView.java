/*
 * Inflates the detail-page header and fills it from video data through separate setters that
 * callers invoke as data arrives. initViews caches the child views, sets the contributor item
 * width and saves the title's compound drawables, which setDesc later reuses. The title's selected
 * state doubles as the expanded state of the description: onClick flips both together, and setDesc
 * resets them when there is no description.
 */
package com.tencent.mv.detail;

import GARNERIX.Artist;
import GARNERIX.Contributor;
import GARNERIX.Video;
import GARNERIX.VideoRankMessage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.widget.follow.FollowBtnView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class DetailHeaderView extends FrameLayout implements View.OnClickListener {
    private TextView titleView;

    private TextView singerNameView;

    private TextView singerFansView;

    private TinAvatarImageView singerAvatar;

    private FollowBtnView followBtn;

    private TextView dateView;

    private TextView playCntView;

    private TextView descView;

    private View commentHeader;

    private ContributorLayout contributorLayout;

    private TextView commentCntView;

    private Drawable[] titleDrawables;

    public DetailHeaderView(Context context) {
        super(context);
        initViews();
        // 引用补丁类，避免本类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public DetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public DetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_mv_detail_header, this, true);
        findViewById(ResourceIds.mv_info).setOnClickListener(this);
        commentHeader = findViewById(ResourceIds.comment_header);
        titleView = (TextView) findViewById(ResourceIds.mv_title);
        singerAvatar = (TinAvatarImageView) findViewById(ResourceIds.singer);
        singerNameView = (TextView) findViewById(ResourceIds.singer_name);
        singerFansView = (TextView) findViewById(ResourceIds.singer_fans);
        followBtn = (FollowBtnView) findViewById(ResourceIds.like_singer);

        playCntView = (TextView) findViewById(ResourceIds.play_cnt);
        descView = (TextView) findViewById(ResourceIds.desc);
        contributorLayout = (ContributorLayout) findViewById(ResourceIds.contributor);

        // 48 dp converted to pixels, e.g. 96 px at density 2; ContributorLayout uses it as both a
        // pixel width and a divisor.
        int swPX = (int) (48.0F * getResources().getDisplayMetrics().density);
        contributorLayout.setItemWidth(swPX);

        commentCntView = (TextView) findViewById(ResourceIds.comment_cnt);

        // Captured once, before any setDesc call, so the original right-hand drawable can be
        // restored after setDesc has cleared all four.
        titleDrawables = titleView.getCompoundDrawables();

        dateView = (TextView) findViewById(ResourceIds.date);
    }

    public View getContributorView() {
        return contributorLayout;
    }

    public View getCommentHeader() {
        return commentHeader;
    }

    public void setTitle(Video video) {
        titleView.setText(video.title);
    }

    /**
     * Only the first artist supplies the avatar, fan count and follow state; the name line joins
     * all artists. A null or empty list leaves every view unchanged.
     */
    public void setArtist(ArrayList<Artist> artists) {
        if (artists != null && !artists.isEmpty()) {
            Artist artist = artists.get(0);
            // Avatar size is 40 dp in pixels, e.g. 120 at density 3.
            int length = (int) (40 * this.getResources().getDisplayMetrics().density);
            singerAvatar.initialize(length);
            singerAvatar.setBorderThinkness(1);
            // The avatar loads only when the logo's url map has an entry for key 11; otherwise no
            // load is started.
            if (artist.logo != null && artist.logo.urls != null
                    && artist.logo.urls.containsKey(11))
                singerAvatar.loadAvatar(artist.logo.urls.get(11).url);

            singerNameView.setText(ArtistNames.joinArtistNames(artists));
            singerFansView.setText(artist.fansCount + "粉丝");
            followBtn.setAnimSelected(artist.hasFollow == 1, true);
        }
    }

    /**
     * Zero is shown as 1 and leaves visibility unchanged. Counts below 10000 are shown raw. From
     * 10000 the count is scaled to units of ten thousand with one decimal, so 123456 becomes
     * 12.3万次.
     */
    public void setPlayCnt(long playCnt) {
        if (playCnt == 0)
            playCntView.setText("1次");
        else if (playCnt < 10000) {
            playCntView.setText(playCnt + "次");
            playCntView.setVisibility(VISIBLE);
        } else {
            playCntView.setText(String.format("%.1f万次", (float) playCnt / 10000));
            playCntView.setVisibility(VISIBLE);
        }
    }

    public void setContributorList(ArrayList<Contributor> contributors) {
        if (contributors == null || contributors.size() == 0) {
            findViewById(ResourceIds.star_panel_content).setVisibility(GONE);
            findViewById(ResourceIds.star_panel_blank).setVisibility(VISIBLE);
        } else {
            findViewById(ResourceIds.star_panel_content).setVisibility(VISIBLE);
            findViewById(ResourceIds.star_panel_blank).setVisibility(GONE);
            contributorLayout.setContributorList(contributors);
        }
    }

    /**
     * The description view is only hidden here, never shown; it becomes visible through onClick. A
     * non-empty text restores the saved right drawable, which is index 2 in the order left, top,
     * right, bottom.
     */
    public void setDesc(String desc){
        descView.setText(desc);
        if (TextUtils.isEmpty(desc)){
            titleView.setCompoundDrawables(null, null, null, null);
            titleView.setSelected(false);
            descView.setVisibility(GONE);
        }else{
            titleView.setCompoundDrawables(null, null, titleDrawables[2], null);
        }
    }

    public void setCommentCnt(int count) {
        // A zero or negative count hides the whole comment header rather than showing a zero
        // label.
        if (count <= 0) {
            commentHeader.setVisibility(GONE);
        } else {
            commentHeader.setVisibility(VISIBLE);
            commentCntView.setText(count + "条评论");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.mv_info) {
            // With no description there is nothing to expand, so the click is ignored and the
            // title keeps the state setDesc left it in.
            if(descView.getText().toString().isEmpty()){
                return;
            }
            // sel is the state before the click. A selected title means the description is open,
            // so the click closes it, and vice versa; the click is reported only when opening.
            boolean sel = titleView.isSelected();
            titleView.setSelected(!sel);
            descView.setVisibility(sel ? GONE : VISIBLE);
            if (!sel)
                ReportUtils.reportClick("201", "109", "109009");
        }
    }

    public void setStartCnt(int cnt) {
        // The view is looked up on every call because initViews does not cache it.
        TextView tv = (TextView) findViewById(ResourceIds.mv_start_cnt);
        tv.setText("" + cnt);
    }

    public void setRankingData(VideoRankMessage data) {
        // The ranking panel appears only for a non-null message whose rank is nonzero and at most
        // 100; anything else hides both the panel and the label.
        if (data != null && data.rank != 0 && data.rank <= 100) {
            // The score is truncated, not rounded, to two decimals: 87.456 becomes (int) 8745.6 =
            // 8745, then 87.45.
            findViewById(ResourceIds.score_panel).setVisibility(VISIBLE);
            findViewById(ResourceIds.rank_label).setVisibility(VISIBLE);

            ((TextView) findViewById(ResourceIds.currentScore)).setText("" + ((int) (data.score * 100) / 100.0F));
            ((TextView) findViewById(ResourceIds.currentRank)).setText("NO." + data.rank);

            ((TextView) findViewById(ResourceIds.upBangTime)).setText("" + data.onListTimes);
            ((TextView) findViewById(ResourceIds.highestRank)).setText("NO." + data.hightestRank);
        } else {
            findViewById(ResourceIds.score_panel).setVisibility(GONE);
            findViewById(ResourceIds.rank_label).setVisibility(GONE);
        }
    }

    public void setDate(String uploadTime) {
        dateView.setText(uploadTime);
    }
}
