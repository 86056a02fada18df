/*
 * Notice banner for network state: it inflates its own layout and handles clicks through
 * NetworkBannerClickListener.
 */
package com.tencent.mv.banner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tencent.mv.common.LayoutRes;

public class NetworkStateBanner extends Banner {
    public NetworkStateBanner(Context context) {
        super(context);
        initView();
    }

    public NetworkStateBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Fixed type and priority of 0, read by whatever orders or shows Banner instances.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.tin_network_notice_banner, this);
        // Clicks anywhere on the banner go to NetworkBannerClickListener.
        setOnClickListener(new NetworkBannerClickListener(this));
    }
}
