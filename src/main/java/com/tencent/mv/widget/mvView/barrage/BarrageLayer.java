/*
 * Turns timed barrage messages into scrolling sprites for a playing video. Barrages come in
 * through addBarrage or addBarrages and wait in time order. On each drawElements call the layer
 * takes the playback position, calls seekTo when the position jumped more than 500 ms, and then
 * lets showDueBarrages build sprites for every barrage just passed: a text sprite, a rounded
 * background and, for gifts, a badge and a star burst. All sprites of one barrage get tweens of
 * the same distance and duration, so they scroll as a group. Finished sprites are pruned after
 * each draw, and clearElements releases star bursts first.
 */
package com.tencent.mv.widget.mvView.barrage;

import GARNERIX.Barrage;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.widget.mvView.LayerBase;
import com.tencent.mv.widget.mvView.a.Tween;
import com.tencent.mv.widget.mvView.b.BadgeSprite;
import com.tencent.mv.widget.mvView.b.EmojiTextSprite;
import com.tencent.mv.widget.mvView.b.RoundRectSprite;
import com.tencent.mv.widget.mvView.b.Sprite;
import com.tencent.mv.widget.mvView.b.StarBurstSprite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * Schedules barrages against playback position in ms. pendingBarrages holds items not yet shown
 * and displayingBarrages holds items already passed. Both are kept ascending by time and guarded
 * by barrageLock. Only items leaving pending through showDueBarrages get sprites.
 */
public class BarrageLayer extends LayerBase {
    private static final String TAG = BarrageLayer.class.getSimpleName();
    private static final float SMALL_TEXT_SIZE = 14 * ScreenUtils.getDensity();
    private static final float LARGE_TEXT_SIZE = 51 * ScreenUtils.getDensity();
    private static final float GIFT_TEXT_SIZE = 88 * ScreenUtils.getDensity();

    /**
     * Every read or move of either list happens inside this lock.
     */
    private final Object barrageLock = new Object();

    private LinkedList<Barrage> displayingBarrages;
    private LinkedList<Barrage> pendingBarrages;

    /**
     * Last playback position in ms, and barrages with a smaller time count as passed. addBarrages
     * uses it to route new items, and drawElements overwrites it every frame.
     */
    private int barrageTime;

    public static final Comparator<Barrage> TIME_ORDER = new BarrageTimeComparator();

    private Activity activity;
    /**
     * Stays -1 until a fullscreen window is seen, and from then on 36dp is added to each later
     * barrage's y. Without the fullscreen flag it stays -1 and the flag is checked again for each
     * barrage.
     */
    private int extraOffset = -1;
    private float density = 1f;
    private View anchorView;

    /**
     * Y of the last non-gift barrage, used to alternate rows between the small and large offsets.
     * -1 means none yet, so the first row is the small one.
     */
    private float lastTextSize = -1;

    /**
     * Anchor view's on-screen position, measured by the first barrage shown after construction or
     * after resetScreenLocation. -1 marks it unmeasured, and only the y is passed on to star
     * bursts.
     */
    private int[] screenLocation = new int[]{-1, -1};

    /**
     * One paint at 13dp, shared by every text sprite this layer creates.
     */
    private Paint textPaint = new Paint();

    public BarrageLayer(Activity activity, View anchorView) {
        super();
        this.barrageTime = 0;
        this.textPaint.setTextSize(13 * ScreenUtils.getDensity());
        this.displayingBarrages = new LinkedList<Barrage>();
        this.pendingBarrages = new LinkedList<Barrage>();
        this.density = ScreenUtils.getDensity();
        this.activity = activity;
        this.anchorView = anchorView;
        active = true;
    }

    public void resetScreenLocation() {
        screenLocation[0] = -1;
        screenLocation[1] = -1;
    }

    /**
     * Stores the barrage as given, without the seconds-to-ms conversion or empty-content filter of
     * addBarrages, then re-sorts the whole pending list so it stays ascending by time.
     */
    public void addBarrage(final Barrage newBarrage) {
        synchronized (barrageLock) {
            pendingBarrages.add(newBarrage);
            Collections.sort(pendingBarrages, TIME_ORDER);
        }
    }

