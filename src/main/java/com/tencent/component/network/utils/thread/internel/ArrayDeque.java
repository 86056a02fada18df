/*
 * Growable circular buffer used as a queue: adds write at head-1 or tail, pollFirst takes from
 * head, and every index wraps by masking with length minus one, which works because the length
 * starts at 16 and only doubles. An empty slot at head means the queue is empty, so null elements
 * are refused. When an add makes tail meet head the array is full and grows at once, so head
 * equals tail only when empty.
 */
package com.tencent.component.network.utils.thread.internel;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** A resizable circular-array queue; the array length is always a power of two. */
public class ArrayDeque extends AbstractCollection implements ArrayDequeQueue {
    Object[] elements = new Object[16];
    int head;
    int tail;

    /**
     * Runs only when full: the run from head to the array end goes first and the wrapped run from
     * 0 to head after it. With 16 slots and head 5, slots 5..15 land at 0..10 and 0..4 at 11..15,
     * so head becomes 0 and tail 16.
     */
    private void doubleCapacity() {
        int p = head, n = elements.length, r = n - p;
        Object[] a = new Object[n << 1];
        System.arraycopy(elements, p, a, 0, r);
        System.arraycopy(elements, 0, a, r, p);
        elements = a;
        head = 0;
        tail = n;
    }

    public void addFirst(Object e) {
        if (e == null)
            throw new NullPointerException();
        elements[head = (head - 1) & (elements.length - 1)] = e;
        if (head == tail)
            doubleCapacity();
    }

    public void addLast(Object e) {
        if (e == null)
            throw new NullPointerException();
        elements[tail] = e;
        if ((tail = (tail + 1) & (elements.length - 1)) == head)
            doubleCapacity();
    }

    public Object pollFirst() {
        Object result = elements[head];
        if (result == null)
            return null;
        elements[head] = null;
        head = (head + 1) & (elements.length - 1);
        return result;
    }

    @Override
    public boolean add(Object e) {
        addLast(e);
        return true;
    }

    @Override
    public boolean offer(Object e) {
        addLast(e);
        return true;
    }

    @Override
    public Object poll() {
        return pollFirst();
    }

    @Override
    public Object remove() {
        Object x = pollFirst();
        if (x == null)
            throw new NoSuchElementException();
        return x;
    }

    @Override
    public Object peek() {
        return elements[head];
    }

    @Override
    public Object element() {
        Object x = elements[head];
        if (x == null)
            throw new NoSuchElementException();
        return x;
    }

    @Override
    public int size() {
        // Masking turns a negative difference into the wrapped count: with 16 slots, head 14 and
        // tail 2 give (2 - 14) & 15 = 4.
        return (tail - head) & (elements.length - 1);
    }

    @Override
    public Iterator iterator() {
        return new ArrayDequeIterator(this);
    }

    public Iterator descendingIterator() {
        return new ArrayDequeDescendingIterator(this);
    }

    /**
     * Removes the element at index i by shifting the shorter side over it. Returns true if the
     * elements after i moved back one slot (tail moved), false if those before it moved forward.
     */
    boolean delete(int i) {
        final Object[] es = elements;
        final int mask = es.length - 1;
        final int h = head, t = tail;
        final int front = (i - h) & mask;
        final int back = (t - i) & mask;
        // Shifts whichever side of i is shorter, so about half the elements move at most; a tie
        // shifts the back side.
        if (front < back) {
            if (h <= i) {
                System.arraycopy(es, h, es, h + 1, front);
            } else {
                // The front run wraps past index 0: shift 0..i-1 up, carry the last slot round to
                // slot 0, then shift head..mask-1 up.
                System.arraycopy(es, 0, es, 1, i);
                es[0] = es[mask];
                System.arraycopy(es, h, es, h + 1, mask - h);
            }
            es[h] = null;
            head = (h + 1) & mask;
            return false;
        } else {
            if (i < t) {
                System.arraycopy(es, i + 1, es, i, back);
                tail = t - 1;
            } else {
                System.arraycopy(es, i + 1, es, i, mask - i);
                es[mask] = es[0];
                System.arraycopy(es, 1, es, 0, t);
                tail = (t - 1) & mask;
            }
            return true;
        }
    }
}
