/*
 * Chain of PtrUIHandler nodes that itself implements PtrUIHandler, passing each callback to every
 * handler in the chain in insertion order. The head comes from create() with no handler.
 * addHandler fills the head first, then appends new nodes at the tail. A handler already in the
 * chain, compared by reference, is skipped. Each callback walks from this node along next, passing
 * over nodes whose handler is null.
 */
package com.tencent.mv.widget.ptr;

import com.tencent.mv.widget.ptr.indicator.PtrIndicator;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PtrUIHandlerHolder implements PtrUIHandler {

    private PtrUIHandler handler;
    private PtrUIHandlerHolder next;

    private PtrUIHandlerHolder() {
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private boolean containsHandler(PtrUIHandler handler) {
        // The check is by identity, so two distinct objects that are equal are both added.
        return  (this.handler != null && this.handler == handler);
    }

    public boolean hasHandler() {
        return handler != null;
    }

    private PtrUIHandler getHandler() {
        return handler;
    }

    /**
     * A null head or null handler is ignored. Example: adding A, B, then A to an empty head gives
     * A -> B; the second A is found at the head and dropped.
     */
    public static void addHandler(PtrUIHandlerHolder in, PtrUIHandler ins) {
        if (ins == null || in == null) {
            return;
        }
        // An empty head takes the handler itself, so a single handler never needs a second node.
        if ( in.handler == null ) {
            in.handler = ins;
            return;
        } else {
            PtrUIHandlerHolder current = in;
            do {
                if (current.containsHandler(ins)) {
                    return;
                }
                // The loop ends only by finding a duplicate or by reaching the tail, where the new
                // node is linked.
                if ( current.next == null ) {
                    PtrUIHandlerHolder newHolder = create();
                    newHolder.handler = ins;
                    current.next = newHolder;
                    return;
                } else {
                    current = current.next;
                }
            } while ( true );
        }
    }

    public static PtrUIHandlerHolder create() {
        return new PtrUIHandlerHolder();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        PtrUIHandlerHolder current = this;
        do {
            final PtrUIHandler uiHandler = current.getHandler();
            if ( null != uiHandler ) {
                uiHandler.onUIReset(frame);
            }
            current = current.next;
        } while ( null != current );
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        PtrUIHandlerHolder current = this;
        // Unlike the other callbacks, this one notifies nobody when this node's own handler is
        // null, even if later nodes hold handlers.
        if ( current.hasHandler() ) {
            do {
                final PtrUIHandler uiHandler = current.getHandler();
                if ( null != uiHandler ) {
                    uiHandler.onUIRefreshPrepare(frame);
                }
                current = current.next;
            } while ( null != current );
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        PtrUIHandlerHolder current = this;
        do {
            final PtrUIHandler uiHandler = current.getHandler();
            if ( null != uiHandler ) {
                uiHandler.onUIRefreshBegin(frame);
            }
            current = current.next;
        } while ( null != current );
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        PtrUIHandlerHolder current = this;
        do {
            final PtrUIHandler uiHandler = current.getHandler();
            if ( null != uiHandler ) {
                uiHandler.onUIRefreshComplete(frame);
            }
            current = current.next;
        } while ( null != current );
    }

    @Override
    public void onUIPositionChanged(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        PtrUIHandlerHolder current = this;
        do {
            final PtrUIHandler uiHandler = current.getHandler();
            if ( null != uiHandler ) {
                uiHandler.onUIPositionChanged(frame, isUnderTouch, status, ptrIndicator);
            }
            current = current.next;
        } while ( null != current );
    }

}
