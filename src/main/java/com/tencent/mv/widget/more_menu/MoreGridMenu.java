/*
 * Builds a two-row bottom menu for one bound Video or VideoSet and turns item actions into share,
 * like, download, copy-link and dismiss work. The base MvGridMenu gets the content layout and both
 * rows from createContentLayout, createFirstRowView and createSecondRowView. All three inflate one
 * layout, once, through ensureViews, and item views come from createMenuItem. Callers add items by
 * id, then call bindTarget, which refreshes the description and the like and download items. The
 * package-private action methods read the shared share, target, extraParams and videos fields,
 * call the share, profile or download singletons, and then notify menuListener and menuCallback.
 */
package com.tencent.mv.widget.more_menu;

import GARNERIX.Share;
import GARNERIX.ShareBody;
import GARNERIX.Video;
import GARNERIX.VideoSet;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.AnimRes;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.detail.ShareToastListener;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.mv.util.ShareData;

import com.tencent.mv.widget.TinTextView;
import com.tencent.mv.widget.TipsDialog;
import com.tencent.mv.widget.VideoDownloadDialog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Bottom-sheet menu with two rows: operateGrid (like, download and similar) and shareGrid (share
 * channels). A Video or VideoSet is bound with bindTarget. Every user action is passed to both
 * menuListener and menuCallback when they are set, except where a method says otherwise.
 */
public class MoreGridMenu extends MvGridMenu {
    /**
     * Maps the fixed item ids 1 to 10 to icon drawables, so addShareItem and addOperateItem reject
     * any other id. Ids 6 and 7 are also looked up directly in the operate row by bindTarget and
     * updateDownloadItem.
     */
    private SparseArray<Integer> itemIcons = new SparseArray<Integer>();

    /**
     * These views are all null until ensureViews inflates the layout, and they are never replaced
     * after that.
     */
    private ViewGroup menuView;
    private TinTextView videoDesc;
    private TextView thirdPartyDesc;
    private ShareHorizontalListView operateGrid;
    private ShareHorizontalListView shareGrid;
    private Button cancelButton;
    private View shareTitleLayout;

    /**
     * When null, show hides the share title row, and each share action skips its proxy call but
     * still notifies the listeners.
     */
    private Share share;
    /**
     * Read only when the target is a VideoSet, as the list to check and download in
     * onDownloadClicked.
     */
    private ArrayList<Video> videos;
    /**
     * Last channel passed to selectShareChannel; only the values 3 and 4 trigger an image load or
     * a listener call.
     */
    int shareChannel;
    /**
     * Null until the first setExtraParams, and emptied on every bindTarget. While it is null,
     * sendShare, shareToWechat and shareToMoments build no extras map at all.
     */
    Map<Integer, String> extraParams;
    Object target;
    private Animation showAnimation;
    private ImageRequestListener imageListener;
    private MoreMenuListener menuListener;
    private MoreMenuListener menuCallback;

    private IUiListener shareListener;
    /**
     * Hold the strings returned by buildShareText in shareToWechat and by buildShareUrl in
     * shareToMoments.
     */
    private String qzoneShareKey;
    private String qqShareKey;
    /**
     * The QZone share is reported when the call returns, so its listener only passes the outcome
     * on: 1 on success, 2 on error or cancel.
     */
    private final IUiListener qzoneShareListener = new ShareToastListener(null);

    /**
     * Created on first need by getDownloadDialog or onDownloadClicked, then reused for every later
     * download click.
     */
    private VideoDownloadDialog downloadDialog = null;
    /**
     * Holds an ordinal of MvDownloadTask.DownloadState, not the enum itself. It is refreshed only
     * in bindTarget, so it may be out of date until the next bind.
     */
    private int downloadState = 0;
    /**
     * The Activity given to the constructor; the share and copy methods cast it back to Activity
     * or use it as a Context.
     */
    Context activity;

