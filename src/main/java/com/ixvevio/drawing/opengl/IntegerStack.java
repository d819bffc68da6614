/*
 * A growable last-in-first-out stack of primitive ints, backed by an array that grows on demand,
 * with single and bulk push and pop. Every push and setSize first calls ensureCapacity, which
 * chooses a new length and lets setCapacity copy the live prefix into a fresh array. clear and pop
 * only move size and leave old values in the array.
 */
package com.ixvevio.drawing.opengl;

import com.ixvevio.core.utility.KeepMe;

import java.util.EmptyStackException;

final class IntegerStack {

    /**
     * Only the first size entries are live; getItemsArray hands out this same array, so readers
     * must stop at size() and must refetch it after any growth replaces it.
     */
    private int[] items;
    private int size;

    public IntegerStack(int initialCapacity) {
        if (initialCapacity < 0) throw new IllegalArgumentException("capacity < 0");
        items = new int[initialCapacity];
    }

    private void setCapacity(int desiredCapacity) {
        if (desiredCapacity < size)
            throw new IllegalArgumentException("capacity");

        if (desiredCapacity != size) {
            if (desiredCapacity > 0) {
                int[] newData = new int[desiredCapacity];
                if (size > 0) System.arraycopy(items, 0, newData, 0, size);
                items = newData;
            } else {
                items = new int[0];
            }
        }
    }

    private void ensureCapacity(int capacity) {
        if (items.length < capacity) {
            final int newCapacity =
                    items.length == 0 ? 4 : items.length * 2;
            setCapacity(newCapacity >= capacity ? newCapacity : capacity);
        }
    }

    @KeepMe
    public void clear() {
        size = 0;
    }

    @KeepMe
    public int[] getItemsArray() {
        return items;
    }

    @KeepMe
    public int pop() {
        if (size == 0) throw new EmptyStackException();

        // Pre-decrement reads index size-1, the top element, and shrinks the stack in the same
        // step.
        return items[--size];
    }

    @KeepMe
    public void push(int item) {
        ensureCapacity(size + 1);
        items[size++] = item;
    }

    @KeepMe
    public void setSize(int value) {
        // Growing the size this way does not clear anything, so newly exposed slots keep whatever
        // the array already held.
        ensureCapacity(value);
        size = value;
    }

    @KeepMe
    public int size() {
        return size;
    }

    @KeepMe
    public void push(int[] items) {
        // The parameter shadows the field here, so the backing array is reached as this.items on
        // the copy below.
        final int itemsLength = items.length;
        ensureCapacity(size + itemsLength);

        System.arraycopy(items, 0, this.items, size, itemsLength);
        size += itemsLength;
    }

    @KeepMe
    public void pop(int[] entries) {
        size -= entries.length;
        if (size < 0) {
            throw new EmptyStackException();
        }

        // The top entries.length values are copied in push order, so entries[0] receives the
        // deepest of them and the last slot receives the former top.
        System.arraycopy(items, size, entries, 0, entries.length);
    }
}
