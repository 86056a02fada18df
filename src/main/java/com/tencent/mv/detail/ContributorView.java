/*
 * Shows one contributor as a horizontally centered item. Each constructor stores the owning
 * ContributorLayout and inflates the contributor layout into this view, keeping the avatar,
 * gift-count text and rank image. Callers then pass a Contributor to bindContributor to fill in
 * the count and avatar.
 */
package com.tencent.mv.detail;

import GARNERIX.Contributor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.resources.Dimens;
import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ContributorView extends RelativeLayout {

	final ContributorLayout parent;
	public ContributorView(ContributorLayout owner, Context context) {
		super(context);
		parent = owner;
		initViews();
		// dalvik verification hack
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public ContributorView(ContributorLayout owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		parent = owner;
		initViews();
		// dalvik verification hack
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public ContributorView(ContributorLayout owner, Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parent = owner;
		initViews();
		// dalvik verification hack
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	TinAvatarImageView avatar;
	ImageView rankLabel;
	TextView giftCountView;

	private void initViews() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		// Passing true makes this RelativeLayout the root of the inflated children, so the
		// findViewById lookups below search this view's own subtree; they must run after this call
		// or they find nothing.
		layoutInflater.inflate(LayoutIds.layout_contributor, this, true);

		avatar = (TinAvatarImageView) findViewById(ResourceIds.avatar);
		// The avatar size is the dp30 dimension converted to whole pixels for the screen density,
		// and the avatar then gets a border of 1.
		avatar.initialize(getResources().getDimensionPixelSize(Dimens.dp30));
		avatar.setBorderThinkness(1);

		giftCountView = (TextView) findViewById(ResourceIds.start_cnt);
		rankLabel = (ImageView) findViewById(ResourceIds.rank_label);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	void bindContributor(Contributor contributor) {
		// With no user nothing changes, so the view keeps whatever count and avatar it showed
		// before.
		if (contributor.user != null) {
			// Concatenating with the empty string turns giftCount into its text form, so 42 shows
			// as "42".
			giftCountView.setText("" + contributor.giftCount);

			avatar.loadAvatar(contributor.user.logo);

		}
	}
}
