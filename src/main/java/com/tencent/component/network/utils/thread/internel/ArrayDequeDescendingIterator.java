package com.tencent.component.network.utils.thread.internel;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks from tail down to the head seen at construction; a moved head or a null slot in next()
 * means the deque changed underneath.
 */
class ArrayDequeDescendingIterator implements Iterator {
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
     * Head recorded at construction (also in remove), to stop
     * iterator and also to check for comodification
     */
    private int end;

    ArrayDequeDescendingIterator(ArrayDeque deque) {
        this.deque = deque;
        cursor = deque.tail;
        end = deque.head;
        lastReturned = -1;
    }

    @Override
    public boolean hasNext() {
        return cursor != end;
    }

    @Override
    public Object next() {
        if (cursor == end)
            throw new NoSuchElementException();

        // The tail is one past the last element, so step back before reading; the mask wraps index
        // -1 to length - 1.
        cursor = (cursor - 1) & (deque.elements.length - 1);
        Object result = deque.elements[cursor];

        if (deque.head != end || result == null)
            throw new ConcurrentModificationException();

        lastReturned = cursor;
        return result;
    }

    @Override
    public void remove() {
        if (lastReturned < 0)
            throw new IllegalStateException();

        // Here the delete moved the head, so end is refreshed; otherwise the next call would
        // report a comodification.
        if (!deque.delete(lastReturned)) { // if right-shifted, undo decrement in next()
            cursor = (cursor + 1) & (deque.elements.length - 1);
            end = deque.head;
        }

        lastReturned = -1;
    }
}