    /**
     * Item icons, the show animation, the column count and the click and image listeners are all
     * set up here, before any item can be added.
     */
    public MoreGridMenu(Activity context) {
        super(context);
        this.activity = context;
        initItemIcons();
        // keeps a reference to NotDoVerifyClasses in this class
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    /**
     * Calling this before any operate item exists leaves the like and download items unchanged,
     * because they are found by id in the built row. It also uses videoDesc and thirdPartyDesc,
     * which exist only after ensureViews has run.
     */
    public void bindTarget(Object target) {
        this.target = target;
        // Extras from the previous target are dropped, so setExtraParams has to be called after
        // bindTarget for its values to reach the share and like calls.
        if (this.extraParams != null) {
            this.extraParams.clear();
        }
        if (this.target != null) {
            if (this.target instanceof Video) {
                Video video = (Video)this.target;
                // Any positive hasLiked counts as liked: item 6 is selected and gets the liked
                // label. Zero or a negative value clears it.
                if (video.hasLiked > 0) {
                    setItemSelected(6, true);
                    setItemText(6, "已收藏");
                } else {
                    setItemText(6, "收藏");
                    setItemSelected(6, false);
                }
                // A null title leaves the text of the previous target in place. With title "A" and
                // joined artist names "B" the text becomes "A-B"; with no artists it is just "A".
                if (video.title != null) {
                    String artists = ArtistNames.joinArtistNames(video.artistList);
                    if (TextUtils.isEmpty(artists)) {
                        this.videoDesc.setText(video.title);
                    } else {
                        TinTextView textView = this.videoDesc;
                        textView.setText(String.format("%s-%s", new Object[]{video.title, artists}));
                    }
                }
                // Only videoSource 1 shows the third-party note; every other value hides it.
                if (video.videoSource == 1) {
                    this.thirdPartyDesc.setVisibility(View.VISIBLE);
                } else {
                    this.thirdPartyDesc.setVisibility(View.GONE);
                }
                // The state is stored as an ordinal so onDownloadClicked can compare it later
                // without asking the download manager again.
                this.downloadState = MvDownloadManager.getInstance().getVideoState(video).ordinal();
                updateDownloadItem(this.downloadState);
            } else if (this.target instanceof VideoSet) {
                VideoSet videoSet = (VideoSet)this.target;
                if (videoSet.hasLiked > 0) {
                    setItemSelected(6, true);
                    setItemText(6, "已收藏");
                } else {
                    setItemText(6, "收藏");
                    setItemSelected(6, false);
                }
                if (videoSet.title != null) {
                    this.videoDesc.setText(videoSet.title);
                }
            }
        }
    }

    public Object getTarget() {
        return this.target;
    }

    /**
     * Copies the entries into a map this class owns, so later changes to the caller's map are not
     * seen here. A null or empty argument still leaves a non-null empty map, which makes the share
     * methods build extras.
     */
    public void setExtraParams(Map<Integer, String> extraParams) {
        if (this.extraParams == null) {
            this.extraParams = new HashMap();
        } else {
            this.extraParams.clear();
        }
        if (extraParams != null && !extraParams.isEmpty()) {
            this.extraParams.putAll(extraParams);
        }
    }

    public void setListener(MoreMenuListener listener) {
        this.menuListener = listener;
    }

    /**
     * Also fixes the grid at four columns and installs the listeners, so the constructor needs no
     * other setup.
     */
    private void initItemIcons() {
        this.showAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.qz_comm_alpha_slide_in_from_bottom_short);
        this.itemIcons.put(1, DrawableRes.qz_selector_more_forword_qzone);
        this.itemIcons.put(2, DrawableRes.qz_selector_more_forword_qq);
        this.itemIcons.put(3, DrawableRes.qz_selector_more_forword_wechat);
        this.itemIcons.put(4, DrawableRes.qz_selector_more_forword_wechat_friends);
        this.itemIcons.put(5, DrawableRes.qz_selector_more_forword_sina);
        this.itemIcons.put(6, DrawableRes.mv_selector_more_like);
        this.itemIcons.put(7, DrawableRes.icon_download_actionsheet);
        this.itemIcons.put(8, DrawableRes.btn_delete);
        this.itemIcons.put(9, DrawableRes.btn_complaints);
        this.itemIcons.put(10, DrawableRes.btn_link);
        setColumns(4);
        initListeners();
    }

