/*
 * A list item that wraps a single Video and reports the VIDEO_ITEM ordinal, so ArtistVideoAdapter
 * binds it as a plain video row.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import GARNERIX.Video;

public class VideoItem  implements IArtistVideoItem {

    public Video video;

    public VideoItem(Video v) {
        this.video = v;
    }

    @Override
    public int getItemType() {
        return ItemType.VIDEO_ITEM.ordinal();
    }
}
