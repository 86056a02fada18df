package com.tencent.component.network.utils.thread.internel;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks from head up to the tail seen at construction; a moved tail or a null slot in next() means
 * the deque changed underneath.
 */
class ArrayDequeIterator implements Iterator {
    /**
     * The queue this iterator belongs to
     */
    final ArrayDeque deque;

    /**
     * Index of element to be returned by subsequent call to next.
     */
    private int cursor;

    /**
     * Index of element returned by most recent call to next,
     * or -1 if there is none or it was removed
     */
    private int lastReturned;

    /**
     * Tail recorded at construction (also in remove), to stop
     * iterator and also to check for comodification
     */
    private int end;

    ArrayDequeIterator(ArrayDeque deque) {
        this.deque = deque;

        cursor = deque.head;
        end = deque.tail;
        lastReturned = -1;
    }

    public boolean hasNext() {
        return cursor != end;
    }

    public Object next() {
        if (cursor == end)
            throw new NoSuchElementException();

        Object result = deque.elements[cursor];

        if (deque.tail != end || result == null)
            throw new ConcurrentModificationException();

        lastReturned = cursor;
        // Masking with length - 1 wraps the last slot back to 0, which holds only while the array
        // length is a power of two.
        cursor = (cursor + 1) & (deque.elements.length - 1);
        return result;
    }

    public void remove() {
        if (lastReturned < 0)
            throw new IllegalStateException();

        // The delete moved the tail as well, so end is refreshed; otherwise the next call would
        // report a comodification.
        if (deque.delete(lastReturned)) { // if left-shifted, undo increment in next()
            cursor = (cursor - 1) & (deque.elements.length - 1);
            end = deque.tail;
        }

        lastReturned = -1;
    }

}