    private void initListeners() {
        setMenuListener(new MenuItemClickListener(this));
        this.imageListener = new MoreGridMenuImageCallback(this);
    }

    /**
     * Does nothing while the menu is already showing, so repeated calls do not restart the
     * animation.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            try {
                // The share title row is visible only when a Share has been set.
                int visiblity = this.share == null ? View.GONE : View.VISIBLE;
                this.shareTitleLayout.setVisibility(visiblity);
                // Any Throwable from setting the visibility or from super.show is dropped, and the
                // slide-in animation is still started afterwards.
                super.show();
            } catch (Throwable th) {
            }
            if (this.showAnimation != null) {
                this.menuView.startAnimation(this.showAnimation);
            }
        }
    }

    /**
     * Adds to the second row. An id without an entry in itemIcons throws IllegalArgumentException
     * instead of adding an item with no icon.
     */
    public void addShareItem(int id, CharSequence title) {
        Integer iconRes = itemIcons.get(id);
        if (iconRes == null) {
            throw new IllegalArgumentException("pre-defined item not supported with id " + id);
        } else {
            addMenuItem(this.shareGrid, id, title, iconRes.intValue());
        }
    }

    /**
     * Same rule as addShareItem, but the item goes into the first row, where setItemText,
     * setItemSelected, setItemVisibility and updateDownloadItem look for it.
     */
    public void addOperateItem(int id, CharSequence title) {
        Integer iconRes = itemIcons.get(id);
        if (iconRes == null) {
            throw new IllegalArgumentException("pre-defined item not supported with id " + id);
        } else {
            addMenuItem(this.operateGrid, id, title, iconRes.intValue());
        }
    }

    /**
     * Finds the item by calling findViewById with its item id. It does nothing if the row is not
     * built yet or no QzoneItemView has that id.
     */
    public void setItemText(int id, String title) {
        if (this.operateGrid != null) {
            View child = this.operateGrid.findViewById(id);
            if (child instanceof QzoneItemView) {
                ((QzoneItemView)child).setLabel(title);
            }
        }
    }

    /**
     * Both the icon view and the item view get the flag, so selectors on either one switch
     * together.
     */
    public void setItemSelected(int id, boolean selected) {
        if (this.operateGrid != null) {
            View child = this.operateGrid.findViewById(id);
            if (child instanceof QzoneItemView) {
                ((QzoneItemView)child).getIconView().setSelected(selected);
                child.setSelected(selected);
            }
        }
    }

    /**
     * Updates item 7 from a DownloadState ordinal. Complete and downloading get their own icon and
     * label, and any other value, including an out-of-range one, falls back to the plain download
     * icon.
     */
    public void updateDownloadItem(int downloadState) {
        if (this.operateGrid != null) {
            View child = this.operateGrid.findViewById(7);
            if (child instanceof QzoneItemView) {
                if (downloadState == MvDownloadTask.DownloadState.ENUM_COMPLETE.ordinal()) {
                    ((QzoneItemView)child).setIcon(ContextCompat.getDrawable(this.activity, DrawableRes.btn_download_done));
                    ((QzoneItemView)child).setLabel("已下载");
                } else if (downloadState == MvDownloadTask.DownloadState.ENUM_DOWNLOADING.ordinal()) {
                    // The animated drawable is started by hand, since setting it on the view does
                    // not start it.
                    AnimationDrawable animIcon = (AnimationDrawable)ContextCompat.getDrawable(this.activity, DrawableRes.anim_downloading_icon);
                    ((QzoneItemView)child).setIcon(animIcon);
                    animIcon.start();
                    ((QzoneItemView)child).setLabel("下载中");
                } else {
                    ((QzoneItemView)child).setIcon(ContextCompat.getDrawable(this.activity, DrawableRes.icon_download_actionsheet));
                    ((QzoneItemView)child).setLabel("下载");
                }
            }
        }
    }

