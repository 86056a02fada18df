/*
 * Builds and drives the on-screen controls of a video player: the top bar, bottom control panel,
 * seek bar, loading, finish and cover overlays, spec picker and subtitle line. The view inflates
 * one layout and wires clicks, seek-bar drags and touch gestures. User actions go to an
 * MVPlayerCallback, and player state is read from the MvPlayerManager singleton. A status event
 * from EventCenter refreshes the progress texts, seek bar and thin progress strip while the view
 * is attached. A delayed HideControlsTask hides the controls again after each show. Rotating to
 * landscape switches the control sizes to full-screen values and refits the video surface.
 */
package com.tencent.mv.detail;

import GARNERIX.VideoSpec;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.app.resources.ColorResources;
import com.tencent.app.resources.Dimens;
import com.tencent.app.resources.DrawableRes;
import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.ResourceIds;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.widget.imageView.TinAsyncImageView;
import com.tencent.mv.widget.mvView.MVView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the seek bar's change listener, the click listener for every button in the
 * layout, and an EventCenter observer for player status updates.
 */
public class MVPlayerLayout extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        Observer
{
    static final String TAG = MVPlayerLayout.class.getSimpleName();
    private TextureView videoView;
    private View topBar;
    private TextView titleText;
    View controlPanel;
    private View playBtn;
    private View prevBtn;
    private View nextBtn;
    private ImageView fullScreenBtn;
    private ImageView barrageBtn;
    private View topOptPanel;
    SeekBar seeker;
    private TextView durationText;
    private TextView currentPosText;
    TextView specText;
    private View videoSpecContainer;
    VideoSpecList specList;
    private MVView mvView;
    private View finishPanel;
    private View playerMask;
    private TinAsyncImageView coverImage;
    private View loadingPanel;
    private ImageView loadingIcon;
    private View progressView;
    private TextView subtitleView;
    private TextView seekPosText;
    private GestureDetector gestureDetector;
    /**
     * Posted 2000 ms after the controls or top bar are shown. Every place that posts it calls
     * removeCallbacks first, so repeated shows push the deadline back instead of queuing several
     * hides.
     */
    private HideControlsTask autoHideTask = new HideControlsTask(this);
    /**
     * When false, showing the controls never schedules the auto-hide task, so they stay up until
     * toggled.
     */
    private boolean autoHide = true;
    private SpecSelectListener specListener;
    /**
     * While true, updateCover ignores requests to hide the cover; requests that show it still
     * apply.
     */
    private boolean coverLocked;
    /**
     * Starts false, so touch gestures and seek-bar dragging stay off until
     * setControlsEnabled(true) is called.
     */
    private boolean controlsEnabled;
    /**
     * True while a seek is under way, by dragging the bar or by gesture. While it is set,
     * updateProgress leaves the bar and texts alone so status events do not move the thumb under
     * the finger.
     */
    boolean seeking;
    boolean seekingByGesture;
    /**
     * Anchor point for the volume and seek scroll gestures. onVolumeScroll and onSeekScroll move
     * it to the current finger position whenever their ratio hits 0 or 1.
     */
    PointF touchOrigin = new PointF();
    boolean gestureEnabled = true;
    /**
     * Largest volume step, read once from MvPlayerManager when the views are built. It scales the
     * 0..1 gesture ratio to a volume index.
     */
    float maxVolume;
    /**
     * Volume ratio at the start of a vertical drag. It is static, so every instance shares it. It
     * starts at -1, and a touch release copies fakeVolume into it.
     */
    static float baseVolume = -1;
    int unusedIndex;
    int volumeIndex;
    /**
     * Last 0..1 volume ratio chosen by the vertical drag. It becomes the new baseVolume on
     * release.
     */
    float fakeVolume;
    MVPlayerCallback controlListener;
    /**
     * Seek bar progress (0..1000) that the horizontal seek drag is measured from. onSeekScroll
     * sets it to 0 or 1000 when the ratio is clamped.
     */
    int seekOffset;
    private Point touchDown = new Point();
    /**
     * Set once a drag moves past the slop distance in handleTouch. Until then, MOVE events are not
     * sent to the renderer.
     */
    private boolean movedBeyondSlop = false;
    /**
     * Video width divided by height. The default of 1 means a square video until setAspectRatio is
     * called.
     */
    private float aspectRatio = 1;
    /**
     * Gate checked by setProgressVisible, so a disabled progress strip stays hidden whatever the
     * caller asks.
     */
    private boolean progressEnabled = true;
    private boolean prevNextEnabled = true;

