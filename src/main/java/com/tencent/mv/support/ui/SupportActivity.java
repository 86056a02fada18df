/*
 * Activity whose behavior all comes from TinContainerActivity.
 */
package com.tencent.mv.support.ui;

import com.tencent.mv.base.ui.TinContainerActivity;

public class SupportActivity extends TinContainerActivity {
}
