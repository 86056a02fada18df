/*
 * Activity whose content is TestChartDetailVMFragment. The base TinFragmentActivity obtains the
 * fragment through getFragmentClass.
 */
package com.tencent.mv.module.chart;

import android.support.v4.app.Fragment;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.view.module.chart.test.TestChartDetailVMFragment;

public class TestChartDetailActivity extends TinFragmentActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return TestChartDetailVMFragment.class;
    }
}
