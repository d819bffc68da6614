/*
 * Holds the shared logic of a date list that stores each Date as its millisecond time in a long
 * array, with the storage operations left to subclasses as abstract methods on longs. Each public
 * method converts at the boundary: incoming Dates are reduced with getTime, and outgoing values
 * are wrapped in a new Date built from the stored long. Indexes and nulls are checked here before
 * an abstract operation runs, and count marks how many slots of items are live. Min and max
 * queries scan the longs into a temporary LongRange and copy its bounds into the caller's date
 * range as new Dates.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.DateValues;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

abstract class SciListBaseDate implements ISciListDate
{
	public int count;

	/**
	 * Millisecond times as returned by Date.getTime; slots at count and above are spare capacity.
	 */
	public long[] items;
	/**
	 * Raised by the iterator's remove; transient keeps it out of Java serialization, and
	 * writeToParcel does not write it either.
	 */
	public transient int modCount;

	public SciListBaseDate(int capacity) {

		super();

		// Zero is accepted and gives an empty backing array.
		if (capacity < 0) {
			throw new IllegalArgumentException("capacity < 0");
		}
		items = new long[capacity];
	}

	private void checkIndex(int index) {
		// Accepts index == count, so the check serves insertion at the end.
		if ((index < 0) || (index > count)) {
			throw new ArrayIndexOutOfBoundsException(
					"SciList: index is out of bounds - " + Integer.toString(index));
		}
	}

	/**
	 * Uses checkIndex for the negative and above-count cases, then also rejects index == count, so
	 * with count 4 the valid indexes are 0 to 3.
	 */
	private void checkElementIndex(int index) {
		checkIndex(index);
		if (index == count) {
			throw new ArrayIndexOutOfBoundsException(
					"SciList: index is out of bounds - " + Integer.toString(index));
		}
	}

    @Override
	public int describeContents() {
		return 0;
	}

    @Override
	public boolean add(Date object) {
		Guard.notNull(object, "object");

        // Only the time is stored, so later changes to the caller's Date object do not reach the
        // list.
        appendItem(object.getTime());

		return true;
	}

    @Override
	public boolean addAll(Collection<? extends Date> collection) {
		long[] items = toLongArray(collection);
		appendArray(items, items.length);

		return true;
	}

    @Override
	public Date get(int index) {

		checkElementIndex(index);
        long l = getItem(index);
		// A new Date is built on each read, so changing the returned object leaves the stored time
		// as it was.
		return new Date(l);
	}

    @Override
	public boolean contains(Object object) {
		return (indexOf(object) != -1);
	}

    @Override
	public boolean containsAll(Collection<?> collection) {

		for (Object object : collection) {
			if (!contains(object)) {
				return false;
			}
		}
		return true;
	}

    @Override
	public Date remove(int index) {
		checkElementIndex(index);
        // The time is read before removeItems runs so that it can still be returned as the removed
        // date.
        long l = getItem(index);
		removeItems(index, 1);
        return new Date(l);
	}

    @Override
	public final double getDoubleValue(int index) {
		// Returns the raw millisecond time as a double, with no bounds check.
		return getItem(index);
	}

	@Override
	public final long[] getItemsArray()
	{
		return getItemsArray(true);
	}

	@Override
	public final Class getItemsClass()
	{
		return Date.class;
	}

	@Override
	public long[] getItemsArray(boolean copy) {
		// The backing array is returned whatever copy says, spare capacity included, so writes
		// into the result change the list.
		return items;
	}

    @Override
	public void getMinMax(IRange<Date> rangeToUpdate) {
		// The long scan cannot fill a Date range directly, so it fills a scratch LongRange over
		// the live slots, and that range's min and max are then wrapped as new Dates for the
		// caller.
		RangeBase<Long> temp = new LongRange();
		SciListUtil.instance().minMax(items, 0, count, temp);

        rangeToUpdate.setMinMax(new Date(temp.getMin()), new Date(temp.getMax()));
	}

	@Override
	public Date getMaximum()
	{
        // Millisecond maximum over slots 0 to count, wrapped in a new Date.
        return new Date(SciListUtil.instance().maximum(items, 0, count));
	}

	@Override
	public Date getMinimum()
	{
        return new Date(SciListUtil.instance().minimum(items, 0, count));
	}

	@Override
    public void getMinMax(int startIndex, int endIndex, IRange<Date> rangeToUpdate)
	{
		// Works on the backing array with the caller's bounds; nothing here checks them against
		// count.
		long[] values = getItemsArray();

        RangeBase<Long> temp = new LongRange();
		SciListUtil.instance().minMax(values, startIndex, endIndex, temp);

        rangeToUpdate.setMinMax(new Date(temp.getMin()), new Date(temp.getMax()));
	}

	@Override
    public void getMinMaxPositive(int startIndex, int endIndex, IRange<Date> rangeToUpdate)
	{
		long[] values = getItemsArray();

        RangeBase<Long> temp = new LongRange();
		SciListUtil.instance().minMaxPositive(values, startIndex, endIndex, temp);

        rangeToUpdate.setMinMax(new Date(temp.getMin()), new Date(temp.getMax()));
	}

	@Override
	public int indexOf(Object object) {
		if ((object != null) && (object instanceof Date)) {
            // Matching is by millisecond time, so a different Date object holding the same time is
            // found; any argument that is not a Date, null included, gives -1.
            long element = ((Date) object).getTime();
			for (int i = 0; i < count; i++) {
				if (element == getItem(i)) {
					return i;
				}
			}
		}
		return -1;
	}

    @Override
	public boolean isEmpty() {
		return (count == 0);
	}

    @Override
	public Iterator<Date> iterator() {
		return new SciListIterator();
	}

    @Override
	public int lastIndexOf(Object object) {
		if ((object != null) && (object instanceof Date)) {
            long element = ((Date) object).getTime();

            for (int i = count - 1; i >= 0; --i) {
				if (element == getItem(i)) {
					return i;
				}
			}
		}
		return -1;
	}

    @Override
	public ListIterator<Date> listIterator() {
		throw new UnsupportedOperationException();
	}

    @Override
	public ListIterator<Date> listIterator(int location) {
		throw new UnsupportedOperationException();
	}

    @Override
	public boolean remove(Object object) {
		// Unlike contains, a null argument is rejected by the guard instead of being reported as
		// not found.
		Guard.notNull(object, "object");
		int index = indexOf(object);
		if (index != -1) {
			removeItems(index, 1);
			return true;
		}
		return false;
	}

    @Override
	public boolean removeAll(Collection<?> collection) {
		Guard.notNull(collection, "collection");
		boolean result = false;
		// Removing through the iterator keeps its position and modCount snapshot in step with the
		// list as it shrinks.
		Iterator<Date> it = iterator();
		while (it.hasNext()) {
			if (collection.contains(it.next())) {
				it.remove();
				result = true;
			}
		}
		return result;
	}

    @Override
	public void removeRange(int index, int length) {
		// index may equal count; length must be zero or more and index + length at most count.
		// With count 5 and index 3, length 2 passes and length 3 throws because 5 - 3 < 3.
		checkIndex(index);
		if (length < 0) {
			throw new IndexOutOfBoundsException("count");
		}
		if (count - index < length) {
			throw new IndexOutOfBoundsException("count");
		}
		removeItems(index, length);
	}

    @Override
	public boolean retainAll(Collection<?> collection) {
		Guard.notNull(collection, "collection");
		boolean result = false;
		Iterator<Date> it = iterator();
		while (it.hasNext()) {
			if (!collection.contains(it.next())) {
				it.remove();
				result = true;
			}
		}
		return result;
	}


    @Override
	public void setRange(int index, Iterable<Date> iterable) {
		Guard.notNull(iterable, "iterable");
		checkIndex(index);

		// The iterable is turned into an array so its length is known; the slots index to index +
		// length - 1 must already exist, so this only overwrites. With count 5 and index 3, two
		// dates pass and three fail on index 5. An empty input at index 0 checks index -1 and
		// throws.
		Date[] array = IterableUtil.toArray(iterable, Date.class);
		int length = array.length;
		checkElementIndex(index + length - 1);

		setItems(index, length, toLongArray(array));
	}

    @Override
	public void setRange(int index, Date[] array) {
		Guard.notNull(array, "values");
		checkIndex(index);

		int length = array.length;
		checkElementIndex(index + length - 1);

		setItems(index, length, toLongArray(array));
	}

    @Override
	public void setSize(int size) {
		// Only the counter changes; items is neither resized nor cleared.
		count = size;
	}

    @Override
	public int size() {
		return count;
	}

    @Override
	public List<Date> subList(int start, int end) {
		throw new UnsupportedOperationException();
	}

    @Override
	public Object[] toArray() {
		Object[] result = new Object[count];
        toArray(result);
        return result;
	}

    @Override
	public <T> T[] toArray(T[] array) {
        // A too-short array is swapped for a new one of the same component type and exactly count
        // long; an array that is long enough is filled in place.
        if (array.length < count) {
			Class<?> ct = array.getClass().getComponentType();
			@SuppressWarnings("unchecked")
			T[] newArray = (T[]) Array.newInstance(ct, count);
			array = newArray;
		}
		int size = count;
		for (int i = 0; i < size; i++) {
			@SuppressWarnings("unchecked")
			T toInsert = (T) get(i);
			array[i] = toInsert;
		}
		return array;
	}

    @Override
	public void writeToParcel(Parcel out, int flags) {
		// Writes count, then capacity, then the whole long array including spare slots; whatever
		// reads the parcel must take them in the same order.
		out.writeInt(count);
		out.writeInt(items.length);
        out.writeLongArray(items);
	}

	/**
	 * Converts the specified collection of dates into an array of times.
	 * 
	 * @param collection
	 *            the dates to convert
	 */
	private long[] toLongArray(Collection<? extends Date> collection) {
		Guard.notNull(collection, "collection");
		// Sized from collection.size() before the loop runs; a null element throws
		// NullPointerException at getTime.
		long[] result = new long[collection.size()];
		int i = 0;
		for (Date value : collection) {
			result[i++] = value.getTime();
		}
		return result;
	}

	/**
	 * Inserts the items of the specified collection into the list at the
	 * specified index.
	 * 
	 * @param index
	 *            the index location where the data items should be inserted.
	 * @param collection
	 *            the items to insert
	 */
	@Override
	public boolean addAll(int index, Collection<? extends Date> collection) {
		// The index is checked before conversion, so a bad index fails first even when the
		// collection is null.
		checkIndex(index);
		long[] items = toLongArray(collection);
		return insertArray(index, items.length, items);
	}

    @Override
	public boolean addRange(Iterable<Date> iterable) {
		Guard.notNull(iterable, "iterable");

		// A Collection goes through addAll, which converts straight from it without building an
		// intermediate Date[].
		if (iterable instanceof Collection) {
			return addAll((Collection<? extends Date>) iterable);
		}

		Date[] array = IterableUtil.toArray(iterable, Date.class);
		long[] items = toLongArray(array);

		appendArray(items, items.length);

		return true;
	}

    @Override
	public boolean addRange(int index, Iterable<Date> iterable) {
		// The index is checked before the null guard, so with both wrong the index error is the
		// one raised.
		checkIndex(index);
		Guard.notNull(iterable, "iterable");

		if (iterable instanceof Collection) {
			return addAll(index, (Collection<? extends Date>) iterable);
		}

		Date[] array = IterableUtil.toArray(iterable, Date.class);
		long[] items = toLongArray(array);

		return insertArray(index, items.length, items);
	}

	/**
	 * Adds a new item to the list at the specified index.
	 * 
	 * @param index
	 *            the index location where the data item should be inserted.
	 * @param object
	 *            element to insert
	 */
	public void add(int index, Date object) {
		Guard.notNull(object, "object");
		checkIndex(index);
        insertItem(index, object.getTime());
	}

	/**
	 * Replaces the element at the specified location in this List with the
	 * specified object.
	 * 
	 * @param index
	 *            the index at which to put the specified object.
	 * @param object
	 *            the object to insert into the SciList.
	 * @return the previous object at that location.
	 */
	public Date set(int index, Date object) {
		Guard.notNull(object, "object");
		checkElementIndex(index);
        // replaceItem returns the previously stored time, which is wrapped so the caller gets the
        // old date back.
        long l = replaceItem(index, object.getTime());
		return new Date(l);
	}

	@Override
    public void setRange(int index, IValues values) {
		checkIndex(index);
        if(!(values instanceof DateValues))
            throw new IllegalArgumentException("Values should be of type DateValues");

        DateValues typedValues = (DateValues)values;

        // The element count comes from size() and is passed to setItems alongside the raw long
        // array, rather than taken from the array's length.
        int length = typedValues.size();
		checkElementIndex(index + length - 1);

		setItems(index, length, typedValues.getItemsArray());
	}

    @Override
    public boolean addRange(IValues values) {
        if(!(values instanceof DateValues))
            throw new IllegalArgumentException("Values should be of type DateValues");

        DateValues typedValues = (DateValues)values;

        // As in setRange, size() and not the array length gives the number of times appended.
        appendArray(typedValues.getItemsArray(), typedValues.size());

        return true;
    }

    @Override
    public boolean addRange(Date[] array)
    {
        long[] items = toLongArray(array);
        appendArray(items, items.length);

        return true;
    }

    @Override
    public boolean addRange(int index, Date[] array)
    {
        checkIndex(index);
        long[] items = toLongArray(array);
        return insertArray(index, items.length, items);
    }

    @Override
    public boolean addRange(int index, IValues values) {
        checkIndex(index);

        if(!(values instanceof DateValues))
            throw new IllegalArgumentException("Values should be of type DateValues");

        DateValues typedValues = (DateValues)values;
        return insertArray(index, typedValues.size(), typedValues.getItemsArray());
    }

    private long[] toLongArray(Date[] array)
    {
        Guard.notNull(array, "array");

        long[] result = new long[array.length];

		int i = 0;
		for (Date value : array) {
			// A null entry throws NullPointerException at getTime before anything is stored.
			result[i++] = value.getTime();
		}

		return result;
    }

     /**
      * Storage operations on raw millisecond times that each subclass supplies; the public methods
      * above convert Dates and, for most entry points, check indexes before calling them.
      */
     public abstract void removeItems(int index, int count);

     public abstract void appendArray(long[] array, int count);

     public abstract boolean insertArray(int index, int count, long[] array);

     public abstract boolean insertItem(int index, long value);

     public abstract void appendItem(long value);

     public abstract long getItem(int index);

     public abstract long replaceItem(int index, long value);

     public abstract void setItems(int index, int count, long[] array);

    /**
     * Iterator that counts down: next reads index count - remaining. With count 3, the first next
     * returns index 0 and leaves remaining at 2; if a remove then brings count to 2, index 0 names
     * the date that followed the removed one, so remove leaves remaining alone.
     */
    public class SciListIterator implements Iterator<Date> {

        private int expectedModCount = modCount;
        private int remaining = count;
        private int lastReturned = -1;

        @Override
		public boolean hasNext() {
			// hasNext does not look at modCount; a change from outside is caught only by next or
			// remove.
			return (remaining != 0);
		}

        @Override
		public Date next() {
			if (modCount == expectedModCount) {
				if (remaining == 0) {
					throw new NoSuchElementException();
				}
                Date result = get(lastReturned = count - remaining--);
				return result;
			}
			throw new ConcurrentModificationException();
		}

        @Override
		public void remove() {
			if (modCount == expectedModCount) {
				// lastReturned is -1 before the first next and after each remove, so two removes
				// with no next between them throw.
				if (lastReturned < 0) {
					throw new IllegalStateException();
				}
                SciListBaseDate.this.remove(lastReturned);
				lastReturned = -1;
				// Raises modCount and resynchronises this iterator, so it stays valid while any
				// other open iterator throws on its next call.
				expectedModCount = ++modCount;
			} else {
				throw new ConcurrentModificationException();
			}
		}
	}
}
