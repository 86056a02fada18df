/*
 * Renders a short line of text with optional inline emoji tokens as a Sprite. setText chooses the
 * path: text that matches the emoji pattern is drawn once into an offscreen bitmap by
 * renderEmojiBitmap, and the base Sprite.draw then paints that bitmap through its matrix. Plain
 * text is truncated, measured, and drawn directly by draw each frame, optionally after a colored
 * send label. The emoji loader is given a RedrawListener whose onLoaded reruns renderEmojiBitmap,
 * so the bitmap is rebuilt as emoji images arrive, and the bitmap swap shares the base class lock
 * with Sprite.draw.
 */
package com.tencent.mv.widget.mvView.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.base.AppGlobals;
import com.tencent.mv.widget.emon.EmLoadedListener;
import com.tencent.mv.widget.emon.EmPatterns;
import com.tencent.mv.widget.emon.RemoteEmDrawableLoader;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: EmojiTextSprite is one kind of Sprite, it will draw text and emoji as a bitmap
 */
public class EmojiTextSprite extends Sprite {
    private static final String TAG = EmojiTextSprite.class.getSimpleName();
    private static final int SEND_LABEL_COLOR = Color.parseColor("#806820");
    private static final int NAME_COLOR = Color.parseColor("#F50053");
    protected String text;
    protected Paint textPaint;
    protected int emojiSize;
    private Pattern emojiPattern;
    private RemoteEmDrawableLoader emojiLoader;
    private EmLoadedListener callback;
    /**
     * The distance from the top of the text bounds to the baseline; drawText takes a baseline y,
     * so drawing at this y puts the text top at 0.
     */
    private int ascent;
    /**
     * 0 draws only the text; any other value makes draw put the send label before it, and 1 also
     * makes setText reserve the label's width.
     */
    private int mode;
    /**
     * The label width and ascent are static, measured once by the first mode-1 sprite that takes
     * the plain-text path, then shared by every instance.
     */
    private static int sendWidth = 0;
    private static int sendAscent = 0;

