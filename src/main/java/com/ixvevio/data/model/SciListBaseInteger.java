/*
 * Implements the list operations of an int-backed list on top of abstract primitives that
 * subclasses supply: append, appendArray, insert, insertArray, removeItems, setAt, setItems and
 * valueAt. Public methods check indices and null arguments, unbox Integer input into int arrays,
 * then delegate to those primitives. The items array holds storage whose length is the capacity,
 * while count is the logical length that the index checks use. The nested iterator compares a
 * saved modCount on each step to detect outside changes. Minimum and maximum queries pass items
 * with a range to SciListUtil.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

abstract class SciListBaseInteger implements ISciListInteger {

	/**
	 * Walks the list through get, tracking how many elements remain rather than a cursor, so
	 * removal through it keeps the walk aligned.
	 */
	public class SciListIterator implements java.util.Iterator<Integer> {
		/**
		 * Snapshot of modCount; a mismatch in next or remove means the list changed outside this
		 * iterator.
		 */
		private int expectedModCount;

		/**
		 * Index returned by the last next, or -1 before the first next and after a remove, which
		 * makes a second remove throw.
		 */
		private int lastReturned;

		private int remaining;

		private SciListIterator() {
			expectedModCount = modCount;
			remaining = count;
			lastReturned = -1;
		}

		public boolean hasNext() {
			return remaining != 0;
		}

		public Integer next() {
			if (modCount != expectedModCount) {
				throw new ConcurrentModificationException();
			}

			if (remaining == 0) {
				throw new java.util.NoSuchElementException();
			}

			// Derives the index from count and remaining: with count 3 and remaining 3 the first
			// call reads index 0. After a remove, if removeItems drops count by one while
			// remaining is unchanged, count - remaining lands on the element that slid into the
			// removed slot.
			lastReturned = count - remaining--;
			return get(lastReturned);
		}

		public void remove() {
			if (modCount != expectedModCount) {
				throw new ConcurrentModificationException();
			}

			if (lastReturned < 0) {
				throw new IllegalStateException();
			}

			SciListBaseInteger.this.remove(lastReturned);
			lastReturned = -1;
			// Bumps modCount and adopts the new value, so this iterator stays valid while
			// iterators created earlier will throw.
			expectedModCount = ++modCount;
		}
	}

	/**
	 * Backing storage; its length is the capacity and may exceed count, so slots at or past count
	 * hold no list elements.
	 */
	public int[] items;
	public int count;
	public transient int modCount;

	public SciListBaseInteger(int capacity) {
		if (capacity < 0)
			throw new IllegalArgumentException("capacity < 0");

		// A capacity of zero is accepted and yields an empty array.
		items = new int[capacity];
	}

	/**
	 * Accepts index == count, the position just past the last element, where an insert appends.
	 */
	private void checkIndex(int index) {
		if (index < 0 || index > count)
			throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
	}

	private void checkElementIndex(int index) {
		if (index < 0 || index >= count)
			throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
	}

	public abstract void append(int object);

	public abstract void appendArray(int[] array, int length);

	public boolean add(Integer object) {
		Guard.notNull(object, "object");
		append(object);
		return true;
	}

	public boolean addAll(Collection<? extends Integer> collection) {
		// Unboxes first, so a null element fails inside toIntArray before anything is appended.
		int[] array = toIntArray(collection);
		appendArray(array, array.length);
		return true;
	}

	public Integer set(int index, Integer object) {
		Guard.notNull(object, "object");
		checkElementIndex(index);
		return setAt(index, object);
	}

	public Integer get(int index) {
		checkElementIndex(index);
		return valueAt(index);
	}

	public boolean contains(Object object) {
		return indexOf(object) != -1;
	}

	public boolean containsAll(Collection<?> collection) {
		for (Object object : collection) {
			if (!contains(object))
				return false;
		}
		return true;
	}

	public Integer remove(int index) {
		checkElementIndex(index);
		int result = valueAt(index);
		removeItems(index, 1);
		return result;
	}

	/**
	 * Skips the bounds check that get performs and widens the int to double.
	 */
	public final double getDoubleValue(int index) {
		return valueAt(index);
	}

	public final int[] getItemsArray() {
		return getItemsArray(true);
	}

	/**
	 * Returns the live backing array rather than a copy; its length may exceed count.
	 */
	public int[] getItemsArray(boolean sync) {
		return items;
	}

	public final Class<Integer> getItemsClass() {
		return Integer.class;
	}

	/**
	 * Scans only the first count slots, so spare capacity is ignored.
	 */
	public Integer getMaximum() {
		return SciListUtil.instance().maximum(items, 0, count);
	}

	public void getMinMax(IRange outRange) {
        SciListUtil.instance().minMax(items, 0, count, outRange);
	}
	
	

	public void getMinMax(int startIndex, int endIndex, IRange outRange) {
		// Goes through getItemsArray, so an override of getItemsArray(boolean) supplies the array;
		// startIndex and endIndex are passed on unchecked.
		int[] local_items = getItemsArray();
        SciListUtil.instance().minMax(local_items, startIndex, endIndex, outRange);
	}

	public void getMinMaxPositive(int startIndex, int endIndex, IRange outRange) {
		int[] local_items = getItemsArray();
		SciListUtil.instance().minMaxPositive(local_items, startIndex, endIndex, outRange);
	}

	public Integer getMinimum() {
		return SciListUtil.instance().minimum(items, 0, count);
	}

	public int indexOf(Object object) {
		if (object != null) {
			if (object instanceof Integer) {
				Integer other = (Integer) object;
				for (int i = 0; i < count; i++) {
					// other is unboxed here, so int values are compared, not object identity; a
					// non-Integer argument such as a Long never matches.
					if (other == valueAt(i))
						return i;
				}
			}
		}
		return -1;
	}

	public abstract boolean insert(int index, int object);

	public abstract boolean insertArray(int index, int length, int[] items);

	public boolean isEmpty() {
		return count == 0;
	}

	public java.util.Iterator<Integer> iterator() {
		return new SciListIterator();
	}

	public int lastIndexOf(Object object) {
		if (object != null) {
			if (object instanceof Integer) {
				Integer other = (Integer) object;
				// Scans from the end so the highest matching index is returned.
				for (int i = count - 1; i >= 0; i--) {
					if (other == valueAt(i))
						return i;
				}
			}
		}
		return -1;
	}

	public ListIterator<Integer> listIterator() {
		throw new UnsupportedOperationException();
	}

	public ListIterator<Integer> listIterator(int location) {
		throw new UnsupportedOperationException();
	}

	public boolean remove(Object object) {
		Guard.notNull(object, "object");

		int index = indexOf(object);
		if (index != -1) 
		{
			removeItems(index, 1);
			return true;
		}

		return false;
	}

	public abstract void removeItems(int index, int count);

	public boolean removeAll(Collection<?> collection) {
		Guard.notNull(collection, "collection");

		boolean result = false;
		// Removes through the iterator, whose next index accounts for the shrinking list.
		java.util.Iterator<?> it = iterator();
		while (it.hasNext()) {
			if (collection.contains(it.next())) {
				it.remove();
				result = true;
			}
		}
		return result;
	}

	public void removeRange(int index, int count) {
		// index may equal count, which only passes the check below when count is zero.
		checkIndex(index);

		if (count < 0) {
			throw new IndexOutOfBoundsException("count");
		}

		// Rejects ranges that run past the end: with size 5, index 3 and count 3, 5 - 3 = 2 < 3
		// throws.
		if (this.count - index < count) {
			throw new IndexOutOfBoundsException("count");
		}

		removeItems(index, count);
	}

	public boolean retainAll(Collection<?> collection) {
		Guard.notNull(collection, "collection");

		boolean result = false;
		java.util.Iterator<Integer> it = iterator();
		while (it.hasNext()) {
			if (!collection.contains(it.next())) {
				it.remove();
				result = true;
			}
		}
		return result;
	}

	public abstract int setAt(int index, int object);

	public void setRange(int index, Integer[] values) 
	{
		Guard.notNull(values, "values");
		
		checkIndex(index);
		
		int count = values.length;
		
		// The last slot written must be an existing element: index 2 with 3 values on a list of 5
		// checks index 4, which passes, so this only replaces values and never grows the list.
		checkElementIndex(index + count - 1);
		
		setItems(index, count, toIntArray(values));
	}

	public void setRange(int index, Iterable<Integer> values) 
	{
		Guard.notNull(values, "iterable");
		
		checkIndex(index);
		
		// Copies the iterable once so its length is known before the bounds check.
		Integer[] toArray = IterableUtil.toArray(values, Integer.class);
		
		int count = toArray.length; 
		
		checkElementIndex(index + count - 1);
		
		setItems(index, count, toIntArray(toArray));
	}

	public abstract void setItems(int startIndex, int count, int[] values);

	public void setRange(int index, IValues values) 
	{
		checkIndex(index);
		
		// Only IntegerValues can hand over an int array directly; any other IValues is rejected.
		if (!(values instanceof IntegerValues))
		{
			throw new IllegalArgumentException("Values should be of type IntegerValues");
		}
		
		IntegerValues intValues = (IntegerValues)values;
		
		int count = intValues.size(); 
		
		checkElementIndex(index + count - 1);
		
		// The count passed comes from size(), not from the source array's length.
		setItems(index, count, intValues.getItemsArray());
	}

	public void setSize(int size) {
		// Sets the logical length only; items is not resized.
		this.count = size;
	}

	public int size() {
		return count;
	}

	public List<Integer> subList(int start, int end) {
		throw new UnsupportedOperationException();
	}

	public Object[] toArray() {
		// Copies element by element through get, boxing each int.
		int size = count;
		Object[] result = new Object[size];
		for (int i = 0; i < size; i++) {
			result[i] = get(i);
		}
		return result;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		// Writes count, then capacity, then the whole backing array including slots past count; a
		// reader must consume them in this order.
		out.writeInt(count);
		out.writeInt(items.length);
		out.writeIntArray(items);
	}

    public void add(int index, Integer object) 
    {
		Guard.notNull(object, "object");

		// index equal to count inserts at the end.
		checkIndex(index);

        insert(index, object);
    }

    public boolean addAll(int index, Collection<? extends Integer> collection) 
    {
        checkIndex(index);
        
		int[] array = toIntArray(collection);
		
        return insertArray(index, array.length, array);
    }

	public boolean addRange(Iterable<Integer> iterable) 
	{
		Guard.notNull(iterable, "iterable");

		// Collections go through addAll, which sizes the int array from size() without building an
		// intermediate Integer[].
		if (iterable instanceof Collection<?>)
		{
			return addAll((Collection<? extends Integer>) iterable);
		}
		
		int[] array = toIntArray(IterableUtil.toArray(iterable, Integer.class));
		appendArray(array, array.length);
		return true;
	}

	public boolean addRange(int index, Iterable<Integer> iterable) 
	{
		checkIndex(index);
		
		Guard.notNull(iterable, "iterable");

		// check if a collection
		if (iterable instanceof Collection<?>)
		{
			return addAll(index, (Collection<? extends Integer>) iterable);
		}
		
		int[] array = toIntArray(IterableUtil.toArray(iterable, Integer.class));
		
		return insertArray(index, array.length, array);
	}

	public Object[] toArray(Object[] array) 
	{
		int size = count;
		
		// A too-short array is replaced by a new one of the same component type with length count;
		// a long enough array is filled in place and returned.
		if (array.length < size)
		{
			Class<? extends Object[]> clazz = array.getClass();
            array = (Object[]) Array.newInstance(clazz.getComponentType(), size);
		}
		
		for (int i = 0; i < size; i++) 
		{
			array[i] = get(i);
		}
		
		return array;
	}

	public abstract int valueAt(int index);
	
	private int[] toIntArray(Collection<? extends Integer> collection) 
	{
		Guard.notNull(collection, "collection");
		
		int[] array = new int[collection.size()];
		int index = 0;
		
		Iterator<?> iterator = collection.iterator();
		while(iterator.hasNext())
		{
			// The cast unboxes each element, so a null element throws NullPointerException.
			array[index++] = (Integer)iterator.next();
		}
		
		return array;
	}
	
	private int[] toIntArray(Integer[] array) 
	{
		Guard.notNull(array, "array");
		
		int[] result = new int[array.length];
		int index = 0;
		// An int loop variable over Integer[] unboxes each entry, throwing NullPointerException on
		// a null.
		for(int item : array)
		{
			result[index++] = item;
		}
		return result;
	}

	public boolean addRange(IValues values) 
	{
		if (!(values instanceof IntegerValues))
		{
			throw new IllegalArgumentException("Values should be of type IntegerValues");
		}
		
		IntegerValues intValues = (IntegerValues)values;
		int[] array = intValues.getItemsArray();
		
		// Passes size() as the length, so the source's logical length decides how many values are
		// appended, whatever its array length.
		appendArray(array, intValues.size());
		return true;
	}

	public boolean addRange(int index, IValues values) 
	{
		checkIndex(index);
		
		if (!(values instanceof IntegerValues))
		{
			throw new IllegalArgumentException("Values should be of type IntegerValues");
		}
		
		IntegerValues intValues = (IntegerValues) values;
		int[] array = intValues.getItemsArray();
		
		return insertArray(index, intValues.size(), array); 
	}

	public boolean addRange(Integer[] values) 
	{
		int[] array = toIntArray(values);
		appendArray(array, array.length);
		return true;
	}

	public boolean addRange(int index, Integer[] values) 
	{
		checkIndex(index);
		
		int[] array = toIntArray(values);
		
		return insertArray(index, array.length, array); 
	}

}
