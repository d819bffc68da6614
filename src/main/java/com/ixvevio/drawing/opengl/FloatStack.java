/*
 * A growable stack of primitive floats, backed by an array that doubles when needed. push and pop
 * move one value. pushAll and popInto move a block in its original order, so pushAll(a) followed
 * by popInto of an array of the same length restores a. clear resets only the count and keeps the
 * array.
 */
package com.ixvevio.drawing.opengl;

import com.ixvevio.core.utility.KeepMe;

import java.util.EmptyStackException;

final class FloatStack
{

    private float[] items;

    private int size;

    public FloatStack(int initialCapacity)
    {
        if (initialCapacity < 0)
        {
            throw new IllegalArgumentException("capacity < 0");
        }

        this.items = new float[initialCapacity];
    }

    public void push(float value)
    {
        ensureCapacity(size + 1);
        items[size++] = value;
    }

    public float pop()
    {
        if (size == 0)
            throw new EmptyStackException();
        return items[--size];
    }

    @KeepMe
    public float[] getItemsArray() {
        // Returns the live backing array, which may be longer than size(); only its first size()
        // entries are on the stack.
        return items;
    }

	@KeepMe
	public int size() {
		return size;
	}

	public void popInto(float[] arr){
		// The top arr.length values start at index size - arr.length. For example, size 10 with
		// arr.length 3 copies items[7..9] into arr[0..2] and leaves size at 7.
		int shift = size - arr.length;

		size = shift;
		if(size < 0){
			throw new EmptyStackException();
		}

		System.arraycopy(items, shift, arr, 0, arr.length);
	}

    public void pushAll(float[] arr){
        int len = arr.length;

        ensureCapacity(size + len);
        System.arraycopy(arr, 0, items, size, len);
        size += len;
    }

    private void setCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException("capacity");
        }

        if (capacity != size) {
            if (capacity > 0) {
                float[] newArray = new float[capacity];
                if (size > 0) {
                    System.arraycopy(items, 0, newArray, 0, size);
                }
                items = newArray;
            } else {
                items = new float[0];
            }
        }
    }

    private void ensureCapacity(int capacity) {
        if (items.length < capacity) {
            // Doubles the current length, or uses 4 from empty, unless the request is larger: a
            // length of 4 that needs 14 grows to 14, not 8.
            int newCapacity = items.length == 0 ? 4 : items.length * 2;
            setCapacity(newCapacity >= capacity ? newCapacity : capacity);
        }
    }

    public void clear(){
        size = 0;
    }

}
