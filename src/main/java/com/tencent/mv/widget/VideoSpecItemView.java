/*
 * One selectable row of VideoDownloadDialog. It inflates the item layout into itself, shows a
 * description and carries the spec index that DownloadConfirmListener passes to the download
 * manager.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mv.common.ViewIds;

class VideoSpecItemView extends FrameLayout {

    final VideoDownloadDialog dialog;
    private TinTextView descText;
    private ImageView selectIcon;
    /**
     * The spec's own specIndex from VideoSpec, not the row's position in the list.
     */
    private int specIndex;
    private View divider;

    public VideoSpecItemView(final VideoDownloadDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
        initView();
    }

    public void setSpecIndex(int index) {
        this.specIndex = index;
    }

    public int getSpecIndex() {
        return this.specIndex;
    }

    public void setDescription(String desc) {
        descText.setText(desc);
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    private void initView() {
        // inflate with this as root attaches the item layout as children of this FrameLayout, so
        // the findViewById calls below search those children.
        inflate(getContext(), com.tencent.mv.common.LayoutIds.mv_common_download_video_menu_item, this);
        descText = (TinTextView) findViewById(ViewIds.desc);
        selectIcon = (ImageView) findViewById(ViewIds.select_icon);
        divider = findViewById(ViewIds.line);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
