/*
 * RecyclerView item animator that animates only appearing rows. animateAppearance hides each new
 * row, sets each of its cells to 0 percent and queues the holder. runPendingAnimations sorts the
 * queue by adapter position and, for each row, slides it in from the right, fades it in and plays
 * each cell's own animator with staggered delays. Disappearance, change and persistence get no
 * animation.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class RhombicItemAnimator extends RecyclerView.ItemAnimator
{
    /**
     * Filled by animateAppearance; isRunning depends only on whether this list is empty.
     */
    List<RecyclerView.ViewHolder> pendingHolders = new ArrayList<>();
    /**
     * Holders whose animation set has started and not yet ended. It stops a second set from
     * starting for a row that is still listed in pendingHolders.
     */
    private final List<RecyclerView.ViewHolder> startedHolders = new ArrayList<>();
    private static Comparator<RecyclerView.ViewHolder> positionComparator = new PositionComparator();

    @Override
    public void runPendingAnimations()
    {
        if (pendingHolders.isEmpty()) return;
        // Sorting makes the stagger follow adapter order, so the lowest position gets the shortest
        // delay.
        Collections.sort(pendingHolders, positionComparator);

        int startDelay = 1000;
        int duration = 1000;
        for (final RecyclerView.ViewHolder holder : pendingHolders)
        {
            if (startedHolders.contains(holder)) continue;
            startedHolders.add(holder);
            View itemView = holder.itemView;
            RhombicCellContainer container = (RhombicCellContainer) itemView;
            RhombicCellView[] cells = container.getCells();
            List<Animator> animators = new ArrayList<Animator>(cells.length);

            // 第一个。holder从右到左移位
            ObjectAnimator translate = ObjectAnimator.ofFloat(itemView, "translationX", itemView.getRight(), 0);
            {
                translate.setDuration(duration);
                translate.setTarget(itemView);
                translate.setInterpolator(new OvershootInterpolator());
            }
            animators.add(translate);
            // 第二个。holder的透明度
            ObjectAnimator alpha = ObjectAnimator.ofFloat(itemView, "alpha", 0, 1.0f);
            {
                alpha.setDuration(duration);
                alpha.setTarget(itemView);
                alpha.setInterpolator(new DecelerateInterpolator());
            }
            animators.add(alpha);

            // 规定holder中每个矩栏的扩展动画时长
            int offset = 0;
            for (RhombicCellView cell : cells)
            {
                // Each cell runs for 500 ms. Its delay is the row's startDelay plus 200 ms for
                // each earlier cell: in the first row three cells start at 1000, 1200 and 1400 ms,
                // and in the second row at 1400, 1600 and 1800 ms.
                Animator anim = cell.getPathView().createAnimator();
                applyDelay(anim, startDelay + offset);
                animators.add(anim);
                offset += 200;
            }
            // 按指定的时序启动各个单元格的动画
            AnimatorSet set = new AnimatorSet();
            // playTogether starts every child at once, but each child keeps its own start delay,
            // so the slide and fade begin at once while the cells wait.
            set.playTogether(animators);
            set.addListener(new RemoveAnimatorListener(this, holder));
            set.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // Frees the holder so that a later runPendingAnimations can animate it again.
                    startedHolders.remove(holder);
                }
            });
            set.start();

            // 下一个holder的单元格动画延后400毫秒开始
            startDelay += 400;
            // 下一个holder的动画速度比上个holder的动画速度要快一点
            duration -= 10;
        }
    }

    /**
     * The parameter is used as the start delay; every cell animator gets a fixed 500 ms duration.
     */
    private void applyDelay(Animator animator, int animDuration)
    {
        animator.setDuration(500);
        animator.setStartDelay(animDuration);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item)
    {

    }

    @Override
    public void endAnimations()
    {

    }

    @Override
    public boolean isRunning()
    {
        return !pendingHolders.isEmpty();
    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo)
    {
        // The row is hidden and its cells start at 0, so nothing shows before the fade and the
        // delayed cell animations.
        viewHolder.itemView.setAlpha(0);
        RhombicCellView[] cells = ((RhombicCellContainer) viewHolder.itemView).getCells();
        for (RhombicCellView cell : cells)
        {
            cell.getPathView().setPercent(0f);
        }
        // ArrayList.add always returns true, which asks RecyclerView to call runPendingAnimations.
        return pendingHolders.add(viewHolder);
    }

    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo)
    {
        return false;
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo)
    {
        return false;
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo)
    {
        return false;
    }
}