    /**
     * Only items in the operate row are affected; share items cannot be hidden this way.
     */
    public void setItemVisibility(int id, int visibility) {
        if (this.operateGrid != null) {
            View child = this.operateGrid.findViewById(id);
            if (child instanceof QzoneItemView) {
                child.setVisibility(visibility);
            }
        }
    }

    /**
     * Each of the three create methods calls ensureViews, so whichever one the base class calls
     * first inflates the layout.
     */
    @Override
    protected ViewGroup createContentLayout() {
        ensureViews();
        return this.menuView;
    }

    @Override
    protected ShareHorizontalListView createSecondRowView() {
        ensureViews();
        return this.shareGrid;
    }

    @Override
    protected ShareHorizontalListView createFirstRowView() {
        ensureViews();
        return this.operateGrid;
    }

    /**
     * The null check on menuView makes this run only once, so every create method returns views
     * from the same inflated layout.
     */
    private void ensureViews() {
        if (this.menuView == null) {
            this.menuView = (ViewGroup)getLayoutInflater().inflate(LayoutIds.mv_common_more_grid_menu, null);
            this.videoDesc = (TinTextView)this.menuView.findViewById(ViewIds.video_desc);
            this.thirdPartyDesc = (TextView)this.menuView.findViewById(ViewIds.third_party_desc);
            this.operateGrid = (ShareHorizontalListView)this.menuView.findViewById(ViewIds.operate_grid);
            this.shareGrid = (ShareHorizontalListView)this.menuView.findViewById(ViewIds.share_grid);
            this.cancelButton = (Button)this.menuView.findViewById(ViewIds.cancel_btn);
            this.shareTitleLayout = this.menuView.findViewById(ViewIds.share_title_layout);
            // Cancel is wired here rather than through the grid listener, because it is a plain
            // button and not a menu item.
            this.cancelButton.setOnClickListener(new CancelClickListener(this));
        }
    }

