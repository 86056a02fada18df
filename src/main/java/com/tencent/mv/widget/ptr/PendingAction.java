/*
 * Runs its own run() at most once per idle cycle and fires a stored follow-up Runnable when the
 * work is finished. startWith moves the state from idle to working and calls run(). finish() runs
 * the follow-up and marks the state finished. A later startWith in the finished state calls finish
 * again, so the follow-up runs at once. reset returns the state to idle so run() can happen again.
 */
package com.tencent.mv.widget.ptr;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class PendingAction implements Runnable
{

    // state
    private static final byte STATE_IDLE = 0;
    private static final byte STATE_WORKING = 1;
    private static final byte STATE_FINISHED = 2;

    private byte state;
    private Runnable pendingAction;

    public PendingAction()
    {
        state = STATE_IDLE;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public void start()
    {
        startWith(null);
    }

    public void startWith(Runnable pendingAction)
    {
        // A null argument keeps any follow-up stored earlier instead of clearing it.
        if ( null != pendingAction )
        {
            this.pendingAction = pendingAction;
        }

        // While working, this only records the follow-up; it runs when finish is called.
        switch (state)
        {
            case STATE_FINISHED:
                finish();
                break;
            case STATE_IDLE:
                state = STATE_WORKING;
                run(); // Run the real action
                break;
            default:
                break;
        }
    }

    public void reset()
    {
        state = STATE_IDLE;
    }

    public void finish()
    {
        if ( null != pendingAction )
        {
            pendingAction.run();
        }
        state = STATE_FINISHED;
    }

    public void setPendingAction(Runnable pendingAction)
    {
        this.pendingAction = pendingAction;
    }

}
