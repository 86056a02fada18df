/*
 * Builds a bottom action-sheet dialog on top of MvGridMenu with two grids of fixed-id items: share
 * targets in one, operations on a Video or VideoSet in the other. The layout is inflated lazily
 * through the create* overrides, which the base constructor calls before this class's own
 * constructor body runs. setTarget, setShare and setVideoList store state that later drives item
 * labels, the download state, share registration and image loading. The package-visible on*()
 * handlers act on that state and then forward to the optional actionCallback and eventCallback, in
 * that order.
 */
package com.tencent.mv.widget;

import GARNERIX.Share;
import GARNERIX.ShareBody;
import GARNERIX.Video;
import GARNERIX.VideoSet;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import android.support.v4.content.ContextCompat;

import com.tencent.component.media.image.ImageLoadCallback;
import com.tencent.component.widget.CustomGridLayout;
import com.tencent.mv.base.ui.BaseActivityPage;
import com.tencent.mv.common.AnimRes;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.IdRes;
import com.tencent.mv.common.ImageLoaderHolder;
import com.tencent.mv.common.LayoutRes;
import com.tencent.mv.data.ShareTempHolder;
import com.tencent.mv.proxy.like.LikeProxy;
import com.tencent.mv.proxy.login.LoginManager;
import com.tencent.mv.proxy.share.ShareProxy;
import com.tencent.mv.service.downloader.DownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask$DownloadState;
import com.tencent.mv.util.ArtistFormatter;
import com.tencent.tauth.IUiListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Relies on MvGridMenu's constructor calling createContainer, createShareGrid and
 * createOperateGrid during super(). The fields those hooks assign (menuLayout, the grids,
 * videoDesc, cancelButton, shareTitleLayout) carry no initializers, because an initializer would
 * run after super() returns and overwrite them with null.
 */
public class MoreGridMenu extends MvGridMenu {
    private Button cancelButton;

    @SuppressWarnings("unused")
    Context context;

    private MenuActionCallback actionCallback;
    private MenuEventCallback eventCallback;
    private IUiListener shareListener;
    private IUiListener unshareListener;
    private ImageLoadCallback imageLoadCallback;

    /**
     * Without a host page hostPageRef stays null, so share registration only happens when this
     * context is itself an Activity.
     */
    public MoreGridMenu(Context context) {
        super(context);

        this.context = context;

        setupDefaults();
    }

    /**
     * Last id passed to onShareTargetSelected; package-visible rather than private.
     */
    int shareTarget;
    private String qzoneImagePath;
    private String wechatImagePath;

    /**
     * A weak reference does not keep the page reachable, so get() may return null, and each use
     * checks for that.
     */
    private WeakReference<BaseActivityPage> hostPageRef;

    public MoreGridMenu(Context context, BaseActivityPage hostPage) {
        super(context);

        this.context = context;
        hostPageRef = new WeakReference<BaseActivityPage>(hostPage);

        setupDefaults();
    }

    Object target;
    private Share share;

    public void setShare(Share share) {
        this.share = share;
    }

