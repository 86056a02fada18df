/*
 * Pager adapter for a looping mini info bar, where each page shows one video's title and artists
 * with <em> tags removed and requests its cover image. With two or more videos the pager gets one
 * extra page at each end: a copy of the last video before the first and a copy of the first after
 * the last, so a swipe past either end can wrap around. getPreviousPosition and isSamePage do
 * arithmetic on these padded positions. setVideos replaces the data, and because getItemPosition
 * returns POSITION_NONE every page is rebuilt.
 */
package com.tencent.mv.detail;

import GARNERIX.PhotoURL;
import GARNERIX.Video;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.app.resources.R;
import com.tencent.component.imageloader.BaseOptions;
import com.tencent.component.imageloader.BaseOptionsBuilder;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class MiniBarAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    private ArrayList<Video> videos = new ArrayList<>();
    private View.OnClickListener clickListener;
    /**
     * One listener is shared by all cover loads, and it only logs failures, so a loaded image is
     * not bound to a view here.
     */
    private ImageRequestListener imageListener = new MiniBarImageListener(this);

    public MiniBarAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public int getCount() {
        // Example with 3 videos: the count is 5, and pages 0 to 4 show videos 2, 0, 1, 2, 0 (see
        // instantiateItem).
        if (videos.size() == 0) {
            return 0;
        } else if (videos.size() == 1) {
            return 1;
        } else {
            return videos.size() + 2;       // 轮播功能：实际的数据项前后各插入一项
        }
    }

    /**
     * Position 0, the copy of the last video, yields videos.size() - 1, the final padding page
     * yields 0, and any inner page yields the position one lower. With 3 videos, 0 gives 2, 4
     * gives 0 and 2 gives 1. A single video returns the position unchanged.
     */
    public int getPreviousPosition(int currentPosition) {
        if (videos.size() == 0) {
            return 0;
        } else if (videos.size() == 1) {
            return currentPosition;
        } else {
            if (currentPosition == 0) {
                return videos.size() - 1;
            } else if (currentPosition == getCount() - 1) {
                return 0;
            } else {
                return currentPosition - 1;
            }
        }
    }

    /**
     * Compares two positions modulo the video count, adding the count first so that -1 gives no
     * negative remainder. With 3 videos, 4 and 1 both reduce to 1, and -1 and 2 both reduce to 2.
     */
    public boolean isSamePage(int pos1, int pos2) {
        if (videos.size() == 0) {
            return false;
        } else if (videos.size() == 1) {
            return pos1 == pos2;
        } else {
            return (videos.size() + pos1) % videos.size() == (videos.size() + pos2) % videos.size();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.layout_mini_info_item, null);
        Video video;
        // Undoes the padding: the first page shows the last video, the final page shows the first,
        // and page p otherwise shows videos.get(p - 1). With one video getCount is 1, so page 0
        // takes the first branch and shows that video.
        if (position == 0) {
            video = videos.get(videos.size() - 1);
        } else if (position == getCount() - 1) {
            video = videos.get(0);
        } else {
            video = videos.get(position - 1);
        }

        if (video.title != null) {
            String title = new String(video.title).replaceAll("<em>", "").replaceAll("</em>", "");
            TextView titleText = (TextView) itemView.findViewById(R.id.mini_mv_title);
            titleText.setText(title);
        }
        if (video.artistList != null) {
            // The artist line is set unless the player is playing, getLycSwitch is on and the
            // video has subtitles; in that case the singer view keeps the text from the inflated
            // layout.
            if ((MvPlayerManager.getInstance().isPlaying() && VideoDetailManager.getInstance().getLycSwitch() && video.subtitle != null && (!video.subtitle.isEmpty())) == false) {
                String singer = ArtistNames.joinArtistNames(video.artistList).replaceAll("<em>", "").replaceAll("</em>", "");
                TextView singerText = (TextView) itemView.findViewById(R.id.mini_singer);
                singerText.setText(singer);
            }
        }
        View singer = itemView.findViewById(R.id.mini_singer);
        // The singer view is tagged with the video id even when its text was left unset, so it can
        // be found by tag.
        singer.setTag("mini_video_" + video.videoId);
        loadCover(video);
        if (clickListener != null) {
            itemView.setOnClickListener(clickListener);
        }
        container.addView(itemView);
        return itemView;
    }

    private void loadCover(Video video) {
        // Uses the cover URL entry under key 11; a missing entry or an empty URL skips the load,
        // and otherwise the image is requested at that entry's width and height.
        PhotoURL photoURL = video.cover.urls.get(11);
        if (photoURL == null || TextUtils.isEmpty(photoURL.url)) {
            return;
        }

        BaseOptionsBuilder<?> builder = new BaseOptionsBuilder<>();
        builder.setSize((int) photoURL.width, (int) photoURL.height);
        BaseOptions options = builder.build();

        AppContext.getHttpCache().loadImage(photoURL.url, imageListener, options);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page, the padding copies
        // included, on each notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Copies the given list into the adapter's own list, so later adds or removals on the caller's
     * list don't show; null clears all pages.
     */
    public void setVideos(ArrayList<Video> videos) {
        this.videos.clear();
        if (videos != null) {
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    /**
     * Indexes the raw video list, not pager positions, so a pager position needs its padding
     * offset removed first; an out-of-range index returns null.
     */
    public Video getVideo(int position) {
        if (videos != null && position >= 0 && position < videos.size()) {
            return videos.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
