/*
 * Backs a RecyclerView of search results that mixes artist rows, compact user rows and video rows,
 * and takes each row's type from the result's own type field. All results live in one owned list:
 * setResults replaces it, appendResults extends it and replaceResult splices into it, and every
 * change calls notifyDataSetChanged. Binding fills the holders, colors <em>-tagged keywords in
 * video text and attaches click listeners that forward to the ResultClickListener. setListener
 * must be called before rows bind, since listeners are attached only while one is present.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import GARNERIX.SearchResult;
import GARNERIX.Video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchResultAdapter extends LoadMoreAdapter {

    private static final String TAG = SearchResultAdapter.class.getSimpleName();

    /**
     * Built from the constructor's context and used to inflate every row layout.
     */
    private LayoutInflater inflater;
    /**
     * Owned list; getResults returns this same instance, so a caller that changes it must notify
     * the adapter itself.
     */
    private ArrayList<SearchResult> results = new ArrayList<>();

    /**
     * Package-visible so the click listener classes read it at click time; while it is null,
     * binding attaches no listeners.
     */
    ResultClickListener listener = null;
    /**
     * Passed to the cover loader of video rows; a change takes effect only when rows bind again.
     */
    private boolean showMore = false;

    public SearchResultAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // view types: 0 = artist, 1 = compact artist, 2 = video
        switch (viewType) {
        // Types 0 and 1 inflate the same artist layout; only their binding differs.
        case 0:
            return new ResultArtistViewHolder(this, inflater.inflate(LayoutIds.layout_search_result_artist_item, viewGroup, false));
        case 1:
            return new ArtistCompactViewHolder(this, inflater.inflate(LayoutIds.layout_search_result_artist_item, viewGroup, false));
        case 2:
            return new ResultVideoViewHolder(this, inflater.inflate(LayoutIds.layout_search_result_video_item, viewGroup, false));
        }
        // Any other type value, including the -1 from getItemViewType, falls through to null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only positions inside the result list are bound, and for those the base adapter's
        // binding runs first.
        if (position < results.size()) {
            super.onBindViewHolder(viewHolder, position);
            SearchResult result = results.get(position);
            if (result != null) {
                // Uses the same type as onCreateViewHolder, so each cast below matches the holder
                // created for that type.
                switch (getItemViewType(position)) {
                case 0: {
                    ResultArtistViewHolder artistHolder = (ResultArtistViewHolder) viewHolder;
                    // The avatar loads only when the logo url map has an entry under key 11;
                    // otherwise loadAvatar is not called for this bind.
                    if (result.artist != null && result.artist.logo != null && result.artist.logo.urls != null
                        && result.artist.logo.urls.get(Integer.valueOf(11)) != null) {
                        artistHolder.avatar.loadAvatar(result.artist.logo.urls.get(Integer.valueOf(11)).url);
                    }
                    artistHolder.name.setText(ArtistNames.getDisplayName(result.artist));
                    if (result.artist != null) {
                        // Combines the formatted MV count and fans count in one fixed-format
                        // string; the info text is left unchanged when artist is null.
                        artistHolder.info.setText(String.format("%sMV  %s粉丝", FormatUtils.formatCount(result.artist.mvCount), FormatUtils.formatCount(result.artist.fansCount)));
                    }

                    // A fresh listener is made on every bind, so a recycled holder reports the
                    // result now at its position.
                    if (artistHolder.itemView != null && listener != null) {
                        artistHolder.itemView.setOnClickListener(new ArtistClickListener(this, result));
                    }
                }
                break;
                case 1: {
                    ArtistCompactViewHolder userHolder = (ArtistCompactViewHolder) viewHolder;
                    // Compact rows read the user fields rather than the artist fields, and never
                    // set the info view.
                    if (result.user != null) {
                        userHolder.avatar.loadAvatar(result.user.logo);
                        userHolder.name.setText(result.user.nickname);
                    }
                    if (userHolder.itemView != null && listener != null) {
                        userHolder.itemView.setOnClickListener(new ArtistClickListener(this, result));
                    }
                }
                break;
                case 2: {
                    ResultVideoViewHolder videoHolder = (ResultVideoViewHolder) viewHolder;
                    // Only the first video drives the row; the cover also needs a non-null cover
                    // value before it is loaded.
                    if (result.videoList != null && result.videoList.size() > 0 && result.videoList.get(0).cover != null) {
                        videoHolder.cover.setVideoType(result.videoList.get(0).videoType);
                        videoHolder.cover.loadPhoto(result.videoList.get(0).cover, showMore);
                    }
                    if (result.videoList != null && !result.videoList.isEmpty()) {
                        String title = result.videoList.get(0).title;
                        videoHolder.title.setText(highlightKeyword(title));
                        videoHolder.thirdLabel.setVisibility(result.videoList.get(0).videoSource > 0 ? View.VISIBLE : View.GONE);
                        // Artist names are joined into one string and then highlighted like the
                        // title.
                        videoHolder.artist
                            .setText(highlightKeyword(ArtistNames.joinArtistNames(result.videoList.get(0).artistList)));
                        videoHolder.playCount.setText(FormatUtils.formatCount(result.videoList.get(0).playCount));
                    }

                    // moreDesc is highlighted even when there are no videos; highlightKeyword
                    // turns null into empty text.
                    videoHolder.moreText.setText(highlightKeyword(result.moreDesc));

                    // The button appears only for two or more videos: a size of 3 shows it, and a
                    // size of 1 or a null list hides it.
                    if (result.videoList != null && result.videoList.size() > 1) {
                        videoHolder.moreButton.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.moreButton.setVisibility(View.GONE);
                    }

                    if (viewHolder.itemView != null && listener != null) {
                        viewHolder.itemView.setOnClickListener(new VideoClickListener(this, result));
                    }
                    if (videoHolder.moreButton != null && listener != null) {
                        // Captures the bind-time position; every list change calls
                        // notifyDataSetChanged, so rebinding captures fresh positions.
                        videoHolder.moreButton.setOnClickListener(new VideoMoreClickListener(this, result, position));
                    }
                }
                break;
                default:
                    break;
                }
            }
        }
    }

    public void setListener(ResultClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the result's type for a valid position and -1 otherwise; for example, position 5
        // with 5 results gives -1.
        int itemCount = getItemCount();
        if (itemCount > 0 && position < itemCount) {
            return results.get(position).type;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Copies the items into the owned list, so later changes to the argument do not reach the
     * adapter.
     */
    public void setResults(ArrayList<SearchResult> results) {
        this.results.clear();
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    public void appendResults(ArrayList<SearchResult> results) {
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * Removes the item at position and inserts clickResults there in order. For example, [A,B,C]
     * at position 1 with [X,Y] becomes [A,X,Y,C]. An empty clickResults only removes the item.
     */
    public void replaceResult(ArrayList<SearchResult> clickResults, int position) {
        this.results.remove(position);
        int offset = 0;
        for (SearchResult result : clickResults) {
            this.results.add(position + offset, result);
            offset++;
        }
        notifyDataSetChanged();
    }

    public ArrayList<SearchResult> getResults() {
        return results;
    }

    /**
     * Collects the first video of each result that has one, so indices here need not match adapter
     * positions when some results have no videos.
     */
    public ArrayList<Video> getVideos() {
        ArrayList<Video> list = new ArrayList<>();
        for (SearchResult result : this.results) {
            if (result.videoList != null && !result.videoList.isEmpty()) {
                list.add(result.videoList.get(0));
            }
        }
        return list;
    }

    /**
     * Strips the em tags and colors each tagged span, with offsets measured in the tag-free text.
     * For example, 'a<em>bc</em>d' matches from 1 to 12. The prefixes 'a' and 'a<em>bc</em>' strip
     * to lengths 1 and 3, so 'bc' is colored in 'abcd'.
     */
    public SpannableString highlightKeyword(String text) {
        ArrayList<int[]> keywords = new ArrayList<>();
        SpannableString spanText;
        if (text != null && !text.isEmpty()) {
            // The reluctant match pairs each opening tag with the nearest closing tag; an unpaired
            // tag gets no color but is still stripped.
            Pattern r = Pattern.compile("<em>(.*?)</em>");
            Matcher m = r.matcher(text);
            while (m.find()) {
                keywords.add(new int[] {
                    text.substring(0, m.start()).replaceAll("<em>", "").replaceAll("</em>", "").length(),
                    text.substring(0, m.end()).replaceAll("<em>", "").replaceAll("</em>", "").length()});
            }
            // Keyword positions are collected before the tags are removed, because the pattern
            // needs the tags to find them.
            text = text.replaceAll("<em>", "");
            text = text.replaceAll("</em>", "");
            spanText = new SpannableString(text);
            for (int[] keyword : keywords) {
                spanText.setSpan(new ForegroundColorSpan(0xFFF50053), keyword[0], keyword[1],
                                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Null or empty input gives an empty spannable, never null.
            spanText = new SpannableString("");
        }
        return spanText;
    }

    /**
     * Does not notify the adapter; visible rows keep the old flag until they rebind.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
