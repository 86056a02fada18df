/*
 * Shows an artist's description text with a more button, a horizontal strip of recommended artists
 * and a blank-state overlay. initView looks up the views from the artist description layout and
 * sets the ArtistAdapter on the horizontal SwipeRecyclerView. showArtist then fills the text after
 * passing it through toHalfWidth. Unlike the list views, the paging methods here do nothing and
 * showBlank reacts to only one blank type.
 */
package com.tencent.mv.view.module.profile.impl;

import GARNERIX.Artist;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.base.adapter.recycler.ItemsAdapter;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.profile.impl.adapter.ArtistAdapter;
import com.tencent.mv.view.module.profile.view.ArtistProfileView;
import com.tencent.mv.view.module.videolist.LoadMoreListener;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;

public class ArtistDescView extends ViewHolder implements ArtistProfileView {
    private final static String TAG = ArtistDescView.class.getSimpleName();
    private TextView descText;
    private View moreButton;
    private BlankView blankView;
    private View descHeader;
    private View recommendLabel;
    private SwipeRecyclerView artistList;
    private ArtistAdapter adapter;

    /**
     * artistList and blankView are used right after lookup, so both must exist in the layout; the
     * list runs horizontally and is not reversed.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(LayoutIds.fragment_artist_desc, parent, false);
        descText = (TextView) view.findViewById(ViewIds.artistDesc);
        moreButton = view.findViewById(ViewIds.descMore);
        descHeader = view.findViewById(ViewIds.descHeaderLayout);
        artistList = (SwipeRecyclerView) view.findViewById(ViewIds.recommentArtistList);
        artistList.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ArtistAdapter(artistList.getRecyclerView());
        artistList.setAdapter(adapter);
        blankView = (BlankView) view.findViewById(ViewIds.blankView);
        blankView.setBackgroundColor(Color.parseColor("#f9f9f9"));
        recommendLabel = view.findViewById(ViewIds.recommentArtistLabel);
        artistList.setRecyclerViewBackgroundResource(ColorResources.color_l10);
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return view;
    }

    /**
     * Must follow initView, because descText and moreButton are used without null checks; a null
     * artist is only logged. The more button is shown only when descUrl is non-null and non-empty.
     */
    @Override
    public void showArtist(Artist artist) {
        if (artist == null) {
            QZoneLog.error(TAG, "setDesc, artist = null");
        } else {
            descText.setText(toHalfWidth(artist.desc));
            if (artist.descUrl != null && !artist.descUrl.isEmpty()) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works on a copy of the characters: 12288 becomes 32, a space, and each value from 65281 to
     * 65374 is shifted down by 65248 into 33 to 126, for example 65313 becomes 65. Other
     * characters pass through unchanged, and null returns null.
     */
    private String toHalfWidth(String str) {
        if (str == null) {
            return null;
        }
        char[] cArr = str.toCharArray();
        for (int i = 0; i < cArr.length; i++) {
            if (cArr[i] == 12288) {
                cArr[i] = (char) 32;
            } else if (cArr[i] > 65280 && cArr[i] < 65375) {
                cArr[i] = (char) (cArr[i] - 65248);
            }
        }
        return new String(cArr);
    }

    /**
     * The same listener goes on both the description text and its header, so the handler has to
     * tell them apart by the view it receives.
     */
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        if (descText != null) {
            descText.setOnClickListener(clickListener);
        }
        if (descHeader != null) {
            descHeader.setOnClickListener(clickListener);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        if (artistList != null) {
            artistList.setRefreshEnabled(isShow);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * Only makes the recommendation label visible; nothing is removed from the text or the list.
     */
    @Override
    public void clearContent() {
        if (recommendLabel != null) {
            recommendLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The paging hooks are empty, and no refresh or load-more listener is attached to the strip
     * here.
     */
    @Override
    public void setRetryListener(LoadMoreListener listener) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void showState(boolean hasMore, boolean canLoadMore, String tip) {

    }

    /**
     * Only type 5 shows the blank view; any other type is ignored and leaves its current
     * visibility as it is.
     */
    @Override
    public void showBlank(int type, String title, String desc, String imgUrl, int resId) {
        if (blankView != null && type == 5) {
            blankView.show(type, title, desc, imgUrl, resId);
        }
    }

    @Override
    public void hideBlank() {
        if (blankView != null) {
            blankView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBlankState(RefreshListener listener) {
        if (blankView != null) {
            blankView.setRefreshListener(listener);
        }
    }

    @Override
    public ItemsAdapter getPageDelegate() {
        return adapter;
    }

}
