/*
 * Wraps another item listener and updates the view model's checked-cell count before forwarding
 * each event, so the next-step control and the shimmer follow whether anything is checked.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

class CheckCountListener implements CheckedChangeListener {
    final TagGuideVM vm;
    final CheckedChangeListener delegate;

    CheckCountListener(TagGuideVM vm, CheckedChangeListener delegate) {
        this.vm = vm;
        this.delegate = delegate;
    }

    @Override
    public void onItemChecked(TagItem item, int itemPosition, int viewIndex, boolean checked) {
        updateCheckCount(checked);

        if (delegate != null) {
            delegate.onItemChecked(item, itemPosition, viewIndex, checked);
        }
    }

    private void updateCheckCount(boolean checked) {
        if (checked) {
            vm.tagCount += 1;
        } else {
            vm.tagCount -= 1;
        }

        // A count of zero disables the next step and stops the shimmer. Any other count enables it
        // and starts the shimmer only if it is idle. For example, 0→1 starts it and 1→2 leaves it
        // running.
        if (vm.tagCount == 0) {
            vm.disableNextStep();
            if (vm.shimmerLayout.isAnimating()) {
                vm.shimmerLayout.stopAnimation();
            }
        } else {
            vm.enableNextStep();
            if (!vm.shimmerLayout.isAnimating()) {
                vm.shimmerLayout.startShimmerAnimation();
            }
        }
    }
}
