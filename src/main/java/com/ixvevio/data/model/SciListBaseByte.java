/*
 * Holds the shared logic of a byte list whose values sit unboxed in a byte array, while subclasses
 * supply the storage operations (append, insert, remove, replace, bulk set, single read) as
 * abstract methods. Public entry points check indexes and nulls, turn collections, iterables,
 * boxed arrays and ByteValues into plain byte arrays, and then pass them to one of those
 * operations. count marks how many slots of items are live, so items can be longer than the list.
 * SciListIterator removes elements during removeAll and retainAll and uses modCount to notice
 * changes made outside it.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.ByteValues;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IterableUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

abstract class SciListBaseByte implements ISciListByte {
	/**
	 * Base methods treat items[0] to items[count - 1] as the list; slots at count and above are
	 * spare capacity.
	 */
	public int count;

	public byte[] items;
	/**
	 * Raised by the iterator's remove; transient keeps it out of Java serialization, and
	 * writeToParcel does not write it either.
	 */
	public transient int modCount;

	public SciListBaseByte(int capacity) {
		super();
		// Zero is accepted and gives an empty backing array.
		if (capacity < 0) {
			throw new IllegalArgumentException("capacity < 0");
		}
		items = new byte[capacity];
	}

	public abstract void appendArray(byte[] values, int valueCount);

	public abstract void appendItem(byte value);

	/**
	 * Accepts index == count, so the check serves insertion at the end.
	 */
	private void checkIndex(int index) {
		if ((index < 0) || (index > count)) {
			throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
		}
	}

	/**
	 * Bound for reading or replacing an element: unlike checkIndex it rejects index == count, so
	 * with count 4, index 3 passes and index 4 throws.
	 */
	private void checkElementIndex(int index) {
		if ((index < 0) || (index >= count)) {
			throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
		}
	}

    @Override
	public int describeContents() {
		return 0;
	}

    @Override
	public boolean add(Byte value) {
		// The guard rejects null before the auto-unboxing in appendItem(value) could fail on it.
		Guard.notNull(value, "object");

		appendItem(value);

		return true;
	}

    @Override
	public boolean addAll(Collection<? extends Byte> collection) {
		// A null collection is stopped by the guard inside toByteArray; an empty one appends a
		// zero-length array and still returns true.
		byte[] items = toByteArray(collection);
        appendArray(items, items.length);

		return true;
	}

    @Override
	public Byte get(int index) {
		checkElementIndex(index);
		return getItem(index);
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
	public Byte remove(int index) {
		checkElementIndex(index);

		byte object = getItem(index);
        removeItems(index, 1);

        return object;
	}

    @Override
	public final double getDoubleValue(int index) {
		// No bounds check here, unlike get; the index goes straight to getItem.
		return getItem(index);
	}

	@Override
	public final byte[] getItemsArray()
	{
		return getItemsArray(true);
	}

	@Override
	public final Class getItemsClass() {
		return Byte.class;
	}

	@Override
	public byte[] getItemsArray(boolean copy) {
		// The backing array is returned whatever copy says, spare capacity included, so writes
		// into the result change the list.
		return items;
	}
	
    @Override
	public void getMinMax(IRange<Byte> rangeToUpdate) {
		// Scans only from 0 to count, so spare capacity cannot affect the result.
		SciListUtil.instance().minMax(items, 0, count, rangeToUpdate);
	}

	@Override
	public void getMinMax(int startIndex, int endIndex, IRange<Byte> rangeToUpdate)
	{
		// Works on the backing array with the caller's bounds; nothing here checks them against
		// count.
		byte[] values = getItemsArray();
		SciListUtil.instance().minMax(values, startIndex, endIndex, rangeToUpdate);
	}

	@Override
	public Byte getMaximum() {
		return SciListUtil.instance().maximum(items, 0, count);
	}

	@Override
	public Byte getMinimum() {
		return SciListUtil.instance().minimum(items, 0, count);
	}

	@Override
	public void getMinMaxPositive(int startIndex, int endIndex, IRange<Byte> rangeToUpdate)
	{
		byte[] values = getItemsArray();
		SciListUtil.instance().minMaxPositive(values, startIndex, endIndex, rangeToUpdate);
	}

	@Override
	public int indexOf(Object object) {
		// Only Byte arguments can match: a null or an Integer 5 returns -1 even when byte 5 is
		// stored. Matching compares primitive values.
		if ((object != null) && (object instanceof Byte)) {
			byte element = (Byte) object;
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
	public Iterator<Byte> iterator() {
		return new SciListIterator();
	}

    @Override
	public int lastIndexOf(Object object) {
		if ((object != null) && (object instanceof Byte)) {
			byte element = (Byte) object;
			for (int i = count - 1; i >= 0; --i) {
				if (element == getItem(i)) {
					return i;
				}
			}
		}
		return -1;
	}

    @Override
	public ListIterator<Byte> listIterator() {
		throw new UnsupportedOperationException();
	}

    @Override
	public ListIterator<Byte> listIterator(int location) {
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

	public abstract void removeItems(int index, int count);

    @Override
	public boolean removeAll(Collection<?> collection) {
		Guard.notNull(collection, "collection");

		boolean result = false;
		// Removing through the iterator keeps its position and modCount snapshot in step with the
		// list as it shrinks.
		Iterator<Byte> it = iterator();
		while (it.hasNext()) {
			if (collection.contains(it.next())) {
                // remove via iterator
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
		Iterator<Byte> it = iterator();
		while (it.hasNext()) {
			if (!collection.contains(it.next())) {
                // remove via iterator
				it.remove();
				result = true;
			}
		}
		return result;
	}

	public abstract byte getItem(int index);

	public abstract void setItems(int startIndex, int elements, byte[] items);

    @Override
	public void setRange(int index, Iterable<Byte> iterable) {
		Guard.notNull(iterable, "iterable");
		checkIndex(index);

		// The iterable is turned into an array so its length is known. The target slots index to
		// index + length - 1 must already exist, so this only overwrites. With count 5 and index
		// 3, two values pass and three fail on index 5. An empty input at index 0 makes the
		// checked index -1 and throws.
		Byte[] array = IterableUtil.toArray(iterable, Byte.class);
		int length = array.length;
		checkElementIndex(index + length - 1);

		setItems(index, length, toByteArray(array));
	}

    @Override
	public void setRange(int index, Byte[] array) {
		Guard.notNull(array, "values");
		checkIndex(index);

		int length = array.length;
		checkElementIndex(index + length - 1);

		setItems(index, length, toByteArray(array));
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
	public List<Byte> subList(int start, int end) {
		throw new UnsupportedOperationException();
	}

    @Override
	public Object[] toArray() {
		Object[] objects = new Object[count];
        toArray(objects);
        return objects;
	}

    @Override
	public <T> T[] toArray(T[] array) {
        // A too-short array is swapped for a new one of the same component type and exactly count
        // long; an array that is long enough is filled in place and returned.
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
		// Writes count, then capacity, then the whole backing array including spare slots;
		// whatever reads the parcel must take them in the same order.
		out.writeInt(count);
		out.writeInt(items.length);
        out.writeByteArray(items);
	}

	/**
	 * Converts the specified collection into a byte array.
	 *
	 * @param collection
	 *            the items to convert
	 */
	private byte[] toByteArray(Collection<? extends Byte> collection) {
		Guard.notNull(collection, "collection");

		// Sized from collection.size() before the loop runs; a null element throws
		// NullPointerException when it is unboxed into byte.
		byte[] result = new byte[collection.size()];
		int i = 0;
		for (byte value : collection) {
			result[i++] = value;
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
	public boolean addAll(int index, Collection<? extends Byte> collection) {
		// The index is checked before conversion, so a bad index fails first even when the
		// collection is null.
		checkIndex(index);

		byte[] items = toByteArray(collection);
		return insertArray(index, items.length, items);
	}

	public abstract boolean insertArray(int index, int arrayLen, byte[] array);

	@SuppressWarnings("unchecked")
	@Override
	public boolean addRange(Iterable<Byte> iterable) {
		Guard.notNull(iterable, "iterable");

		// A Collection goes through addAll, which converts straight from it without building an
		// intermediate Byte[].
		if (iterable instanceof Collection) {
			return addAll((Collection<? extends Byte>) iterable);
		}

		Byte[] array = IterableUtil.toArray(iterable, Byte.class);
		byte[] items = toByteArray(array);

		appendArray(items, items.length);

		return true;
	}

    @Override
	public boolean addRange(int index, Iterable<Byte> iterable) {
		// The index is checked before the null guard, so with both wrong the index error is the
		// one raised.
		checkIndex(index);
		Guard.notNull(iterable, "iterable");

		if (iterable instanceof Collection) {
            return addAll(index, (Collection<? extends Byte>) iterable);
		}

		Byte[] array = IterableUtil.toArray(iterable, Byte.class);
		byte[] items = toByteArray(array);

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
	public void add(int index, Byte object) {
		Guard.notNull(object, "object");
		checkIndex(index);

		insertItem(index, object);
	}

	public abstract boolean insertItem(int index, byte object);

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
	public Byte set(int index, Byte object) {
		Guard.notNull(object, "object");
		checkElementIndex(index);

		// The previous value comes from the subclass's replaceItem and is boxed on return.
		return replaceItem(index, object);
	}

	public abstract byte replaceItem(int index, byte object);

    @Override
	public void setRange(int index, IValues values) {
		checkIndex(index);
		if (!(values instanceof ByteValues)) {
			throw new IllegalArgumentException("Values should be of type ByteValues");
		}
		ByteValues typedValues = (ByteValues) values;

		// The element count comes from size() and is passed to setItems alongside the raw array,
		// rather than taken from the array's length.
		int length = typedValues.size();
		checkElementIndex(index + length - 1);

		setItems(index, length, typedValues.getItemsArray());
	}

    @Override
    public boolean addRange(IValues values) {
        if(!(values instanceof ByteValues))
            throw new IllegalArgumentException("Values should be of type ByteValues");

        ByteValues typedValues = (ByteValues)values;

        // As in setRange, size() and not the array length gives the number of elements appended.
        appendArray(typedValues.getItemsArray(), typedValues.size());

        return true;
    }

    @Override
    public boolean addRange(Byte[] array)
    {
        byte[] items = toByteArray(array);
        appendArray(items, items.length);

        return true;
    }

    @Override
    public boolean addRange(int index, Byte[] array)
    {
        checkIndex(index);
        byte[] items = toByteArray(array);
        return insertArray(index, items.length, items);
    }

    @Override
    public boolean addRange(int index, IValues values) {
        checkIndex(index);

        if(!(values instanceof ByteValues))
            throw new IllegalArgumentException("Values should be of type ByteValues");

        ByteValues typedValues = (ByteValues)values;
        return insertArray(index, typedValues.size(), typedValues.getItemsArray());
    }

    private byte[] toByteArray(Byte[] array)
    {
        Guard.notNull(array, "array");
        
        byte[] result = new byte[array.length];

		int i = 0;
		for (byte value : array) {
			result[i++] = value;
		}

		return result;
    }

	/**
	 * Iterator that counts down: remaining holds the number of elements not yet returned, and next
	 * reads index count - remaining. With count 3, the first next returns index 0 and leaves
	 * remaining at 2; if a remove then brings count to 2, count - remaining is 0 again and names
	 * the element that followed the removed one. This is why remove leaves remaining alone.
	 */
	public class SciListIterator implements Iterator<Byte> {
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
		public Byte next() {
			if (modCount == expectedModCount) {
				if (remaining == 0) {
					throw new NoSuchElementException();
				}
				Byte result = get(lastReturned = count - remaining--);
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
				SciListBaseByte.this.remove(lastReturned);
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