    public void addBarrages(final ArrayList<Barrage> newBarrages) {
        if (newBarrages == null) {
            return;
        }

        synchronized (barrageLock) {
            for (Barrage m : newBarrages) {
                // Plain barrages (type 0) with no text are dropped. Other types pass even when
                // empty, and a gift (type 1) shows its star count rather than its content.
                if ((m.content == null || m.content.length() == 0) && m.barrageType == 0) {
                    continue;
                }

                Barrage message = new Barrage();
                // Incoming times are seconds and become ms, so 2.5 becomes 2500. A time of exactly
                // 0 becomes 300 ms.
                if (m.time == 0) {
                    message.time = 300;
                } else {
                    message.time = m.time * 1000f;
                }
                message.barrageType = m.barrageType;
                if (m.content != null) {
                    message.content = m.content.trim();
                }
                message.user = m.user;
                message.starRank = m.starRank;
                message.sendStarNum = m.sendStarNum;

                // Items at or before the current position go straight to displaying and never get
                // sprites. Only later items wait in pending to be shown when playback reaches
                // them.
                if (message.time <= barrageTime) {
                    displayingBarrages.add(message);
                } else {
                    pendingBarrages.add(message);
                }
            }

            // Items were appended in input order, so both lists are re-sorted once after the loop.
            Collections.sort(displayingBarrages, TIME_ORDER);
            Collections.sort(pendingBarrages, TIME_ORDER);
        }
    }

    public void clearBarrages() {
        synchronized (barrageLock) {
            displayingBarrages.clear();
            pendingBarrages.clear();
        }
    }

    /**
     * Splits the items so that everything before time is in displaying and the rest is in pending,
     * without creating sprites, so skipped barrages are never shown. Both phases move items
     * between the ends where the lists meet, which keeps each list ascending.
     */
    public void seekTo(int time) {
        synchronized (barrageLock) {
            // Walks back from the newest displayed item. For example, with displaying [1000, 2000]
            // and pending [3000], seekTo(1500) moves 2000 back, giving [1000] and [2000, 3000].
            while (displayingBarrages.size() != 0) {
                Barrage message = displayingBarrages.getLast();
                if (message.time < time) {
                    break;
                }

                displayingBarrages.removeLast();
                pendingBarrages.addFirst(message);
            }

            // Then pulls forward any pending items before time, which handles seeks that go ahead.
            while (true) {
                Barrage message = pendingBarrages.peek();
                if (message == null || message.time >= time) {
                    break;
                }

                if (message.time < time) {
                    pendingBarrages.removeFirst();
                    displayingBarrages.addLast(message);
                }
            }
        }

        // Written outside barrageLock; only the list moves are guarded.
        barrageTime = time;
    }

