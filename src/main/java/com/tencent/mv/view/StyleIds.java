package com.tencent.mv.view;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class StyleIds {
    public static final int TransparentNoTitle = R.style.TransparentNoTitle;
    public static final int TransparentWithTitle = R.style.TransparentWithTitle;
    public static final int guide_pop_layer = R.style.guide_pop_layer;
    public static final int guide_pop_layer_full_screen = R.style.guide_pop_layer_full_screen;
    public static final int send_star_anim = R.style.send_star_anim;
}
