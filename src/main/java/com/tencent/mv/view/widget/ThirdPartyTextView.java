/*
 * A TextView that can prefix its text with an inline icon for one source value. Both icons are
 * loaded once from application resources into static fields, and each constructor sets their
 * bounds to their intrinsic size. setTypedText shows plain text or icon text depending on the
 * source, using the small icon unless the large one is requested.
 */
package com.tencent.mv.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.DrawableIds;

public class ThirdPartyTextView extends TextView {
    /**
     * Shared by every instance, so bounds set by one view apply to all views.
     */
    private static final Drawable smallIcon = ContextCompat.getDrawable(AppContext.getApplication(), DrawableIds.icon_third_party_small);
    private static final Drawable largeIcon = ContextCompat.getDrawable(AppContext.getApplication(), DrawableIds.icon_third_party_large);

    public ThirdPartyTextView(Context context) {
        super(context);
        this.initIcons();
    }

    public ThirdPartyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initIcons();
    }

    public ThirdPartyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initIcons();
    }

    private void initIcons() {
        smallIcon.setBounds(0, 0, smallIcon.getIntrinsicWidth(), smallIcon.getIntrinsicHeight());
        largeIcon.setBounds(0, 0, largeIcon.getIntrinsicWidth(), largeIcon.getIntrinsicHeight());
    }
    public void setTypedText(final String text, final int source) {
        setTypedText(text, source, false);
    }

    /**
     * The boolean parameter shadows the static field, which is why the spans below name the field
     * through the class.
     */
    public void setTypedText(final String text, final int source, boolean largeIcon) {
        // Source 1 shows icon plus text; every other source shows plain text.
        if (source != 1) {
            setText(text);
        } else {
            // '#' is a placeholder at index 0 that the image span covers; for example, 'Song'
            // becomes '#Song', drawn as the icon followed by Song.
            final SpannableString ss = new SpannableString("#" + text);
            if(largeIcon) {
                // Alignment 1 is ALIGN_BASELINE, and the span covers only the placeholder
                // character.
                ss.setSpan(new ImageSpan(ThirdPartyTextView.largeIcon, 1), 0, 1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
            }else {
                ss.setSpan(new ImageSpan(ThirdPartyTextView.smallIcon, 1), 0, 1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
            }
            setText(ss);
        }
    }
}
