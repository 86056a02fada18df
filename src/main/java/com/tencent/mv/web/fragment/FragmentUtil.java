/*
 * Finds the first visible fragment held by an activity's support fragment manager, returning null
 * when the activity is null, is not a FragmentActivity, or holds no visible fragment.
 */
package com.tencent.mv.web.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentUtil {
    /**
     * When several fragments are visible, the one listed first by getFragments wins; null entries
     * are skipped.
     */
    public static Fragment findVisibleFragment(Activity activity) {
        Fragment result = null;
        if(activity == null) {
            return null;
        }
        if(activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            List<Fragment> fragments = new ArrayList<Fragment>();
            for(Fragment fragment : manager.getFragments()) {
                if(fragment != null && fragment.isVisible()) {
                    result = fragment;
                    break;
                }
            }
        }
        return result;
    }
}
