/*
 * Pull-to-refresh frame that installs a material header and decides once per gesture whether a
 * drag is horizontal. The gesture detector feeds PinLayoutGestureListener, which writes
 * horizontalDrag and directionUndecided on this object. dispatchTouchEvent reads those flags to
 * route events, and resets them on ACTION_UP.
 */
package com.tencent.mv.widget.ptr.style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.mv.widget.ptr.PtrFrameLayout;
import com.tencent.mv.widget.ptr.header.MaterialHeader;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Pull to refresh container with a material style header view.
 */
public class MaterialStylePinLayout extends PtrFrameLayout {
    private GestureDetector gestureDetector;
    private MaterialHeader header;

    /**
     * Holds the last value a child passed to requestDisallowInterceptTouchEvent, until the next
     * ACTION_UP.
     */
    private boolean disallowIntercept = false;
    /**
     * Package-visible so the gesture listener can set it. While directionUndecided is true, the
     * next onScroll may still fix horizontalDrag.
     */
    boolean horizontalDrag = false;
    boolean directionUndecided = true;

    /**
     * Field initializers run after super() returns and before the constructor body, so the
     * listener already exists when initViews builds the detector.
     */
    private GestureDetector.OnGestureListener gestureListener = new PinLayoutGestureListener(this);

    public MaterialStylePinLayout(Context context) {
        super(context);
        initViews();
        // reference to the dalvik hack class
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public MaterialStylePinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public MaterialStylePinLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    private void initViews() {
        header = new MaterialHeader(getContext());
        // Opaque light grey behind the header.
        header.setBackgroundColor(0xFFF1F1F1);
        setHeaderView(header);
        // Registers the header as a UI handler of this frame, in addition to making it the header
        // view.
        addPtrUIHandler(header);
        initGestureDetector();
    }

    public MaterialHeader getHeader() {
        return header;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean dispatchResult;
        // reset horizontalDrag when the touch ends
        if (event.getAction() == MotionEvent.ACTION_UP) {
            directionUndecided = true;
            horizontalDrag = false;
            disallowIntercept = false;
            dispatchResult = super.dispatchTouchEvent(event);
        } else {
            // The detector sees every non-up event first, which lets onScroll fix horizontalDrag
            // before the route is chosen. Both arms of the outer choice route the same way: a
            // horizontal drag goes to dispatchTouchEventSuper, and anything else goes to this
            // class's parent dispatch.
            dispatchResult = gestureDetector.onTouchEvent(event) && disallowIntercept && horizontalDrag
                    ? (horizontalDrag ? dispatchTouchEventSuper(event) : super.dispatchTouchEvent(event))
                    : (horizontalDrag ? dispatchTouchEventSuper(event) : super.dispatchTouchEvent(event));
        }
        return dispatchResult;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Kept for dispatchTouchEvent and still passed on, so ancestors receive the request as
        // well.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
