/*
 * Provides the List<Float> and bulk range operations of a growable float list kept in a primitive
 * backing array, with every storage change left to subclass hooks. Boxed input from arrays,
 * collections, iterables or FloatValues is checked and unboxed into float[] here, then passed to
 * appendValue/appendArray, insertValue/insertArray, replaceValue/overwriteArray and removeItems;
 * the bulk hooks take start index and count before the array. Values are read back through
 * valueAt, and getDoubleValue widens them to double. Subclasses and this class share the public
 * items and itemCount fields, and modificationCount lets the nested iterator detect changes made
 * elsewhere.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.FloatValues;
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

abstract class SciListBaseFloat implements ISciListFloat
{
    /**
     * Backing array whose length is the capacity; only indices below itemCount are list values,
     * though unused slots are still returned by getItemsArray and parcelled.
     */
    public float[] items;
    /**
     * Count of values stored from index 0; it bounds the index checks and min/max scans in this
     * class.
     */
    public int itemCount;
	/**
	 * Counter watched by SciListIterator; transient excludes it from Java serialization.
	 */
	public transient int modificationCount = 0;

	/**
	 * Capacity 0 is accepted; a negative capacity throws before allocation.
	 */
	public SciListBaseFloat(int capacity)
	{
        if (capacity < 0)
            throw new IllegalArgumentException("capacity < 0");

        items = new float[capacity];
    }
    
    public abstract void appendValue(float value);
    public abstract void appendArray(final float[] values, final int size);
    
    public abstract float replaceValue(float value, int index);
    /**
     * Unlike the double variant, the bulk hooks take startIndex and size first and the source
     * array last.
     */
    public abstract void overwriteArray(int startIndex, int size, float[] values);

    public abstract boolean insertValue(float value, int index);
    public abstract boolean insertArray(int startIndex, int size, float[] values);
    
    public abstract float valueAt(int position);
    public abstract void removeItems(int startIndex, int count);

    /**
     * A null Float inside the array throws NullPointerException from floatValue during unboxing.
     */
    private float[] toFloatArray(Float[] array)
    {
    	Guard.notNull(array, "array");
    	
    	float[] values = new float[array.length];

		for (int i = 0, n = array.length, j = 0; i < n; ++i, ++j)
		{
			values[j] = array[i].floatValue();
		}

        return values;
    }
    
    private float[] toFloatArray(final Collection<? extends Float> collection)
    {
    	Guard.notNull(collection, "collection");
    	
    	// Allocated from collection.size() up front, so the collection must yield exactly that
    	// many elements.
    	float[] values = new float[collection.size()];
    	
		int i = 0;
		for (final Float f : collection)
		{
			values[i++] = f.floatValue();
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
		// Order is count, capacity, then the full array including unused slots; reading back must
		// follow the same sequence.
		dest.writeInt(itemCount);
		dest.writeInt(items.length);
		dest.writeFloatArray(items);
	}
	
	@Override
	public final Class<Float> getItemsClass()
	{
		return Float.class;
	}
	
	@Override
	public final double getDoubleValue(int index)
	{
		// The float from valueAt is widened to double; there is no checkItemIndex call here.
		return valueAt(index);
	}
	
	@Override
    public final float[] getItemsArray()
    {
		return getItemsArray(true);
    }
	
	@Override
    public float[] getItemsArray(boolean force)
    {
		// Returns the field itself regardless of force, so callers must bound reads by itemCount.
		return items;
    }

	@Override
	public Float getMaximum()
	{
		// Passing itemCount as the end keeps unused capacity out of the result.
		return SciListUtil.instance().maximum(items, 0, itemCount);
	}

	@Override
	public Float getMinimum()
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
		// This local hides the field and comes from getItemsArray(true), so a subclass override
		// picks the array that is scanned.
		final float[] items = getItemsArray();		
		SciListUtil.instance().minMax(items, startIndex, endIndex, outRange);
	}
	
	@Override
	public void getMinMaxPositive(final int startIndex, final int endIndex, IRange outRange)
	{
		final float[] items = getItemsArray();
		SciListUtil.instance().minMaxPositive(items, startIndex, endIndex, outRange);
	}
	
	@Override
	public boolean add(Float object)
	{
		// Values are kept unboxed, so null cannot be stored and is rejected.
		Guard.notNull(object, "object");

		appendValue(object.floatValue());

		return true;
	}

	@Override
	public void add(int index, Float object)
	{
		Guard.notNull(object, "object");
		// Passing index == size() appends; insertValue's result is ignored.
		checkIndex(index);
		
		insertValue(object.floatValue(), index);
	}

	@Override
	public boolean addAll(Collection<? extends Float> collection)
	{
		// Conversion happens first, so a null element fails before appendArray runs.
		final float[] array = toFloatArray(collection);
		
		appendArray(array, array.length);
		
		return true;
	}

	@Override
	public boolean addAll(int location, Collection<? extends Float> collection)
	{
		checkIndex(location);
		
		final float[] array = toFloatArray(collection);
		
		return insertArray(location, array.length, array);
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
	public Float get(int index)
	{
		checkItemIndex(index);
		
		return valueAt(index);
	}

	@Override
	public int indexOf(Object object)
	{
		if (object == null)
		{
			return -1;
		}
		
		// A Double argument never matches, even with the same value, because only Float passes
		// this test; with primitive ==, NaN is never found and -0.0f equals 0.0f.
		if (object instanceof Float)
		{
			final float item = ((Float)object).floatValue();
			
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
		
		if (object instanceof Float)
		{
			final float item = ((Float)object).floatValue();
			
			// Walks from the last live index down so the highest match wins.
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
	public Float set(int index, Float object)
	{
		Guard.notNull(object, "object");
		checkItemIndex(index);
		
		return replaceValue(object.floatValue(), index);
	}

	@Override
	public boolean isEmpty()
	{
		return itemCount == 0;
	}

	@Override
	public List<Float> subList(int start, int end)
	{
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public Object[] toArray()
	{
		// get rechecks each index and boxes the float.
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

		// If contents is too short a new array of its component type is made; otherwise it is
		// filled from index 0 and slots past size keep their old values. A component type that
		// cannot hold Float throws ArrayStoreException.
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
	public Iterator<Float> iterator()
	{
		return new SciListIterator();
	}

	@Override
	public ListIterator<Float> listIterator()
	{
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public ListIterator<Float> listIterator(int location)
	{
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object object)
	{
		Guard.notNull(object, "object");
		
		// Removes the first match only.
		final int index = indexOf(object);
		
		if (index != -1)
		{
			removeItems(index, 1);			
		
			return true;
		}
		
		return false;
	}

	@Override
	public Float remove(int index)
	{
		checkItemIndex(index);

		// Captured first because removeItems moves the following value into this index.
		final float item = valueAt(index);
		
		removeItems(index, 1);
		
		return item;
	}

	@Override
	public boolean removeAll(Collection<?> collection)
	{
		Guard.notNull(collection, "collection");
		
		boolean isChanged = false;
		
		// Removing through itor.remove keeps the iterator's position and expected count consistent
		// with the list.
		for (final Iterator<Float> itor = iterator(); itor.hasNext();)
		{
			final Float o = itor.next();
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
		
		for (final Iterator<Float> itor = iterator(); itor.hasNext();)
		{
			final Float o = itor.next();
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
		// Changes the count only; items keeps its length and contents, so size must stay within
		// items.length.
		itemCount = size;
	}

	@Override
	public void setRange(int startIndex, Iterable<? extends Float> iterable)
	{		
		Guard.notNull(iterable, "iterable");
		
		checkIndex(startIndex);
		
		// Materialized up front since its length decides the end index to check.
		final Float[] array = IterableUtil.toArray(iterable, Float.class);
		final int size = array.length;
		// Startindex 1 with 4 values gives end index 4, which needs itemCount of at least 5;
		// existing values are overwritten and the list never grows. Zero values at startIndex 0
		// gives -1 and throws.
		final int endIndex = startIndex + size - 1;
		
		checkItemIndex(endIndex);

		overwriteArray(startIndex, size, toFloatArray(array));
	}

	@Override
	public void setRange(int startIndex, Float[] array)
	{
		Guard.notNull(array, "values");

		checkIndex(startIndex);
		
		final int size = array.length;
		final int endIndex = startIndex + size - 1;
		
		checkItemIndex(endIndex);

		float[] floats = toFloatArray(array);
		
		overwriteArray(startIndex, size, floats);
	}

	@Override
	public void setRange(int startIndex, IValues values)
	{
		checkIndex(startIndex);

		// FloatValues is required because its primitive array goes directly into overwriteArray.
		if (!(values instanceof FloatValues))
		{
			throw new IllegalArgumentException("Values should be of type FloatValues");
		}
			
		final FloatValues floatValues = (FloatValues) values;
		final int size = floatValues.size();
		final int endIndex = startIndex + size - 1;
		
		checkItemIndex(endIndex);

		overwriteArray(startIndex, size, floatValues.getItemsArray());
	}
	
	@Override
	public boolean addRange(Iterable<? extends Float> toAppend)
	{
		Guard.notNull(toAppend, "iterable");
		
		// Collections go through addAll, which sizes the buffer from size() and skips
		// IterableUtil.
		if (toAppend instanceof Collection<?>)
		{
			@SuppressWarnings("unchecked")
			Collection<? extends Float> collection = (Collection<? extends Float>) toAppend;
			
			return addAll(collection);
		}
		
		final float[] floats = toFloatArray(IterableUtil.toArray(toAppend, Float.class));

		appendArray(floats, floats.length);
		
		return true;
	}

	@Override
	public boolean addRange(int index, Iterable<? extends Float> toAppend)
	{
		// The index is validated before the null check, so an invalid index wins over a null
		// iterable.
		checkIndex(index);
		
		Guard.notNull(toAppend, "iterable");
		
		if (toAppend instanceof Collection<?>)
		{
			@SuppressWarnings("unchecked")
			Collection<? extends Float> collection = (Collection<? extends Float>) toAppend;
			
			return addAll(index, collection);
		}
		
		final float[] floats = toFloatArray(IterableUtil.toArray(toAppend, Float.class));
		
		return insertArray(index, floats.length, floats);
	}

	@Override
	public boolean addRange(Float[] array)
	{
		// toFloatArray's Guard rejects a null array.
		final float[] values = toFloatArray(array);

		appendArray(values, values.length);

		return true;
	}

	@Override
	public boolean addRange(int startIndex, Float[] array)
	{
		checkIndex(startIndex);

		final float[] values = toFloatArray(array);

		return insertArray(startIndex, values.length, values);
	}
	
	@Override
	public boolean addRange(IValues toAppend)
	{
		if (!(toAppend instanceof FloatValues))
		{
			throw new IllegalArgumentException("Values should be of type FloatValues");
		}
			
		final FloatValues values = (FloatValues) toAppend;

		appendArray(values.getItemsArray(), values.size());
		
		return true;
	}

	@Override
	public boolean addRange(int index, IValues toAppend)
	{
		checkIndex(index);		
	
		if (!(toAppend instanceof FloatValues))
		{
			throw new IllegalArgumentException("Values should be of type FloatValues");
		}
			
		final FloatValues values = (FloatValues) toAppend;

		return insertArray(index, values.size(), values.getItemsArray());
	}

	@Override
	public void removeRange(int index, int count)
	{
		checkIndex(index);
		
		if (count < 0)
		{
			throw new IndexOutOfBoundsException("count");
		}
		
		// With the sign check this keeps the removed range inside the live values without
		// overflow: itemCount 6 and index 4 allow count 0 to 2.
		if (itemCount - index < count)
		{
			throw new IndexOutOfBoundsException("count");
		}
			
		removeItems(index, count);
	}

	/**
	 * Iterator that walks forward by index through get, computing its position from the count
	 * still to visit so its own removals do not skip values.
	 */
	public class SciListIterator implements Iterator<Float> 
	{
		/**
		 * Counter value current when this iterator was created or last removed a value.
		 */
		private int expectedModCount;
		private int remaining;
		private int lastIndex;
		
		public SciListIterator()
		{
			this.expectedModCount = SciListBaseFloat.this.modificationCount;
			// Fixed at creation; the size may change mid-iteration only through this iterator.
			this.remaining = SciListBaseFloat.this.itemCount;
			this.lastIndex = -1;
		}

		@Override
		public Float next()
		{
			if (SciListBaseFloat.this.modificationCount != expectedModCount)
			{
				throw new ConcurrentModificationException();
			}
				
			final int remaining = this.remaining;
			
			if (remaining == 0)
			{
				throw new NoSuchElementException();
			}
				
			// With 3 values, calls yield indices 0, 1, 2; if index 1 is removed, itemCount drops
			// to 2 while remaining stays 1, so the next call yields 1, the value that moved down.
			final int lastIndex = this.lastIndex = SciListBaseFloat.this.itemCount - remaining;
			
			this.remaining = remaining - 1;
			
			return SciListBaseFloat.this.get(lastIndex);
		}

		@Override
		public boolean hasNext()
		{
			return remaining != 0;
		}

		@Override
		public void remove()
		{
			if (SciListBaseFloat.this.modificationCount != expectedModCount)
			{
				throw new ConcurrentModificationException();
			}
			
			// Set to -1 initially and after each removal, so each remove needs a preceding next.
			if (lastIndex < 0)
			{
				throw new IllegalStateException();
			}
			
			SciListBaseFloat.this.remove(lastIndex);
			
			this.lastIndex = -1;
			// Advances the shared counter and records it here, invalidating other iterators while
			// this one continues.
			this.expectedModCount = ++SciListBaseFloat.this.modificationCount;
		}
	}
}
