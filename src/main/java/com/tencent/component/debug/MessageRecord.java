package com.tencent.component.debug;

/**
 * Mutable record of a start time, an end time and a message.
 */
public final class MessageRecord implements Cloneable {
    public long startTime;
    public long endTime;
    public String message;

    /**
     * @return Exactly same as calling {@link #copy()}
     * @see #copy()
     */
    @Override
    public Object clone() {
        // Delegates to copy() so both paths give the same result.
        return copy();
    }

    /**
     * @return a shallow copy of this instance
     * @see #clone()
     */
    public MessageRecord copy() {
        try {
            // Fields are primitives and an immutable String, so this shallow copy shares no
            // mutable state.
            return (MessageRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur while the class implements Cloneable.
            throw new Error(e);
        }
    }

    /**
     * Reset this instance to initial state.
     */
    void reset() {
        // Restores the same values a new instance starts with.
        startTime = 0;
        endTime = 0;
        message = null;
    }

    MessageRecord() {
        super();
    }
}
