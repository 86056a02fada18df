package com.tencent.component.app.common;

import android.database.MatrixCursor;
import android.os.Bundle;

/** A cursor without rows or columns; its extras can be written. */
public class EmptyCursor extends MatrixCursor {
    private final Bundle extras = new Bundle();

    public EmptyCursor() {
        super(new String[0]);
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
