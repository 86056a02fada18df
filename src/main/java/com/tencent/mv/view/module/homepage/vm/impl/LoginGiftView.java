/*
 * Shows a seven-day login reward strip: inflation binds seven day icons, seven score labels and
 * six connector lines that sit between neighbouring days. setLoginGift then paints each day from
 * the GiftRecord at the same index in the gift's per-day list. Index i means the same day in every
 * array, and connector i-1 joins day i-1 to day i. The last gift passed in is kept so
 * getTotalCollectCount can report its total.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import GARNERIX.GiftRecord;
import GARNERIX.LoginGift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.widget.TinTextView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class LoginGiftView extends FrameLayout {
    private ImageView[] dayIcons;
    private TinTextView[] dayScores;
    private View[] dayLines;
    private TinTextView giftDesc;
    private ImageView giftButton;
    private LoginGift loginGift;

    /**
     * Ids in day order; index i must match index i of scoreIds so an icon and its score belong to
     * the same day.
     */
    private int[] iconIds = {
            ViewIds.day1_icon, ViewIds.day2_icon, ViewIds.day3_icon, ViewIds.day4_icon,
            ViewIds.day5_icon, ViewIds.day6_icon, ViewIds.day7_icon };
    private int[] scoreIds = {
            ViewIds.day1_score, ViewIds.day2_score, ViewIds.day3_score, ViewIds.day4_score,
            ViewIds.day5_score, ViewIds.day6_score, ViewIds.day7_score };
    /**
     * Six ids, one fewer than the days, because a connector only sits between two adjacent days.
     */
    private int[] lineIds = {
            ViewIds.day1_line, ViewIds.day2_line, ViewIds.day3_line, ViewIds.day4_line,
            ViewIds.day5_line, ViewIds.day6_line};
    public LoginGiftView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public LoginGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public LoginGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    private void init() {
        inflateViews();
        postInit();
    }

    private void inflateViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_login_gift_view, this);
        if (dayIcons == null) dayIcons = new ImageView[7];
        if (dayScores == null) dayScores = new TinTextView[7];
        if (dayLines == null) dayLines = new View[6];
        // Every connector gets a fixed width of 10 dip converted to pixels, whatever width the
        // layout declares.
        int lineWidth = DimenUtil.dipToPx(getContext(), 10.0F);
        giftDesc = (TinTextView) root.findViewById(ViewIds.gift_desc);
        giftButton = (ImageView) root.findViewById(ViewIds.get_gift_btn);
        for (int i = 0; i < 7; i++) {
            dayIcons[i] = (ImageView) root.findViewById(iconIds[i]);
            dayScores[i] = (TinTextView) root.findViewById(scoreIds[i]);
            // Guards the seventh pass (i = 6), which has no connector after it.
            if (i < dayLines.length) {
                dayLines[i] = root.findViewById(lineIds[i]);
                ViewGroup.LayoutParams lp = dayLines[i].getLayoutParams();
                // A connector without layout params keeps its layout size.
                if (lp != null) {
                    lp.width = lineWidth;
                    dayLines[i].setLayoutParams(lp);
                }
            }
        }
    }


    void postInit() {
    }

    /**
     * Stores the gift, even null; a null gift paints nothing, so the views keep their last state
     * while getTotalCollectCount drops to 0.
     */
    public void setLoginGift(LoginGift gift) {
        loginGift = gift;
        if (loginGift != null) {
            if (loginGift.desc != null) giftDesc.setText(loginGift.desc);
            if (loginGift.giftCountEveryday != null) {
                for (int i = 0; i < 7; i++) {
                    // Days past the end of the list are left untouched, and entries past index 6
                    // are never read.
                    if (i < loginGift.giftCountEveryday.size()) {
                        GiftRecord record = loginGift.giftCountEveryday.get(i);
                        // Status 0 blanks the score and selects the icon plus the connector
                        // leading into this day; day 0 has no incoming connector. For example,
                        // status 0 at i = 3 selects dayLines[2].
                        if (record.status == 0) {
                            dayScores[i].setText("");
                            dayIcons[i].setSelected(true);
                            if (i > 0) {
                                dayLines[i-1].setSelected(true);
                            }
                        } else if (record.status == 1) {
                            dayScores[i].setText("+" + record.giftCount);
                            dayScores[i].setSelected(true);
                            dayScores[i].getPaint().setFakeBoldText(true);
                            dayIcons[i].setSelected(true);
                        } else {
                            dayScores[i].setText("+" + record.giftCount);
                            dayScores[i].setSelected(false);
                            dayScores[i].getPaint().setFakeBoldText(false);
                            dayIcons[i].setSelected(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 until a non-null gift has been set.
     */
    public int getTotalCollectCount() {
        if (loginGift != null) {
            return loginGift.totalCollectCount;
        } else {
            return 0;
        }
    }
}
