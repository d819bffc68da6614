/*
 * Implements the List<Double> and bulk range operations of a growable list of doubles stored in a
 * primitive backing array, leaving every storage change to subclasses. Boxed input from arrays,
 * collections, iterables or DoubleValues is checked and unboxed into a double[] here, then passed
 * to the abstract appendValue/appendArray, insertValue/insertArray, replaceValue/overwriteArray
 * and removeItems hooks. Reads go through valueAt. The public items and itemCount fields are state
 * shared with subclasses, and only the first itemCount slots hold list values. The nested iterator
 * uses modificationCount to notice changes made outside it.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.DoubleValues;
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

abstract class SciListBaseDouble implements ISciListDouble
{
    /**
     * Backing store whose length is the capacity; slots at or beyond itemCount hold no list values
     * but are still exposed by getItemsArray and written to a parcel.
     */
    public double[] items;
    /**
     * Number of live values at the front of items; every index check and min/max call below uses
     * it as the bound.
     */
    public int itemCount;
	/**
	 * Change counter compared by SciListIterator; transient keeps it out of Java serialization.
	 */
	public transient int modificationCount = 0;

    /**
     * A zero capacity gives an empty backing array; a negative one throws before anything is
     * allocated.
     */
    public SciListBaseDouble(int capacity)
	{
        if (capacity < 0)
            throw new IllegalArgumentException("capacity < 0");

        items = new double[capacity];
    }
    
    /**
     * Storage hooks: callers in this class have already checked indices and unboxed values, so
     * implementations receive plain doubles and the number of source entries to use.
     */
    public abstract void appendValue(double value);
    public abstract void appendArray(final double[] values, final int size);
    
    public abstract double replaceValue(double value, int index);
    public abstract void overwriteArray(double[] values, int startIndex, int size);

    public abstract boolean insertValue(double value, int index);
    public abstract boolean insertArray(double[] values, int startIndex, int size);
    
    public abstract double valueAt(int position);
    public abstract void removeItems(int startIndex, int count);


    /**
     * Unboxes element by element (i and j always step together); a null element throws
     * NullPointerException from doubleValue.
     */
    private double[] toDoubleArray(Double[] array)
    {
    	Guard.notNull(array, "array");
    	
    	double[] values = new double[array.length];

		for (int i = 0, n = array.length, j = 0; i < n; ++i, ++j)
		{
			values[j] = array[i].doubleValue();
		}

        return values;
    }
    
    private double[] toDoubleArray(final Collection<? extends Double> collection)
    {
    	Guard.notNull(collection, "collection");
    	
    	// The result is sized from collection.size() before iterating, so the collection must
    	// yield exactly that many elements.
    	double[] values = new double[collection.size()];
    	
		int i = 0;
		for (final Double d : collection)
		{
			values[i++] = d.doubleValue();
		}

        return values;
    }

    // Only indices of existing values are allowed
    private void checkItemIndex(int index)
    {
    	if (index < 0 || index >= itemCount)
    		throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
    }

    // index == itemCount is allowed so that values can be inserted at the end
    private void checkIndex(int index)
    {
    	if (index < 0 || index > itemCount)
    		throw new ArrayIndexOutOfBoundsException("SciList: index is out of bounds - " + Integer.toString(index));
    }
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes count, then capacity, then the whole backing array including unused slots; a
		// reader must consume them in this same order.
		dest.writeInt(itemCount);
		dest.writeInt(items.length);
		dest.writeDoubleArray(items);
	}
	
	@Override
	public final Class<Double> getItemsClass()
	{
		return Double.class;
	}
	
	@Override
	public final double getDoubleValue(int index)
	{
		// Goes straight to valueAt without checkItemIndex, so any bounds checking is up to the
		// subclass.
		return valueAt(index);
	}
	
	@Override
    public final double[] getItemsArray()
    {
		return getItemsArray(true);
    }
	
	@Override
    public double[] getItemsArray(boolean force)
    {
		// The force flag is not read; the field itself is returned, so callers see unused slots
		// and must bound reads by itemCount.
		return items;
    }

	@Override
	public Double getMaximum()
	{
		// Only the live range from 0 to itemCount is passed, so unused capacity never affects the
		// result.
		return SciListUtil.instance().maximum(items, 0, itemCount);
	}

	@Override
	public Double getMinimum()
	{
		return SciListUtil.instance().minimum(items, 0, itemCount);
	}

	@Override
	public void getMinMax(IRange outRange)
	{
		SciListUtil.instance().minMax(items, 0, itemCount, outRange);
	}
	
	@Override
	public void getMinMax(final int startIndex, final int endIndex, IRange outRange)
	{
		// The local shadows the field; getItemsArray() resolves to the overridable
		// getItemsArray(true), so a subclass override decides which array is scanned.
		final double[] items = getItemsArray();		
		SciListUtil.instance().minMax(items, startIndex, endIndex, outRange);
	}
	
	@Override
	public void getMinMaxPositive(final int startIndex, final int endIndex, IRange outRange)
	{
		final double[] items = getItemsArray();
		SciListUtil.instance().minMaxPositive(items, startIndex, endIndex, outRange);
	}
	
	@Override
	public boolean add(Double object)
	{
		// Null is rejected because values are stored unboxed.
		Guard.notNull(object, "object");

		appendValue(object.doubleValue());

		return true;
	}

	@Override
	public void add(int index, Double object)
	{
		Guard.notNull(object, "object");
		// index may equal size() to append at the end; the boolean returned by insertValue is
		// discarded.
		checkIndex(index);
		
		insertValue(object.doubleValue(), index);
	}

	@Override
	public boolean addAll(Collection<? extends Double> collection)
	{
		// Converting first means a null element throws before any value reaches appendArray.
		final double[] array = toDoubleArray(collection);
		
		appendArray(array, array.length);
		
		return true;
	}

	@Override
	public boolean addAll(int location, Collection<? extends Double> collection)
	{
		checkIndex(location);
		
		final double[] array = toDoubleArray(collection);
		
		return insertArray(array, location, array.length);
	}

	@Override
	public boolean contains(Object object)
	{
		return indexOf(object) != -1;
	}

	@Override
	public boolean containsAll(Collection<?> collection)
	{
		for (final Object o : collection)
		{
			if (!contains(o))
			{
				return false;
			}
		}
		
		return true;
	}

	@Override
	public Double get(int index)
	{
		checkItemIndex(index);
		
		return valueAt(index);
	}

	@Override
	public int indexOf(Object object)
	{
		// Only Double instances can match, so a Float or Integer with the same numeric value gives
		// -1; primitive == means NaN is never found and -0.0 matches 0.0.
		if (object == null)
		{
			return -1;
		}
		
		if (object instanceof Double)
		{
			final double item = ((Double)object).doubleValue();
			
			final int itemCount = this.itemCount;
			
			for (int i = 0; i < itemCount; ++i)
			{
				if (item == valueAt(i))
				{
					return i;
				}
			}
		}
		
		return -1;
	}

	@Override
	public int lastIndexOf(Object object)
	{
		if (object == null)
		{
			return -1;
		}
		
		if (object instanceof Double)
		{
			final double item = ((Double)object).doubleValue();
			
			// Scans backwards from the last live value so the highest matching index is returned.
			for (int i = itemCount - 1; i >= 0; --i)
			{
				if (item == valueAt(i))
				{
					return i;
				}
			}
		}
		
		return -1;
	}

	@Override
	public Double set(int index, Double object)
	{
		Guard.notNull(object, "object");
		checkItemIndex(index);
		
		return replaceValue(object.doubleValue(), index);
	}

	@Override
	public boolean isEmpty()
	{
		return itemCount == 0;
	}

	@Override
	public List<Double> subList(int start, int end)
	{
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public Object[] toArray()
	{
		// Each element goes through get, which rechecks the index and boxes the value.
		final int size = itemCount;
		Object[] array = new Object[size];
		
		for (int i = 0; i < size; ++i)
		{
			array[i] = get(i);
		}
		
		return array;
	}

	@Override
	public <T>  T[] toArray(T[] contents)
	{
		int size = itemCount;

		// A too-short array is replaced by a new one of the same component type; a long enough one
		// is filled from index 0, slots past size are left as they were, and a component type that
		// cannot hold Double fails with ArrayStoreException.
		if (contents.length < size)
		{
			Class<?> cls = contents.getClass().getComponentType();
			
			@SuppressWarnings("unchecked")
			T[] array = (T[]) Array.newInstance(cls, size);
			contents = array;
		}
		
		for (int i = 0; i < size; ++i)
		{
			@SuppressWarnings("unchecked")
			T item = (T)get(i);
			contents[i] = item;
		}
		
		return contents;
	}

	@Override
	public Iterator<Double> iterator()
	{
		return new SciListIterator();
	}

	@Override
	public ListIterator<Double> listIterator()
	{
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public ListIterator<Double> listIterator(int location)
	{
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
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

	@Override
	public Double remove(int index)
	{
		checkItemIndex(index);

		// Read before removeItems, since afterwards this index holds the following value.
		final double item = valueAt(index);
		
		removeItems(index, 1);
		
		return item;
	}

	@Override
	public boolean removeAll(Collection<?> collection)
	{
		Guard.notNull(collection, "collection");
		
		boolean isChanged = false;
		
		// Removal goes through itor.remove, which keeps the iterator's position and expected
		// change count in step with the list.
		for (final Iterator<Double> itor = iterator(); itor.hasNext();)
		{
			final Double o = itor.next();
			if (collection.contains(o))
			{
				itor.remove();
				isChanged = true;
			}
		}
		
		return isChanged;
	}

	@Override
	public boolean retainAll(Collection<?> collection)
	{
		Guard.notNull(collection, "collection");
		
		boolean isChanged = false;
		
		for (final Iterator<Double> itor = iterator(); itor.hasNext();)
		{
			final Double o = itor.next();
			if (!collection.contains(o))
			{
				itor.remove();
				isChanged = true;
			}
		}
		
		return isChanged;
	}

	@Override
	public int size()
	{
		return itemCount;
	}
	
	@Override
	public void setSize(int size)
	{
		// Only the count changes; the backing array is neither resized nor cleared, so the caller
		// must keep size within items.length.
		itemCount = size;
	}

	@Override
	public void setRange(int startIndex, Iterable<? extends Double> iterable)
	{		
		Guard.notNull(iterable, "iterable");
		
		checkIndex(startIndex);
		
		// The iterable is materialized first because its length is needed to check the end index.
		final Double[] array = IterableUtil.toArray(iterable, Double.class);
		final int size = array.length;
		// Last index to be written: startIndex 2 with 3 values gives 4, which must be below
		// itemCount, so setRange only overwrites existing values and never grows the list. An
		// empty source at startIndex 0 gives -1 and is rejected.
		final int endIndex = startIndex + size - 1;
		
		checkItemIndex(endIndex);

		overwriteArray(toDoubleArray(array), startIndex, size);
	}

	@Override
	public void setRange(int startIndex, Double[] array)
	{
		Guard.notNull(array, "values");

		checkIndex(startIndex);
		
		final int size = array.length;
		final int endIndex = startIndex + size - 1;
		
		checkItemIndex(endIndex);

		double[] doubles = toDoubleArray(array);
		
		overwriteArray(doubles, startIndex, size);
	}

	@Override
	public void setRange(int startIndex, IValues values)
	{
		checkIndex(startIndex);

		// Only DoubleValues is accepted because its primitive array is passed straight to
		// overwriteArray.
		if (!(values instanceof DoubleValues))
		{
			throw new IllegalArgumentException("Values should be of type DoubleValues");
		}
			
		final DoubleValues floatValues = (DoubleValues) values;
		final int size = floatValues.size();
		final int endIndex = startIndex + size - 1;
		
		checkItemIndex(endIndex);

		overwriteArray(floatValues.getItemsArray(), startIndex, size);
	}
	
	@Override
	public boolean addRange(Iterable<? extends Double> toAppend)
	{
		Guard.notNull(toAppend, "iterable");
		
		// Collections take the addAll path, which sizes its buffer from size() instead of going
		// through IterableUtil.
		if (toAppend instanceof Collection<?>)
		{
			@SuppressWarnings("unchecked")
			Collection<? extends Double> collection = (Collection<? extends Double>) toAppend;
			
			return addAll(collection);
		}
		
		final double[] doubles = toDoubleArray(IterableUtil.toArray(toAppend, Double.class));

		appendArray(doubles, doubles.length);
		
		return true;
	}

	@Override
	public boolean addRange(int index, Iterable<? extends Double> toAppend)
	{
		// The index is checked before the null guard, so a bad index is reported even when
		// toAppend is null.
		checkIndex(index);
		
		Guard.notNull(toAppend, "iterable");
		
		if (toAppend instanceof Collection<?>)
		{
			@SuppressWarnings("unchecked")
			Collection<? extends Double> collection = (Collection<? extends Double>) toAppend;
			
			return addAll(index, collection);
		}
		
		final double[] doubles = toDoubleArray(IterableUtil.toArray(toAppend, Double.class));
		
		return insertArray(doubles, index, doubles.length);
	}

	@Override
	public boolean addRange(Double[] array)
	{
		final double[] values = toDoubleArray(array);

		appendArray(values, values.length);

		return true;
	}

	@Override
	public boolean addRange(int startIndex, Double[] array)
	{
		checkIndex(startIndex);

		final double[] values = toDoubleArray(array);

		return insertArray(values, startIndex, values.length);
	}
	
	@Override
	public boolean addRange(IValues toAppend)
	{
		if (!(toAppend instanceof DoubleValues))
		{
			throw new IllegalArgumentException("Values should be of type DoubleValues");
		}
			
		final DoubleValues values = (DoubleValues) toAppend;

		appendArray(values.getItemsArray(), values.size());
		
		return true;
	}

	@Override
	public boolean addRange(int index, IValues toAppend)
	{
		checkIndex(index);		
	
		if (!(toAppend instanceof DoubleValues))
		{
			throw new IllegalArgumentException("Values should be of type DoubleValues");
		}
			
		final DoubleValues values = (DoubleValues) toAppend;

		return insertArray(values.getItemsArray(), index, values.size());
	}

	@Override
	public void removeRange(int index, int count)
	{
		checkIndex(index);
		
		if (count < 0)
		{
			throw new IndexOutOfBoundsException("count");
		}
		
		// Together with the sign check this keeps index + count within itemCount without overflow:
		// with itemCount 5 and index 3, count may be 0 to 2 and 3 throws.
		if (itemCount - index < count)
		{
			throw new IndexOutOfBoundsException("count");
		}
			
		removeItems(index, count);
	}

	/**
	 * Forward-only iterator that reads through get and derives its position from how many values
	 * remain, so it keeps working after its own remove shifts the tail down.
	 */
	public class SciListIterator implements Iterator<Double> 
	{
		/**
		 * The modificationCount seen at creation or after this iterator's last remove.
		 */
		private int expectedModCount;
		private int remaining;
		private int lastIndex;
		
		public SciListIterator()
		{
			this.expectedModCount = SciListBaseDouble.this.modificationCount;
			// A snapshot of the size; the list's size may change during iteration only through
			// this iterator.
			this.remaining = SciListBaseDouble.this.itemCount;
			this.lastIndex = -1;
		}

		@Override
		public Double next()
		{
			if (SciListBaseDouble.this.modificationCount != expectedModCount)
			{
				throw new ConcurrentModificationException();
			}
				
			final int remaining = this.remaining;
			
			if (remaining == 0)
			{
				throw new NoSuchElementException();
			}
				
			// Position is itemCount - remaining: with 5 values the first call yields index 0 and
			// leaves remaining 4; after remove() itemCount is 4, so the next call again yields
			// index 0, the value that shifted down.
			final int lastIndex = this.lastIndex = SciListBaseDouble.this.itemCount - remaining;
			
			this.remaining = remaining - 1;
			
			return SciListBaseDouble.this.get(lastIndex);
		}

		@Override
		public boolean hasNext()
		{
			return remaining != 0;
		}

		@Override
		public void remove()
		{
			if (SciListBaseDouble.this.modificationCount != expectedModCount)
			{
				throw new ConcurrentModificationException();
			}
			
			// lastIndex is -1 before the first next and after each remove, so every remove must
			// follow its own next.
			if (lastIndex < 0)
			{
				throw new IllegalStateException();
			}
			
			SciListBaseDouble.this.remove(lastIndex);
			
			this.lastIndex = -1;
			// Bumps the shared counter and adopts the new value, so other iterators over this list
			// throw on their next call while this one carries on.
			this.expectedModCount = ++SciListBaseDouble.this.modificationCount;
		}
	}
}
