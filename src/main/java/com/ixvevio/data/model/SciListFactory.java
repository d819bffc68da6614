/*
 * Maps each of seven element types (Double, Float, Long, Integer, Short, Byte and Date) to a small
 * factory, and create or createSmart looks up the exact Class passed in to build either a plain
 * list or its smart subclass. Each plain list keeps its values in a primitive array, items, whose
 * first count slots are in use. Appends and inserts call a private grow that doubles the buffer,
 * starting at 4, and then resize, which copies the used slots into a new array. Removal shifts the
 * tail down and zero-fills the freed slots, and mutations increment modCount. Searching, NaN,
 * ordering and spacing checks, and conversion to doubles are all handed to SciListUtil.instance(),
 * and the smart subclasses work out the sort direction themselves before they search.
 */
package com.ixvevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.numerics.SearchMode;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: the registry and both lookup methods are static, and the nested list
 * classes are public static, so callers can also construct them directly by name.
 */
public final class SciListFactory
{
    /**
     * Raw map from a boxed element Class to its ISciListFactory. It is written only in the static
     * initializer and only read afterwards. Class keys compare by identity, so a subclass or a
     * primitive class object never matches a registered key.
     */
    private static final HashMap factories = new HashMap();

    /**
     * Runs once, during class initialization, before create or createSmart can read the map. The
     * JVM's initialization lock makes the filled map visible to every thread that later uses the
     * class.
     */
    static
    {
        // Double entry: both methods pass the capacity on unchanged, one building the smart
        // subclass and the other the plain list backed by a double array.
        factories.put(Double.class, (ISciListFactory<Double>)new ISciListFactory<Double>()
        {
            @Override
            public ISmartList createSmartList(int capacity)
            {
                // The smart variant extends SciListDouble, so it shares all storage and mutation
                // code and only adds whole-list queries.
                return new SmartSciListDouble(capacity);
            }

            @Override
            public ISciList createList(int capacity)
            {
                return new SciListDouble(capacity);
            }
        });

        // Float entry. The lists it builds store float values, and double arguments are narrowed
        // to float when searching.
        factories.put(Float.class, (ISciListFactory<Float>)new ISciListFactory<Float>()
        {
            @Override
            public ISmartList createSmartList(int capacity)
            {
                return new SmartSciListFloat(capacity);
            }

            @Override
            public ISciList createList(int capacity)
            {
                return new SciListFloat(capacity);
            }
        });

        // Long entry, backed by long arrays. A double search key is truncated to long before the
        // lookup.
        factories.put(Long.class, (ISciListFactory<Long>)new ISciListFactory<Long>()
        {
            @Override
            public ISmartList createSmartList(int capacity)
            {
                return new SmartSciListLong(capacity);
            }

            @Override
            public ISciList createList(int capacity)
            {
                return new SciListLong(capacity);
            }
        });

        // Integer entry, backed by int arrays, with the same pairing of smart and plain list as
        // the other entries.
        factories.put(Integer.class, (ISciListFactory<Integer>)new ISciListFactory<Integer>()
        {
            @Override
            public ISmartList createSmartList(int capacity)
            {
                return new SmartSciListInteger(capacity);
            }

            @Override
            public ISciList createList(int capacity)
            {
                return new SciListInteger(capacity);
            }
        });

        // Short entry, backed by short arrays. Note that a double search key is narrowed through
        // int to short.
        factories.put(Short.class, (ISciListFactory<Short>)new ISciListFactory<Short>()
        {
            @Override
            public ISmartList createSmartList(int capacity)
            {
                return new SmartSciListShort(capacity);
            }

            @Override
            public ISciList createList(int capacity)
            {
                return new SciListShort(capacity);
            }
        });

        // Byte entry, backed by byte arrays, the smallest element width in the registry.
        factories.put(Byte.class, (ISciListFactory<Byte>)new ISciListFactory<Byte>()
        {
            @Override
            public ISmartList createSmartList(int capacity)
            {
                return new SmartSciListByte(capacity);
            }

            @Override
            public ISciList createList(int capacity)
            {
                return new SciListByte(capacity);
            }
        });

        // Date entry. The lists it builds keep long values in their buffers rather than Date
        // objects, and searches compare a Date through its getTime() value.
        factories.put(Date.class, (ISciListFactory<Date>)new ISciListFactory<Date>()
        {
            @Override
            public ISmartList createSmartList(int capacity)
            {
                return new SmartSciListDate(capacity);
            }

            @Override
            public ISciList createList(int capacity)
            {
                return new SciListDate(capacity);
            }
        });
    }

    /**
     * Same lookup as create, but returns the smart subclass with its self-detecting findIndex. For
     * example, createSmart(Double.class, 16) yields a SmartSciListDouble built with capacity 16.
     */
    @Deprecated
    public static <T extends Comparable<T>> ISmartList<T> createSmart(Class<T> classOfT, int capacity)
    {
        // The lookup needs the exact boxed class. double.class is typed Class<Double> by the
        // language, so it compiles here, but it is a different key and ends in the exception
        // below.
        ISciListFactory factory = (ISciListFactory)factories.get(classOfT);
        // A null result means the class was never registered. createSmart(String.class, 8)
        // compiles because String is Comparable, but it throws with the message "Type String is
        // not supported by FifoBufferFactory".
        if (factory == null)
        {
            throw new UnsupportedOperationException("Type " + classOfT.getSimpleName() + " is not supported by FifoBufferFactory");
        }

        // Raw call whose result is converted to ISmartList<T> without a check. Type agreement
        // rests entirely on the static initializer pairing each Class with a factory for that same
        // element type.
        return factory.createSmartList(capacity);
    }

    /**
     * Builds the plain list for the given boxed element type. For example, create(Integer.class,
     * 0) returns a SciListInteger whose buffer starts from capacity 0 and first grows to 4.
     */
    public static <T extends Comparable<T>> ISciList<T> create(Class<T> classOfT, int capacity)
    {
        // Lookup is by exact Class, so registered classes are the only ones accepted; anything
        // else falls through to the exception below.
        ISciListFactory factory = (ISciListFactory)factories.get(classOfT);
        if (factory == null)
        {
            // Thrown before any list is built, so an unsupported type allocates nothing.
            throw new UnsupportedOperationException("Type " + classOfT.getSimpleName() + " is not supported by FifoBufferFactory");
        }

        // Unchecked conversion of the raw result to ISciList<T>, relying on the key and factory
        // pairing in the map.
        return factory.createList(capacity);
    }

    /**
     * List backed by a double array, items, of which the first count slots hold data. The fields
     * items, count and modCount come from SciListBaseDouble.
     */
    public static class SciListDouble extends SciListBaseDouble
    {
        @Override
        public boolean containsNaN(int indexFrom, int indexTo)
        {
            // The caller's range is passed through unchanged. Unlike findIndex, it is not tied to
            // 0 and count here.
            return SciListUtil.instance().containsNaN(items, indexFrom, indexTo);
        }

        @Override
        public double isEvenlySpaced(int startIndex, int endIndex, double tolerance)
        {
            // Returns a double rather than a boolean. The smart subclass treats a result of zero
            // or more as evenly spaced.
            return SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, endIndex, tolerance);
        }

        @Override
        public boolean isSortedAscending(int startIndex, int endIndex)
        {
            // Checks only the given slice, so a caller can test a sub-range without copying it.
            return SciListUtil.instance().isSortedAscending(items, startIndex, endIndex);
        }

        public SciListDouble(int capacity)
        {
            // The capacity is handed to the base class, which sets up items and count.
            super(capacity);
        }

        /**
         * Used only by subList. It builds a new list of capacity endIndex - startIndex and copies
         * that many source elements from startIndex. For example, subList(2, 5) gives capacity 3
         * and copies source slots 2, 3 and 4.
         */
        private SciListDouble(SciListDouble src, int startIndex, int endIndex)
        {
            this(endIndex - startIndex);
            // Copies items.length elements, so the copy length follows the buffer the delegated
            // constructor allocated.
            System.arraycopy(src.items, startIndex, items, 0, items.length);
        }

        @Override
        public int findIndex(Double value, SearchMode searchMode, boolean isAscending)
        {
            // Searches only the used slots, 0 to count. The caller has to state the sort
            // direction, while the smart subclass works it out.
            return SciListUtil.instance().findIndex(items, 0, this.count, isAscending, value, searchMode);
        }

        @Override
        public int findIndex(double value, SearchMode searchMode, boolean isAscending)
        {
            // Primitive overload. No conversion is needed for a double buffer, unlike the
            // narrowing casts in the integer-typed lists.
            return SciListUtil.instance().findIndex(items, 0, this.count, isAscending, value, searchMode);
        }

        /**
         * Removes items starting at index, shifting the following items down
         * and clearing the freed slots.
         *
         * @param index - index of the first item to remove.
         * @param count - amount of items to remove.
         */
        @Override
        public final void removeItems(int index, int count)
        {
            // A zero or negative count leaves the list and modCount untouched.
            if (count > 0)
            {
                // Shrinking count first makes this.count - index the number of survivors after the
                // removed block. For example, with count 10, index 2 and count 3, count becomes 7
                // and 5 items move.
                this.count -= count;

                // When index is not below the new count, the removed block was the tail and
                // nothing needs shifting. For example, removing 3 from index 7 of 10 leaves count
                // 7 and just clears slots 7 to 9.
                if (index < this.count)
                {
                    // Moves items[index + count ..] down to index. System.arraycopy handles the
                    // overlapping source and destination correctly.
                    System.arraycopy(items, index + count, items, index, this.count - index);
                }

                // Zeroes the vacated slots from the new count up to the old one, so slots past
                // count go back to zero, as clear also does.
                Arrays.fill(items, this.count, this.count + count, 0);

                // Counted once per call, however many items were removed.
                modCount++;
            }
        }