    @Override
    protected MenuItemView createMenuItem() {
        // Each item is a QzoneItemView, which is what setItemText, setItemSelected and the other
        // lookups check for.
        return new QzoneItemView(getContext());
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

    /**
     * The QqShareListener is created on first use and reused for every later share. Listeners are
     * notified even when no Share is set.
     */
    final void shareToPlatform() {
        if (this.shareListener == null) {
            this.shareListener = new QqShareListener(this);
        }
        if (this.share != null) {
            ShareProxyInterface.getInstance().shareToQq((Activity)this.activity, this.share, this.shareListener);
        }
        if (this.menuListener != null) {
            this.menuListener.onQqShare();
        }
        if (this.menuCallback != null) {
            this.menuCallback.onQqShare();
        }
    }

    /**
     * The extras map is a copy, so the puts here never change extraParams. Keys 2 and 4 are put
     * after putAll, so they replace any value extraParams had under those keys.
     */
    final void sendShare() {
        Map<Integer, String> extras = null;
        if (this.share != null) {
            if (this.extraParams != null) {
                extras = new HashMap();
                extras.putAll(this.extraParams);
                extras.put(Integer.valueOf(2), "402");
                extras.put(Integer.valueOf(4), "402003");
                if (this.target instanceof Video) {
                    extras.put(Integer.valueOf(27), "MV");
                    Video video = (Video)this.target;
                    // The title defaults to an empty string so the map never holds a null title. A
                    // Video id is turned into a string, while videoSetId is put as it is.
                    String title = "";
                    if (video.title != null) {
                        title = ((Video)this.target).title;
                    }
                    extras.put(Integer.valueOf(28), title);
                    extras.put(Integer.valueOf(29), String.valueOf(((Video)this.target).videoId));
                } else if (this.target instanceof VideoSet) {
                    extras.put(Integer.valueOf(27), "歌单");
                    VideoSet videoSet = (VideoSet)this.target;
                    String title = "";
                    if (videoSet.title != null) {
                        title = ((VideoSet)this.target).title;
                    }
                    extras.put(Integer.valueOf(28), title);
                    extras.put(Integer.valueOf(29), ((VideoSet)this.target).videoSetId);
                }
            }
            // The share is reported only when the proxy call returns true and the target is a
            // Video; a VideoSet share is never reported here.
            if (ShareProxyInterface.getInstance().shareToQqWithExtras((Activity)this.activity, this.share, this.qzoneShareListener, extras) && this.target != null && (this.target instanceof Video)) {
                ReportUtils.reportVideoShared((Video)this.target);
            }
        }
        if (this.menuListener != null) {
            this.menuListener.onQZoneShare();
        }
        if (this.menuCallback != null) {
            this.menuCallback.onQZoneShare();
        }
    }

    /**
     * Unlike sendShare, the extras map is always built, even when extraParams is null, and keys 2
     * and 4 are never added.
     */
    final void showSharePanel() {
        if (this.share != null) {
            // The view found under this fixed id in the activity is passed as the view argument to
            // shareFromMenu.
            View decorView = ((Activity)this.activity).findViewById(16908290);
            Map<Integer, String> extras = new HashMap();
            if (this.extraParams != null) {
                extras.putAll(this.extraParams);
            }
            if (this.target instanceof Video) {
                extras.put(Integer.valueOf(27), "MV");
                Video video = (Video)this.target;
                String title = "";
                if (video.title != null) {
                    title = ((Video)this.target).title;
                }
                extras.put(Integer.valueOf(28), title);
                extras.put(Integer.valueOf(29), String.valueOf(((Video)this.target).videoId));
            } else if (this.target instanceof VideoSet) {
                extras.put(Integer.valueOf(27), "歌单");
                VideoSet videoSet = (VideoSet)this.target;
                String title = "";
                if (videoSet.title != null) {
                    title = ((VideoSet)this.target).title;
                }
                extras.put(Integer.valueOf(28), title);
                extras.put(Integer.valueOf(29), ((VideoSet)this.target).videoSetId);
            }
            ShareProxyInterface.getInstance().shareFromMenu((Activity)this.activity, decorView, this.share, null, extras);
        }
        if (this.menuListener != null) {
            this.menuListener.onWeiboShare();
        }
        if (this.menuCallback != null) {
            this.menuCallback.onWeiboShare();
        }
    }

    /**
     * Channel 3 reads the share body stored under key 1 and channel 4 the one under key 2. For
     * channel 4 with a body whose imageUrl is "x", "x" is loaded through imageListener and
     * onMomentsShare is called.
     */
    final void selectShareChannel(int channelId) {
        String tempUrl = null;
        this.shareChannel = channelId;
        if (this.share != null) {
            if (this.share.shareBodyMap != null) {
                if (this.shareChannel == 3) {
                    ShareBody shareBody = this.share.shareBodyMap.get(Integer.valueOf(1));
                    if (!(shareBody == null || TextUtils.isEmpty(shareBody.imageUrl))) {
                        tempUrl = shareBody.imageUrl;
                    }
                } else if (this.shareChannel == 4) {
                    ShareBody shareBody = this.share.shareBodyMap.get(Integer.valueOf(2));
                    if (!(shareBody == null || TextUtils.isEmpty(shareBody.imageUrl))) {
                        tempUrl = shareBody.imageUrl;
                    }
                }
                // With no usable image URL nothing is loaded, so the image listener is never
                // called for this selection.
                if (!TextUtils.isEmpty(tempUrl)) {
                    AppContext.getHttpCache().loadImage(tempUrl, this.imageListener, null);
                }
            }
        }
        // Listeners are notified even when the share or its body map is null; any channel other
        // than 3 and 4 is only recorded.
        if (this.shareChannel == 3) {
            if (this.menuListener != null) {
                this.menuListener.onWechatShare();
            }
            if (this.menuCallback != null) {
                this.menuCallback.onWechatShare();
            }
        } else if (this.shareChannel == 4) {
            if (this.menuListener != null) {
                this.menuListener.onMomentsShare();
            }
            if (this.menuCallback != null) {
                this.menuCallback.onMomentsShare();
            }
        }
    }

    /**
     * Sets ShareData.sharedObject to the target even when there are no extras. sharedLabels is
     * replaced only when extraParams is non-null, so otherwise the labels from an earlier share
     * remain. No listener is notified here.
     */
    void shareToWechat(Drawable drawabe) {
        if (this.share != null) {
            ShareData.sharedObject = this.target;
            Map<Integer, String> extras = null;
            if (this.extraParams != null) {
                extras = new HashMap();
                extras.putAll(this.extraParams);
                extras.put(Integer.valueOf(2), "402");
                extras.put(Integer.valueOf(4), "402001");
                if (this.target instanceof Video) {
                    extras.put(Integer.valueOf(27), "MV");
                    Video video = (Video)this.target;
                    String title = "";
                    if (video.title != null) {
                        title = ((Video)this.target).title;
                    }
                    extras.put(Integer.valueOf(28), title);
                    extras.put(Integer.valueOf(29), String.valueOf(((Video)this.target).videoId));
                } else if (this.target instanceof VideoSet) {
                    extras.put(Integer.valueOf(27), "歌单");
                    VideoSet videoSet = (VideoSet)this.target;
                    String title = "";
                    if (videoSet.title != null) {
                        title = ((VideoSet)this.target).title;
                    }
                    extras.put(Integer.valueOf(28), title);
                    extras.put(Integer.valueOf(29), ((VideoSet)this.target).videoSetId);
                }
                ShareData.sharedLabels = extras;
            }
            // The text built from the share and the given drawable is kept in qzoneShareKey.
            this.qzoneShareKey = ShareProxyInterface.getInstance().buildShareText(this.activity, this.share, drawabe);
        }
    }

    /**
     * Same as shareToWechat, but tags key 4 with "402002" and stores its result in qqShareKey.
     */
    void shareToMoments(Drawable drawabe) {
        if (this.share != null) {
            ShareData.sharedObject = this.target;
            Map<Integer, String> extras = null;
            if (this.extraParams != null) {
                extras = new HashMap();
                extras.putAll(this.extraParams);
                extras.put(Integer.valueOf(2), "402");
                extras.put(Integer.valueOf(4), "402002");
                if (this.target instanceof Video) {
                    extras.put(Integer.valueOf(27), "MV");
                    Video video = (Video)this.target;
                    String title = "";
                    if (video.title != null) {
                        title = ((Video)this.target).title;
                    }
                    extras.put(Integer.valueOf(28), title);
                    extras.put(Integer.valueOf(29), String.valueOf(((Video)this.target).videoId));
                } else if (this.target instanceof VideoSet) {
                    extras.put(Integer.valueOf(27), "歌单");
                    VideoSet videoSet = (VideoSet)this.target;
                    String title = "";
                    if (videoSet.title != null) {
                        title = ((VideoSet)this.target).title;
                    }
                    extras.put(Integer.valueOf(28), title);
                    extras.put(Integer.valueOf(29), ((VideoSet)this.target).videoSetId);
                }
                ShareData.sharedLabels = extras;
            }
            // The URL built from the share and the given drawable is kept in qqShareKey.
            this.qqShareKey = ShareProxyInterface.getInstance().buildShareUrl(this.activity, this.share, drawabe);
        }
    }

    /**
     * Does nothing but notify menuCallback unless the sign check passes. hasLiked is flipped
     * locally before the request is sent, so the flag already shows the new state while the
     * request is running. Only menuListener depends on the sign check. menuCallback is always
     * notified.
     */
    final void toggleLike() {
        if (SignProxy.getInstance().checkSign(this.activity)) {
            // A null target returns before any listener is notified, menuCallback included.
            if (this.target == null) {
                return;
            }
            Video video;
            ArrayList videoIds;
            ArrayList videos;
            String extraKey;
            if (this.target instanceof Video) {
                video = (Video)this.target;
                videoIds = new ArrayList();
                videos = new ArrayList();
                // A liked video is unliked: openSongList gets false and the unlike message is
                // reported with code 4. Otherwise it gets true and the like message is reported
                // with code 3.
                if (video.hasLiked > 0) {
                    video.hasLiked = 0;
                    videoIds.add(Long.valueOf(video.videoId));
                    videos.add(video);
                    // For videoId 42 the key becomes "MoreGridMenu_likevideo_42". Extras key 3 is
                    // passed on, or null when there are no extras.
                    extraKey = String.format("%s_likevideo_%s", "MoreGridMenu", Long.valueOf(video.videoId));
                    ProfileProxyInterface.getInstance().openSongList(videoIds, null, false, 0, extraKey, videos, this.extraParams == null ? null : this.extraParams.get(Integer.valueOf(3)));
                    ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringIds.errcode_unlike_mv), 4);
                } else {
                    video.hasLiked = 1;
                    videoIds.add(Long.valueOf(video.videoId));
                    videos.add(video);
                    extraKey = String.format("%s_likevideo_%s", "MoreGridMenu", Long.valueOf(video.videoId));
                    ProfileProxyInterface.getInstance().openSongList(videoIds, null, true, 0, extraKey, videos, this.extraParams == null ? null : this.extraParams.get(Integer.valueOf(3)));
                    ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringIds.errcode_like_mv), 3);
                }
            } else if (this.target instanceof VideoSet) {
                VideoSet videoSet = (VideoSet)this.target;
                videoIds = new ArrayList();
                videos = new ArrayList();
                // A VideoSet follows the same steps, but its id goes in the second list argument,
                // the type argument is 1 and the key uses "likevideoset".
                if (videoSet.hasLiked > 0) {
                    videoSet.hasLiked = 0;

                    videoIds.add(videoSet.videoSetId);
                    videos.add(videoSet);
                    extraKey = String.format("%s_likevideoset_%s", "MoreGridMenu", videoSet.videoSetId);
                    ProfileProxyInterface.getInstance().openSongList(null, videoIds, false, 1, extraKey, videos, this.extraParams == null ? null : this.extraParams.get(Integer.valueOf(3)));
                    ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringIds.errcode_unlike_album), 4);
                } else {
                    videoSet.hasLiked = 1;
                    videoIds.add(videoSet.videoSetId);
                    videos.add(videoSet);
                    extraKey = String.format("%s_likevideoset_%s", "MoreGridMenu", videoSet.videoSetId);
                    ProfileProxyInterface.getInstance().openSongList(null, videoIds, true, 1, extraKey, videos, this.extraParams == null ? null : this.extraParams.get(Integer.valueOf(3)));
                    ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringIds.errcode_like_album), 3);
                }
            }
            if (this.menuListener != null) {
                this.menuListener.onCollectClick();
            }
        }
        if (this.menuCallback != null) {
            this.menuCallback.onCollectClick();
        }
    }

    /**
     * Creates the dialog on first call, so callers always get the same instance as
     * onDownloadClicked.
     */
    public VideoDownloadDialog getDownloadDialog() {
        if (this.downloadDialog == null) {
            this.downloadDialog = new VideoDownloadDialog(getContext());
        }
        return this.downloadDialog;
    }

    /**
     * The listeners are notified after every branch, including a null target or a VideoSet with no
     * videos list, where nothing is shown.
     */
    final void onDownloadClicked() {
        if (this.target == null || !(this.target instanceof Video)) {
            // A VideoSet needs the videos list; if every video in it is already downloaded, a tips
            // dialog is shown instead of the download dialog.
            if (!(this.target == null || !(this.target instanceof VideoSet) || this.videos == null)) {
                // The dialog is reused across clicks. bindVideoList rebinds it to the current list
                // each time; it is shown only when bindVideoList returns false.
                if (!MvDownloadManager.getInstance().isAllDownloaded(this.videos)) {
                    if (this.downloadDialog == null) {
                        this.downloadDialog = new VideoDownloadDialog(getContext());
                    }
                    if (!this.downloadDialog.bindVideoList(this.videos)) {
                        this.downloadDialog.show();
                    }
                } else {
                    TipsDialog dialog = new TipsDialog(this.activity);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTips("歌单已下载", "查看");
                    dialog.setClickListener(new ProxyDetailAltClickListener(this));
                    dialog.show();
                }
            }
        } else if (this.downloadState == MvDownloadTask.DownloadState.ENUM_COMPLETE.ordinal() || this.downloadState == MvDownloadTask.DownloadState.ENUM_DOWNLOADING.ordinal()) {
            TipsDialog dialog = new TipsDialog(this.activity);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setGravity(Gravity.CENTER);
            dialog.setTips("已在下载库", "查看");
            dialog.setClickListener(new ProxyDetailClickListener(this));
            dialog.show();
        } else {
            if (this.downloadDialog == null) {
                this.downloadDialog = new VideoDownloadDialog(getContext());
            }
            // The dialog is rebound to the current Video and given the extras as file names each
            // time before it is shown.
            this.downloadDialog.bindVideo((Video)this.target);
            this.downloadDialog.setFileNames(this.extraParams);
            this.downloadDialog.show();
        }
        if (this.menuListener != null) {
            this.menuListener.onDownloadClick();
        }
        if (this.menuCallback != null) {
            this.menuCallback.onDownloadClick();
        }
    }

    /**
     * Only onDeleteClick is called on both listeners; nothing is dismissed here.
     */
    final void notifyDismiss() {
        if (this.menuListener != null) {
            this.menuListener.onDeleteClick();
        }
        if (this.menuCallback != null) {
            this.menuCallback.onDeleteClick();
        }
    }

    final void notifyPlayAction() {
        // menuListener is called only when the sign check passes. menuCallback is always called.
        if (this.menuListener != null && SignProxy.getInstance().checkSign(this.activity)) {
            this.menuListener.onPlayAction();
        }
        if (this.menuCallback != null) {
            this.menuCallback.onPlayAction();
        }
    }

    /**
     * Below SDK 11 the older text clipboard is used, and from 11 on a plain-text ClipData. The
     * success message is reported only after the write succeeds; an exception is logged instead.
     */
    final void copyLink() {
        if (this.share != null) {
            try {
                if (Build.VERSION.SDK_INT < 11) {
                    ((ClipboardManager)this.activity.getSystemService("clipboard")).setText(this.share.url);
                } else {
                    ((android.content.ClipboardManager)this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("simple text", this.share.url));
                }
                ShareProxyInterface.getInstance().onShareResult("链接已复制", 1);
            } catch (Exception e) {
                QZoneLog.error("MoreGridMenu", "linkobject err: " + e.getMessage());
            }
        }
        // Only menuListener is notified here; menuCallback is not called for copy-link.
        if (this.menuListener != null) {
            this.menuListener.onCopyLinkClick();
        }
    }

    /**
     * Vertical LinearLayout that inflates the item layout into itself and finds its icon and title
     * once, so the setters need no further lookups.
     */
    static class QzoneItemView extends LinearLayout implements MenuItemView {
        private ImageView icon;
        private TextView titleView;

        public QzoneItemView(Context context) {
            super(context);
            initViews();
            // keeps a reference to NotDoVerifyClasses in this class
            Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
        }

        private void initViews() {
            setOrientation(LinearLayout.VERTICAL);
            inflate(getContext(), LayoutIds.qz_grid_menu_item, this);
            this.icon = (ImageView)findViewById(ViewIds.icon);
            this.titleView = (TextView)findViewById(ViewIds.title);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void setIcon(Drawable drawable) {
            this.icon.setImageDrawable(drawable);
        }

        @Override
        public void setLabel(CharSequence title) {
            this.titleView.setText(title);
        }

        /**
         * Gives setItemSelected direct access to the icon, so its selected state can be set apart
         * from the item view.
         */
        public ImageView getIconView() {
            return this.icon;
        }
    }
}
