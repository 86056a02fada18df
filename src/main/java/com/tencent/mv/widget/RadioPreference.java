/*
 * Keeps the checked flag in a field and pushes it to the row's checkbox view on each bind.
 * setRadioChecked asks for a rebind only when the value changes. The flag is carried across a
 * configuration change by SavedState, written after the parent's state in the parcel. A Boolean
 * default from the XML sets the first value.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A preference showing a radio button (the widget layout's android:id/checkbox). The caller keeps
 * one radio of a group checked; the state is not persisted.
 */
public class RadioPreference extends Preference {
    private boolean radioChecked;

    public RadioPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadioChecked(boolean checked) {
        // Equal values are skipped, so no needless notifyChanged and rebind happens.
        if (radioChecked != checked) {
            radioChecked = checked;
            notifyChanged();
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        View radio = view.findViewById(android.R.id.checkbox);
        // If the row has no view with that id, or the view is not Checkable, the flag is kept but
        // not shown.
        if (radio instanceof Checkable) {
            ((Checkable) radio).setChecked(radioChecked);
        }
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // The restore flag is ignored. Only a Boolean default applies; any other default leaves
        // the current value.
        if (defaultValue instanceof Boolean) {
            setRadioChecked((Boolean) defaultValue);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.checked = radioChecked;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state of another type holds only the parent's data and is passed on whole.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        setRadioChecked(((SavedState) state).checked);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        boolean checked;

        SavedState(Parcel source) {
            super(source);
            // Read after the parent's fields, in the same order writeToParcel writes them: 1 for
            // checked, 0 otherwise.
            checked = source.readInt() == 1;
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(checked ? 1 : 0);
        }
    }
}
