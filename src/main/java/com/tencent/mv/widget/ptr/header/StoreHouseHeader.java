/*
 * Pull-to-refresh header view that draws the StrokeLineAnimation pieces in its public pieces list.
 * While the user pulls, onUIPositionChanged stores the pull percent as progress, and onDraw flies
 * each piece in from a random offset above its place, rotating and scaling it with a staggered
 * start. Once a refresh begins, each piece is drawn through its own animation and the view
 * invalidates itself every frame; StoreHouseRunner is started and stopped alongside. A reset, or a
 * frame drawn at progress 0, gives the pieces fresh random offsets for the next pull.
 */
package com.tencent.mv.widget.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;

import com.tencent.mv.widget.ptr.PtrFrameLayout;
import com.tencent.mv.widget.ptr.PtrUIHandler;
import com.tencent.mv.widget.ptr.indicator.PtrIndicator;
import com.tencent.mv.widget.ptr.screen.DisplayUtil;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class StoreHouseHeader extends View implements PtrUIHandler
{

	public ArrayList<StrokeLineAnimation> pieces = new ArrayList<>();
	private int lineWidth = -1;
	private float scale = 1.0f;
	private int dropHeight = -1;
	/**
	 * Share of the progress range each piece takes to drop in; the remaining 0.3 is spread as
	 * start delays across the pieces.
	 */
	private float pieceSpan = 0.7f;
	/**
	 * Set in init to half the screen width in pixels and passed to randomizeOffset.
	 */
	private int pieceColor = -1;
	private float progress = 0.0f;

	/**
	 * Subtracted from the measured width before halving to find startX.
	 */
	private int horizontalPadding = 0;
	/**
	 * Sits between the two 10 dp offsets in the forced height; e.g. with no padding and
	 * contentHeight 0 the view measures 20 dp tall.
	 */
	private int contentHeight = 0;
	private int startX = 0;
	private int startY = 0;

	/**
	 * Alpha fraction a piece reaches once it has landed; pieces still dropping get it scaled by
	 * their drop progress.
	 */
	private float finalAlpha = 0.4f;

	float baseScale = 1.0f;
	float startAlpha = 0.4f;
	int loadingAniDuration = 1000;
	int aniDuration = 1000;
	int restDuration = 400;

	private Transformation transformation = new Transformation();
	private boolean refreshing = false;
	private StoreHouseRunner pieceAnimator = new StoreHouseRunner(StoreHouseHeader.this, null);
	private int colorIndex = -1;

	public StoreHouseHeader(Context context)
	{
		super(context);
		init();
		// dalvik pre-verification hack
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public StoreHouseHeader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
		// dalvik pre-verification hack
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public StoreHouseHeader(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
		// dalvik pre-verification hack
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	private void init()
	{

		// DisplayUtil must be initialised before dipToPx and screenWidth are read below.
		DisplayUtil.init(getContext());
		lineWidth = DisplayUtil.dipToPx(1f);
		// Overwritten by the top offset on every measure pass.
		dropHeight = DisplayUtil.dipToPx(40);
		pieceColor = DisplayUtil.screenWidth / 2;
	}

	public int getLoadingAniDuration()
	{
		return loadingAniDuration;
	}

	/**
	 * Sets both durations, so getLoadingAniDuration and aniDuration stay equal after this call.
	 */
	public void setLoadingAniDuration(int duration)
	{
		loadingAniDuration = duration;
		aniDuration = duration;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Height is forced EXACTLY to top offset plus contentHeight plus bottom offset, ignoring
		// the parent's height spec; width follows the parent's spec.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(
						getTopOffset() + contentHeight + getBottomOffset(),
						MeasureSpec.EXACTLY));
		// Centres a block horizontalPadding wide, e.g. a 1080 px width with 0 padding gives startX
		// 540. dropHeight becomes the top offset, so pieces fall from that distance above their
		// place.
		startX = (getMeasuredWidth() - horizontalPadding) / 2;
		startY = getTopOffset();
		dropHeight = getTopOffset();
	}

	private int getTopOffset()
	{
		return getPaddingTop() + DisplayUtil.dipToPx(10);
	}

	private int getBottomOffset()
	{
		return getPaddingBottom() + DisplayUtil.dipToPx(10);
	}

	public float getScale()
	{
		return scale;
	}

	public void setScale(float scale)
	{
		this.scale = scale;
	}

	private void beginAnimation()
	{
		refreshing = true;
		pieceAnimator.start();
		// The first invalidate starts the loop: while refreshing, each onDraw invalidates again.
		invalidate();
	}

	private void stopAnimation()
	{
		// No invalidate here; clearing the flag ends the self-invalidating loop after the next
		// draw.
		refreshing = false;
		pieceAnimator.stop();
	}
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float progress = this.progress;
        int saved = canvas.save();

        int count = pieces.size();
        for (int i = 0; i < count; ++i)
        {
            canvas.save();
            StrokeLineAnimation l = pieces.get(i);
            float offsetX = startX + l.center.x;
            float offsetY = startY + l.center.y;
            if (refreshing)
            {
                // getTransformation advances the piece's own animation to the current drawing
                // time; only the translation to its place is applied to the canvas.
                l.getTransformation(getDrawingTime(), transformation);
                canvas.translate(offsetX, offsetY);
            }
            else
            {
                // At zero progress pieces get new random offsets and are not drawn. continue skips
                // this piece's restore, and restoreToCount at the end unwinds those saves.
                if (progress == 0f)
                {
                    l.randomizeOffset(pieceColor);
                    continue;
                }
                // With pieceSpan 0.7 and 10 pieces, piece i starts at progress 0.03·i and lands
                // 0.7 later; e.g. piece 5 starts at 0.15, restTime is 0.15, so it rests in place
                // from 0.85 on.
                float offsetPer = (1 - pieceSpan) * i / count;
                float restTime = 1 - pieceSpan - offsetPer;

                if (progress == 1 || progress >= 1 - restTime)
                {
                    canvas.translate(offsetX, offsetY);
                    l.setAlphaFraction(finalAlpha);
                }
                else
                {// in the drop area
                    float per;
                    if (progress <= offsetPer)
                    {
                        per = 0f;
                    }
                    else
                    {
                        // per runs from 0 to 1 across the piece's drop; e.g. piece 5 at progress
                        // 0.5 gives per 0.5, so it is halfway down, half-scaled, rotated 180° and
                        // at alpha 0.2.
                        per = (progress - offsetPer) / pieceSpan;
                        per = Math.min(1, per);
                    }
                    float dropPer = (1 - per);
                    offsetX += l.offset * dropPer;
                    offsetY += -dropHeight * dropPer;

                    // Rotation and scale act about the origin before the translate, so the piece
                    // turns and grows around its own origin and then moves to its offset position.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(360 * per);
                    matrix.postScale(per, per);
                    matrix.postTranslate(offsetX, offsetY);
                    l.setAlphaFraction(finalAlpha * per);
                    canvas.concat(matrix);

                }
            }
            l.draw(canvas);
            canvas.restore();
        }

        // Invalidating from inside onDraw keeps frames coming for as long as refreshing stays
        // true.
        if (refreshing)
        {
            invalidate();
        }

        canvas.restoreToCount(saved);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame)
    {
        stopAnimation();
        // Fresh offsets after a reset mean the next pull flies pieces in from new random
        // positions.
        for (int i = 0; i < pieces.size(); ++i)
        {
            pieces.get(i).randomizeOffset(pieceColor);
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame)
    {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame)
    {
        beginAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame)
    {
        stopAnimation();
    }

    @Override
    public void onUIPositionChanged(PtrFrameLayout frame, boolean isUnderTouch,
            byte status, PtrIndicator ptrIndicator)
    {
        float total = 1.0f;
        // The percent can exceed 1 on overscroll; capping it at 1 puts every piece at rest.
        setProgress(Math.min(total, ptrIndicator.getPercent()));
        invalidate();

    }

    private void setProgress(float progress)
    {
        this.progress = progress;
    }
}
