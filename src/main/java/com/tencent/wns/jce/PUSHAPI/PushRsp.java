/*
 * JCE struct whose only field, tag 0, is the list of pushes that a push frame carries.
 */
package com.tencent.wns.jce.PUSHAPI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Business bytes of a push frame (command wns.push): the pushes it carries.
 */
public final class PushRsp extends JceStruct {
    /**
     * Prototype list holding one STMsg; the reader uses that element to know the element type to
     * decode.
     */
    static ArrayList<STMsg> cache_msgs = new ArrayList<STMsg>();
    static {
        cache_msgs.add(new STMsg());
    }

    public ArrayList<STMsg> msgs = null;

    @Override
    public void writeTo(JceOutputStream os) {
        // A null list writes nothing for tag 0.
        if (msgs != null) os.write(msgs, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        msgs = (ArrayList<STMsg>) is.read(cache_msgs, 0, false);
    }
}
