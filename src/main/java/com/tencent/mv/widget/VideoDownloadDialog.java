/*
 * Bottom-anchored dialog that lists the specs of one video, or of a list of videos, as selectable
 * rows and queues the chosen spec for download. bindVideo or bindVideoList fill the rows and
 * preselect a default, and ItemSelectListener moves the selection. The download button's
 * DownloadClickListener turns the selection into a DownloadConfirmListener, possibly by way of the
 * mobile-data prompt built here. The package-private fields are shared state read by those
 * listener classes. Call setFileNames and setDownloadClickListener before a bind or a tap that
 * needs them.
 */
package com.tencent.mv.widget;

import GARNERIX.Video;
import GARNERIX.VideoSpec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.mv.common.ViewIds;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@SuppressWarnings("deprecation")
public class VideoDownloadDialog extends Dialog {
    private LinearLayout radioGroup;
    /**
     * Single video set by bindVideo; DownloadConfirmListener downloads it when it is non-null.
     */
    Video video;
    /**
     * Context used by the listeners and the TipsDialogs. It is assigned only after initViews, so
     * initViews relies on getContext() instead.
     */
    Context context;
    /**
     * Passed to the download list screen under TO_DOWNLOAD_FROM_DETAIL_TAG when a result tip is
     * tapped.
     */
    boolean toDownloadFromDetail = false;

    public void setToDownloadFromDetail(boolean to) {
        toDownloadFromDetail = to;

    }

    /**
     * Copy of the list given to bindVideoList, cleared and refilled on each call with a non-empty
     * list.
     */
    ArrayList<Video> videoList = new ArrayList<Video>();
    /**
     * The selected row, set to the default by the bind methods and moved by ItemSelectListener.
     * DownloadClickListener downloads only when it is a VideoSpecItemView.
     */
    View selectedView = null;
    /**
     * Set through setDownloadClickListener. It is called after a download tap and after the
     * immediate single-spec download in bindVideoList.
     */
    View.OnClickListener externalClickListener;
    private Button downloadButton;
    /**
     * Private copy made by setFileNames and handed to the download manager with each download; it
     * is null until set.
     */
    Map<Integer, String> fileNames;
    private View.OnClickListener itemClickListener = new ItemSelectListener(this);
    private ViewGroup menuView;
    /**
     * Read by initViews to place the menu. Field initializers run before the constructor body, so
     * the value is already BOTTOM there.
     */
    private int gravity = Gravity.BOTTOM;
    private ViewGroup rootLayout;
    private OnSpecSelectedListener specListener;
    private final HashSet<Integer> hiddenSpecIds = new HashSet<Integer>();
    private final HashSet<Integer> completedIds = new HashSet<Integer>();

    public VideoDownloadDialog(final Context context, int theme) {
        super(context, theme);
        initViews();
        this.context = context;
    }

    protected VideoDownloadDialog(final Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
        this.context = context;
    }

    /**
     * Defaults to a translucent theme without a title bar.
     */
    public VideoDownloadDialog(final Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
    }

