/*
 * Shows the top three contributors in three slots of equal width, each holding an avatar, avatar
 * background, medal, nickname and star count. Inflation gives each slot its rank's medal and text
 * colour. setContributor fills or empties one slot and records the contributor in first, second or
 * third. onClick reads those to pass the slot's user to the listener, and each slot calls a
 * different listener method.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import GARNERIX.Contributor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemActionListener;
import com.tencent.mv.widget.TinTextView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TopStarRankView extends FrameLayout implements View.OnClickListener{


    /**
     * Parallel arrays: index 0, 1 and 2 are the first, second and third slots, in the order of
     * itemIds.
     */
    private View[] itemViews;
    private TinAvatarImageView[] avatars;
    private ImageView[] avatarBgs;
    private ImageView[] medals;
    private TinTextView[] nicknames;
    private TinTextView[] starNums;

    private Contributor first;
    private Contributor second;
    private Contributor third;
    private ItemActionListener listener;

    /**
     * Rank colours are read from resources during inflation and applied to that slot's nickname
     * and star count.
     */
    private int firstColor;
    private int secondColor;
    private int thirdColor;

    private int[] itemIds = new int[] { ViewIds.item_view_1, ViewIds.item_view_2, ViewIds.item_view_3 };
    public TopStarRankView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public TopStarRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public TopStarRankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    private void init() {
        inflateViews();
        postInit();
    }

    private void inflateViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_rank_top_send_star, this);
        // Integer division splits the screen width minus 15 dip into three; if 15 dip comes to 45
        // px on a 1080 px screen, each slot is (1080 - 45) / 3 = 345 px.
        int itemWidth = (TinBusinessService.screenWidth - DimenUtil.dipToPx(getContext(), 15.0F)) / 3;

        if (itemViews == null) itemViews = new View[3];
        if (avatars == null) avatars = new TinAvatarImageView[3];
        if (avatarBgs == null) avatarBgs = new ImageView[3];
        if (medals == null) medals = new ImageView[3];
        if (nicknames == null) nicknames = new TinTextView[3];
        if (starNums == null) starNums = new TinTextView[3];

        // Every avatar is initialized with this 50 dip size and its processor turned off.
        int avatarSize = DimenUtil.dipToPx(getContext(), 50.0F);

        for (int i = 0; i < 3; i++) {
            itemViews[i] = root.findViewById(itemIds[i]);
            ViewGroup.LayoutParams lp = itemViews[i].getLayoutParams();
            if (lp != null) {
                lp.width = itemWidth;
                itemViews[i].setLayoutParams(lp);
            }
            itemViews[i].setOnClickListener(this);
            avatars[i] = (TinAvatarImageView) itemViews[i].findViewById(ViewIds.avatar);
            avatars[i].initialize(avatarSize);
            avatars[i].processor.setEnabled(false);
            avatarBgs[i] = (ImageView) itemViews[i].findViewById(ViewIds.avatar_bg);
            medals[i] = (ImageView) itemViews[i].findViewById(ViewIds.medal);
            nicknames[i] = (TinTextView) itemViews[i].findViewById(ViewIds.nickname);
            starNums[i] = (TinTextView) itemViews[i].findViewById(ViewIds.star_num);

            // Each slot starts with the empty-rank background until setContributor fills it.
            avatarBgs[i].setImageResource(DrawableIds.icon_rank_empty);
            // Only the medal and the text colour differ per rank; the rest of the slot setup is
            // shared.
            if (i == 0) {
                medals[i].setImageResource(DrawableIds.icon_first_m);
                firstColor = AppContext.getResources().getColor(ColorResources.color_t11_content);
                nicknames[i].setTextColor(firstColor);
                starNums[i].setTextColor(firstColor);
                avatars[i].processor.setEnabled(false);
            } else if (i == 1) {
                medals[i].setImageResource(DrawableIds.icon_second_m);
                secondColor = AppContext.getResources().getColor(ColorResources.color_t1_content);
                nicknames[i].setTextColor(secondColor);
                starNums[i].setTextColor(secondColor);
            } else if (i == 2) {
                medals[i].setImageResource(DrawableIds.icon_third_m);
                thirdColor = AppContext.getResources().getColor(ColorResources.color_t12_content);
                nicknames[i].setTextColor(thirdColor);
                starNums[i].setTextColor(thirdColor);
            }
        }
    }


    void postInit() {
    }

    /**
     * Position must be 0, 1 or 2; 3 or more is ignored, and nothing below checks for negatives.
     */
    public void setContributor(Contributor contributor, int position) {
        if (position < 3) {
            // An empty slot hides the avatar, medal and star count, restores the empty background,
            // blanks the nickname at 13 dip and clears the stored contributor, so onClick for that
            // slot does nothing.
            if (contributor == null) {
                avatars[position].setVisibility(View.GONE);
                avatarBgs[position].setImageResource(DrawableIds.icon_rank_empty);
                nicknames[position].setText("");
                nicknames[position].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                medals[position].setVisibility(View.GONE);
                starNums[position].setText("");
                starNums[position].setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        first = null;
                        break;
                    case 1:
                        second = null;
                        break;
                    case 2:
                        third = null;
                        break;
                }
            } else {
                // An empty logo or nickname clears what the slot showed for its previous
                // contributor.
                if (contributor.user != null) {
                    if (!TextUtils.isEmpty(contributor.user.logo)) {
                        avatars[position].loadAvatar(contributor.user.logo );
                    } else {
                        avatars[position].loadAvatar(null);
                    }
                    if (!TextUtils.isEmpty(contributor.user.nickname)) {
                        nicknames[position].setText(contributor.user.nickname);
                    } else {
                        nicknames[position].setText("");
                    }
                }
                // This and the steps below run even when user is null, and then the avatar and
                // nickname keep what they showed before.
                nicknames[position].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                avatars[position].setVisibility(View.VISIBLE);
                medals[position].setVisibility(View.VISIBLE);
                // The star count comes from giftCount, formatted by FormatUtils.formatCount.
                starNums[position].setText(FormatUtils.formatCount(contributor.giftCount));
                starNums[position].setVisibility(View.VISIBLE);
                // Stores the contributor for onClick and sets the slot's rank-specific oval
                // background.
                switch (position) {
                    case 0:
                        first = contributor;
                        avatarBgs[position].setImageResource(DrawableIds.mv_shape_oval_star_rank_first);
                        break;
                    case 1:
                        second = contributor;
                        avatarBgs[position].setImageResource(DrawableIds.mv_shape_oval_star_rank_second);
                        break;
                    case 2:
                        third = contributor;
                        avatarBgs[position].setImageResource(DrawableIds.mv_shape_oval_star_rank_third);
                        break;
                }
            }
        }
    }

    public void setOnItemClickListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The first slot calls onItemClick, the second onItemLongClick and the third onItemSelected,
     * each with that contributor's user. Each call needs both a listener and a stored contributor,
     * and the user itself may be null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.item_view_1) {
            if (listener != null && first != null) {
                listener.onItemClick(v, first.user);
            }
        } else if (id == ViewIds.item_view_2) {
            if (listener != null && second != null && second != null) {
                listener.onItemLongClick(v, second.user);
            }
        } else if (id == ViewIds.item_view_3) {
            if (third != null && listener != null && third != null) {
                listener.onItemSelected(v, third.user);
            }
        }
    }
}
