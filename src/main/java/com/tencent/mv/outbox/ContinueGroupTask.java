/*
 * Delayed step that Outbox.continueGroup posts after a session leaves its group. It clears the
 * queue's pending flag, which had made peek and poll return null, then starts the group's next
 * session.
 */
package com.tencent.mv.outbox;

import com.tencent.component.utils.LegacyLogUtils;

class ContinueGroupTask implements Runnable{

    final Outbox outbox;
    final GroupQueue queue;
    final int groupId;

    ContinueGroupTask(Outbox _outbox, GroupQueue _queue, int _groupId){
        outbox = _outbox;
        queue = _queue;
        groupId = _groupId;
    }

    @Override
    public void run(){
        LegacyLogUtils.debug(Outbox.class.getSimpleName(),"continueGroup. start next.");
        queue.setPending(false);
        Outbox.accessStartGroup(outbox, groupId);
    }
}