    public EmojiTextSprite(Paint paint, int emojiSize, int mode) {
        this.emojiPattern = EmPatterns.EM_PATTERN;
        this.callback = new RedrawListener(this);
        this.textPaint = paint;
        this.emojiSize = emojiSize;
        this.emojiLoader = new RemoteEmDrawableLoader(AppGlobals.getContext(), this.callback);
        this.mode = mode;
        // references the dalvik hack class so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * text must be non-null, and setText must run before draw, which dereferences text.
     */
    public void setText(String text) {
        // Setting the same text again does nothing, so the existing bitmap and measurements are
        // kept.
        if (!text.equals(this.text)) {

            if (this.bitmap != null) {
                this.bitmap.recycle();
                this.bitmap = null;
            }

            this.text = text;
            boolean containsEmoji = false;

            Matcher m = emojiPattern.matcher(this.text);
            if (m.find()) {
                containsEmoji = true;
                renderEmojiBitmap();
            }

            if (!containsEmoji) {
                {
                    // Plain text longer than 16 characters keeps the first 16 plus "...", so a
                    // 20-character name becomes 19 characters.
                    if (this.text.length() > 16) {
                        this.text = this.text.substring(0, 16) + "...";
                    }
                    Rect r = new Rect();
                    this.textPaint.getTextBounds(this.text, 0, this.text.length(), r);
                    this.width = r.width();
                    if (1 == mode) {
                        if (sendWidth == 0) {
                            Rect rect = new Rect(0, 0, 0, 0);
                            this.textPaint.getTextBounds("送出 ", 0, "送出 ".length(), rect);
                            // The label width plus 2*scale pixels of gap before the name.
                            sendWidth = rect.width() + (int) (2 * this.scale);
                            sendAscent = -rect.top;
                        }
                        this.width += sendWidth;
                    }
                    // The height is the emoji size, not the text height, so plain and emoji
                    // sprites share one height.
                    this.height = this.emojiSize;
                    this.ascent = -r.top;
                    // Raises the ascent to the label's so that label and name share one baseline;
                    // while sendAscent is still 0 this has no effect.
                    if (ascent < sendAscent) {
                        ascent = sendAscent;
                    }
                }
            }
        }
    }

    final void renderEmojiBitmap() {
        // The width is measured on the text with the emoji markup removed, then one emojiSize is
        // added per match; e.g. "hi" measuring 15 px plus one emoji of size 40 gives a 55 x 40
        // bitmap.
        String emojiRemovedText = this.text.replaceAll("\\[em\\](e\\d{1,})\\[/em\\]", "");
        int width;
        int height;
        if (!TextUtils.isEmpty(emojiRemovedText)) {
            Rect r = new Rect();
            this.textPaint.getTextBounds(emojiRemovedText, 0, emojiRemovedText.length(), r);
            this.ascent = -r.top;
            width = r.width();
            height = this.emojiSize;
        } else {
            width = 0;
            height = this.emojiSize;
        }

        Matcher m = this.emojiPattern.matcher(this.text);
        int count = 0;
        while (m.find()) {
            count++;
        }

        width += count * this.emojiSize;
        // This changes the caller-supplied paint, which stays white afterward.
        this.textPaint.setColor(Color.WHITE);

        Bitmap bitmap;
        Canvas canvas;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        } catch (OutOfMemoryError error) {
            this.bitmap = null;
            return;
        }

        m = this.emojiPattern.matcher(this.text);
        float tx = 0;
        int pos = 0;

        while (m.find()) {
            // Skips empty segments: nothing comes before a match at index 0, and adjacent matches
            // leave pos equal to the next start.
            if (m.start() != 0 && m.start() != pos) {
                String txt = this.text.substring(pos, m.start());
                canvas.drawText(txt, tx, this.ascent, this.textPaint);
                Rect r = new Rect();
                this.textPaint.getTextBounds(txt, 0, txt.length(), r);
                tx += r.width();
            }

            pos = m.end();
            String code = m.group(1);
            Drawable drawable = this.emojiLoader.getDrawable(code);
            // An emoji that is not loaded yet is skipped without advancing tx, so the following
            // text closes up and the reserved width stays blank at the right until the listener
            // renders again.
            if (drawable != null) {
                // Each emoji is drawn 1 px right of and 2 px below the pen position.
                drawable.setBounds((int) tx + 1, 2, (int) (tx + (float) this.emojiSize + 1.0F), this.emojiSize + 2);
                drawable.draw(canvas);
                tx += (float) this.emojiSize;
            }
        }

        if (pos != this.text.length()) {
            canvas.drawText(this.text.substring(pos), tx, this.ascent, this.textPaint);
        }

        // Only the swap is guarded, so Sprite.draw, which draws under the same lock, sees either
        // the old bitmap or the new one; the old one is recycled only after the field no longer
        // holds it.
        Bitmap oldBitmap = null;

        // only synchronize while we assign the sprite's bitmap
        synchronized (this.lock) {
            if (this.bitmap != null) {
                oldBitmap = this.bitmap;
                this.bitmap = bitmap;
            }
        }

        if (oldBitmap != null && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }

        // Also assigns the new bitmap when there was no previous one, a case the guarded block
        // skips.
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, int clock0Time, int clock1Time) {
        super.draw(canvas, clock0Time, clock1Time);
        if (!this.isFinished() && canvas != null && this.text.length() != 0) {
            // Only the plain-text path draws here; the emoji bitmap is painted by super.draw.
            if (this.bitmap == null) {
                float dx = 0;
                float dy = 0;
                // The anchor offsets the text from the translation; e.g. width 100, height 40 and
                // anchor 4 give dx -50 and dy 20, so the baseline falls 20 px below translateY.
                // Anchor 1 keeps the baseline at translateY.
                switch (anchor) {
                    case 0:
                        dx = 0;
                        // Using the ascent as dy puts the text top at translateY.
                        dy = this.ascent;
                        break;
                    case 1:
                        break;
                    case 2:
                        dx = -this.width;
                        dy = this.height;
                        break;
                    case 3:
                        dx = -this.width;
                        dy = 0;
                        break;
                    case 4:
                        dx = -this.width / 2;
                        dy = this.height / 2;
                        break;
                    case 5:
                        dx = -this.width / 2;
                        dy = this.height;
                        break;
                    case 6:
                        dx = -this.width / 2;
                        dy = 0;
                        break;
                    case 7:
                        dx = 0;
                        dy = this.height / 2;
                        break;
                    case 8:
                        dx = -this.width;
                        dy = this.height / 2;
                }

                // The tween-driven translation applied by super.draw is added last.
                dx += this.translateX;
                dy += this.translateY;

                if (this.mode == 0) {
                    this.textPaint.setColor(Color.WHITE);
                    canvas.drawText(this.text, dx, dy, this.textPaint);
                } else {
                    // draw send label first
                    this.textPaint.setColor(SEND_LABEL_COLOR);
                    // The name follows at sendWidth, which matches the width added in setText.
                    canvas.drawText("送出 ", dx, dy, this.textPaint);

                    // draw the text after the label
                    this.textPaint.setColor(NAME_COLOR);
                    canvas.drawText(this.text, dx + sendWidth, dy, this.textPaint);
                }
            }
        }
    }
}