    /**
     * Turns each pending barrage timed before barrageTime into sprites. They start at x = width +
     * 50 and slide left by endX over 5000 ms from ts.
     */
    private void showDueBarrages(int ts) {
        synchronized (barrageLock) {
            while (true) {
                Barrage message = pendingBarrages.peek();
                // Pending is ascending, so the first item at or after barrageTime ends the loop.
                if (message == null || message.time >= barrageTime) {
                    break;
                }

                if (message.time < barrageTime) {
                    pendingBarrages.removeFirst();
                    displayingBarrages.addLast(message);

                    // add offset value if activity hide status bar.
                    if ((extraOffset == -1) && ((activity.getWindow().getAttributes().flags &
                            WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager
                            .LayoutParams.FLAG_FULLSCREEN)) {
                        extraOffset = (int) (36 * density);
                    }

                    // Type 1 is handled as a gift: its text is the sent star count, and it gets a
                    // star burst and, when the sender has a logo, a badge.
                    boolean isGift = false;
                    if (1 == message.barrageType) {
                        isGift = true;
                    }
                    EmojiTextSprite textSprite = new EmojiTextSprite(textPaint, (int) (13 *
                            ScreenUtils.getDensity()), message.barrageType);
                    if (isGift) {
                        textSprite.setText("" + message.sendStarNum);
                    } else {
                        textSprite.setText(message.content);
                    }

                    textSprite.anchor = 0;
                    // Gift rows use their own fixed y. Other rows alternate between the small and
                    // large offsets through lastTextSize, so consecutive barrages take different
                    // rows, and gifts leave that alternation untouched.
                    if (isGift) {
                        textSprite.translateY = GIFT_TEXT_SIZE;
                    } else if (lastTextSize != SMALL_TEXT_SIZE) {
                        textSprite.translateY = SMALL_TEXT_SIZE;
                        lastTextSize = textSprite.translateY;
                    } else {
                        textSprite.translateY = LARGE_TEXT_SIZE;
                        lastTextSize = textSprite.translateY;
                    }
                    // Starts 50 px past the right edge so the barrage enters from off screen.
                    textSprite.translateX = width + 50;
                    if (extraOffset > 0) {
                        textSprite.translateY += extraOffset;
                    }


                    int textWidth = textSprite.getWidth();
                    int textHeight = (int) (textSprite.getHeight() + 10 * density);

                    // Travel goes from width + 50 to -50 - textWidth, which is fully past the left
                    // edge. With width 1080 and textWidth 200, the text moves from 1130 to -250.
                    int endX = width + textWidth + 100;

                    // The 20 px minimum applies only to the background size, not to endX, which is
                    // computed above from the unclamped width.
                    if (textWidth < 20) {
                        textWidth = 20;
                    }

                    if (textHeight < 20) {
                        textHeight = 20;
                    }

                    Tween textEffect = Tween.create('\0', textSprite.translateX, textSprite.translateX - endX, ts, ts + 5000);
                    textSprite.tweens.add(textEffect);

                    boolean isSelf = false;
                    if (message.user != null) {
                        isSelf = (message.user.uid == AppContext.getLoginHelper().getUid());
                    }
                    //create round rect background
                    RoundRectSprite rect = new RoundRectSprite((int) ((isGift ? 40 * density : 30 * density) + textWidth), textHeight, isSelf, message
                            .barrageType);
                    rect.translateX = textSprite.translateX - (isGift ? 25 * density : 15 * density);
                    rect.translateY = textSprite.translateY - 5 * density;

                    Tween rectEffect = Tween.create('\0', rect.translateX, rect.translateX - endX, ts, ts + 5000);
                    rect.tweens.add(rectEffect);
                    // The background is added before the text, so it comes first in elements.
                    elements.add(rect);

                    elements.add(textSprite);

                    if (screenLocation[0] == -1) {
                        anchorView.getLocationOnScreen(screenLocation);
                    }

                    if (1 == message.barrageType) {
                        //show badge
                        if (message.user != null && message.user.logo != null) {
                            // The badge is 30dp, placed 15dp left of the background and 3.5dp
                            // above it.
                            BadgeSprite badgeSprite = new BadgeSprite(message.user.logo, (int)(30 * density), message.starRank);
                            badgeSprite.translateX = (rect.translateX - 15 * density);
                            badgeSprite.translateY = (rect.translateY - (3.5f * density));
                            Tween userHeadEffect = Tween.create('\0', badgeSprite.translateX, badgeSprite.translateX - endX, ts, ts + 5000);
                            badgeSprite.tweens.add(userHeadEffect);
                            elements.add(badgeSprite);
                        }

                        // add star.
                        StarBurstSprite starBurstSprite = new StarBurstSprite(activity, textSprite .translateX + (float)textWidth + 15 * density, textSprite.translateY + (6.5f * density), screenLocation[1]);
                        Tween starHeadEffect = Tween.create('\0', starBurstSprite.translateX, starBurstSprite.translateX - endX, ts, ts + 5000);
                        starBurstSprite.tweens.add(starHeadEffect);
                        elements.add(starBurstSprite);
                    }
                }
            }
        }
    }

    @Override
    public void onStart(int ts) {
        super.onStart(ts);
    }

    //show element depending ts
    @Override
    public void drawElements(Canvas canvas, int ts, int position) {
        // A gap over 500 ms is treated as a seek, so passed barrages move over without sprites
        // instead of all appearing at once. Smaller gaps count as normal playback.
        if (Math.abs(barrageTime - position) > 500) {
            seekTo(position);
        }
        // This must be set before showDueBarrages, which compares pending times against it.
        barrageTime = position;
        showDueBarrages(ts);
        super.drawElements(canvas, ts, position);

        // Walks backwards so that removing an element doesn't shift the ones not yet checked.
        for (int i = elements.size() - 1; i >= 0; i--) {
            if (elements.get(i).isFinished()) {
                elements.remove(i);
            }
        }
    }

    @Override
    public void clearElements() {
        // Star bursts get release() called before the base class clears the list.
        for (Sprite sprite : elements) {
            if (sprite instanceof StarBurstSprite) {
                ((StarBurstSprite)sprite).release();
            }
        }
        super.clearElements();
    }


}