        @Override
        public final boolean insertValue(double item, int index)
        {
            // A full buffer goes through grow(count + 1), which doubles it. For example, capacity
            // 4 holding 4 becomes 8.
            if (count == items.length)
            {
                grow(count + 1);
            }

            // Inserting at index == count skips the shift, so it behaves as an append.
            if (index < this.count)
            {
                // Shifts slots index to count - 1 up by one. For example, with count 3 and index
                // 1, slots 1 and 2 move to 2 and 3.
                System.arraycopy(items, index, items, index + 1, this.count - index);
            }

            // Written only after the shift, so the old value at index has already moved up to
            // index + 1.
            items[index] = item;

            this.count++;

            modCount++;

            // Returns true in every case; a failure shows up as an exception, not as false.
            return true;
        }

        @Override
        public List subList(int fromIndex, int toIndex)
        {
            // A negative start or an end past size() is an index error. For example, with size 5,
            // subList(0, 6) throws IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size())
            {
                throw new IndexOutOfBoundsException();
            }
            else if (fromIndex > toIndex)
            {
                // A reversed range is an argument error rather than an index error. For example,
                // subList(3, 2) on a list of size 5 throws IllegalArgumentException.
                throw new IllegalArgumentException();
            }
            else
            {
                // Returns a new SciListDouble holding a copied range rather than a view, so later
                // writes to either list leave the other unchanged. subList(2, 2) gives a list of
                // capacity 0.
                return new SciListDouble(this, fromIndex, toIndex);
            }
        }

        /**
         * Increases the capacity to ensure that it can hold minCapacity.
         */
        private void grow(int minCapacity)
        {
            // Does nothing when the buffer already holds minCapacity. This is why appendArray and
            // insertArray can call it unconditionally.
            if (items.length < minCapacity)
            {
                // Starts at 4 for an empty buffer and otherwise doubles. For example, length 4
                // needing 5 becomes 8.
                int capacity = items.length == 0 ? 4 : items.length * 2;

                // Covers jumps larger than doubling. For example, length 4 needing 24 becomes 24
                // rather than 8. If length * 2 overflows to a negative number, this branch also
                // falls back to minCapacity.
                if (capacity < minCapacity)
                {
                    capacity = minCapacity;
                }

                // When reached from grow, capacity is at least 4 and above count, so resize always
                // allocates a new array on this path.
                resize(capacity);
            }
        }

        /**
         * Resizes the buffer to the given capacity, keeping the active elements.
         */
        private void resize(int capacity)
        {
            // Shrinking below the used size would drop data, so it is rejected with an exception
            // instead.
            if (capacity < count)
            {
                throw new IllegalArgumentException("capacity");
            }
            else if (capacity != count)
            {
                // A zero capacity (possible only with count 0) gets a fresh empty array instead of
                // the copy path.
                if (capacity > 0)
                {
                    double[] buffer = new double[capacity];

                    // Skips the copy for an empty list. The new buffer's remaining slots start at
                    // zero as Java arrays do.
                    if (count > 0)
                    {
                        System.arraycopy(this.items, 0, buffer, 0, count);
                    }

                    // Only the used prefix is carried over, so the slots between count and the new
                    // capacity are zero.
                    this.items = buffer;
                }
                else
                {
                    // Reached only when both capacity and count are 0, for example a direct
                    // resize(0) on an empty list.
                    this.items = new double[0];
                }
            }
        }

        /**
         * Appends item to the sciList, growing the buffer if necessary.
         *
         * @param item  - to append.
         */
        @Override
        public final void appendValue(double item)
        {
            // Grows only when every slot is used. For example, appending to count 4 in a buffer of
            // 4 grows it to 8, and the next 3 appends need no growth.
            if (count == items.length)
            {
                grow(count + 1);
            }

            // The post-increment writes at the old count and then advances it, so the new value
            // becomes the last used slot.
            items[count++] = item;

            modCount++;
        }

        /**
         * Appends array to the sciList, growing the buffer if necessary.
         *
         * @param values - array to append.
         */
        @Override
        public final void appendArray(double[] values, int count)
        {
            // The parameter count shadows the field, so this.count is the current size. For
            // example, count 3 in capacity 4 plus 10 values needs 13; doubling gives only 8, so
            // the buffer becomes 13.
            grow(this.count + count);
            // Copies values[0 .. count) to the end of the used slots. It needs values to hold at
            // least count elements.
            System.arraycopy(values, 0, items, this.count, count);

            // Size is raised only after the copy, so a failed copy leaves count unchanged.
            this.count += count;
            modCount++;
        }

        /**
         * Inserts array at specified index.
         *
         * @param values - array to insert.
         */
        @Override
        public final boolean insertArray(double[] values, int index, int count)
        {
            // Makes room for the whole block first, so the two copies below never exceed the
            // buffer.
            grow(this.count + count);
            // Moves the tail up by count. For example, with count 5, index 2 and 3 new values,
            // slots 2 to 4 move to 5 to 7. The overlapping copy is handled by System.arraycopy.
            System.arraycopy(items, index, items, index + count, this.count - index);
            // Fills the gap opened at index with values[0 .. count), and count then grows to 8 in
            // the example.
            System.arraycopy(values, 0, items, index, count);

            this.count += count;
            modCount++;

            // Returns true in every case; bad bounds surface as exceptions from System.arraycopy.
            return true;
        }

        /**
         * Overwrites sciList starting at index.
         * Item at specified index will be overwritten too.
         *
         * @param index  - where to start from.
         * @param count  - amount of items to overwrite.
         * @param values - items array to write.
         */
        @Override
        public final void overwriteArray(double[] values, int index, int count)
        {
            // Neither grows the buffer nor changes count, so the written range has to lie inside
            // the existing buffer. Writing past count leaves those values outside the list's size.
            System.arraycopy(values, 0, items, index, count);

            // Counts as a modification even though the size is unchanged.
            modCount++;
        }

