/*
 * Provides list operations for a long-backed sequence, turning boxed Long arguments into long
 * arrays and handing every storage change to abstract primitives that subclasses implement:
 * append, appendArray, insert, insertArray, removeItems, setAt, setItems and valueAt. The items
 * array is the storage, whose length is the capacity, and count is the logical length that index
 * checks rely on. The inner iterator reads through get and checks a saved modCount on each step.
 * Range statistics are delegated to SciListUtil, and writeToParcel serialises count, capacity and
 * storage in that order.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;
import com.ixvevio.core.model.LongValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

abstract class SciListBaseLong implements ISciListLong 
{

	/**
	 * Keeps a remaining counter instead of a position, so the next index is recomputed from the
	 * current count on every step.
	 */
	public class SciListIterator implements java.util.Iterator<Long> 
	{
		/**
		 * Copy of modCount taken at creation and refreshed by this iterator's own remove; a
		 * difference signals an outside change.
		 */
		private int expectedModCount;

		/**
		 * -1 means nothing may be removed yet: before the first next, or right after a remove.
		 */
		private int lastReturned;

		private int remaining;

		private SciListIterator() 
		{
			expectedModCount = modCount;
			remaining = count;
			lastReturned = -1;
		}

		public boolean hasNext() 
		{
			return remaining != 0;
		}

		public Long next() 
		{
			if (modCount != expectedModCount) 
			{
				throw new ConcurrentModificationException();
			}

			if (remaining == 0) 
			{
				throw new java.util.NoSuchElementException();
			}

			// With count 4 and remaining 4 the first read is index 0 and remaining becomes 3.
			// After a remove through this iterator, provided count falls by one, count - remaining
			// yields the same index again, which now holds the following element.
			lastReturned = count - remaining--;
			return get(lastReturned);
		}

		public void remove() 
		{
			if (modCount != expectedModCount) 
			{
				throw new ConcurrentModificationException();
			}

			if (lastReturned < 0) 
			{
				throw new IllegalStateException();
			}

			// The qualified call reaches the outer remove(int) rather than this iterator's own
			// remove().
			SciListBaseLong.this.remove(lastReturned);
			lastReturned = -1;
			expectedModCount = ++modCount;
		}
	}

	/**
	 * Storage whose length is the capacity; only the first count slots are list elements.
	 */
	public long[] items;
	public int count;
	public transient int modCount;

	public SciListBaseLong(int capacity) 
	{
		if (capacity < 0)
			throw new IllegalArgumentException("capacity < 0");

		items = new long[capacity];
	}

	/**
	 * Permits index == count, the append position used by inserts and range checks.
	 */
	private void checkIndex(int index) 
	{
		if (index < 0 || index > count)
			throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
	}

	private void checkElementIndex(int index) 
	{
		if (index < 0 || index >= count)
			throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
	}

	public abstract void append(long object);

	public boolean add(Long object) 
	{
		Guard.notNull(object, "object");
		// Unboxing after the null guard hands a primitive to the subclass.
		append(object);
		return true;
	}

	public abstract void appendArray(long[] array, int length);

	public boolean addAll(Collection<? extends Long> collection) 
	{
		long[] array = toLongArray(collection);
		appendArray(array, array.length);
		return true;
	}

	public boolean addRange(Iterable<Long> iterable) 
	{
		Guard.notNull(iterable, "iterable");

		if (iterable instanceof Collection<?>)
		{
			return addAll((Collection<? extends Long>) iterable);
		}
		
		long[] array = toLongArray(IterableUtil.toArray(iterable, Long.class));
		appendArray(array, array.length);
		return true;
	}

	public Long get(int index) 
	{
		checkElementIndex(index);
		return valueAt(index);
	}

	public boolean contains(Object object) 
	{
		return indexOf(object) != -1;
	}

	public boolean containsAll(Collection<?> collection) 
	{
		for (Object object : collection) 
		{
			if (!contains(object))
				return false;
		}
		return true;
	}

	public Long remove(final int index) 
	{
		// checkIndex lets index == count through, so that case is rejected separately; together
		// they accept only 0 <= index < count.
		checkIndex(index);
		if (index == count)
			throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
		// Read before removeItems shifts the slot.
		final long result = valueAt(index);
		removeItems(index, 1);
		return result;
	}

	public abstract void removeItems(int index, int count);

	public final double getDoubleValue(final int index) 
	{
		// No bounds check: index goes straight to valueAt, and widening long to double can lose
		// precision above 2^53.
		return valueAt(index);
	}

	public final long[] getItemsArray() 
	{
		return getItemsArray(true);
	}

	/**
	 * Returns the live array, whose length can exceed count; writes through it change the list.
	 */
	public long[] getItemsArray(boolean sync) 
	{
		return items;
	}

	public final Class<Long> getItemsClass() 
	{
		return Long.class;
	}

	public Long getMaximum() 
	{
		return SciListUtil.instance().maximum(items, 0, count);
	}

	public void getMinMax(IRange outRange) 
	{
		SciListUtil.instance().minMax(items, 0, count, outRange);
	}
	
	

	public void getMinMax(int startIndex, int endIndex, IRange outRange) 
	{
		// Uses getItemsArray so an override of getItemsArray(boolean) decides which array is
		// scanned.
		long[] local_items = getItemsArray();
        SciListUtil.instance().minMax(local_items, startIndex, endIndex, outRange);
	}

	public void getMinMaxPositive(int startIndex, int endIndex, IRange outRange) 
	{
		long[] local_items = getItemsArray();
		SciListUtil.instance().minMaxPositive(local_items, startIndex, endIndex, outRange);
	}

	public Long getMinimum() 
	{
		return SciListUtil.instance().minimum(items, 0, count);
	}

	public int indexOf(Object object) 
	{
		if (object != null) 
		{
			if (object instanceof Long) 
			{
				Long other = (Long) object;
				for (int i = 0; i < count; i++) 
				{
					// The Long is unboxed for the comparison, so equal values match even in
					// distinct Long objects; an Integer argument fails instanceof and returns -1.
					if (other == valueAt(i))
						return i;
				}
			}
		}
		return -1;
	}

	public void add(int index, Long object) 
	{
		Guard.notNull(object, "object");

		checkIndex(index);

        insert(index, object);
	}

	public abstract boolean insert(int index, long object);

	public abstract boolean insertArray(int index, int length, long[] items);

    public boolean addAll(int index, Collection<? extends Long> collection) 
    {
    	checkIndex(index);
    	
		long[] array = toLongArray(collection);
		
        return insertArray(index, array.length, array);
    }

	public boolean addRange(int index, Iterable<Long> iterable) 
	{
        checkIndex(index);
        
		Guard.notNull(iterable, "iterable");

		// check if a collection
		if (iterable instanceof Collection<?>)
		{
			return addAll(index, (Collection<? extends Long>) iterable);
		}

		// A plain iterable is first copied into a Long[] so its length is known, then unboxed.
		long[] array = toLongArray(IterableUtil.toArray(iterable, Long.class));
		return insertArray(index, array.length, array);
	}


	public boolean isEmpty() 
	{
		return count == 0;
	}

	public java.util.Iterator<Long> iterator() 
	{
		return new SciListIterator();
	}

	public int lastIndexOf(Object object) 
	{
		if (object != null) 
		{
			if (object instanceof Long) 
			{
				Long other = (Long) object;
				// Walks backwards so the highest matching index wins.
				for (int i = count - 1; i >= 0; i--) 
				{
					if (other == valueAt(i))
						return i;
				}
			}
		}
		return -1;
	}

	public ListIterator<Long> listIterator() 
	{
		throw new UnsupportedOperationException();
	}

	public ListIterator<Long> listIterator(int location) 
	{
		throw new UnsupportedOperationException();
	}

	public boolean remove(Object object) 
	{
		Guard.notNull(object, "object");

		// Only the first match is removed.
		final int index = indexOf(object);
		if (index != -1) 
		{
			removeItems(index, 1);
			return true;
		}

		return false;
	}

	public boolean removeAll(Collection<?> collection) 
	{
		Guard.notNull(collection, "collection");

		boolean result = false;
		// Removing through the iterator refreshes its saved modCount, so the loop can continue.
		java.util.Iterator<?> it = iterator();
		while (it.hasNext()) 
		{
			if (collection.contains(it.next())) {
				it.remove();
				result = true;
			}
		}
		return result;
	}

	public void removeRange(final int index, final int count) 
	{
		checkIndex(index);

		if (count < 0) 
		{
			throw new IndexOutOfBoundsException("count");
		}

		// this.count is the list length and count the range length: with 6 elements, index 4 and
		// count 2 fits, while count 3 throws.
		if (this.count - index < count) 
		{
			throw new IndexOutOfBoundsException("count");
		}

		removeItems(index, count);
	}

	public boolean retainAll(Collection<?> collection) 
	{
		Guard.notNull(collection, "collection");

		boolean result = false;
		java.util.Iterator<Long> it = iterator();
		while (it.hasNext()) 
		{
			// Removes every element the collection lacks; result reports whether anything changed.
			if (!collection.contains(it.next())) 
			{
				it.remove();
				result = true;
			}
		}
		return result;
	}

	public Long set(int index, Long object) 
	{
		Guard.notNull(object, "object");
		checkElementIndex(index);
		return setAt(index, object);
	}

	public abstract long setAt(int index, long object);

	public void setRange(int index, Long[] values) 
	{
		Guard.notNull(values, "values");
		
		checkIndex(index);
		
		int count = values.length;
		
		// The write must end on an existing element: index 1 with 2 values on a list of 3 checks
		// index 2, which passes, so the list is never extended.
		checkElementIndex(index + count - 1);
		
		setItems(index, count, toLongArray(values));
	}

	public void setRange(int index, Iterable<Long> values) 
	{
		Guard.notNull(values, "iterable");
		
		checkIndex(index);
		
		Long[] toArray = IterableUtil.toArray(values, Long.class);
		
		int count = toArray.length; 
		
		checkElementIndex(index + count - 1);
		
		setItems(index, count, toLongArray(toArray));
	}

	public abstract void setItems(int index, int count, long[] items);

	public void setRange(int index, IValues values) 
	{
		checkIndex(index);
		
		// Any IValues other than LongValues is refused, since a long array is needed.
		if (!(values instanceof LongValues))
		{
			throw new IllegalArgumentException("Values should be of type LongValues");
		}
		
		LongValues longValues = (LongValues)values;
		
		int count = longValues.size(); 
		
		checkElementIndex(index + count - 1);
		
		setItems(index, count, longValues.getItemsArray());
	}

	public void setSize(int size) 
	{
		// Changes only the logical length; items keeps its current size.
		this.count = size;
	}

	public int size() 
	{
		return count;
	}

	public List<Long> subList(int start, int end) 
	{
		throw new UnsupportedOperationException();
	}

	public Object[] toArray() 
	{
		final int size = count;
		
		Object[] result = new Object[size];
		for (int i = 0; i < size; i++) 
		{
			result[i] = get(i);
		}
		return result;
	}

	public int describeContents() 
	{
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) 
	{
		// The count, capacity, array order is the layout a reader has to follow.
		out.writeInt(count);
		out.writeInt(items.length);
		out.writeLongArray(items);
	}

	public Object[] toArray(Object[] array) 
	{
		final int size = count;
		// A short array is swapped for a new one of matching component type sized to count;
		// otherwise the given array is filled and returned.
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

	public abstract long valueAt(int index);
	
	private long[] toLongArray(Collection<? extends Long> collection) 
	{
		Guard.notNull(collection, "collection");
		
		long[] array = new long[collection.size()];
		int index = 0;
		// Each element is cast and then unboxed, so a null element throws NullPointerException
		// before any array is returned.
		for(Iterator<?> iterator = collection.iterator(); iterator.hasNext();)
		{
			array[index++] = (Long)iterator.next();
		}
		
		return array;
	}
	
	private long[] toLongArray(Long[] array) 
	{
		Guard.notNull(array, "array");
		long[] result = new long[array.length];
		int index = 0;
		// The long loop variable unboxes each Long, so a null entry throws.
		for(long item : array)
		{
			result[index++] = item;
		}
		return result;
	}

	public boolean addRange(Long[] items) 
	{
		long[] array = toLongArray(items);
		appendArray(array, array.length);
		return true;
	}

	public boolean addRange(IValues values) 
	{
		if (!(values instanceof LongValues))
		{
			throw new IllegalArgumentException("Values should be of type LongValues");
		}
		
		LongValues longValues = (LongValues)values;
		long[] array = longValues.getItemsArray();
		
		// The length comes from size(), not from the array, so the source's logical length decides
		// how many values are appended.
		appendArray(array, longValues.size());
		return true;
	}

	public boolean addRange(int index, Long[] items) 
	{
		checkIndex(index);
		
		long[] array = toLongArray(items);
		
		return insertArray(index, array.length, array); 
	}

	public boolean addRange(int index, IValues values) 
	{
		// index == count is allowed and inserts at the end.
		checkIndex(index);
		
		if (!(values instanceof LongValues))
		{
			throw new IllegalArgumentException("Values should be of type LongValues");
		}
		
		LongValues longValues = (LongValues) values;
		long[] array = longValues.getItemsArray();
		
		return insertArray(index, longValues.size(), array); 
	}

}