    /**
     * Accepts any object, but only Video and VideoSet change the views; null or other types are
     * just stored. A Video sets item 6's selection and label from hasLiked, the description and
     * the download item. A VideoSet sets only item 6 and the description, leaving downloadState as
     * it was.
     */
    public void setTarget(Object video) {
        this.target = video;

        if (video != null) {
            if (this.target instanceof Video) {
                Video v = (Video) this.target;

                if (v.hasLiked > 0) {
                    setItemSelected(6, true);
                    setItemText(6, "已收藏");
                } else {
                    setItemText(6, "收藏");
                    setItemSelected(6, false);
                }

                if (v.title != null) {
                    String artistFormat = ArtistFormatter.format(v.artistList);
                    if (TextUtils.isEmpty(artistFormat)) {
                        videoDesc.setText(v.title);
                    } else {
                        // Example: with title "Song" and ArtistFormatter returning "A", the
                        // description reads "Song-A"; an empty formatter result shows just "Song".
                        videoDesc.setText(String.format("%s-%s", v.title, artistFormat));
                    }
                }


                // Stored as an ordinal so onDownloadClicked can compare it with the ENUM_COMPLETE
                // and ENUM_DOWNLOADING ordinals later without asking DownloadManager again.
                downloadState = DownloadManager.getInstance().getDownloadState(v).ordinal();
                updateDownloadItem(downloadState);
            } else if (this.target instanceof VideoSet) {
                VideoSet v = (VideoSet) this.target;

                if (v.hasLiked > 0) {
                    setItemSelected(6, true);
                    setItemText(6, "已收藏");
                } else {
                    setItemText(6, "收藏");
                    setItemSelected(6, false);
                }

                if (v.title != null) {
                    videoDesc.setText(v.title);
                }
            }
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public Object getTarget() {
        return target;
    }

    public void setActionCallback(MenuActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setEventCallback(MenuEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    private View shareTitleLayout;
    private TinTextView videoDesc;
    private CustomGridLayout operateGrid;
    private CustomGridLayout shareGrid;
    private ViewGroup menuLayout;
    private Animation slideInAnimation;
    /**
     * Maps each allowed item id to its drawable; ids not in it, such as 5, are rejected by
     * addShareItem and addOperateItem. Its initializer runs after super() and before setupDefaults
     * fills it.
     */
    private SparseArray<Integer> predefinedIcons = new SparseArray<Integer>();

    /**
     * Called from both constructors after super(), so the inflated views already exist here.
     */
    private void setupDefaults() {
        slideInAnimation = AnimationUtils.loadAnimation(getContext(),
                AnimRes.qz_comm_alpha_slide_in_from_bottom_short);

        // item ids mapped to their icons
        predefinedIcons.put(1, DrawableRes.qz_selector_more_forword_qzone);
        predefinedIcons.put(2, DrawableRes.qz_selector_more_forword_qq);
        predefinedIcons.put(3, DrawableRes.qz_selector_more_forword_wechat);
        predefinedIcons.put(4, DrawableRes.qz_selector_more_forword_wechat_friends);

        predefinedIcons.put(6, DrawableRes.mv_selector_more_like);
        predefinedIcons.put(7, DrawableRes.icon_download_actionsheet);
        predefinedIcons.put(8, DrawableRes.btn_delete);
        predefinedIcons.put(9, DrawableRes.btn_complaints);

        // MvGridMenu already defaults columnCount to 4, so this call leaves the grids untouched;
        // any other value would re-set both grids' column counts.
        setColumnCount(4);

        initListeners();
    }

    /**
     * ShareMenuListener is handed every item tap through MvGridMenu's shared click handler; the
     * image callback is built once and reused for every share image load.
     */
    private void initListeners() {
        setItemSelectListener(new ShareMenuListener(this));

        imageLoadCallback = new ShareImageCallback(this);
    }

    @Override
    public void show() {
        // Only acts when not already showing, so a repeated call neither changes the title row nor
        // restarts the animation.
        if (!isShowing()) {
            try {
                // The share title row's visibility follows whether setShare had supplied a Share
                // by the time show() runs.
                if (share == null) {
                    shareTitleLayout.setVisibility(View.GONE);
                } else {
                    shareTitleLayout.setVisibility(View.VISIBLE);
                }

                super.show();
            } catch (Throwable t) {
                // failures while showing are ignored
            }

            // The slide-in starts on the inflated menu layout after the show attempt.
            if (slideInAnimation != null) {
                menuLayout.startAnimation(slideInAnimation);
            }
        }
    }

    /**
     * Only ids with a predefined icon are allowed. The item goes into shareGrid, and
     * MvGridMenu.addItem throws if the id is already in either grid.
     */
    public void addShareItem(int id, CharSequence title) {
        Integer iconId = predefinedIcons.get(id);
        if (iconId == null) {
            throw new IllegalArgumentException("pre-defined item not supported with id " + id);
        }

        addItem(shareGrid, id, title, iconId);
    }

    /**
     * Same check as addShareItem, but into operateGrid. The setItem* methods and
     * updateDownloadItem search only operateGrid, so the items they change must be added here.
     */
    public void addOperateItem(int id, CharSequence title) {
        Integer iconId = predefinedIcons.get(id);
        if (iconId == null) {
            throw new IllegalArgumentException("pre-defined item not supported with id " + id);
        }

        addItem(operateGrid, id, title, iconId);
    }

    /**
     * Does nothing when operateGrid holds no QzoneItemView with that id.
     */
    public void setItemText(int id, String text) {
        if (operateGrid != null) {
            View item = operateGrid.findViewById(id);
            if (item instanceof QzoneItemView) {
                ((QzoneItemView) item).setTitle(text);
            }
        }
    }

    /**
     * Selection is set on both the icon view and the item view, so selectors on either one react.
     */
    public void setItemSelected(int id, boolean selected) {
        if (operateGrid != null) {
            View item = operateGrid.findViewById(id);
            if (item instanceof QzoneItemView) {
                ((QzoneItemView) item).getIconView().setSelected(selected);
                item.setSelected(selected);
            }
        }
    }

    private int downloadState = 0;

    /**
     * Takes a DownloadState ordinal and rewrites item 7's icon and label. ENUM_COMPLETE shows the
     * done icon, ENUM_DOWNLOADING starts the animated icon, and any other value restores the
     * default download icon.
     */
    public void updateDownloadItem(int state) {
        if (operateGrid != null) {
            View item = operateGrid.findViewById(7);
            if (item instanceof QzoneItemView) {
                if (state == MvDownloadTask$DownloadState.ENUM_COMPLETE.ordinal()) {
                    ((QzoneItemView) item).setIcon(ContextCompat.getDrawable(context,
                            DrawableRes.btn_download_done));
                    ((QzoneItemView) item).setTitle("已下载");
                } else if (state == MvDownloadTask$DownloadState.ENUM_DOWNLOADING.ordinal()) {
                    // The cast below requires this resource to be an AnimationDrawable, and
                    // start() is needed because it does not run just by being set on the view.
                    Drawable icon = ContextCompat.getDrawable(context,
                            DrawableRes.anim_downloading_icon);
                    ((QzoneItemView) item).setIcon(icon);
                    ((AnimationDrawable) icon).start();
                    ((QzoneItemView) item).setTitle("下载中");
                } else {
                    ((QzoneItemView) item).setIcon(ContextCompat.getDrawable(
                            context, DrawableRes.icon_download_actionsheet));
                    ((QzoneItemView) item).setTitle("下载");
                }
            }
        }
    }

    /**
     * Only reaches operateGrid items. Hiding an item leaves its id in MvGridMenu's visible-id set,
     * so column counts stay as they were.
     */
    public void setItemVisibility(int id, int visibility) {
        if (operateGrid != null) {
            View item = operateGrid.findViewById(id);
            if (item instanceof QzoneItemView) {
                item.setVisibility(visibility);
            }
        }
    }

    /**
     * These three hooks run from the MvGridMenu constructor. Each calls ensureViewsInflated, so
     * whichever runs first builds the whole layout and the others return pieces of it.
     */
    @Override
    protected ViewGroup createContainer() {
        ensureViewsInflated();

        return menuLayout;
    }

    @Override
    protected CustomGridLayout createShareGrid() {
        ensureViewsInflated();

        return shareGrid;
    }

    @Override
    protected CustomGridLayout createOperateGrid() {
        ensureViewsInflated();

        return operateGrid;
    }

    /**
     * A non-null menuLayout marks the layout as already inflated. It is inflated with no parent;
     * MvGridMenu.setupView later adds it to its root frame.
     */
    private void ensureViewsInflated() {
        if (menuLayout == null) {
            menuLayout = (ViewGroup) getLayoutInflater().inflate(LayoutRes.mv_common_more_grid_menu, null);

            videoDesc = (TinTextView) menuLayout.findViewById(IdRes.video_desc);
            operateGrid = (CustomGridLayout) menuLayout.findViewById(IdRes.operate_grid);
            shareGrid = (CustomGridLayout) menuLayout.findViewById(IdRes.share_grid);
            cancelButton = (Button) menuLayout.findViewById(IdRes.cancel_btn);
            shareTitleLayout = menuLayout.findViewById(IdRes.share_title_layout);

            cancelButton.setOnClickListener(new CancelClickListener(this));
        }
    }

    /**
     * Every item added through addItem becomes a QzoneItemView, which the setItem* methods test
     * for with instanceof.
     */
    @Override
    protected MenuItem createItemView() {
        return new QzoneItemView(getContext());
    }

    private ArrayList<Video> videoList;

    /**
     * Read only by onDownloadClicked when the target is a VideoSet; while it is null that branch
     * shows no dialog.
     */
    public void setVideoList(ArrayList<Video> list) {
        this.videoList = list;
    }

    /**
     * The listener is created once and reused. Registration needs an Activity: this context if it
     * is one, otherwise the host page's activity. With no Share, or no Activity and no live host
     * page, nothing is registered, yet both callbacks still fire.
     */
    final void registerShareListener() {
        if (shareListener == null) {
            shareListener = new ShareResultListener(this);
        }

        if (share != null) {
            if (context instanceof Activity) {
                ShareProxy.getInstance().registerShare((Activity) context, share, shareListener);
            } else {
                if (hostPageRef != null) {
                    BaseActivityPage hostPage = hostPageRef.get();
                    if (hostPage != null) {
                        ShareProxy.getInstance().registerShare(hostPage.getActivity(), share, shareListener);
                    }
                }
            }
        }

        if (actionCallback != null) {
            actionCallback.onShareRegistered();
        }

        if (eventCallback != null) {
            eventCallback.onShareRegistered();
        }
    }

    /**
     * Mirrors registerShareListener with its own lazily created listener; the callbacks fire
     * whether or not unregistration happened.
     */
    final void unregisterShareListener() {
        if (unshareListener == null) {
            unshareListener = new UnshareResultListener(this);
        }

        if (share != null) {
            if (context instanceof Activity) {
                ShareProxy.getInstance().unregisterShare((Activity) context, share, unshareListener);
            } else {
                if (hostPageRef != null) {
                    BaseActivityPage hostPage = hostPageRef.get();
                    if (hostPage != null) {
                        ShareProxy.getInstance().unregisterShare(hostPage.getActivity(), share, unshareListener);
                    }
                }
            }
        }

        if (actionCallback != null) {
            actionCallback.onShareUnregistered();
        }

        if (eventCallback != null) {
            eventCallback.onShareUnregistered();
        }
    }

    // targets 3 and 4 are the WeChat and WeChat-friends share items
    final void onShareTargetSelected(int target) {
        // Stored before any other work so code elsewhere in the package can read which target was
        // chosen.
        shareTarget = target;

        String url = null;
        if (share != null && share.shareBodyMap != null) {
            // Target 3 reads share body key 1 and target 4 reads key 2; any other target loads no
            // image.
            if (target == 3) {
                ShareBody w = share.shareBodyMap.get(1);
                if (w != null && !TextUtils.isEmpty(w.imageUrl)) {
                    url = w.imageUrl;
                }
            } else if (target == 4) {
                ShareBody w = share.shareBodyMap.get(2);
                if (w != null && !TextUtils.isEmpty(w.imageUrl)) {
                    url = w.imageUrl;
                }
            }

            // The image is fetched through imageLoadCallback. The callbacks below fire without
            // waiting for it, and also when no URL was found.
            if (!TextUtils.isEmpty(url)) {
                ImageLoaderHolder.getLoader().load(url, imageLoadCallback, null);
            }
        }

        if (shareTarget == 3) {
            if (actionCallback != null) {
                actionCallback.onWechatShareSelected();
            }
        } else if (shareTarget == 4) {
            if (actionCallback != null) {
                actionCallback.onWechatFriendsShareSelected();
            }
        }

        if (shareTarget == 3) {
            if (eventCallback != null) {
                eventCallback.onWechatShareSelected();
            }
        } else if (shareTarget == 4) {
            if (eventCallback != null) {
                eventCallback.onWechatFriendsShareSelected();
            }
        }
    }

    private void prepareQzoneImage(Drawable live) {
        if (share != null) {
            ShareTempHolder.target = target;

            qzoneImagePath = ShareProxy.getInstance().saveQzoneImage(context, share, live);
        }
    }

    private void prepareWechatImage(Drawable live) {
        if (share != null) {
            ShareTempHolder.target = target;

            wechatImagePath = ShareProxy.getInstance().saveWechatImage(context, share, live);
        }
    }

    /**
     * Flips hasLiked on the target object itself, then sends the change through LikeProxy with
     * one-element id and object lists. Logged out: only eventCallback fires. Logged in with a null
     * target: the method returns and neither fires. Logged in with a Video or VideoSet: both fire.
     * Item 6's view is updated only by setTarget.
     */
    final void onLikeClicked() {
        if (LoginManager.getInstance().isLoggedIn(context)) {
            if (target == null) {
                return;
            }

            if (target instanceof Video) {
                Video video = ((Video) target);

                ArrayList<Long> videoIds = new ArrayList<>();
                ArrayList videoList = new ArrayList();

                if (video.hasLiked > 0) {
                    video.hasLiked = 0;

                    videoIds.add(video.videoId);
                    videoList.add(video);

                    // Example: videoId 42 gives the identifier "MoreGridMenu_likevideo_42".
                    String identifier = String.format("%s_likevideo_%s", "MoreGridMenu", video.videoId);

                    LikeProxy.getInstance().setLiked(videoIds, null, false, 0,
                            identifier, videoList, null);
                } else {
                    video.hasLiked = 1;

                    videoIds.add(video.videoId);
                    videoList.add(video);

                    String identifier = String.format("%s_likevideo_%s", "MoreGridMenu", video.videoId);

                    LikeProxy.getInstance().setLiked(videoIds, null, true, 0,
                            identifier, videoList, null);
                }
            } else if (target instanceof VideoSet) {
                VideoSet videoSet = ((VideoSet) target);

                ArrayList<String> videoSetIds = new ArrayList<>();
                ArrayList videoSets = new ArrayList();

                if (videoSet.hasLiked > 0) {
                    videoSet.hasLiked = 0;

                    videoSetIds.add(videoSet.videoSetId);
                    videoSets.add(videoSet);

                    // Example: videoSetId "abc" gives the identifier
                    // "MoreGridMenu_likevideoset_abc".
                    String identifier = String.format("%s_likevideoset_%s", "MoreGridMenu", videoSet.videoSetId);

                    LikeProxy.getInstance().setLiked(null, videoSetIds, false,
                            1, identifier, videoSets, null);
                } else {
                    videoSet.hasLiked = 1;

                    videoSetIds.add(videoSet.videoSetId);
                    videoSets.add(videoSet);

                    String identifier = String.format("%s_likevideoset_%s", "MoreGridMenu", videoSet.videoSetId);

                    LikeProxy.getInstance().setLiked(null, videoSetIds, true,
                            1, identifier, videoSets, null);
                }
            }

            if (actionCallback != null) {
                actionCallback.onLikeChanged();
            }
        }

        if (eventCallback != null) {
            eventCallback.onLikeChanged();
        }
    }

    private DownloadDialog downloadDialog = null;

    /**
     * For a Video, downloadState as last set by setTarget decides: complete or downloading shows a
     * confirm dialog, anything else opens a DownloadDialog. For a VideoSet with a video list,
     * DownloadManager decides whether every video is already downloaded. Other cases show nothing,
     * yet both callbacks fire in every case.
     */
    final void onDownloadClicked() {
        // for single video
        if (target != null && target instanceof Video) {
            if (downloadState == MvDownloadTask$DownloadState.ENUM_COMPLETE.ordinal() || downloadState == MvDownloadTask$DownloadState.ENUM_DOWNLOADING.ordinal()) {
                final ConfirmDialog downloadConfirmDialog = new ConfirmDialog(context);
                downloadConfirmDialog.setCanceledOnTouchOutside(true);
                downloadConfirmDialog.setGravity(Gravity.CENTER);
                downloadConfirmDialog.setMessage("已在下载库");
                downloadConfirmDialog.setConfirmListener(new DownloadConfirmListener(this));
                downloadConfirmDialog.show();
            } else {
                // Replaces the reference to any earlier dialog.
                downloadDialog = new DownloadDialog(getContext());
                downloadDialog.setVideo((Video) target);
                downloadDialog.show();
            }
        }
        // for playlist
        else if (target != null && target instanceof VideoSet && videoList != null) {
            boolean allDownloaded = DownloadManager.getInstance().isAllDownloaded(videoList);

            if (allDownloaded) {
                final ConfirmDialog playlistDownloadConfirmDialog = new ConfirmDialog(context);
                playlistDownloadConfirmDialog.setCanceledOnTouchOutside(true);
                playlistDownloadConfirmDialog.setMessage("歌单已下载");
                playlistDownloadConfirmDialog.setConfirmListener(new PlaylistDownloadConfirmListener(this));
                playlistDownloadConfirmDialog.show();
            } else {
                downloadDialog = new DownloadDialog(getContext());
                downloadDialog.setVideoList(videoList);
                downloadDialog.show();
            }
        }

        if (actionCallback != null) {
            actionCallback.onDownloadRequested();
        }

        if (eventCallback != null) {
            eventCallback.onDownloadRequested();
        }
    }

    final void onPrimaryAction() {
        if (actionCallback != null) {
            actionCallback.onPrimaryAction();
        }

        if (eventCallback != null) {
            eventCallback.onPrimaryAction();
        }
    }

    /**
     * actionCallback.onLoginRequired runs only when LoginManager reports the user as logged in;
     * eventCallback.onLoginRequired runs either way.
     */
    final void onLoginRequiredAction() {
        if (actionCallback != null) {
            if (LoginManager.getInstance().isLoggedIn(context)) {
                actionCallback.onLoginRequired();
            }
        }

        if (eventCallback != null) {
            eventCallback.onLoginRequired();
        }
    }

    /**
     * Vertical item view that inflates qz_grid_menu_item into itself. Its icon and title views are
     * looked up once at construction and reused by setIcon and setTitle.
     */
    static class QzoneItemView extends LinearLayout implements MenuItem {
        private ImageView icon;
        private TextView title;

        public QzoneItemView(Context context) {
            super(context);

            initViews();
        }

        private void initViews() {
            setOrientation(LinearLayout.VERTICAL);

            inflate(getContext(), LayoutRes.qz_grid_menu_item, this);

            icon = (ImageView) findViewById(IdRes.icon);
            title = (TextView) findViewById(IdRes.title);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void setIcon(Drawable icon) {
            this.icon.setImageDrawable(icon);
        }

        @Override
        public void setTitle(CharSequence title) {
            this.title.setText(title);
        }

        /**
         * Exposed so setItemSelected can set the icon's selected state apart from the item's.
         */
        public ImageView getIconView() {
            return icon;
        }
    }
}