        @Override
        public void clear()
        {
            // Clearing an already empty list does nothing, including leaving modCount as it was.
            if (count > 0)
            {
                // Zeroes only the used slots and keeps the buffer's capacity for reuse.
                Arrays.fill(items, 0, count, 0.0);

                count = 0;

                modCount++;
            }
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, int startIndex, int count)
        {
            // Resizes the output before fetching its backing array. Fetching the array earlier
            // could hand SciListUtil an array from before the resize.
            outValues.setSize(count);

            // The conversion of the range starting at startIndex into doubles is done entirely
            // inside SciListUtil, using this list's raw buffer.
            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), startIndex, count);
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, IntegerValues indexes)
        {
            // The number of requested indexes, not this list's size, decides how many values are
            // produced.
            int count = indexes.size();

            outValues.setSize(count);

            // Gathers the values at the listed positions into the output's array. The output is
            // sized to the index count above.
            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), indexes.getItemsArray(), count);
        }

        @Override
        public int getStartIndex()
        {
            // Data always starts at slot 0 of the buffer, which matches findIndex searching from
            // 0.
            return 0;
        }

        /**
         * @param index - of item to return
         * @return item at index
         */
        @Override
        public final double valueAt(int index)
        {
            // Reads the buffer directly. Java checks only the array's capacity, so callers must
            // keep index below size().
            return items[index];
        }

        /**
         * Replaces the value at specified index.
         *
         * @param item  - to set.
         * @param index - of items to be set.
         *
         * @return replaced value.
         */
        @Override
        public final double replaceValue(double item, int index)
        {
            // The old value is read before the write so that it can be returned.
            double oldValue = items[index];

            items[index] = item;

            // A replacement in place still increments modCount, although the size does not change.
            modCount++;

            return oldValue;
        }

        /**
         * Android finds a Parcelable's creator through a public static field named CREATOR. This
         * one serves SciListDouble.
         */
        public static final Parcelable.Creator<SciListDouble> CREATOR = new Parcelable.Creator<SciListDouble>()
        {
            @Override
            public SciListDouble createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SciListDouble[] newArray(int size)
            {
                // Allocates a typed array of the requested length, with every element null.
                return new SciListDouble[size];
            }
        };
    }

    /**
     * Adds to SciListDouble only whole-list queries and direction-detecting searches; storage and
     * every mutation are inherited.
     */
    public static class SmartSciListDouble extends SciListFactory.SciListDouble implements ISmartList<Double>
    {
        @Override
        public boolean isDataEvenlySpaced()
        {
            // Checks slots 0 to count against the fixed tolerance 0.000125. A negative result from
            // isEvenlySpaced means the data is not evenly spaced.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Covers exactly the used slots, so spare capacity at the end has no effect on the
            // answer.
            return isSortedAscending(0, count);
        }

        @Override
        public int findIndex(Double value, SearchMode searchMode)
        {
            // Reruns the ordering check on every call, so the direction always matches the current
            // data, at the cost of a fresh check each search. A Double argument resolves to the
            // boxed three-argument overload.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        @Override
        public int findIndex(double value, SearchMode searchMode)
        {
            // Same direction detection for a primitive key, which goes to the double overload that
            // needs no conversion.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        public SmartSciListDouble(int capacity)
        {
            // The capacity goes through SciListDouble to the base class.
            super(capacity);
        }

        /**
         * Creator looked up by Android for SmartSciListDouble, separate from the parent's CREATOR
         * field.
         */
        public static final Parcelable.Creator<SmartSciListDouble> CREATOR = new Parcelable.Creator<SmartSciListDouble>()
        {
            @Override
            public SmartSciListDouble createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SmartSciListDouble[] newArray(int size)
            {
                return new SmartSciListDouble[size];
            }
        };
    }

    /**
     * List backed by a float array; search keys given as double are narrowed to float.
     */
    public static class SciListFloat extends SciListBaseFloat
    {
        @Override
        public boolean containsNaN(int indexFrom, int indexTo)
        {
            // For float data this checks real NaN values within the caller's range.
            return SciListUtil.instance().containsNaN(items, indexFrom, indexTo);
        }

        @Override
        public double isEvenlySpaced(int startIndex, int endIndex, double tolerance)
        {
            // Whatever the spacing test finds comes back as a double; the smart subclass reads a
            // result of zero or more as evenly spaced.
            return SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, endIndex, tolerance);
        }

        @Override
        public boolean isSortedAscending(int startIndex, int endIndex)
        {
            // Checks only the given slice, without reference to count.
            return SciListUtil.instance().isSortedAscending(items, startIndex, endIndex);
        }

        public SciListFloat(int capacity)
        {
            super(capacity);
        }

        /**
         * Copy constructor for subList. For example, subList(1, 4) copies source slots 1 to 3 into
         * a new buffer sized 3.
         */
        private SciListFloat(SciListFloat src, int startIndex, int endIndex)
        {
            this(endIndex - startIndex);
            System.arraycopy(src.items, startIndex, items, 0, items.length);
        }

        @Override
        public int findIndex(Float value, SearchMode searchMode, boolean isAscending)
        {
            // Searches slots 0 to count. The boxed Float key is handed to SciListUtil as it is.
            return SciListUtil.instance().findIndex(items, 0, this.count, isAscending, value, searchMode);
        }

        @Override
        public int findIndex(double value, SearchMode searchMode, boolean isAscending)
        {
            // Narrows the key to float before searching. For example, 0.1 becomes the nearest
            // float, 0.100000001490116..., which is the same value a stored 0.1f holds.
            return SciListUtil.instance().findIndex(items, 0, this.count, isAscending, (float)value, searchMode);
        }

        /**
         * Removes items starting at index, shifting the following items down
         * and clearing the freed slots.
         *
         * @param index - index of the first item to remove.
         * @param count - amount of items to remove.
         */
        @Override
        public final void removeItems(int index, int count)
        {
            // Nothing happens for a count of zero or less.
            if (count > 0)
            {
                // For example, removing all 6 items from index 0 of a 6-item list sets count to 0.
                // No shift is then needed, and slots 0 to 5 are zeroed.
                this.count -= count;

                if (index < this.count)
                {
                    // Moves the survivors after the removed block down to index; the overlap is
                    // handled by System.arraycopy.
                    System.arraycopy(items, index + count, items, index, this.count - index);
                }

                // Resets the freed tail to 0.0F, keeping slots past count at zero.
                Arrays.fill(items, this.count, this.count + count, 0.0F);

                modCount++;
            }
        }

        @Override
        public final boolean insertValue(float item, int index)
        {
            // A full buffer is doubled before the shift, so slot count is always available.
            if (count == items.length)
            {
                grow(count + 1);
            }

            // With index equal to count this is a plain append at the end.
            if (index < this.count)
            {
                // For example, with count 4 and index 0, all four items move up one slot before
                // the new value goes into slot 0.
                System.arraycopy(items, index, items, index + 1, count - index);
            }

            items[index] = item;

            this.count++;

            modCount++;

            // Returns true in every case.
            return true;
        }

        @Override
        public List subList(int fromIndex, int toIndex)
        {
            // Rejects a negative start or an end beyond size(). For example, subList(-1, 2) throws
            // IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size())
            {
                throw new IndexOutOfBoundsException();
            }
            else if (fromIndex > toIndex)
            {
                // For example, subList(4, 1) throws IllegalArgumentException.
                throw new IllegalArgumentException();
            }
            else
            {
                // Returns an independent copy, so writes to the result leave this list unchanged.
                return new SciListFloat(this, fromIndex, toIndex);
            }
        }

        /**
         * Increases the capacity to ensure that it can hold minCapacity.
         */
        private void grow(int minCapacity)
        {
            // Returns immediately when the buffer is already big enough.
            if (items.length < minCapacity)
            {
                // For example, a buffer of 8 that needs room for 9 doubles to 16.
                int capacity = items.length == 0 ? 4 : items.length * 2;

                if (capacity < minCapacity)
                {
                    // Large requests win over doubling. For example, a buffer of 16 that needs 100
                    // becomes exactly 100.
                    capacity = minCapacity;
                }

                resize(capacity);
            }
        }

        /**
         * Resizes the buffer to the given capacity, keeping the active elements.
         */
        private void resize(int capacity)
        {
            // Guards against a capacity that would cut off used items.
            if (capacity < count)
            {
                throw new IllegalArgumentException("capacity");
            }
            else if (capacity != count)
            {
                if (capacity > 0)
                {
                    // The fresh float buffer starts all zero beyond the copied prefix.
                    float[] buffer = new float[capacity];

                    if (count > 0)
                    {
                        System.arraycopy(this.items, 0, buffer, 0, count);
                    }

                    this.items = buffer;
                }
                else
                {
                    // Leaves an empty buffer; the next append grows it to 4.
                    this.items = new float[0];
                }
            }
        }

        /**
         * Appends item to the sciList, growing the buffer if necessary.
         *
         * @param item  - to append.
         */
        @Override
        public final void appendValue(float item)
        {
            // For example, the fifth append to a list created with capacity 4 grows the buffer to
            // 8 first.
            if (count == items.length)
            {
                grow(count + 1);
            }

            // Stores at the old count, then advances count past it.
            items[count++] = item;

            modCount++;
        }

        /**
         * Appends array to the sciList, growing the buffer if necessary.
         *
         * @param values - array to append.
         */
        @Override
        public final void appendArray(float[] values, int count)
        {
            // With a count of 0, grow(this.count) does nothing and nothing is copied, yet modCount
            // below still increments.
            grow(this.count + count);
            System.arraycopy(values, 0, items, this.count, count);

            this.count += count;
            modCount++;
        }

        /**
         * Inserts array at specified index.
         *
         * @param values - array to insert.
         */
        @Override
        public final boolean insertArray(int index, int count, float[] values)
        {
            // Parameters come in the order index, count, values here, unlike
            // SciListDouble.insertArray(values, index, count). Keep this in mind when swapping
            // element types.
            grow(this.count + count);
            // Shifts the tail up by count to open a gap at index.
            System.arraycopy(items, index, items, index + count, this.count - index);
            // Fills the gap with the first count values.
            System.arraycopy(values, 0, items, index, count);

            this.count += count;
            modCount++;

            return true;
        }

        /**
         * Overwrites sciList starting at index.
         * Item at specified index will be overwritten too.
         *
         * @param start  - where to start from.
         * @param count  - amount of items to overwrite.
         * @param values - items array to write.
         */
        @Override
        public final void overwriteArray(int start, int count, float[] values)
        {
            // Parameters come in the order start, count, values, unlike the Double variant's
            // (values, index, count). Neither count nor capacity changes here.
            System.arraycopy(values, 0, items, start, count);

            modCount++;
        }

        @Override
        public void clear()
        {
            // Returns without touching modCount when the list is already empty.
            if (count > 0)
            {
                // Zeroes the used range and keeps the allocated capacity.
                Arrays.fill(items, 0, count, 0.0F);

                count = 0;

                modCount++;
            }
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, int startIndex, int count)
        {
            // Sizes the output to count before taking its array. Each float is then widened to
            // double in SciListUtil.
            outValues.setSize(count);

            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), startIndex, count);
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, IntegerValues indexes)
        {
            // The output length comes from the index list, not from this list.
            int count = indexes.size();

            outValues.setSize(count);

            // Gathers the values at the listed indexes and widens them into the output array.
            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), indexes.getItemsArray(), count);
        }

        @Override
        public int getStartIndex()
        {
            // Storage begins at slot 0.
            return 0;
        }

        /**
         * @param index - of item to return
         * @return item at index
         */
        @Override
        public final float valueAt(int index)
        {
            // Java checks the index only against the buffer's capacity, not against count.
            return items[index];
        }

        /**
         * Replaces the value at specified index.
         *
         * @param item  - to set.
         * @param index - of items to be replaced.
         *
         * @return replaced value.
         */
        @Override
        public final float replaceValue(float item, int index)
        {
            // Kept so that it can be returned after the overwrite.
            float oldValue = items[index];

            items[index] = item;

            // An in-place replacement still increments modCount.
            modCount++;

            return oldValue;
        }

        /**
         * Android finds the creator for SciListFloat through this field.
         */
        public static final Parcelable.Creator<SciListFloat> CREATOR = new Parcelable.Creator<SciListFloat>()
        {
            @Override
            public SciListFloat createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SciListFloat[] newArray(int size)
            {
                // A typed array of nulls with the requested length.
                return new SciListFloat[size];
            }
        };
    }

    /**
     * Smart variant of the float list. Everything except its queries and searches is inherited.
     */
    public static class SmartSciListFloat extends SciListFactory.SciListFloat implements ISmartList<Float>
    {
        @Override
        public boolean isDataEvenlySpaced()
        {
            // The float data is tested with the same tolerance of 0.000125 as the other types.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Only slots 0 to count are examined.
            return isSortedAscending(0, count);
        }

        @Override
        public int findIndex(Float value, SearchMode searchMode)
        {
            // The direction is detected again on each call. The Float argument selects the boxed
            // overload.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        @Override
        public int findIndex(double value, SearchMode searchMode)
        {
            // Goes to the double overload, which narrows the key to float.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        public SmartSciListFloat(int capacity)
        {
            // The capacity goes through SciListFloat to the base.
            super(capacity);
        }

        /**
         * Creator field for SmartSciListFloat.
         */
        public static final Parcelable.Creator<SmartSciListFloat> CREATOR = new Parcelable.Creator<SmartSciListFloat>()
        {
            @Override
            public SmartSciListFloat createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SmartSciListFloat[] newArray(int size)
            {
                return new SmartSciListFloat[size];
            }
        };
    }

    /**
     * List backed by a long array. Its methods are named insert, append, setItems and setAt rather
     * than following the Double variant's names.
     */
    public static class SciListLong extends SciListBaseLong
    {
        @Override
        public boolean containsNaN(int indexFrom, int indexTo)
        {
            // Delegated over the caller's range; what NaN means for long data is decided in
            // SciListUtil.
            return SciListUtil.instance().containsNaN(items, indexFrom, indexTo);
        }

        @Override
        public double isEvenlySpaced(int startIndex, int endIndex, double tolerance)
        {
            // The spacing result is a double, as for the other types.
            return SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, endIndex, tolerance);
        }

        @Override
        public boolean isSortedAscending(int startIndex, int endIndex)
        {
            // Checks the given slice only.
            return SciListUtil.instance().isSortedAscending(items, startIndex, endIndex);
        }

        public SciListLong(int capacity)
        {
            super(capacity);
        }

        /**
         * Copy constructor for subList. For example, subList(0, 3) copies slots 0 to 2 into a new
         * buffer sized 3.
         */
        private SciListLong(SciListLong src, int startIndex, int endIndex)
        {
            this(endIndex - startIndex);
            System.arraycopy(src.items, startIndex, items, 0, items.length);
        }

        @Override
        public int findIndex(Long value, SearchMode searchMode, boolean isAscending)
        {
            // The boxed Long key is passed directly and the search runs over slots 0 to count.
            return SciListUtil.instance().findIndex(items, 0, this.count, isAscending, value, searchMode);
        }

        @Override
        public int findIndex(double value, SearchMode searchMode, boolean isAscending)
        {
            // The cast truncates toward zero: 7.9 searches for 7 and -7.9 for -7. NaN becomes 0,
            // and values past the long range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
            return SciListUtil.instance().findIndex(items, 0, this.count, isAscending, (long) value, searchMode);
        }

        /**
         * Removes items starting at index, shifting the following items down
         * and clearing the freed slots.
         *
         * @param index - index of the first item to remove.
         * @param count - amount of items to remove.
         */
        @Override
        public final void removeItems(int index, int count)
        {
            // A count of zero or less is ignored.
            if (count > 0)
            {
                // For example, count 8 with index 3 and count 2 leaves count 6. Slots 5 to 7 then
                // move down to 3 to 5.
                this.count -= count;

                if (index < this.count)
                {
                    // Closes the gap left by the removed block.
                    System.arraycopy(items, index + count, items, index, this.count - index);
                }

                // Zeroes the slots past the new count.
                Arrays.fill(items, this.count, this.count + count, 0L);

                modCount++;
            }
        }

        /**
         * Argument order is index, then item, the reverse of the Double variant's
         * insertValue(item, index).
         */
        @Override
        public final boolean insert(int index, long item)
        {
            // Doubles the buffer only when it is completely full.
            if (count == items.length)
            {
                grow(count + 1);
            }

            if (index < this.count)
            {
                // Moves items from index onward up by one; skipped when index equals count.
                System.arraycopy(items, index, items, index + 1, count - index);
            }

            items[index] = item;

            this.count++;

            modCount++;

            // Returns true in every case.
            return true;
        }

        @Override
        public List subList(int fromIndex, int toIndex)
        {
            // Bounds are checked against size(). For example, with size 3, subList(1, 4) throws
            // IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size())
            {
                throw new IndexOutOfBoundsException();
            }
            else if (fromIndex > toIndex)
            {
                // A start after the end is rejected with IllegalArgumentException.
                throw new IllegalArgumentException();
            }
            else
            {
                // The result is an independent copy of the range.
                return new SciListLong(this, fromIndex, toIndex);
            }
        }

        /**
         * Increases the capacity to ensure that it can hold minCapacity.
         */
        private void grow(int minCapacity)
        {
            if (items.length < minCapacity)
            {
                // For example, an empty buffer needing 1 slot jumps to 4.
                int capacity = items.length == 0 ? 4 : items.length * 2;

                if (capacity < minCapacity)
                {
                    // Used when a single request needs more than double. For example, a buffer of
                    // 4 appending 20 to 4 items becomes 24.
                    capacity = minCapacity;
                }

                // From here, capacity always exceeds count, so a new array is allocated.
                resize(capacity);
            }
        }

        /**
         * Resizes the buffer to the given capacity, keeping the active elements.
         */
        private void resize(int capacity)
        {
            if (capacity < count)
            {
                // Rejects any capacity smaller than the number of used items.
                throw new IllegalArgumentException("capacity");
            }
            else if (capacity != count)
            {
                if (capacity > 0)
                {
                    // The new long buffer receives only the used prefix; the rest stays zero.
                    long[] buffer = new long[capacity];

                    if (count > 0)
                    {
                        System.arraycopy(this.items, 0, buffer, 0, count);
                    }

                    this.items = buffer;
                }
                else
                {
                    // Only for a zero capacity on an empty list.
                    this.items = new long[0];
                }
            }
        }

        /**
         * Appends item to the sciList, growing the buffer if necessary.
         *
         * @param item  - to append.
         */
        @Override
        public final void append(long item)
        {
            // A full buffer grows before the write.
            if (count == items.length)
            {
                grow(count + 1);
            }

            // Writes at the old count, then advances it.
            items[count++] = item;

            modCount++;
        }

        /**
         * Appends array to the sciList, growing the buffer if necessary.
         *
         * @param values - array to append.
         */
        @Override
        public final void appendArray(long[] values, int count)
        {
            // For example, count 4 in capacity 4 plus 3 values needs 7; doubling gives 8.
            grow(this.count + count);
            System.arraycopy(values, 0, items, this.count, count);

            // The size grows only after the copy succeeds.
            this.count += count;
            modCount++;
        }

        /**
         * Inserts array at specified index.
         *
         * @param values - array to insert.
         */
        @Override
        public final boolean insertArray(int index, int count, long[] values)
        {
            // Index, count, values order. Room for the whole block is made before anything moves.
            grow(this.count + count);
            // For example, inserting 2 at index 1 of a 3-item list moves slots 1 and 2 up to 3 and
            // 4.
            System.arraycopy(items, index, items, index + count, this.count - index);
            // The new values land in slots 1 and 2 of that example, and count becomes 5.
            System.arraycopy(values, 0, items, index, count);

            this.count += count;
            modCount++;

            return true;
        }

        /**
         * Overwrites sciList starting at index.
         * Item at specified index will be overwritten too.
         *
         * @param index  - where to start from.
         * @param count  - amount of items to overwrite.
         * @param values - items array to write.
         */
        @Override
        public final void setItems(int index, int count, long[] values)
        {
            // The overwrite method for longs. It neither grows the buffer nor changes count, so
            // the target range must already lie within the buffer.
            System.arraycopy(values, 0, items, index, count);

            modCount++;
        }

        @Override
        public void clear()
        {
            // Nothing changes, modCount included, when the list is empty.
            if (count > 0)
            {
                // Zeroes only the used slots; capacity is kept.
                Arrays.fill(items, 0, count, 0L);

                count = 0;

                modCount++;
            }
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, int startIndex, int count)
        {
            // Sizes the output first. Each long is then converted to double in SciListUtil.
            outValues.setSize(count);

            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), startIndex, count);
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, IntegerValues indexes)
        {
            // The output size follows the number of requested indexes.
            int count = indexes.size();

            outValues.setSize(count);

            // Gathers the indexed longs into the output as doubles.
            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), indexes.getItemsArray(), count);
        }

        @Override
        public int getStartIndex()
        {
            // Data starts at slot 0.
            return 0;
        }

        /**
         * @param index - of item to return
         * @return item at index
         */
        @Override
        public final long valueAt(int index)
        {
            // The index is checked only against the buffer, not against count.
            return items[index];
        }

        /**
         * Replaces the value at specified index.
         *
         * @param index - of items to be set.
         * @param item  - to set.
         *
         * @return replaced value.
         */
        @Override
        public final long setAt(int index, long item)
        {
            // The old value is captured before being overwritten so that it can be returned.
            long oldValue = items[index];

            items[index] = item;

            // Replacement counts as a modification.
            modCount++;

            return oldValue;
        }

        /**
         * Creator field for SciListLong.
         */
        public static final Parcelable.Creator<SciListLong> CREATOR = new Parcelable.Creator<SciListLong>()
        {
            @Override
            public SciListLong createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SciListLong[] newArray(int size)
            {
                // A typed array of nulls.
                return new SciListLong[size];
            }
        };
    }

    /**
     * Smart variant of the long list.
     */
    public static class SmartSciListLong extends SciListFactory.SciListLong implements ISmartList<Long>
    {
        @Override
        public boolean isDataEvenlySpaced()
        {
            // Spacing check over all used slots with tolerance 0.000125; zero or more means evenly
            // spaced.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Only slots 0 to count count toward the ordering.
            return isSortedAscending(0, count);
        }

        @Override
        public int findIndex(Long value, SearchMode searchMode)
        {
            // A Long argument selects the boxed three-argument overload. The direction is detected
            // fresh on each call.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        @Override
        public int findIndex(double value, SearchMode searchMode)
        {
            // Goes to the double overload, so the key is truncated to long before the search.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        public SmartSciListLong(int capacity)
        {
            // The capacity goes to SciListLong.
            super(capacity);
        }

        /**
         * Creator field for SmartSciListLong.
         */
        public static final Parcelable.Creator<SmartSciListLong> CREATOR = new Parcelable.Creator<SmartSciListLong>()
        {
            @Override
            public SmartSciListLong createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SmartSciListLong[] newArray(int size)
            {
                return new SmartSciListLong[size];
            }
        };
    }

    /**
     * List backed by an int array; double search keys are converted to int.
     */
    public static class SciListInteger extends SciListBaseInteger
    {
        @Override
        public boolean containsNaN(int indexFrom, int indexTo)
        {
            // Delegated with the caller's range unchanged.
            return SciListUtil.instance().containsNaN(items, indexFrom, indexTo);
        }

        @Override
        public double isEvenlySpaced(int startIndex, int endIndex, double tolerance)
        {
            // Returns the spacing result as a double for int data.
            return SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, endIndex, tolerance);
        }

        @Override
        public boolean isSortedAscending(int startIndex, int endIndex)
        {
            // Checks only the requested slice.
            return SciListUtil.instance().isSortedAscending(items, startIndex, endIndex);
        }

        public SciListInteger(int capacity)
        {
            super(capacity);
        }

        /**
         * Copy constructor for subList. For example, subList(2, 6) produces a buffer sized 4
         * holding source slots 2 to 5.
         */
        private SciListInteger(SciListInteger src, int startIndex, int endIndex)
        {
            this(endIndex - startIndex);
            System.arraycopy(src.items, startIndex, items, 0, items.length);
        }

        @Override
        public int findIndex(Integer value, SearchMode searchMode, boolean isAscending)
        {
            // The boxed Integer key goes straight to SciListUtil; the search covers slots 0 to
            // count.
            return SciListUtil.instance().findIndex(items, 0, this.count, isAscending, value, searchMode);
        }

        @Override
        public int findIndex(double value, SearchMode searchMode, boolean isAscending)
        {
            // The cast truncates toward zero and saturates: 3.0e9 becomes 2147483647 and -2.5
            // becomes -2. NaN becomes 0.
            return SciListUtil.instance().findIndex(items, 0, this.count, isAscending, (int) value, searchMode);
        }

        /**
         * Removes items starting at index, shifting the following items down
         * and clearing the freed slots.
         *
         * @param index - index of the first item to remove.
         * @param count - amount of items to remove.
         */
        @Override
        public final void removeItems(int index, int count)
        {
            // A non-positive count leaves the list as it is.
            if (count > 0)
            {
                // For example, count 5 with index 4 and count 1 leaves count 4. Index 4 is not
                // below 4, so only slot 4 is zeroed.
                this.count -= count;

                if (index < this.count)
                {
                    // Shifts the survivors after the removed block down to index.
                    System.arraycopy(items, index + count, items, index, this.count - index);
                }

                // Zero-fills the slots vacated at the end.
                Arrays.fill(items, this.count, this.count + count, 0);

                modCount++;
            }
        }

        /**
         * Index comes first and item second, as in the long variant.
         */
        @Override
        public final boolean insert(int index, int item)
        {
            // Grows only when count equals the buffer length.
            if (count == items.length)
            {
                grow(count + 1);
            }

            if (index < this.count)
            {
                // For example, inserting at index 2 of 5 items moves slots 2 to 4 up to 3 to 5.
                System.arraycopy(items, index, items, index + 1, this.count - index);
            }

            items[index] = item;

            this.count++;

            modCount++;

            // Returns true in every case.
            return true;
        }

        @Override
        public List subList(int fromIndex, int toIndex)
        {
            // For example, subList(0, 7) on 6 items throws IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size())
            {
                throw new IndexOutOfBoundsException();
            }
            else if (fromIndex > toIndex)
            {
                // For example, subList(5, 4) throws IllegalArgumentException.
                throw new IllegalArgumentException();
            }
            else
            {
                // Returns an independent copy, not a view.
                return new SciListInteger(this, fromIndex, toIndex);
            }
        }

        /**
         * Increases the capacity to ensure that it can hold minCapacity.
         */
        private void grow(int minCapacity)
        {
            if (items.length < minCapacity)
            {
                // For example, a buffer of 32 that needs 33 becomes 64.
                int capacity = items.length == 0 ? 4 : items.length * 2;

                if (capacity < minCapacity)
                {
                    // If doubling overflows int for a very large buffer, the product turns
                    // negative and this substitutes minCapacity.
                    capacity = minCapacity;
                }

                // Always allocates a new buffer on this path, because capacity is above count.
                resize(capacity);
            }
        }

        /**
         * Resizes the buffer to the given capacity, keeping the active elements.
         */
        private void resize(int capacity)
        {
            if (capacity < count)
            {
                // A capacity below count would lose data, so it throws instead.
                throw new IllegalArgumentException("capacity");
            }
            else if (capacity != count)
            {
                if (capacity > 0)
                {
                    // The new int buffer is zero past the copied prefix.
                    int[] buffer = new int[capacity];

                    if (count > 0)
                    {
                        System.arraycopy(this.items, 0, buffer, 0, count);
                    }

                    this.items = buffer;
                }
                else
                {
                    // Reached only with zero capacity and zero count.
                    this.items = new int[0];
                }
            }
        }

        /**
         * Appends item to the sciList, growing the buffer if necessary.
         *
         * @param item  - to append.
         */
        @Override
        public final void append(int item)
        {
            // Grows only when the buffer is full.
            if (count == items.length)
            {
                grow(count + 1);
            }

            // Writes at the old count and then advances it.
            items[count++] = item;

            modCount++;
        }

        /**
         * Appends array to the sciList, growing the buffer if necessary.
         *
         * @param values - array to append.
         */
        @Override
        public final void appendArray(int[] values, int count)
        {
            // Makes the buffer hold this.count plus the incoming count, doubling where that is
            // enough.
            grow(this.count + count);
            System.arraycopy(values, 0, items, this.count, count);

            // Size grows by exactly the number of values copied.
            this.count += count;
            modCount++;
        }

        /**
         * Inserts array at specified index.
         *
         * @param values - array to insert.
         */
        @Override
        public final boolean insertArray(int index, int count, int[] values)
        {
            // Index, count, values order, as in the long and float variants.
            grow(this.count + count);
            // Shifts everything from index up by count; System.arraycopy copes with the overlap.
            System.arraycopy(items, index, items, index + count, this.count - index);
            // Copies the first count values into the opened gap.
            System.arraycopy(values, 0, items, index, count);

            this.count += count;
            modCount++;

            return true;
        }

        /**
         * Overwrites sciList starting at index.
         * Item at specified index will be overwritten too.
         *
         * @param index  - where to start from.
         * @param count  - amount of items to overwrite.
         * @param values - items array to write.
         */
        @Override
        public final void setItems(int index, int count, int[] values)
        {
            // Overwrites in place without changing size or capacity.
            System.arraycopy(values, 0, items, index, count);

            modCount++;
        }

        @Override
        public void clear()
        {
            // An empty list is left alone, modCount included.
            if (count > 0)
            {
                // Zeroes the used part and keeps the buffer.
                Arrays.fill(items, 0, count, 0);

                count = 0;

                modCount++;
            }
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, int startIndex, int count)
        {
            // Sizes the output before its array is fetched; the ints are widened to double in
            // SciListUtil.
            outValues.setSize(count);

            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), startIndex, count);
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, IntegerValues indexes)
        {
            // The number of indexes decides the output length.
            int count = indexes.size();

            outValues.setSize(count);

            // Gathers the indexed values into the output array as doubles.
            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), indexes.getItemsArray(), count);
        }

        @Override
        public int getStartIndex()
        {
            // Storage starts at slot 0.
            return 0;
        }

        /**
         * @param index - of item to return
         * @return item at index
         */
        @Override
        public final int valueAt(int index)
        {
            // Checked only against the buffer's capacity, not against count.
            return items[index];
        }

        /**
         * Replaces the value at specified index.
         *
         * @param index - of items to be set.
         * @param item  - to set.
         *
         * @return replaced value.
         */
        @Override
        public final int setAt(int index, int item)
        {
            // The old value is returned after the overwrite.
            int oldValue = items[index];

            items[index] = item;

            // Replacement counts as a modification.
            modCount++;

            return oldValue;
        }

        /**
         * Creator field for SciListInteger.
         */
        public static final Parcelable.Creator<SciListInteger> CREATOR = new Parcelable.Creator<SciListInteger>()
        {
            @Override
            public SciListInteger createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SciListInteger[] newArray(int size)
            {
                // A typed array of nulls.
                return new SciListInteger[size];
            }
        };
    }

    /**
     * Smart variant of the int list.
     */
    public static class SmartSciListInteger extends SciListFactory.SciListInteger implements ISmartList<Integer>
    {
        @Override
        public boolean isDataEvenlySpaced()
        {
            // Tolerance 0.000125 over slots 0 to count. A negative result means not evenly spaced.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Checks only the used slots.
            return isSortedAscending(0, count);
        }

        @Override
        public int findIndex(Integer value, SearchMode searchMode)
        {
            // An Integer argument picks the boxed overload. The direction is detected on every
            // call.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        @Override
        public int findIndex(double value, SearchMode searchMode)
        {
            // Uses the double overload, which casts the key to int.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        public SmartSciListInteger(int capacity)
        {
            // The capacity goes to SciListInteger.
            super(capacity);
        }

        /**
         * Creator field for SmartSciListInteger.
         */
        public static final Parcelable.Creator<SmartSciListInteger> CREATOR = new Parcelable.Creator<SmartSciListInteger>()
        {
            @Override
            public SmartSciListInteger createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SmartSciListInteger[] newArray(int size)
            {
                return new SmartSciListInteger[size];
            }
        };
    }

    /**
     * List backed by a short array. The methods here reach the inherited fields as this.items and
     * this.count.
     */
    public static class SciListShort extends SciListBaseShort
    {
        @Override
        public boolean containsNaN(int indexFrom, int indexTo)
        {
            // Delegated with the caller's range.
            return SciListUtil.instance().containsNaN(items, indexFrom, indexTo);
        }

        @Override
        public double isEvenlySpaced(int startIndex, int endIndex, double tolerance)
        {
            // The spacing result for short data comes back as a double.
            return SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, endIndex, tolerance);
        }

        @Override
        public boolean isSortedAscending(int startIndex, int endIndex)
        {
            // Checks the requested slice only.
            return SciListUtil.instance().isSortedAscending(items, startIndex, endIndex);
        }

        public SciListShort(int capacity)
        {
            super(capacity);
        }

        /**
         * Copy constructor for subList. For example, subList(1, 2) copies a single element.
         */
        private SciListShort(SciListShort src, int startIndex, int endIndex)
        {
            this(endIndex - startIndex);
            System.arraycopy(src.items, startIndex, items, 0, items.length);
        }

        @Override
        public int findIndex(Short value, SearchMode searchMode, boolean isAscending)
        {
            // The boxed Short key is handed to SciListUtil for slots 0 to count.
            return SciListUtil.instance().findIndex(this.items, 0, this.count, isAscending, value, searchMode);
        }

        @Override
        public int findIndex(double value, SearchMode searchMode, boolean isAscending)
        {
            // Java narrows double to int first and then int to short, so 70000.0 becomes 70000 and
            // then wraps to 4464. -1.5 becomes -1.
            return SciListUtil.instance().findIndex(this.items, 0, this.count, isAscending, (short) value, searchMode);
        }

        /**
         * Removes items starting at index, shifting the following items down
         * and clearing the freed slots.
         *
         * @param index - index of the first item to remove.
         * @param count - amount of items to remove.
         */
        @Override
        public final void removeItems(int index, int count)
        {
            // A count of zero or less is ignored.
            if (count > 0)
            {
                // For example, count 4 with index 1 and count 2 leaves count 2. Slot 3 moves to
                // slot 1.
                this.count -= count;

                if (index < this.count)
                {
                    // Pulls the survivors after the removed block down to index.
                    System.arraycopy(this.items, index + count, this.items, index, this.count - index);
                }

                // Clears the freed tail with short zero values.
                Arrays.fill(this.items, this.count, this.count + count, (short) 0);

                this.modCount++;
            }
        }

        /**
         * Index comes before item, as in the int and long variants.
         */
        @Override
        public final boolean insert(int index, short item)
        {
            // Doubles the buffer only when it is full.
            if (this.count == this.items.length)
            {
                grow(this.count + 1);
            }

            if (index < this.count)
            {
                // Moves slots index to count - 1 up one place; skipped for an append at count.
                System.arraycopy(this.items, index, this.items, index + 1, this.count - index);
            }

            this.items[index] = item;

            this.count++;

            this.modCount++;

            // Returns true in every case.
            return true;
        }

        @Override
        public List subList(int fromIndex, int toIndex)
        {
            // For example, subList(-2, 1) throws IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size())
            {
                throw new IndexOutOfBoundsException();
            }
            else if (fromIndex > toIndex)
            {
                // A reversed range throws IllegalArgumentException.
                throw new IllegalArgumentException();
            }
            else
            {
                // The result is an independent copy of the range.
                return new SciListShort(this, fromIndex, toIndex);
            }
        }

        /**
         * Increases the capacity to ensure that it can hold minCapacity.
         */
        private void grow(int minCapacity)
        {
            if (this.items.length < minCapacity)
            {
                // For example, an empty buffer needing 1 becomes 4, and 4 needing 5 becomes 8.
                int capacity = this.items.length == 0 ? 4 : this.items.length * 2;

                if (capacity < minCapacity)
                {
                    // A large bulk append gets exactly the size it needs when doubling falls
                    // short.
                    capacity = minCapacity;
                }

                // Reallocation always happens on this path, because capacity exceeds count.
                resize(capacity);
            }
        }

        /**
         * Resizes the buffer to the given capacity, keeping the active elements.
         */
        private void resize(int capacity)
        {
            if (capacity < this.count)
            {
                // Rejects any capacity smaller than the number of used items.
                throw new IllegalArgumentException("capacity");
            }
            else if (capacity != this.count)
            {
                if (capacity > 0)
                {
                    // The new short buffer is zero beyond the copied prefix.
                    short[] buffer = new short[capacity];

                    if (this.count > 0)
                    {
                        System.arraycopy(this.items, 0, buffer, 0, this.count);
                    }

                    this.items = buffer;
                }
                else
                {
                    // Only a zero capacity on an empty list lands here.
                    this.items = new short[0];
                }
            }
        }

        /**
         * Appends item to the sciList, growing the buffer if necessary.
         *
         * @param item  - to append.
         */
        @Override
        public final void append(short item)
        {
            // For example, a list created with capacity 2 grows to 4 on its third append.
            if (this.count == this.items.length)
            {
                grow(this.count + 1);
            }

            // Stores at the old count and advances it.
            this.items[this.count++] = item;

            this.modCount++;
        }

        /**
         * Appends array to the sciList, growing the buffer if necessary.
         *
         * @param values - array to append.
         */
        @Override
        public final void appendArray(short[] values, int length)
        {
            // Here the number of values is called length, so this.count is still the size. The
            // buffer must hold both.
            this.grow(this.count + length);
            System.arraycopy(values, 0, items, this.count, length);

            // Adds exactly the number of values copied.
            this.count += length;

            this.modCount++;
        }

        /**
         * Inserts array at specified index.
         *
         * @param values - array to insert.
         */
        @Override
        public final boolean insertArray(short[] values, int index, int count)
        {
            // Values, index, count order, matching SciListDouble rather than the int and long
            // variants.
            grow(this.count + count);
            // For example, inserting 2 at index 0 of 3 items moves slots 0 to 2 up to 2 to 4.
            System.arraycopy(items, index, items, index + count, this.count - index);
            // The new values fill slots 0 and 1 of that example, and count becomes 5.
            System.arraycopy(values, 0, items, index, count);

            this.count += count;
            modCount++;

            return true;
        }

        /**
         * Overwrites sciList starting at index.
         * Item at specified index will be overwritten too.
         *
         * @param start  - where to start from.
         * @param count  - amount of items to overwrite.
         * @param values - items array to write.
         */
        @Override
        public final void setItems(short[] values, int start, int count)
        {
            // Values, start, count order. It writes in place without growing the buffer or
            // changing count.
            System.arraycopy(values, 0, items, start, count);

            modCount++;
        }

        @Override
        public void clear()
        {
            // An empty list returns at once and modCount is left alone.
            if (this.count > 0)
            {
                // Zeroes the used slots; the capacity stays.
                Arrays.fill(this.items, 0, this.count, (short) 0);

                this.count = 0;

                this.modCount++;
            }
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, int startIndex, int count)
        {
            // Sizes the output first, then SciListUtil widens the shorts into its array.
            outValues.setSize(count);

            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), startIndex, count);
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, IntegerValues indexes)
        {
            // The output size comes from the index list.
            int count = indexes.size();

            outValues.setSize(count);

            // Gathers the values at the listed positions into the output as doubles.
            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), indexes.getItemsArray(), count);
        }

        @Override
        public int getStartIndex()
        {
            // Storage begins at slot 0.
            return 0;
        }

        /**
         * @param index - of item to return
         * @return item at index
         */
        @Override
        public final short valueAt(int index)
        {
            // Checked against the buffer length only, not against count.
            return this.items[index];
        }

        /**
         * Replaces the value at specified index.
         *
         * @param index - of items to be set.
         * @param item  - to set.
         *
         * @return replaced value.
         */
        @Override
        public final short setAt(int index, short item)
        {
            // Captured so that it can be returned.
            short oldValue = this.items[index];

            this.items[index] = item;

            // Replacement still increments modCount.
            this.modCount++;

            return oldValue;
        }

        /**
         * Creator field for SciListShort.
         */
        public static final Parcelable.Creator<SciListShort> CREATOR = new Parcelable.Creator<SciListShort>()
        {
            @Override
            public SciListShort createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SciListShort[] newArray(int size)
            {
                // A typed array of nulls.
                return new SciListShort[size];
            }
        };
    }

    /**
     * Smart variant of the short list.
     */
    public static class SmartSciListShort extends SciListFactory.SciListShort implements ISmartList<Short>
    {
        @Override
        public boolean isDataEvenlySpaced()
        {
            // The same 0.000125 tolerance over all used slots.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Looks only at slots 0 to count.
            return isSortedAscending(0, count);
        }

        @Override
        public int findIndex(Short value, SearchMode searchMode)
        {
            // A Short argument picks the boxed overload, with the direction detected per call.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        @Override
        public int findIndex(double value, SearchMode searchMode)
        {
            // The double overload narrows the key through int to short.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        public SmartSciListShort(int capacity)
        {
            // The capacity goes through SciListShort to the base.
            super(capacity);
        }

        /**
         * Creator field for SmartSciListShort.
         */
        public static final Parcelable.Creator<SmartSciListShort> CREATOR = new Parcelable.Creator<SmartSciListShort>()
        {
            @Override
            public SmartSciListShort createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SmartSciListShort[] newArray(int size)
            {
                return new SmartSciListShort[size];
            }
        };
    }

    /**
     * List backed by a byte array. The methods are named insertItem, appendItem, getByte and setAt
     * here.
     */
    public static class SciListByte extends SciListBaseByte
    {
        @Override
        public boolean containsNaN(int indexFrom, int indexTo)
        {
            // Delegated with the caller's range unchanged.
            return SciListUtil.instance().containsNaN(items, indexFrom, indexTo);
        }

        @Override
        public double isEvenlySpaced(int startIndex, int endIndex, double tolerance)
        {
            // The spacing result for byte data, as a double.
            return SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, endIndex, tolerance);
        }

        @Override
        public boolean isSortedAscending(int startIndex, int endIndex)
        {
            // Checks only the given slice.
            return SciListUtil.instance().isSortedAscending(items, startIndex, endIndex);
        }

        public SciListByte(int capacity)
        {
            super(capacity);
        }

        /**
         * Copy constructor for subList. For example, subList(3, 7) copies source slots 3 to 6.
         */
        private SciListByte(SciListByte src, int startIndex, int endIndex)
        {
            this(endIndex - startIndex);
            System.arraycopy(src.items, startIndex, items, 0, items.length);
        }

        @Override
        public int findIndex(Byte value, SearchMode searchMode, boolean isAscending)
        {
            // The boxed Byte key is searched for across slots 0 to count.
            return SciListUtil.instance().findIndex(this.items, 0, this.count, isAscending, value, searchMode);
        }

        @Override
        public int findIndex(double value, SearchMode searchMode, boolean isAscending)
        {
            // Narrowing goes through int, so 300.0 becomes 44 and 200.0 becomes -56. A key beyond
            // the byte range can therefore match a different stored value.
            return SciListUtil.instance().findIndex(this.items, 0, this.count, isAscending, (byte) value, searchMode);
        }

        @Override
        public final void removeItems(int index, int count)
        {
            // Shifts the tail down over the removed block and zeroes the freed slots. A count of
            // zero or less does nothing.
            if (count > 0)
            {
                // For example, count 9 with index 0 and count 4 leaves count 5. Slots 4 to 8 move
                // to 0 to 4.
                this.count -= count;

                if (index < this.count)
                {
                    // Only runs when items follow the removed block.
                    System.arraycopy(this.items, index + count, this.items, index, this.count - index);
                }

                // Resets the vacated tail slots to byte zero.
                Arrays.fill(this.items, this.count, this.count + count, (byte) 0);

                modCount++;
            }
        }

        /**
         * Inserts one byte at index, shifting later items up.
         */
        @Override
        public final boolean insertItem(int index, byte item)
        {
            // A full buffer is doubled before the shift.
            if (count == items.length)
            {
                grow(count + 1);
            }

            if (index < this.count)
            {
                // Skipped when index equals count, which makes the call an append.
                System.arraycopy(items, index, items, index + 1, this.count - index);
            }

            items[index] = item;

            this.count++;

            modCount++;

            // Returns true in every case.
            return true;
        }

        @Override
        public List subList(int fromIndex, int toIndex)
        {
            // For example, subList(0, 10) on 9 items throws IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size())
            {
                throw new IndexOutOfBoundsException();
            }
            else if (fromIndex > toIndex)
            {
                // A start after the end throws IllegalArgumentException.
                throw new IllegalArgumentException();
            }
            else
            {
                // Returns an independent copy of the range.
                return new SciListByte(this, fromIndex, toIndex);
            }
        }

        /**
         * The parameter is the minimum capacity required and capacity2 is the chosen size. This is
         * the same doubling rule as the other types.
         */
        private void grow(int capacity)
        {
            if (this.items.length < capacity)
            {
                // For example, a byte buffer of 64 that needs 65 becomes 128.
                int capacity2 = this.items.length == 0 ? 4 : this.items.length * 2;

                if (capacity2 < capacity)
                {
                    // Takes the requested minimum when doubling is not enough.
                    capacity2 = capacity;
                }

                // From grow, capacity2 is always at least 4 and above count.
                resize(capacity2);
            }
        }

        /**
         * Replaces the buffer with one of the given length, keeping the used prefix.
         */
        private void resize(int capacity)
        {
            if (capacity < this.count)
            {
                // Refuses to drop used items.
                throw new IllegalArgumentException("capacity");
            }
            else if (capacity != this.count)
            {
                if (capacity > 0)
                {
                    // The new byte buffer is zero past the copied prefix.
                    byte[] buffer = new byte[capacity];

                    if (this.count > 0)
                    {
                        System.arraycopy(this.items, 0, buffer, 0, this.count);
                    }

                    this.items = buffer;
                }
                else
                {
                    // Only reached with zero capacity on an empty list.
                    this.items = new byte[0];
                }
            }
        }

        /**
         * Appends item to the sciList, growing the buffer if necessary.
         *
         * @param item  - to append.
         */
        @Override
        public final void appendItem(byte item)
        {
            // Grows only when the buffer is full.
            if (count == items.length)
            {
                grow(count + 1);
            }

            // Writes at the old count and then advances it.
            items[count++] = item;

            modCount++;
        }

        /**
         * Appends array to the sciList, growing the buffer if necessary.
         *
         * @param values - array to append.
         */
        @Override
        public final void appendArray(byte[] values, int count)
        {
            // For example, count 2 in capacity 4 plus 2 values needs 4, so no growth happens.
            grow(this.count + count);
            System.arraycopy(values, 0, items, this.count, count);

            // Size grows only after the copy.
            this.count += count;
            modCount++;
        }

        /**
         * Inserts array at specified index.
         *
         * @param values - array to insert.
         */
        @Override
        public final boolean insertArray(int index, int count, byte[] values)
        {
            // Index, count, values order, like the long and int variants.
            grow(this.count + count);
            // Opens a gap of count slots at index; the overlap is handled by System.arraycopy.
            System.arraycopy(items, index, items, index + count, this.count - index);
            // Fills the gap from the start of values.
            System.arraycopy(values, 0, items, index, count);

            this.count += count;
            modCount++;

            return true;
        }

        /**
         * Overwrites sciList starting at index.
         * Item at specified index will be overwritten too.
         *
         * @param index  - where to start from.
         * @param count  - amount of items to overwrite.
         * @param values - items array to write.
         */
        @Override
        public final void setItems(int index, int count, byte[] values)
        {
            // Writes in place and never changes size or capacity.
            System.arraycopy(values, 0, items, index, count);

            modCount++;
        }

        @Override
        public void clear()
        {
            // An empty list is left untouched, modCount included.
            if (count > 0)
            {
                // Zeroes only the used bytes.
                Arrays.fill(items, 0, count, (byte) 0);

                count = 0;

                modCount++;
            }
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, int startIndex, int count)
        {
            // Sizes the output and then lets SciListUtil widen the bytes into its array.
            outValues.setSize(count);

            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), startIndex, count);
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, IntegerValues indexes)
        {
            // The output length equals the number of indexes.
            int count = indexes.size();

            outValues.setSize(count);

            // Gathers the indexed bytes into the output as doubles.
            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), indexes.getItemsArray(), count);
        }

        @Override
        public int getStartIndex()
        {
            // Data starts at slot 0.
            return 0;
        }

        /**
         * @param index - of item to return
         * @return item at index
         */
        @Override
        public final byte getByte(int index)
        {
            // The index is checked against the buffer only, not against count.
            return items[index];
        }

        /**
         * Replaces the value at specified index.
         *
         * @param index - of items to be set.
         * @param item  - to set.
         *
         * @return replaced value.
         */
        @Override
        public final byte setAt(int index, byte item)
        {
            // The previous byte is returned after the overwrite.
            byte oldValue = items[index];

            items[index] = item;

            // Replacement counts as a modification.
            modCount++;

            return oldValue;
        }

        /**
         * Creator field for SciListByte.
         */
        public static final Parcelable.Creator<SciListByte> CREATOR = new Parcelable.Creator<SciListByte>()
        {
            @Override
            public SciListByte createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SciListByte[] newArray(int size)
            {
                // A typed array of nulls.
                return new SciListByte[size];
            }
        };
    }

    /**
     * Smart variant of the byte list.
     */
    public static class SmartSciListByte extends SciListFactory.SciListByte implements ISmartList<Byte>
    {
        @Override
        public boolean isDataEvenlySpaced()
        {
            // The same 0.000125 tolerance; a negative result means not evenly spaced.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Checks only the used slots.
            return isSortedAscending(0, count);
        }

        @Override
        public int findIndex(Byte value, SearchMode searchMode)
        {
            // A Byte argument picks the boxed overload, with the direction detected on each call.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        @Override
        public int findIndex(double value, SearchMode searchMode)
        {
            // The double overload narrows the key to byte.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        public SmartSciListByte(int capacity)
        {
            // The capacity goes through SciListByte to the base.
            super(capacity);
        }

        /**
         * Creator field for SmartSciListByte.
         */
        public static final Parcelable.Creator<SmartSciListByte> CREATOR = new Parcelable.Creator<SmartSciListByte>()
        {
            @Override
            public SmartSciListByte createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SmartSciListByte[] newArray(int size)
            {
                return new SmartSciListByte[size];
            }
        };
    }

    /**
     * List whose buffer holds long values. Searches given a Date compare its getTime()
     * milliseconds against them.
     */
    public static class SciListDate extends SciListBaseDate
    {
        @Override
        public boolean containsNaN(int indexFrom, int indexTo)
        {
            // Delegated over the caller's range for the long buffer.
            return SciListUtil.instance().containsNaN(items, indexFrom, indexTo);
        }

        @Override
        public double isEvenlySpaced(int startIndex, int endIndex, double tolerance)
        {
            // The spacing test runs on the raw long values, so its tolerance applies in the same
            // units as those stored numbers.
            return SciListUtil.instance().calculateIsEvenlySpaced(items, startIndex, endIndex, tolerance);
        }

        @Override
        public boolean isSortedAscending(int startIndex, int endIndex)
        {
            // Ordering is checked on the stored longs over the given slice.
            return SciListUtil.instance().isSortedAscending(items, startIndex, endIndex);
        }

        public SciListDate(int capacity)
        {
            super(capacity);
        }

        /**
         * Copy constructor for subList. For example, subList(0, 2) copies the first two stored
         * values.
         */
        private SciListDate(SciListDate src, int startIndex, int endIndex)
        {
            this(endIndex - startIndex);
            System.arraycopy(src.items, startIndex, items, 0, items.length);
        }

        @Override
        public int findIndex(Date value, SearchMode searchMode, boolean isAscending)
        {
            // The Date is turned into its epoch milliseconds before the search, so a null Date
            // throws NullPointerException here.
            return SciListUtil.instance().findIndex(items, 0, count, isAscending, value.getTime(), searchMode);
        }

        @Override
        public int findIndex(double value, SearchMode searchMode, boolean isAscending)
        {
            // A fractional millisecond key is truncated toward zero. For example, 1500.9 searches
            // for 1500.
            return SciListUtil.instance().findIndex(items, 0, count, isAscending, (long)value, searchMode);
        }

        /**
         * Removes items starting at index, shifting the following items down
         * and clearing the freed slots.
         *
         * @param index - index of the first item to remove.
         * @param count - amount of items to remove.
         */
        @Override
        public final void removeItems(int index, int count)
        {
            // A count of zero or less changes nothing.
            if (count > 0)
            {
                // For example, count 6 with index 2 and count 1 leaves count 5. Slots 3 to 5 move
                // down to 2 to 4.
                this.count -= count;

                if (index < this.count)
                {
                    // Shifts the later items over the removed block.
                    System.arraycopy(items, index + count, items, index, this.count - index);
                }

                // Zeroes the freed tail slots.
                Arrays.fill(items, this.count, this.count + count, 0L);

                modCount++;
            }
        }

        /**
         * Inserts one raw long at index. Callers holding a Date pass its getTime() value.
         */
        @Override
        public final boolean insertItem(int index, long item)
        {
            // Grows only when the buffer is full.
            if (count == items.length)
            {
                grow(count + 1);
            }

            if (index < this.count)
            {
                // Moves slots from index upward; skipped for an insert at count.
                System.arraycopy(items, index, items, index + 1, this.count - index);
            }

            items[index] = item;

            this.count++;

            modCount++;

            // Returns true in every case.
            return true;
        }

        @Override
        public List subList(int fromIndex, int toIndex)
        {
            // For example, subList(0, 3) on 2 items throws IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size())
            {
                throw new IndexOutOfBoundsException();
            }
            else if (fromIndex > toIndex)
            {
                // A reversed range throws IllegalArgumentException.
                throw new IllegalArgumentException();
            }
            else
            {
                // Returns an independent copy of the range.
                return new SciListDate(this, fromIndex, toIndex);
            }
        }

        /**
         * Increases the capacity to ensure that it can hold minCapacity.
         */
        private void grow(int minCapacity)
        {
            if (items.length < minCapacity)
            {
                // For example, 4 slots needing 5 become 8, and 0 slots become 4.
                int capacity = items.length == 0 ? 4 : items.length * 2;

                if (capacity < minCapacity)
                {
                    // Takes the exact minimum when doubling falls short.
                    capacity = minCapacity;
                }

                // The new capacity always exceeds count here.
                resize(capacity);
            }
        }

        /**
         * Resizes the buffer to the given capacity, keeping the active elements.
         */
        private void resize(int capacity)
        {
            if (capacity < count)
            {
                // Rejects any capacity below the number of used items.
                throw new IllegalArgumentException("capacity");
            }
            else if (capacity != count)
            {
                if (capacity > 0)
                {
                    // The new long buffer is zero beyond the copied prefix.
                    long[] buffer = new long[capacity];

                    if (count > 0)
                    {
                        System.arraycopy(this.items, 0, buffer, 0, count);
                    }

                    this.items = buffer;
                }
                else
                {
                    // Only for zero capacity on an empty list.
                    this.items = new long[0];
                }
            }
        }

        /**
         * Appends item to the sciList, growing the buffer if necessary.
         *
         * @param item  - to append.
         */
        @Override
        public final void appendItem(long item)
        {
            // Appends one raw long, growing the buffer first if it is full.
            if (count == items.length)
            {
                grow(count + 1);
            }

            // Stores at the old count and advances it.
            items[count++] = item;

            modCount++;
        }

        /**
         * Appends array to the sciList, growing the buffer if necessary.
         *
         * @param values - array to append.
         */
        @Override
        public final void appendArray(long[] values, int count)
        {
            // The buffer must fit the current items plus the count values being appended.
            grow(this.count + count);
            System.arraycopy(values, 0, items, this.count, count);

            // Size grows by exactly the number copied.
            this.count += count;
            modCount++;
        }

        /**
         * Inserts array at specified index.
         *
         * @param values - array to insert.
         */
        @Override
        public final boolean insertArray(int index, int count, long[] values)
        {
            // Index, count, values order. Room is made before anything moves.
            grow(this.count + count);
            // Opens a gap of count slots at index.
            System.arraycopy(items, index, items, index + count, this.count - index);
            // Copies the first count values into the gap.
            System.arraycopy(values, 0, items, index, count);

            this.count += count;
            modCount++;

            return true;
        }

        /**
         * Overwrites sciList starting at index.
         * Item at specified index will be overwritten too.
         *
         * @param index  - where to start from.
         * @param count  - amount of items to overwrite.
         * @param values - items array to write.
         */
        @Override
        public final void setItems(int index, int count, long[] values)
        {
            // Overwrites in place; count and capacity do not change.
            System.arraycopy(values, 0, items, index, count);

            modCount++;
        }

        @Override
        public void clear()
        {
            // An empty list is left alone, modCount included.
            if (count > 0)
            {
                // Zeroes the used range and keeps the capacity.
                Arrays.fill(items, 0, count, 0L);

                count = 0;

                modCount++;
            }
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, int startIndex, int count)
        {
            // Sizes the output first; SciListUtil then converts the stored longs into doubles.
            outValues.setSize(count);

            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), startIndex, count);
        }

        @Override
        public void getDoubleValues(DoubleValues outValues, IntegerValues indexes)
        {
            // The number of indexes sets the output size.
            int count = indexes.size();

            outValues.setSize(count);

            // Gathers the values at the listed positions into the output array.
            SciListUtil.instance().getValues(items, 0, outValues.getItemsArray(), indexes.getItemsArray(), count);
        }

        @Override
        public int getStartIndex()
        {
            // Data starts at slot 0.
            return 0;
        }

        /**
         * @param index - of item to return
         * @return item at index
         */
        @Override
        public final long getItem(int index)
        {
            // Returns the raw stored long, not a Date. The index is checked against the buffer
            // only.
            return items[index];
        }

        /**
         * Replaces the value at specified index.
         * @param index - of items to be set.
         * @param item  - to set.
         *
         * @return replaced value.
         */
        @Override
        public final long replaceItem(int index, long item)
        {
            // Captured so that it can be returned after the overwrite.
            long oldValue = items[index];

            items[index] = item;

            // Replacement still increments modCount.
            modCount++;

            return oldValue;
        }

        /**
         * Creator field for SciListDate.
         */
        public static final Parcelable.Creator<SciListDate> CREATOR = new Parcelable.Creator<SciListDate>()
        {
            @Override
            public SciListDate createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SciListDate[] newArray(int size)
            {
                // A typed array of nulls.
                return new SciListDate[size];
            }
        };
    }

    /**
     * Smart variant of the date list.
     */
    public static class SmartSciListDate extends SciListFactory.SciListDate implements ISmartList<Date>
    {
        @Override
        public boolean isDataEvenlySpaced()
        {
            // Spacing is judged on the stored longs with the fixed tolerance 0.000125.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending()
        {
            // Checks only the used slots.
            return isSortedAscending(0, count);
        }

        @Override
        public int findIndex(Date value, SearchMode searchMode)
        {
            // getTime() returns a long, which widens to double, so this resolves to the double
            // overload, which casts back to long. Doubles hold integers exactly up to 2^53, which
            // is about 285,000 years of milliseconds, so ordinary timestamps survive the round
            // trip unchanged.
            return findIndex(value.getTime(), searchMode, this.isDataSortedAscending());
        }

        @Override
        public int findIndex(double value, SearchMode searchMode)
        {
            // Goes to the double overload, which truncates the key to long.
            return findIndex(value, searchMode, this.isDataSortedAscending());
        }

        public SmartSciListDate(int capacity)
        {
            // The capacity goes through SciListDate to the base.
            super(capacity);
        }

        /**
         * Creator field for SmartSciListDate.
         */
        public static final Parcelable.Creator<SmartSciListDate> CREATOR = new Parcelable.Creator<SmartSciListDate>()
        {
            @Override
            public SmartSciListDate createFromParcel(Parcel source)
            {
                return null;
            }

            @Override
            public SmartSciListDate[] newArray(int size)
            {
                return new SmartSciListDate[size];
            }
        };
    }
}