    @SuppressLint("InlinedApi")
    private void initViews() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        menuView = (ViewGroup) getLayoutInflater().inflate(
                com.tencent.mv.common.LayoutIds.mv_common_download_video_menu, null);
        radioGroup = (LinearLayout) menuView.findViewById(ViewIds.radio_group);
        downloadButton = (Button) menuView.findViewById(ViewIds.download_btn);
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        // A full-screen FrameLayout holds the menu pinned to the bottom. 0x66000000 is black at
        // alpha 0x66 (102 of 255, about 40% opacity), which dims what lies behind.
        rootLayout = new FrameLayout(getContext());
        rootLayout.setBackgroundColor(0x66000000);
        rootLayout.addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));

        setContentView(rootLayout);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancel();
            handled = true;
        } else {
            handled = super.onTouchEvent(event);
        }

        return handled;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key dismisses the dialog, but the event still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the rows for one video, labelled as name(size). A null video or null spec list
     * leaves no rows.
     */
    public void bindVideo(Video video) {
        this.video = video;
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        if (video == null || video.videoSpecList == null) return;
        int defaultSpecIndex = 0;

        if (video.videoSpecList.size() > 0) {
            defaultSpecIndex = video.videoSpecList.size() - 1;
        }
        // The default is the last position, except that position 3 becomes 2. So 3 specs select
        // index 2, 4 specs also select 2, and 5 specs select 4. An empty list keeps 0 and builds
        // nothing.
        defaultSpecIndex = defaultSpecIndex == 3 ? 2 : defaultSpecIndex;
        for (int i = 0; i < video.videoSpecList.size(); i++) {
            VideoSpec videoSpec = video.videoSpecList.get(i);
            if (videoSpec != null) {
                VideoSpecItemView itemView = createSpecItem(String.format("%s(%s)",
                        videoSpec.name, com.tencent.mv.common.util.FormatUtils.formatFileSize(videoSpec.size)),
                        videoSpec.specIndex);
                // The last row hides its divider. The default is matched by list position i, not
                // by specIndex, and a null spec still counts as a position, so a null spec at the
                // default position leaves no new selection.
                if (i == video.videoSpecList.size() - 1) {
                    itemView.setDividerVisibility(View.GONE);
                }

                if (i == defaultSpecIndex) {
                    itemView.setSelected(true);
                    selectedView = itemView;
                }
            }
        }
    }

    /**
     * A null map keeps the previous file names. Otherwise the entries are copied into a new map,
     * so later changes by the caller are not seen.
     */
    public void setFileNames(Map<Integer, String> fileNames) {
        if (fileNames == null) return;
        this.fileNames = new HashMap<Integer, String>();
        this.fileNames.putAll(fileNames);
    }

    /**
     * Returns false for a null or empty list, and whenever the spec-richest video has more than
     * one spec or none has any. It returns true only after the single-spec shortcut below has
     * queued the download.
     */
    public boolean bindVideoList(ArrayList<Video> videoList) {
        if (videoList == null || videoList.size() == 0) {
            return false;
        }

        this.videoList.clear();
        this.videoList.addAll(videoList);

        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }

        int defaultSpecIndex = 0;
        int maxSize = -1;
        Video maxSpecVideo = null;
        // Picks the video with the most specs, and the strict < keeps the first one on ties.
        // Example: spec counts 2, 4, 4 give maxSize 3, pick the first 4-spec video and set the
        // default to 2. If no video has specs, maxSize stays -1 and no row is built.
        for (Video video : videoList) {
            if (video != null && video.videoSpecList != null
                    && 0 < video.videoSpecList.size() && maxSize < video.videoSpecList.size() - 1) {
                maxSize = video.videoSpecList.size() - 1;
                maxSpecVideo = video;
            }
        }

        defaultSpecIndex = maxSize == 3 ? 2 : maxSize;

        if (maxSpecVideo != null) {
            for (int i = 0; i < maxSpecVideo.videoSpecList.size(); i++) {
                VideoSpec videoSpec = maxSpecVideo.videoSpecList.get(i);
                if (videoSpec != null) {
                    // Labels show only the spec name, without the size that bindVideo adds.
                    VideoSpecItemView itemView = createSpecItem(String.format("%s", videoSpec.name),
                            videoSpec.specIndex);
                    if (i == maxSpecVideo.videoSpecList.size() - 1) {
                        itemView.setDividerVisibility(View.GONE);
                    }
                    if (i == defaultSpecIndex) {
                        itemView.setSelected(true);
                        selectedView = itemView;
                    }
                }
            }
        }

        // With exactly one spec there is nothing to choose. The list is queued at once with that
        // spec, a success tip is shown whose tap opens the download list, and the external
        // listener receives the download button as its view. This method neither shows nor
        // dismisses the dialog itself.
        if (maxSpecVideo != null && maxSpecVideo.videoSpecList.size() == 1) {
            VideoSpecItemView itemView = (VideoSpecItemView) selectedView;
            if (this.videoList != null) {
                MvDownloadManager.getInstance().downloadMVList(this.videoList, itemView.getSpecIndex(), fileNames);
            }
            TipsDialog toast = new TipsDialog(context);
            toast.setCanceledOnTouchOutside(true);
            // getResultMessage(0) is used because the list call's result is not read.
            toast.setTips(getResultMessage(0), getWatchLabel());
            toast.setClickListener(new DownloadDetailJumpListener(this));
            toast.show();

            if (externalClickListener != null) {
                externalClickListener.onClick(downloadButton);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a prompt that cannot be cancelled, so the user must pick a button. Allow-once and
     * always-allow wrap the given listener so the download proceeds after their own step, while
     * cancel drops it. The showing of the prompt is reported after show().
     */
    void showMobileDataDialog(final DialogInterface.OnClickListener listener) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context)
                .setLayoutResId(com.tencent.mv.common.LayoutIds.tin_vertical_alertdialog)
                .setMessage("当前已开启流量保护，是否允许使用流量下载？")
                .setNeutralButton("本次允许", new MobileDataOnceAllowListener(this, listener))
                .setPositiveButton("总是允许", new MobileDataAlwaysAllowListener(this, listener))
                .setNegativeButton("取消", new MobileDataCancelListener(this));
        builder.setCancelable(false);
        builder.create().show();
        ReportUtils.reportClick("202", "118", "118012");
    }

    /**
     * Creates a row, wires it to the shared ItemSelectListener and appends it to the radio group,
     * so rows appear in call order.
     */
    public VideoSpecItemView createSpecItem(String desc, int specIndex) {
        VideoSpecItemView specItem = new VideoSpecItemView(this, context);
        specItem.setDescription(desc);
        specItem.setSpecIndex(specIndex);
        specItem.setOnClickListener(itemClickListener);
        radioGroup.addView(specItem);
        return specItem;
    }

    /**
     * Passes the view's id, not its specIndex, to the spec listener. Returns false when no
     * listener is set or the listener declines.
     */
    boolean dispatchSpecSelected(View specView) {
        if (specListener != null) {
            if (specListener.onSpecSelected(this, specView.getId()))
                return true;
        }
        return false;
    }

    public void setDownloadClickListener(View.OnClickListener clickListener) {
        this.externalClickListener = clickListener;
    }

    /**
     * Maps the download manager's result codes 0 to 3 to fixed messages; any other code gets a
     * generic fallback message.
     */
    String getResultMessage(int reason) {
        if (reason == 0) {
            return "成功加入下载队列";
        } else if (reason == 1) {
            return "已在下载库";
        } else if (reason == 2) {
            return "存储空间不足";
        } else if (reason == 3) {
            return "添加下载失败";
        }

        return "添加成功";
    }

    final String getWatchLabel() {
        return "查看";
    }

}
