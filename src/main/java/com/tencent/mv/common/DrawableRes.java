/*
 * Maps drawable names to the app's generated R.drawable values so code in this package can reach
 * them through one class. Unlike the fixed hex numbers in the sibling Res classes, each value here
 * is read from R. It therefore follows whatever resource table the build generates and stays
 * correct when drawables are added or reordered.
 */
package com.tencent.mv.common;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class DrawableRes {
    /**
     * Each field is a plain copy of the matching R entry. Removing or renaming that drawable in
     * the resources makes this class fail to compile instead of pointing at the wrong image.
     */
    public static final int anim_downloading_icon = R.drawable.anim_downloading_icon;
    public static final int anim_follow_btn_follow_b = R.drawable.anim_follow_btn_follow_b;
    public static final int anim_follow_btn_follow_w = R.drawable.anim_follow_btn_follow_w;
    /**
     * The follow and unfollow animations each come in _b and _w variants as separate fields.
     * Nothing here chooses between them; the caller picks the field it needs.
     */
    public static final int anim_follow_btn_unfollow_b = R.drawable.anim_follow_btn_unfollow_b;
    public static final int anim_follow_btn_unfollow_w = R.drawable.anim_follow_btn_unfollow_w;
    public static final int bg_emptystate_1 = R.drawable.bg_emptystate_1;
    public static final int bg_emptystate_2 = R.drawable.bg_emptystate_2;
    public static final int bg_emptystate_6 = R.drawable.bg_emptystate_6;
    public static final int bg_status_bar = R.drawable.bg_status_bar;
    public static final int btn_complaints = R.drawable.btn_complaints;
    public static final int btn_delete = R.drawable.btn_delete;
    public static final int btn_download_done = R.drawable.btn_download_done;
    public static final int btn_link = R.drawable.btn_link;
    /**
     * The f_ names are kept exactly as the resource names. No grouping or order among them is
     * defined in this class.
     */
    public static final int f_000 = R.drawable.f_000;
    public static final int f_001_w = R.drawable.f_001_w;
    public static final int f_007_w = R.drawable.f_007_w;
    public static final int f_010 = R.drawable.f_010;
    public static final int get_icon = R.drawable.get_icon;
    public static final int get_icon_notification = R.drawable.get_icon_notification;
    public static final int icon_360 = R.drawable.icon_360;
    public static final int icon_default_image = R.drawable.icon_default_image;
    public static final int icon_default_photo = R.drawable.icon_default_photo;
    public static final int icon_download_actionsheet = R.drawable.icon_download_actionsheet;
    public static final int icon_first_s = R.drawable.icon_first_s;
    public static final int icon_second_s = R.drawable.icon_second_s;
    public static final int icon_third_s = R.drawable.icon_third_s;
    public static final int karaokey_gray = R.drawable.karaokey_gray;
    public static final int mv_selector_more_like = R.drawable.mv_selector_more_like;
    public static final int pic_default_image = R.drawable.pic_default_image;
    /**
     * ptr1 to ptr4 are four independent fields, not an array. Code that steps through them by
     * number has to list them itself.
     */
    public static final int ptr1 = R.drawable.ptr1;
    public static final int ptr2 = R.drawable.ptr2;
    public static final int ptr3 = R.drawable.ptr3;
    public static final int ptr4 = R.drawable.ptr4;
    public static final int ptr_logo = R.drawable.ptr_logo;
    public static final int qz_selector_more_forword_qq = R.drawable.qz_selector_more_forword_qq;
    public static final int qz_selector_more_forword_qzone = R.drawable.qz_selector_more_forword_qzone;
    public static final int qz_selector_more_forword_sina = R.drawable.qz_selector_more_forword_sina;
    public static final int qz_selector_more_forword_wechat = R.drawable.qz_selector_more_forword_wechat;
    public static final int qz_selector_more_forword_wechat_friends = R.drawable.qz_selector_more_forword_wechat_friends;
    public static final int selector_action_sheet_cancel = R.drawable.selector_action_sheet_cancel;
    public static final int selector_action_sheet_delete = R.drawable.selector_action_sheet_delete;
    public static final int selector_action_sheet_normal = R.drawable.selector_action_sheet_normal;
    /**
     * star1 and star2 are likewise separate entries with no shared container.
     */
    public static final int star1 = R.drawable.star1;
    public static final int star2 = R.drawable.star2;
    public static final int tin_ptr_loading_anim = R.drawable.tin_ptr_loading_anim;
    public static final int tin_ptr_release_anim = R.drawable.tin_ptr_release_anim;
    public static final int tin_selector_skin_bg_favorites_blankpage = R.drawable.tin_selector_skin_bg_favorites_blankpage;
}
