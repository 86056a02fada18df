/*
 * On each click, resolves the h5_star_account string through the owner's resources and opens it
 * with WebProxyInterface in the owner's context, behaving the same as StarAccountButtonListener.
 */
package com.tencent.mv.module.homepage.callback;

import android.view.View;

import com.tencent.mv.module.homepage.StringRes;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StarAccountClickListener implements View.OnClickListener {
    final StarRankFragment owner;

    StarAccountClickListener(StarRankFragment starrankfragment) {
        owner = starrankfragment;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        WebProxyInterface.getInstance().openUrl(owner.getContext(), owner.getResources().getString(StringRes.h5_star_account));
    }
}