    /**
     * Each constructor runs initListeners before initViews. The spec listener must exist before
     * initViews hands it to the spec list.
     */
    public MVPlayerLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initListeners();
        initViews();
        // Referencing the class keeps the dalvik verifier hack in place
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public MVPlayerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initListeners();
        initViews();
        // Referencing the class keeps the dalvik verifier hack in place
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public MVPlayerLayout(Context context)
    {
        super(context);
        initListeners();
        initViews();
        // Referencing the class keeps the dalvik verifier hack in place
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * The gesture listener and spec listener both receive this view and call back into its
     * package-level fields and methods, such as onVolumeScroll and onSeekScroll.
     */
    private void initListeners()
    {
        gestureDetector = new GestureDetector(getContext(), new PlayerGestureListener(this));
        specListener = new SpecSelectListener(this);
    }

    /**
     * Inflates the player layout into this view, keeps references to the controls and registers
     * this view as the click listener for every button. Later methods assume all these lookups
     * succeeded, because nothing here checks for null.
     */
    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_mv_player, this, true);
        videoView = (TextureView) findViewById(ResourceIds.video_view);
        mvView = (MVView) findViewById(ResourceIds.player_mvview);
        topBar = findViewById(ResourceIds.top_bar);
        topBar.findViewById(ResourceIds.back).setOnClickListener(this);
        topBar.findViewById(ResourceIds.player_like_btn).setOnClickListener(this);
        topBar.findViewById(ResourceIds.player_share_btn).setOnClickListener(this);
        topBar.findViewById(ResourceIds.player_more_btn).setOnClickListener(this);
        topBar.findViewById(ResourceIds.player_lyc_switch).setOnClickListener(this);
        topOptPanel = topBar.findViewById(ResourceIds.top_opt_panel);
        titleText = (TextView) topBar.findViewById(ResourceIds.mv_title);
        controlPanel = findViewById(ResourceIds.control_panel);
        playBtn = findViewById(ResourceIds.player_play_btn);
        playBtn.setOnClickListener(this);
        prevBtn = findViewById(ResourceIds.player_prev_btn);
        prevBtn.setOnClickListener(this);
        nextBtn = findViewById(ResourceIds.player_next_btn);
        nextBtn.setOnClickListener(this);
        fullScreenBtn = (ImageView) controlPanel.findViewById(ResourceIds.fullScreen);
        fullScreenBtn.setOnClickListener(this);
        barrageBtn = (ImageView) controlPanel.findViewById(ResourceIds.barrage);
        barrageBtn.setOnClickListener(this);
        seeker = (SeekBar) findViewById(ResourceIds.seeker);
        // A scale of 1000 steps. Progress p stands for the fraction p / 1000 of the video, and the
        // progress strip's drawable level is p * 10, which fills the 0..10000 drawable level
        // range.
        seeker.setMax(1000);
        seeker.setOnSeekBarChangeListener(this);
        durationText = (TextView) findViewById(ResourceIds.duration);
        specText = (TextView) findViewById(ResourceIds.video_spec);
        specList = (VideoSpecList) findViewById(ResourceIds.spec_list);
        specList.setListener(specListener);
        currentPosText = (TextView) findViewById(ResourceIds.current_pos);
        videoSpecContainer = findViewById(ResourceIds.video_spec_container);
        videoSpecContainer.setOnClickListener(this);
        maxVolume = MvPlayerManager.getInstance().getMaxVolume();
        finishPanel = findViewById(ResourceIds.finish_panel);
        finishPanel.findViewById(ResourceIds.finish_replay).setOnClickListener(this);
        playerMask = findViewById(ResourceIds.player_mask);
        coverImage = (TinAsyncImageView) findViewById(ResourceIds.player_cover);
        loadingPanel = findViewById(ResourceIds.loading_panel);
        loadingIcon = (ImageView) findViewById(ResourceIds.player_loading_icon);
        progressView = findViewById(ResourceIds.player_progress);
        findViewById(ResourceIds.player_recommend_btn).setOnClickListener(this);
        subtitleView = (TextView) findViewById(ResourceIds.subtitle);
        seekPosText = (TextView) findViewById(ResourceIds.seekPos);
    }

    public TextView getSubTitleVew()
    {
        return subtitleView;
    }

    /**
     * Shows the mask in coverColor, with the image from coverUrl when one is given, or hides both.
     * An empty or null URL clears the image and leaves only the coloured mask visible.
     */
    public void updateCover(boolean cover, String coverUrl, int coverColor)
    {
        if (cover || !coverLocked)
        {
            if (!cover)
            {
                playerMask.setVisibility(INVISIBLE);
                coverImage.setVisibility(INVISIBLE);
            }
            else
            {
                playerMask.setBackgroundColor(coverColor);
                playerMask.setVisibility(VISIBLE);
                if (TextUtils.isEmpty(coverUrl))
                {
                    coverImage.clearImage();
                    coverImage.setVisibility(INVISIBLE);
                }
                else
                {
                    coverImage.setVisibility(VISIBLE);
                    coverImage.loadImage(coverUrl, false);
                }
            }
        }
    }

    /**
     * Hides the top bar and every control before showing or hiding the spinner. This means the
     * loading state always starts with the controls down.
     */
    public void setLoading(boolean loading)
    {
        setTopBarVisible(false);
        setControlsVisible(false);
        setPlayControls(false);
        if (null != controlListener)
        {
            controlListener.hideControls();
        }
        loadingPanel.setVisibility(loading ? VISIBLE : INVISIBLE);
        // Assumes the layout gives the loading icon an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        AnimationDrawable drawable = (AnimationDrawable) loadingIcon.getDrawable();
        if (loading)
        {
            // Starting to load also hides any finish or error panel left over from a previous
            // attempt.
            setFinishPanel(false, "");
            drawable.setOneShot(false);
            drawable.start();
        }
        else
        {
            drawable.stop();
        }
        // Resets the thin progress strip to empty whichever way loading was toggled.
        progressView.getBackground().setLevel(0);
    }

    public boolean isLoading()
    {
        return loadingPanel.getVisibility() == VISIBLE;
    }

    public void setTitle(boolean show, String title)
    {
        if (!show)
        {
            titleText.setVisibility(GONE);
        }
        else
        {
            titleText.setVisibility(VISIBLE);
            titleText.setText(title);
        }
    }

    public VideoSpecList getSpecSelector()
    {
        return specList;
    }

    /**
     * A null or empty list hides the spec label. Otherwise the spec list gets a copy of the specs
     * with an extra first entry labelled 自动, and the label shows the name of the entry whose
     * specIndex equals defSpec.
     */
    public void setSpecs(List<VideoSpec> specs, int defSpec)
    {
        if (null == specs || specs.isEmpty())
        {
            specText.setVisibility(GONE);
        }
        else
        {
            // The local list shadows the field of the same name, so the field is reached through
            // this.specList. Copying leaves the caller's list unchanged when the extra entry is
            // inserted.
            ArrayList<VideoSpec> specList = new ArrayList<VideoSpec>(specs);
            specList.add(0, new VideoSpec("", 0, "自动", -1, 0, 0));
            this.specList.setSpecs(specList, defSpec);
            // If no entry matches defSpec, the loop finds nothing and specText keeps whatever text
            // it had before.
            for (VideoSpec spec : specList)
            {
                if (spec.specIndex == defSpec)
                {
                    specText.setText(spec.name);
                    break;
                }
            }
        }
    }

    /**
     * With mode true it shows the like, share and recommend buttons, shows the lyric switch only
     * when MvPlayerManager reports subtitles, and hides the more button. With mode false only the
     * more button is shown.
     */
    public void setTopOptMode(boolean mode)
    {
        topOptPanel.setVisibility(View.VISIBLE);
        if (mode)
        {
            topOptPanel.findViewById(ResourceIds.player_like_btn).setVisibility(VISIBLE);
            topOptPanel.findViewById(ResourceIds.player_share_btn).setVisibility(VISIBLE);
            topOptPanel.findViewById(ResourceIds.player_recommend_btn).setVisibility(VISIBLE);
            topOptPanel.findViewById(ResourceIds.player_lyc_switch).setVisibility(!MvPlayerManager.getInstance()
                    .hasSubtitle() ? GONE : VISIBLE);
            topOptPanel.findViewById(ResourceIds.player_more_btn).setVisibility(GONE);
        }
        else
        {
            topOptPanel.findViewById(ResourceIds.player_like_btn).setVisibility(GONE);
            topOptPanel.findViewById(ResourceIds.player_share_btn).setVisibility(GONE);
            topOptPanel.findViewById(ResourceIds.player_recommend_btn).setVisibility(GONE);
            topOptPanel.findViewById(ResourceIds.player_lyc_switch).setVisibility(GONE);
            topOptPanel.findViewById(ResourceIds.player_more_btn).setVisibility(VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topOptPanel.findViewById(ResourceIds.player_more_btn).getLayoutParams();
            // Converts 6.5 dp to pixels. At density 2.0 the margin is 13 px, and the cast
            // truncates fractions, so 6.5 × 1.5 = 9.75 becomes 9 px. The cast above requires the
            // more button's parent to be a LinearLayout.
            layoutParams.rightMargin = (int) (6.5 * getResources().getDisplayMetrics().density);
            topOptPanel.findViewById(ResourceIds.player_more_btn).setLayoutParams(layoutParams);
        }
    }

    /**
     * When hidden, the panel goes INVISIBLE and not GONE, so it keeps its space in the top bar.
     * The button set is applied only when it is shown.
     */
    public void setTopOptVisible(boolean visible, boolean mode)
    {
        topOptPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible)
        {
            setTopOptMode(mode);
        }
    }

    /**
     * Resizes the controls in place for landscape (true) or portrait (false). All sizes are dp
     * values multiplied by the display density and truncated, so 70 dp at density 3.0 gives a 210
     * px panel.
     */
    public void setFullScreenMode(boolean fullMode)
    {
        if (fullMode)
        {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            MarginLayoutParams params = (MarginLayoutParams) controlPanel.getLayoutParams();
            params.height = (int) (70 * metrics.density);
            controlPanel.setLayoutParams(params);
            controlPanel.setPadding((int) (15 * metrics.density), 0, 0, 0);
            seeker.setPadding((int) (8 * metrics.density), 0, (int) (8 * metrics.density), 0);
            params = (MarginLayoutParams) durationText.getLayoutParams();
            params.rightMargin = (int) (13.5 * metrics.density);
            durationText.setLayoutParams(params);
            videoSpecContainer.setVisibility(View.VISIBLE);
            videoSpecContainer.setOnClickListener(this);
            videoSpecContainer.setPadding((int) (13.5 * metrics.density), (int) (36 * metrics.density), (int) (12 * metrics.density), 0);
            params = (MarginLayoutParams) barrageBtn.getLayoutParams();
            params.width = (int) (70 * metrics.density);
            barrageBtn.setLayoutParams(params);
            barrageBtn.setPadding((int) (12 * metrics.density), (int) (36 * metrics.density), (int) (20 * metrics.density), 0);
            barrageBtn.setImageResource(DrawableRes.selector_icon_barrage_l);
            // The horizontal padding is read before the background is replaced, then put back
            // while the vertical padding is zeroed.
            int oriLeft = topBar.getPaddingLeft();
            int oriRight = topBar.getPaddingRight();
            topBar.setBackgroundResource(DrawableRes.bg_player_top_bar);
            topBar.setPadding(oriLeft, 0, oriRight, 0);
            fullScreenBtn.setVisibility(View.GONE);
            currentPosText.setPadding(0, (int) (37 * metrics.density), 0, 0);
            durationText.setPadding(0, (int) (37 * metrics.density), 0, 0);
            params = (MarginLayoutParams) seeker.getLayoutParams();
            params.topMargin = (int) (38 * metrics.density);
            seeker.setLayoutParams(params);
            params = (MarginLayoutParams) loadingIcon.getLayoutParams();
            params.width = (int) (100 * getResources().getDisplayMetrics().density);
            params.height = (int) (100 * getResources().getDisplayMetrics().density);
            loadingIcon.setLayoutParams(params);
            subtitleView.setPadding((int) (18 * metrics.density), 0, (int) (18 * metrics.density), (int) (15 * metrics.density));
        }
        else
        {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            MarginLayoutParams params = (MarginLayoutParams) controlPanel.getLayoutParams();
            params.height = (int) (30 * metrics.density);
            controlPanel.setLayoutParams(params);
            controlPanel.setPadding((int) (10 * metrics.density), 0, 0, 0);
            params = (MarginLayoutParams) durationText.getLayoutParams();
            params.rightMargin = (int) (0 * metrics.density);
            durationText.setLayoutParams(params);
            videoSpecContainer.setVisibility(View.GONE);
            params = (MarginLayoutParams) barrageBtn.getLayoutParams();
            params.width = (int) (46 * metrics.density);
            barrageBtn.setLayoutParams(params);
            barrageBtn.setPadding((int) (10 * metrics.density), (int) (7 * metrics.density), (int) (6 * metrics.density), 0);
            barrageBtn.setImageResource(DrawableRes.selector_icon_barrage);
            topBar.setBackgroundResource(0);
            fullScreenBtn.setVisibility(View.VISIBLE);
            currentPosText.setPadding(0, (int) (7 * metrics.density), 0, 0);
            durationText.setPadding(0, (int) (7 * metrics.density), 0, 0);
            params = (MarginLayoutParams) seeker.getLayoutParams();
            params.topMargin = (int) (8 * metrics.density);
            seeker.setLayoutParams(params);
            seeker.setPadding((int) (4 * metrics.density), 0, (int) (4 * metrics.density), 0);
            params = (MarginLayoutParams) loadingIcon.getLayoutParams();
            params.width = (int) (50 * getResources().getDisplayMetrics().density);
            params.height = (int) (50 * getResources().getDisplayMetrics().density);
            loadingIcon.setLayoutParams(params);
            subtitleView.setPadding((int) (22.5 * metrics.density), 0, (int) (22.5 * metrics.density), (int) (7.5 * metrics.density));
        }
        // If playback has already started and nothing is loading, the cover is removed so the
        // resized layout shows the video.
        if (!isLoading() && MvPlayerManager.getInstance().isStarted())
        {
            updateCover(false, null, getResources().getColor(ColorResources.player_mask_color));
        }
    }

    public View getControlPanel()
    {
        return controlPanel;
    }

    public SeekBar getSeeker()
    {
        return seeker;
    }

    public View getTopBar()
    {
        return topBar;
    }

    public View getTopOptPanel()
    {
        return topOptPanel;
    }

    /**
     * Hiding also closes the spec list and clears the spec label's selected state. Showing
     * refreshes the progress first so the panel never appears with stale times.
     */
    public void setControlsVisible(boolean visible)
    {
        controlPanel.setVisibility(visible ? VISIBLE : INVISIBLE);
        if (!visible)
        {
            seekPosText.setVisibility(INVISIBLE);
        }
        // When the lyric switch is on, the subtitle line and the control panel take turns: the
        // subtitle is shown only while the panel is hidden.
        if (VideoDetailManager.getInstance().getLycSwitch())
        {
            subtitleView.setVisibility(visible ? INVISIBLE : VISIBLE);
        }

        if (visible)
        {
            updateProgress();
            removeCallbacks(autoHideTask);
            if (autoHide)
            {
                postDelayed(autoHideTask, 2000);
            }
        }
        else
        {
            specList.setVisibility(INVISIBLE);
            specText.setSelected(false);
        }
    }

    /**
     * The play button's selected state follows MvPlayerManager.isPlaying(). Prev and next appear
     * only when they are enabled and the play list holds more than one item; otherwise they are
     * GONE and take no space.
     */
    public void setPlayControls(boolean visible)
    {
        playBtn.setVisibility(visible ? VISIBLE : INVISIBLE);
        playBtn.setSelected(MvPlayerManager.getInstance().isPlaying());
        if (prevNextEnabled && VideoDetailManager.getInstance().getPlayListByMode(false).size() > 1)
        {
            prevBtn.setVisibility(visible ? VISIBLE : INVISIBLE);
            nextBtn.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
        else
        {
            prevBtn.setVisibility(GONE);
            nextBtn.setVisibility(GONE);
        }
    }

    public void setPrevNextEnabled(boolean prevNextEnabled)
    {
        this.prevNextEnabled = prevNextEnabled;
    }

    public void setProgressVisible(boolean visible)
    {
        progressView.setVisibility(progressEnabled && visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Moves the player into its error state. It hides every control, stops the spinner, disables
     * seeking and touch gestures, and shows the finish panel with the tip 加载失败 over a black cover.
     */
    public void showLoadFailed()
    {
        setControlsVisible(false);
        setPlayControls(false);
        setProgressVisible(false);
        setTopBarVisible(false);
        setLoading(false);
        setControlsEnabled(false);
        setFinishPanel(true, "加载失败");
        updateCover(true, null, getResources().getColor(ColorResources.black));
        if (null != controlListener)
        {
            controlListener.hideControls();
        }
        progressView.setVisibility(INVISIBLE);
    }

    public void setTopBarVisible(boolean visible)
    {
        topBar.setVisibility(visible ? VISIBLE : INVISIBLE);
        if (visible)
        {
            removeCallbacks(autoHideTask);
            if (autoHide)
            {
                postDelayed(autoHideTask, 2000);
            }
        }
    }

    /**
     * An empty or null tip hides the tip text and leaves only the panel. When the panel is hidden,
     * the tip view is left as it is.
     */
    public void setFinishPanel(boolean show, String tip)
    {
        finishPanel.setVisibility(show ? VISIBLE : INVISIBLE);
        if (show)
        {
            if (!TextUtils.isEmpty(tip))
            {
                ((TextView) finishPanel.findViewById(ResourceIds.finish_tip)).setVisibility(View.VISIBLE);
                ((TextView) finishPanel.findViewById(ResourceIds.finish_tip)).setText(tip);
            }
            else
            {
                ((TextView) finishPanel.findViewById(ResourceIds.finish_tip)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the control panel and the thin progress strip mutually exclusive: whichever one was
     * visible is swapped for the other.
     */
    public void toggleControls()
    {
        if (controlPanel.getVisibility() == VISIBLE)
        {
            setControlsVisible(false);
            setProgressVisible(true);
        }
        else
        {
            setControlsVisible(true);
            setProgressVisible(false);
        }
    }

    public void togglePlayButton()
    {
        if (playBtn.getVisibility() == VISIBLE)
        {
            setPlayControls(false);
        }
        else
        {
            setPlayControls(true);
        }
    }

    public View getPlayBtn()
    {
        return playBtn;
    }

    public void toggleTopBar()
    {
        if (topBar.getVisibility() == VISIBLE)
        {
            setTopBarVisible(false);
        }
        else
        {
            setTopBarVisible(true);
        }
    }

    public void refreshProgress()
    {
        updateProgress();
    }

    /**
     * Does the same as refreshProgress; both just rerun updateProgress.
     */
    public void refreshDisplay()
    {
        updateProgress();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registers for player status events delivered on the main thread only while attached. The
        // matching removal in onDetachedFromWindow keeps the event centre from holding a detached
        // view.
        EventCenter.instance.addObserver(this, MvPlayerManager.STATUS_UPDATE_ACTION, ThreadMode.MainThread, new int[]{0});
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventCenter.instance.removeObserver(this, new EventSource(MvPlayerManager.STATUS_UPDATE_ACTION));
    }

    /**
     * Turns milliseconds into m:ss-style text with zero-padded minutes and seconds. For example,
     * 3725000 ms is 3725 s, which is hour 1, minute 2, second 5 and gives 1:02:05. 65000 ms with
     * needHour false gives 01:05. Any value under one second gives 00:00, even when needHour is
     * true.
     */
    private String formatTime(int time, boolean needHour)
    {
        String strMinute;
        String strSecond;
        time /= 1000;
        if (time <= 0)
        {
            strMinute = "00:00";
        }
        else
        {
            int hour = time / 3600;
            int minute = (time / 60) % 60;
            int second = time % 60;
            StringBuilder builder = new StringBuilder();
            // needHour forces a leading hour field even at zero. Callers use it to match the total
            // length, so positions in a video over an hour read like 0:05:12.
            if (hour > 0 || needHour)
            {
                builder.append(hour).append(":");
            }
            strMinute = minute <= 9 ? new StringBuilder().append(0).append(minute).toString() : Integer.toString(minute);
            strSecond = second <= 9 ? new StringBuilder().append(0).append(second).toString() : Integer.toString(second);
            builder.append(strMinute).append(":").append(strSecond);
            strMinute = builder.toString();
        }
        return strMinute;
    }

    /**
     * Before the player is prepared, any movement snaps the bar back to 0. After that, a drag by
     * the user only updates the position text. The actual seek is sent in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (!MvPlayerManager.getInstance().isPrepared())
        {
            seekBar.setProgress(0);
        }
        else if (fromUser)
        {
            // The value from getBufferPercent is treated as the total length in milliseconds. With
            // a 240000 ms total and progress 250, the text shows 01:00.
            int duration = MvPlayerManager.getInstance().getBufferPercent();
            currentPosText.setText(formatTime((int) ((float) duration * progress / 1000), duration / 3600 / 1000 > 0 ? true : false));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // Cancels auto-hide so the controls cannot disappear mid-drag. updateProgress also stops
        // moving the bar while seeking is set.
        seeking = true;
        removeCallbacks(autoHideTask);
    }

    /**
     * Commits the drag: the progress strip level and the callback's setProgress fraction both come
     * from the final bar position. For example, progress 250 sets level 2500 and passes 0.25.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        int progress = seekBar.getProgress();
        progressView.getBackground().setLevel(progress * 10);
        if (null != controlListener)
        {
            controlListener.setProgress((float) progress / 1000);
        }
        seeking = false;
        if (autoHide)
        {
            postDelayed(autoHideTask, 2000);
        }
    }

    /**
     * Acts only on a real change and also enables or disables the seek bar. onTouchEvent reads the
     * flag to choose between the gesture path and the renderer path.
     */
    public void setControlsEnabled(boolean enable)
    {
        if (controlsEnabled != enable)
        {
            controlsEnabled = enable;
            seeker.setEnabled(enable);
        }
    }

    public void setGestureEnabled(boolean enable)
    {
        gestureEnabled = enable;
    }

    /**
     * Forwards drags to the renderer, but only after the finger has left a small slop circle. The
     * DOWN event is always forwarded. An UP reports the event as handled only when the touch was a
     * drag.
     */
    private boolean handleTouch(MotionEvent event)
    {
        boolean processed = false;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                touchDown.set((int) event.getX(), (int) event.getY());
                movedBeyondSlop = false;
                MvPlayerManager.getInstance().getRenderer().handleTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                processed = movedBeyondSlop;
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares the squared distance moved with a threshold of one thirty-second of the
                // width. With a width of 1080 the threshold is 33, so the finger must move about
                // 5.7 px before the drag counts.
                if (Math.pow(touchDown.x - event.getX(), 2) + Math.pow(touchDown.y - event.getY(), 2) >= (float) (getMeasuredWidth() >> 5))
                {
                    movedBeyondSlop = true;
                }
                if (movedBeyondSlop)
                {
                    processed = MvPlayerManager.getInstance().getRenderer().handleTouch(event);
                }
                break;
        }
        return processed;
    }

    /**
     * With controls enabled, and either no callback or a playing one, touches go to the gesture
     * detector for volume and seek scrolls. Otherwise a playing video of type 1 sends touches to
     * the renderer through handleTouch, and the plain view handling runs last.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean processed = false;
        if (controlsEnabled && (null == controlListener || controlListener.isPlaying()))
        {
            processed = gestureDetector.onTouchEvent(event);
            if (!processed)
            {
                // On release or cancel, the parent may again intercept touches, and the volume
                // chosen by dragging becomes the base for the next drag.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    baseVolume = fakeVolume;
                    // When a seek gesture was under way, the controls drop back to the thin
                    // progress strip, as after an auto-hide.
                    if (seeking)
                    {
                        seeking = false;
                        setControlsVisible(false);
                        setPlayControls(false);
                        setProgressVisible(true);
                        setTopBarVisible(false);
                        updateCover(false, "", ColorResources.player_mask_color);
                    }
                    // A gesture seek is committed only on release, using the fraction shown on the
                    // seek bar. The method returns early here, so the view's default touch
                    // handling does not run for this release.
                    if (seekingByGesture)
                    {
                        if (null != controlListener)
                        {
                            controlListener.setProgress((float) seeker.getProgress() / 1000);
                        }
                        postDelayed(autoHideTask, 2000);
                        seekPosText.setVisibility(INVISIBLE);
                        return processed;
                    }
                }
                processed = super.onTouchEvent(event);
            }
        }
        else
        {
            // The renderer path only runs while MvPlayerManager reports playing and video type 1.
            // Otherwise the plain view handling decides whether the touch was consumed.
            if ((MvPlayerManager.getInstance().isPlaying() && MvPlayerManager.getInstance().getVideoType() == 1) ? handleTouch
                    (event) : false)
            {
                processed = true;
            }
            else if (super.onTouchEvent(event))
            {
                processed = true;
            }
        }
        return processed;
    }

    /**
     * Sends each button click to the matching method on controlListener when one is set. A few
     * buttons also change their own state here.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == ResourceIds.back)
        {
            if (null != controlListener)
            {
                controlListener.release();
            }
        }
        else if (id == ResourceIds.player_play_btn)
        {
            if (controlListener != null)
            {
                controlListener.showControls(false);
            }
            playBtn.setSelected(MvPlayerManager.getInstance().isPlaying());
        }
        else if (id == ResourceIds.player_prev_btn)
        {
            if (null != controlListener)
            {
                controlListener.pause();
            }
        }
        else if (id == ResourceIds.player_next_btn)
        {
            if (null != controlListener)
            {
                controlListener.setLocked(true);
            }
        }
        else if (id == ResourceIds.fullScreen)
        {
            if (null != controlListener)
            {
                controlListener.onStart();
            }
        }
        else if (id == ResourceIds.barrage)
        {
            // The callback receives the selected state from before the toggle.
            boolean selected = barrageBtn.isSelected();
            barrageBtn.setSelected(!selected);
            if (null != controlListener)
            {
                controlListener.showLoading(selected);
            }
        }
        else if (id == ResourceIds.player_recommend_btn)
        {
            if (controlListener != null)
            {
                controlListener.stop();
            }
        }
        else if (id == ResourceIds.video_spec_container)
        {
            // Opens or closes the spec list. On opening, the list is placed just above the control
            // panel and centred horizontally on the spec label, and the controls are shown again
            // with their auto-hide restarted.
            if (controlListener != null)
            {
                controlListener.setMuted(specList.getVisibility() == INVISIBLE);
            }
            if (specList.getVisibility() == INVISIBLE)
            {
                MarginLayoutParams layoutParams = (MarginLayoutParams) specList.getLayoutParams();
                // Example: a view 600 px high, a 90 px panel, a 200 px list and a 10 px offset
                // dimension give a top margin of 600 − 90 − 200 + 10 = 320 px.
                layoutParams.topMargin = getMeasuredHeight() - controlPanel.getMeasuredHeight() - specList.getMeasuredHeight() + getResources()
                        .getDimensionPixelSize(Dimens.video_spec_list_offset);
                // Centres the list on the label: with the label at x = 800, a list 300 px wide and
                // a label 100 px wide, the margin is 800 − (300 − 100) / 2 = 700 px.
                layoutParams.leftMargin = videoSpecContainer.getLeft() - (specList.getMeasuredWidth() - videoSpecContainer
                        .getMeasuredWidth()) / 2;
                specList.setLayoutParams(layoutParams);
                specList.setVisibility(VISIBLE);
                specText.setSelected(true);
            }
            else
            {
                specList.setVisibility(INVISIBLE);
                specText.setSelected(false);
            }
            setControlsVisible(true);
            if (MvPlayerManager.getInstance().isStarted())
            {
                setPlayControls(true);
            }
            setProgressVisible(false);
        }
        else if (id == ResourceIds.finish_replay)
        {
            if (null != controlListener)
            {
                controlListener.reset();
            }
        }
        else if (id == ResourceIds.player_like_btn)
        {
            if (controlListener != null && SignProxy.getInstance().checkSign(getContext()))
            {
                controlListener.enterFullScreen();
            }
        }
        else if (id == ResourceIds.player_share_btn)
        {
            if (controlListener != null)
            {
                controlListener.showError();
            }
        }
        else if (id == ResourceIds.player_more_btn)
        {
            if (controlListener != null)
            {
                controlListener.retry();
            }
        }
        else if (id == ResourceIds.player_lyc_switch)
        {
            // The lyric switch holds its own selected state. The callback receives the new value
            // after the toggle.
            v.setSelected(!v.isSelected());
            if (controlListener != null)
            {
                controlListener.setFullScreen(v.isSelected());
            }
        }
    }

    @Override
    public void onEventMainThread(Event event)
    {
        // Only the player status action refreshes the display; any other event source is ignored.
        if (TextUtils.equals(event.source.getName(), MvPlayerManager.STATUS_UPDATE_ACTION))
        {
            updateProgress();
        }
    }

    /**
     * Copies player state into the controls unless the user is seeking. Times and bar position
     * change only once the player is prepared; the play button state is updated either way.
     */
    private void updateProgress()
    {
        if (!seeking)
        {
            playBtn.setSelected(MvPlayerManager.getInstance().isPlaying());
            if (MvPlayerManager.getInstance().isPrepared())
            {
                int duration = MvPlayerManager.getInstance().getBufferPercent();
                int current = MvPlayerManager.getInstance().getCurrentPosition();
                durationText.setText(formatTime(duration, false));
                currentPosText.setText(formatTime(current, duration / 3600 / 1000 > 0 ? true : false));
                // Scales the position to the bar's 0..1000 range: 60000 ms of a 240000 ms video
                // gives progress 250, and the strip level then becomes 2500.
                seeker.setProgress((int) ((float) current / duration * 1000));
                progressView.getBackground().setLevel(seeker.getProgress() * 10);
            }
        }
    }

    @Override
    public void onEventPostThread(Event event)
    {
    }

    @Override
    public void onEventAsync(Event event)
    {
    }

    @Override
    public void onEventBackgroundThread(Event event)
    {
    }

    /**
     * Refits the video surface first, then applies the full-screen control sizes for landscape and
     * the compact ones for any other orientation.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        adjustVideoSize();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setFullScreenMode(true);
        }
        else
        {
            setFullScreenMode(false);
        }
    }

    /**
     * Stores the new video ratio and refits the surface straight away.
     */
    public void setAspectRatio(float aspect)
    {
        aspectRatio = aspect;
        adjustVideoSize();
    }

    /**
     * Fits the video surface inside this view's layout size without changing its ratio. A video
     * wider than the view fills the width, a taller one fills the height, and an equal ratio fills
     * both. For example, a 1080 × 608 view (ratio about 1.78) with a 2.0 video gives 1080 × 540.
     */
    public void adjustVideoSize()
    {
        ViewGroup.LayoutParams viewParam = getLayoutParams();
        float viewAspect = ((float) viewParam.width) / viewParam.height;
        ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();
        if (aspectRatio > viewAspect)
        {
            videoParams.width = viewParam.width;
            videoParams.height = (int) (((float) videoParams.width) / aspectRatio);
        }
        else if (aspectRatio < viewAspect)
        {
            videoParams.height = viewParam.height;
            videoParams.width = (int) (videoParams.height * aspectRatio);
        }
        else
        {
            videoParams.width = viewParam.width;
            videoParams.height = viewParam.height;
        }
        videoView.setLayoutParams(videoParams);
        // The new surface size only applies after a layout pass, so one is requested here.
        requestLayout();
    }

    public TextureView getVideoView()
    {
        return videoView;
    }

    public View getProgress()
    {
        return progressView;
    }

    public void setProgressEnabled(boolean enabled)
    {
        progressEnabled = enabled;
        if (!progressEnabled)
        {
            progressView.setVisibility(INVISIBLE);
        }
        else
        {
            progressView.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the volume from a vertical drag: the distance moved up, as a share of the view height,
     * is added to baseVolume. With height 1000, a 250 px drag up and a base of 0.4, the ratio is
     * 0.65, and with maxVolume 15 the volume index is 9.
     */
    final void onVolumeScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY)
    {
        float ratio = (touchOrigin.y - event2.getY()) / getMeasuredHeight() + baseVolume;
        // The ratio is clamped to 0..1. The anchor then moves to the finger and the base is set to
        // the limit, so reversing the drag responds at once instead of first undoing the
        // overshoot.
        if (ratio < 0)
        {
            ratio = 0;
            touchOrigin.set(event2.getX(), event2.getY());
            baseVolume = 0;
        }
        else if (ratio > 1)
        {
            ratio = 1;
            touchOrigin.set(event2.getX(), event2.getY());
            baseVolume = 1;
        }
        fakeVolume = ratio;
        Log.d(TAG, "fake volume: " + ratio + ", real volume: " + (int) (maxVolume * ratio));
        volumeIndex = (int) (maxVolume * ratio);
        MvPlayerManager.getInstance().setVolume((int) (ratio * maxVolume));
    }

    /**
     * Moves the seek bar from a horizontal drag without seeking the player. The drag's share of
     * the view width is added to seekOffset / 1000. With width 1000, a 200 px drag right and
     * seekOffset 300, the ratio is 0.5 and the progress is 500. The seek itself is committed on
     * release in onTouchEvent.
     */
    final void onSeekScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY)
    {
        // Clamping works as in onVolumeScroll: at 0 or 1 the anchor moves to the finger and
        // seekOffset jumps to 0 or the bar maximum.
        float ratio = (event2.getX() - touchOrigin.x) / getMeasuredWidth() + (float) seekOffset / seeker.getMax();
        if (ratio < 0)
        {
            ratio = 0;
            touchOrigin.set(event2.getX(), event2.getY());
            seekOffset = 0;
        }
        else if (ratio > 1)
        {
            ratio = 1;
            touchOrigin.set(event2.getX(), event2.getY());
            seekOffset = seeker.getMax();
        }
        seeker.setProgress((int) (seeker.getMax() * ratio));
        int duration = MvPlayerManager.getInstance().getBufferPercent();
        seekPosText.setText(formatTime((int) (duration * ratio), duration / 3600 / 1000 > 0 ? true : false));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) seekPosText.getLayoutParams();
        // Shift the label so it stays centred over the thumb across the whole bar
        float offset = android.support.v4.content.ContextCompat.getDrawable(getContext(), DrawableRes.icon_schedule_l).getIntrinsicWidth() * (0.5f -
                ratio);
        // Places the label's centre over the thumb position. The offset then shifts it by up to
        // half the thumb icon's width: right at the start of the bar and left at the end.
        layoutParams.leftMargin = (int) (seeker.getLeft() + seeker.getWidth() * ratio - seekPosText.getWidth
                () / 2 + offset);
        seekPosText.setLayoutParams(layoutParams);
        if (seekPosText.getVisibility() == INVISIBLE)
        {
            seekPosText.setVisibility(VISIBLE);
        }
        // Marks the gesture seek so that updateProgress stops moving the bar and the release in
        // onTouchEvent commits the position. While it runs, the full controls stay up without play
        // buttons, and auto-hide is held off.
        seeking = true;
        seekingByGesture = true;
        setControlsVisible(true);
        updateCover(false, "", ColorResources.player_mask_color);
        setPlayControls(false);
        setProgressVisible(false);
        removeCallbacks(autoHideTask);
    }

    /**
     * Changing the setting always cancels a pending hide. A new one is scheduled only if auto-hide
     * is now on and the panel is showing.
     */
    public void setAutoHide(boolean autoHide)
    {
        this.autoHide = autoHide;
        removeCallbacks(autoHideTask);
        if (autoHide && controlPanel.getVisibility() == VISIBLE)
        {
            postDelayed(autoHideTask, 2000);
        }
    }

    public void setControlListener(MVPlayerCallback listener)
    {
        controlListener = listener;
    }
}
