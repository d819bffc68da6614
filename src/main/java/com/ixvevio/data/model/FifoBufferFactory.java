/*
 * Implements fixed-capacity ring buffers that keep only the newest fifoSize values of each element
 * type and overwrite the oldest once full. The factory looks up a buffer by the exact boxed class
 * (Double, Float, Long, Integer, Short, Byte, or Date). Each type has a plain buffer and a Smart
 * subclass; the Smart subclass answers whole-buffer search, spacing and sortedness queries. A
 * plain buffer stores primitives in the inherited items array, and startOffset marks the slot of
 * the oldest value once writes have wrapped. forwardIndex and reverseIndex convert between arrival
 * order and array slots, and every append claims its slot through claimWriteIndex. Range queries
 * split a wrapped span into a tail run and a head run, and getItemsArray(true) rotates the array
 * in place so slot 0 holds the oldest value, which removal relies on.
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
 * Only a namespace for the static factory methods, the index helpers and the fourteen nested
 * buffer classes; it has no instance state.
 */
public final class FifoBufferFactory {
    /**
     * Value 0, the startOffset that every buffer here holds after clear, after an oversized
     * appendArray and after getItemsArray(true), when slot i holds logical item i.
     */
    public static final int NORMALIZED_BASE_INDEX = 0;

    /**
     * Registry keyed by the exact Class object, so lookups never match subclasses or primitive
     * class literals. It is filled once by the instance initializer of this anonymous HashMap
     * subclass and holds seven entries. Because both map and factory are raw types, create and
     * createSmart rely on the key alone to keep the element type and the returned list type in
     * agreement.
     */
    private static final HashMap factories = new HashMap() {
        {
            // Every entry pairs two constructors for one element type: createSmart builds the
            // Smart subclass with search and shape queries, and create builds the plain buffer,
            // both with capacity fifoSize.
            put(Double.class, new ISciListFactory<Double>() {
                @Override
                public ISmartList<Double> createSmart(final int fifoSize) {
                    return new SmartFifoBufferDouble(fifoSize);
                }

                @Override
                public ISciList<Double> create(final int fifoSize) {
                    return new FifoBufferDouble(fifoSize);
                }
            });
            put(Float.class, new ISciListFactory<Float>() {
                @Override
                public ISmartList<Float> createSmart(final int fifoSize) {
                    return new SmartFifoBufferFloat(fifoSize);
                }

                @Override
                public ISciList<Float> create(final int fifoSize) {
                    return new FifoBufferFloat(fifoSize);
                }

            });
            put(Long.class, new ISciListFactory<Long>() {
                @Override
                public ISmartList<Long> createSmart(final int fifoSize) {
                    return new SmartFifoBufferLong(fifoSize);
                }

                @Override
                public ISciList<Long> create(final int fifoSize) {
                    return new FifoBufferLong(fifoSize);
                }

            });
            put(Integer.class, new ISciListFactory<Integer>() {
                @Override
                public ISmartList<Integer> createSmart(final int fifoSize) {
                    return new SmartFifoBufferInteger(fifoSize);
                }

                @Override
                public ISciList<Integer> create(final int fifoSize) {
                    return new FifoBufferInteger(fifoSize);
                }

            });
            put(Short.class, new ISciListFactory<Short>() {
                @Override
                public ISmartList<Short> createSmart(final int fifoSize) {
                    return new SmartFifoBufferShort(fifoSize);
                }

                @Override
                public ISciList<Short> create(final int fifoSize) {
                    return new FifoBufferShort(fifoSize);
                }

            });
            put(Byte.class, new ISciListFactory<Byte>() {
                @Override
                public ISmartList<Byte> createSmart(final int fifoSize) {
                    return new SmartFifoBufferByte(fifoSize);
                }

                @Override
                public ISciList<Byte> create(final int fifoSize) {
                    return new FifoBufferByte(fifoSize);
                }

            });
            // Dates are stored by their getTime() millisecond value, so this entry builds the
            // long-backed Date buffers rather than holding Date objects.
            put(Date.class, new ISciListFactory<Date>() {
                @Override
                public ISmartList<Date> createSmart(final int fifoSize) {
                    return new SmartFifoBufferDate(fifoSize);
                }

                @Override
                public ISciList<Date> create(final int fifoSize) {
                    return new FifoBufferDate(fifoSize);
                }

            });
        }
    };

    // maps a logical index to its position in the ring buffer
    public static int forwardIndex(int i, int size, int startIndex)
    {
        // With offset 0 arrival order and slot order coincide, so the index is returned as is;
        // this also keeps a size of 0 out of the modulo while an empty buffer is unrotated.
        if (startIndex == 0) {
            return i;
        }
        // Example: size 5, startIndex 3, i 3 gives (3 + 3) % 5 = 1, so the fourth-oldest item sits
        // in slot 1. Inputs past the end still wrap: i 7 gives 0.
        return (startIndex + i) % size;
    }

    // maps a position in the ring buffer back to its logical index
    public static int reverseIndex(int i, int size, int startIndex)
    {
        // Same shortcut as forwardIndex: an unrotated buffer needs no conversion and no division.
        if (startIndex == 0) {
            return i;
        }
        // Adding size before the modulo keeps the result non-negative when the slot lies below
        // startIndex: size 5, startIndex 3, slot 1 gives (1 - 3 + 5) % 5 = 3, undoing the
        // forwardIndex example.
        return (i - startIndex + size) % size;
    }

    /**
     * Builds a plain buffer of capacity fifoSize for exactly clazz. int.class has type
     * Class<Integer> and compiles here, but it is a different key from Integer.class, so it fails
     * the lookup and reaches the throw.
     */
    public static <T extends Comparable<T>> ISciList<T> create(final Class<T> clazz, final int fifoSize) {
        // The cast is unchecked; every stored value is an ISciListFactory, so it cannot fail for
        // entries put in the initializer.
        final ISciListFactory factory = (ISciListFactory) FifoBufferFactory.factories.get(clazz);
        if (factory != null) {
            return factory.create(fifoSize);
        }
        // A null clazz also ends up here, because HashMap.get(null) finds no entry, and
        // getSimpleName then throws NullPointerException instead of this exception.
        throw new UnsupportedOperationException("Type " + clazz.getSimpleName() + " is not supported by FifoBufferFactory");
    }

    /**
     * Same lookup as create, but returns the Smart subclass, whose search and shape queries work
     * over the whole buffer.
     */
    @Deprecated
    public static <T extends Comparable<T>> ISmartList<T> createSmart(final Class<T> clazz, final int fifoSize) {
        final ISciListFactory factory = (ISciListFactory) FifoBufferFactory.factories.get(clazz);
        if (factory != null) {
            return factory.createSmart(fifoSize);
        }
        throw new UnsupportedOperationException("Type " + clazz.getSimpleName() + " is not supported by FifoBufferFactory");
    }

    /**
     * Adds whole-buffer queries to the Date buffer: each search first checks sortedness over all
     * count items and passes that result as the ascending flag.
     */
    public static class SmartFifoBufferDate extends FifoBufferDate implements ISmartList<Date> {

        /**
         * Parcelable needs a public static field with exactly this name; newArray only allocates a
         * typed array of the requested length.
         */
        public static final Parcelable.Creator<SmartFifoBufferDate> CREATOR = new Parcelable.Creator<SmartFifoBufferDate>() {
            @Override
            public SmartFifoBufferDate createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public SmartFifoBufferDate[] newArray(int size) {
                return new SmartFifoBufferDate[size];
            }
        };

        /**
         * Adds no state; capacity and scratch space come from FifoBufferDate.
         */
        public SmartFifoBufferDate(final int fifoSize) {
            super(fifoSize);
        }

        @Override
        public int findIndex(final Date value, SearchMode mode) {
            // Searches by epoch milliseconds; a null value throws NullPointerException here.
            final long time = value.getTime();
            // The long argument widens to double, which selects the findIndex(double, SearchMode,
            // boolean) overload; that overload casts back to long. The round trip is exact while
            // the millisecond magnitude stays below 2^53.
            return this.findIndex(time, mode, this.isDataSortedAscending());
        }

        @Override
        public boolean isDataEvenlySpaced() {
            // isEvenlySpaced returns -1.0 when a wrapped span fails and otherwise the provider's
            // value, so any non-negative result counts as evenly spaced. The tolerance is fixed
            // here and callers cannot change it.
            return this.isEvenlySpaced(0, this.count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending() {
            // Covers logical items 0 to count - 1, whatever the rotation.
            return this.isSortedAscending(0, this.count);
        }

        @Override
        public int findIndex(double value, SearchMode mode) {
            // Sortedness is recomputed on every call, so the ascending flag always matches the
            // current contents, at the cost of a full sortedness check before each search.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

    }

    /**
     * Stores Date values as epoch milliseconds in the inherited long items array, which the code
     * indexes up to fifoSize - 1. Logical index 0 is the oldest surviving value; once the buffer
     * has wrapped, it sits at slot startOffset.
     */
    public static class FifoBufferDate extends SciListBaseDate implements IFifoBuffer {
        public static final Parcelable.Creator<FifoBufferDate> CREATOR = new Parcelable.Creator<FifoBufferDate>() {
            @Override
            public FifoBufferDate createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public FifoBufferDate[] newArray(int size) {
                return new FifoBufferDate[size];
            }
        };
        /**
         * Fixed capacity; every append clamps count to it, so count never exceeds fifoSize through
         * appends.
         */
        public final int fifoSize;
        /**
         * Slot of the oldest value once writes have wrapped. It stays 0 while the buffer fills
         * from empty, moves forward one slot per overwriting append, and goes back to 0 on clear,
         * on an oversized appendArray, and on normalization.
         */
        private int startOffset;
        /**
         * Holds the shorter of the two runs while getItemsArray rotates the array. Half the
         * capacity is always enough: with fifoSize 9 it has 4 slots, and a rotation of 4 or 5
         * moves a shorter run of at most 4.
         */
        private long[] scratch;

        public FifoBufferDate(final int fifoSize) {
            super(fifoSize);
            this.startOffset = 0;
            this.fifoSize = fifoSize;
            // Integer division: capacity 1 gives a zero-length scratch. That is never touched,
            // because claimWriteIndex then computes (0 + 1) % 1 = 0 and startOffset stays 0.
            this.scratch = new long[fifoSize/2];
        }

        // returns the slot for the next item, advancing the start offset once the buffer is full
        private int claimWriteIndex()
        {
            int writeIndex;

            // startOffset is 0 both while the buffer is filling and after a full lap has brought
            // the oldest value back to slot 0; count tells these apart.
            if (startOffset <= 0) {
                if (count != fifoSize) {
                    // Not full: the next free slot is count, and startOffset stays 0 because
                    // nothing has been overwritten.
                    return count;
                } else {
                    // Full and unrotated: slot 0 holds the oldest value, so it is overwritten and
                    // the offset moves to 1 below.
                    writeIndex = startOffset;
                }
            } else {
                // Rotated: the oldest value sits at startOffset, which is exactly the slot to
                // overwrite.
                writeIndex = startOffset;
            }

            // Example: fifoSize 4, full, startOffset 3. The write goes to slot 3 and startOffset
            // wraps to (3 + 1) % 4 = 0, so slot 0 is now the oldest. The offset moves before the
            // caller stores the value.
            startOffset = (startOffset + 1) % fifoSize;

            return writeIndex;
        }

        private int toPhysicalIndex(int externalIndex)
        {
            // Uses count, not fifoSize, as the modulus. Appends only move startOffset off 0 once
            // count equals fifoSize, so in that state the two agree.
            return forwardIndex(externalIndex, count, startOffset);
        }

        private int toLogicalIndex(int internalIndex)
        {
            // Used to turn slots returned by provider searches back into arrival-order positions.
            return reverseIndex(internalIndex, count, startOffset);
        }

        @Override
        public final void removeItems(int start, int count) {
            // rotate first so the oldest value is in slot 0 and startOffset is 0. The remaining
            // values then stay one run starting at slot 0, which claimWriteIndex expects.
            getItemsArray(true);
            // After normalization startOffset is 0, so both mappings are the identity:
            // physicalStart equals start and physicalEnd equals start + count. Here count is the
            // parameter; the field is this.count.
            int phyisicalStart = toPhysicalIndex(start);
            int physicalEnd = toPhysicalIndex(start + count);

            // The number of values left once the range is gone.
            int newCount = this.count - count;
            if (physicalEnd <= phyisicalStart) {
                System.arraycopy(this.items, physicalEnd, this.items, 0, newCount);
                startOffset -= physicalEnd;
            } else {
                // Shifts everything after the range down over it. Example: 6 items, start 1, count
                // 2: slots 3 to 5 move to slots 1 to 3, slots 4 and 5 are zeroed next, and count
                // becomes 4.
                System.arraycopy(this.items, physicalEnd, this.items, phyisicalStart, this.count - physicalEnd);
            }
            // Zeroes the vacated tail, so slots from newCount up to the old count hold 0, as after
            // clear.
            Arrays.fill(this.items, newCount, this.count, 0);
            this.count = newCount;
        }

        @Override
        public boolean containsNaN(int startIndex, int count) {
            // Maps the first and last logical items of the range; if the first slot lies below the
            // last, the range is one run.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Contiguous case: count items starting at physicalStart, with no wrap inside the
                // range.
                return provider.containsNaN(this.items, physicalStart, count);
            } else {
                // Wrapped case: the tail run from physicalStart to the array end, then the head
                // run from slot 0 to physicalEnd. Example: fifoSize 8, full, startOffset 5, range
                // 0 to 7: slots 5 to 7, then 0 to 4. The || skips the head run once the tail run
                // reports a hit.
                return provider.containsNaN(this.items, physicalStart, this.fifoSize - physicalStart) ||
                        provider.containsNaN(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final int getFifoSize() {
            return this.fifoSize;
        }

        @Override
        public int findIndex(Date value, SearchMode mode, boolean ascending) {
            // Converts to milliseconds and forwards; the long widens to double, so the numeric
            // overload does the search.
            final long time = value.getTime();
            return this.findIndex(time, mode, ascending);
        }

        @Override
        public final void appendItem(long value) {
            // Claims the slot first, so on a full buffer the oldest value is the one replaced and
            // startOffset has already moved past it.
            final int writeIndex = claimWriteIndex();

            this.items[writeIndex] = value;
            // Once full, count stays at fifoSize while values keep replacing the oldest: fifoSize
            // 3 after 5 appends still has count 3.
            this.count = Math.min(this.count + 1, this.fifoSize);
            // Bumps the inherited modification counter once per appended value.
            this.modCount++;
        }

        @Override
        public int findIndex(double value, SearchMode mode, boolean ascending) {
            // Both mappings run before the empty check; with startOffset 0, forwardIndex returns
            // its input without the modulo, so a count of 0 does not divide by zero.
            final int physicalCount = count;
            final int physicalStart = toPhysicalIndex(0);
            final int physicalEnd = toPhysicalIndex(physicalCount - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();

            // An empty buffer never matches.
            if (physicalCount == 0) {
                return -1;
            }

            // Covers an unrotated buffer (slots 0 to count - 1) and any span that does not cross
            // the array end.
            if (physicalStart <= physicalEnd) {
                // The double is cast to long, which truncates toward zero (12.9 becomes 12). The
                // provider gets the run's slots and returns a slot or -1.
                final int statIndex = provider.findIndex(this.items, physicalStart, physicalCount, ascending, (long) value, mode);
                // The provider's result is a slot, so it is converted to an arrival-order index
                // before returning.
                return statIndex != -1 ? toLogicalIndex(statIndex) : -1;
            } else {
                // Exact mode searches the tail run first. It holds the older values, so when both
                // runs contain the value, the earlier logical position wins.
                if (mode == SearchMode.Exact) {
                    // The tail length fifoSize - startOffset equals fifoSize - physicalStart on a
                    // full buffer, because forwardIndex(0) is then startOffset.
                    int statIndex = provider.findIndex(this.items, physicalStart, this.fifoSize - this.startOffset, ascending, (long) value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                    // Head run: slots 0 to physicalEnd, holding the newest values.
                    statIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (long) value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                } else {
                    // Other modes may each give a candidate per run; the two candidates are then
                    // compared by a second search.
                    final long[] theItems = this.items;
                    final int startOffset = this.startOffset;
                    // Best candidate inside the tail run, as a slot or -1.
                    final int physicalStartIndex = provider.findIndex(theItems, startOffset, this.fifoSize - startOffset, ascending, (long) value, mode);
                    // Best candidate inside the head run, as a slot or -1.
                    final int physicalEndIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (long) value, mode);
                    if (physicalStartIndex != -1 && physicalEndIndex != -1) {
                        final long startItem = theItems[physicalStartIndex];
                        final long endItem = theItems[physicalEndIndex];

                        // Puts the tail candidate at index 0 and the head candidate at index 1,
                        // then searches that pair with the same mode and direction, so the mode's
                        // own rule decides between the two runs.
                        final int searchIndex = provider.findIndex(
                                new long[]{startItem, endItem},
                                0,
                                2,
                                ascending,
                                (long)value,
                                mode);

                        // Result 0 keeps the tail candidate; 1, or -1, selects the head candidate.
                        // Example: fifoSize 8, startOffset 5, candidates at slots 7 and 0: a
                        // result of 0 returns (7 - 5 + 8) % 8 = 2, otherwise (0 - 5 + 8) % 8 = 3.
                        return toLogicalIndex(searchIndex != 0 ? physicalEndIndex : physicalStartIndex);
                    } else if (physicalStartIndex != -1 || physicalEndIndex != -1) {
                        // Only one run gave a hit. The other is -1 and any hit is at least 0, so
                        // Math.max picks the hit: -1 and 4 give slot 4.
                        return toLogicalIndex(Math.max(physicalStartIndex, physicalEndIndex));

                    }
                }
            }

            // Reached when neither run matched in any mode.
            return -1;
        }

        @Override
        public void clear() {
            // Does nothing on an empty buffer, so clearing twice bumps modCount once. Zeroes slots
            // 0 to count - 1 (the whole array when full) and resets startOffset, so the next
            // append goes to slot 0.
            if (this.count > 0) {
                Arrays.fill(this.items, 0, this.count, (long) 0);
                this.count = 0;
                this.startOffset = 0;
                modCount++;
            }
        }

        @Override
        public final void appendArray(long[] values, int newSize) {
            // Claims one slot for the whole batch. On a full buffer this advances startOffset by
            // one, which the branches below then use or replace; on a filling buffer it returns
            // count and leaves the offset at 0.
            final int writeIndex = claimWriteIndex();

            // The slots available from writeIndex up to the end of the array before writing must
            // wrap.
            int endOfBuffer = this.fifoSize - writeIndex;
            // Example: fifoSize 4, newSize 6: values 2 to 5 fill slots 0 to 3 in order, and the
            // buffer ends unrotated and full.
            if (newSize > this.fifoSize) {

                // if the number of items to add is larger than the fifo size
                // then just write the last fifoSize we can back into the buffer

                System.arraycopy(values, newSize - this.fifoSize, this.items, 0, this.fifoSize);
                // The copy puts the oldest kept value in slot 0, so no rotation is left.
                startOffset = 0;
                // The buffer is full, whatever it held before.
                this.count = this.fifoSize;

            } else if (newSize < endOfBuffer) {
                // The batch fits before the array end. Example: count 3, fifoSize 8, offset 0,
                // newSize 2: slots 3 and 4 are written and count becomes 5.
                System.arraycopy(values, 0, this.items, writeIndex, newSize);
                this.count = Math.min(this.count + newSize, this.fifoSize);

                // Only a rotated buffer needs a new oldest slot. Example: full, fifoSize 8,
                // startOffset 2: writeIndex is 2, values land in slots 2 to 4, and startOffset
                // becomes 5, the oldest survivor. A filling buffer keeps offset 0.
                if (startOffset != 0) {
                    startOffset = writeIndex + newSize;
                }

            } else {
                // The batch reaches or crosses the array end. Example: count 6, fifoSize 8, offset
                // 0, newSize 5: writeIndex 6, endOfBuffer 2, remainder 3.
                int remainder = newSize - endOfBuffer;

                // copy from src to dest array
                System.arraycopy(values, 0, this.items, writeIndex, endOfBuffer);
                // The remaining values wrap into slots 0 onward; in the example, slots 0 to 2.
                System.arraycopy(values, endOfBuffer, this.items, 0, remainder);
                // In the example count becomes min(6 + 5, 8) = 8, and below startOffset becomes 3,
                // the slot of the oldest value not overwritten.
                this.count = Math.min(this.count + newSize, this.fifoSize);

                // rewind the startindex
                this.startOffset = remainder;
            }

            // Bumped once per batch, whatever the batch size.
            modCount++;
        }

        @Override
        public final boolean insertArray(int index, int count, long[] items) {
            // Every call throws; values enter only at the end, through appendItem and appendArray.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public void getDoubleValues(DoubleValues dest, IntegerValues indices) {
            final int length = indices.size();
            // dest is resized to one entry per requested index before the provider fills it.
            dest.setSize(length);

            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // Passes the raw backing array together with startOffset instead of normalizing, so
            // this read leaves the slot order unchanged.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), indices.getItemsArray(), length);
        }

        @Override
        public int getStartIndex() {
            // The slot of logical item 0 when the buffer has wrapped; 0 when it is unrotated.
            return this.startOffset;
        }

        @Override
        public final long replaceItem(int index, long item) {
            // Maps the arrival-order index to its slot; count and startOffset are unchanged.
            final int internalIndex = toPhysicalIndex(index);
            final long old = this.items[internalIndex];
            this.items[internalIndex] = item;
            // A replaced value counts as one modification.
            this.modCount++;
            return old;
        }

        @Override
        public final void setItems(int start, int count, long[] items) {
            // The parameter count shadows the field; this.count is the stored total. Both ends are
            // mapped through the ring.
            final int physicalStart = this.toPhysicalIndex(start);
            final int physicalEnd = this.toPhysicalIndex(start + count);

            // Also taken when the ends coincide, as when a full rotated buffer is overwritten
            // whole. Example: fifoSize 8, startOffset 3, start 0, count 8: slots 3 and 3, so 5
            // values go to slots 3 to 7 and 3 to slots 0 to 2.
            if (physicalEnd <= physicalStart) {
                // Values that fit between physicalStart and the end of the stored run.
                final int endCount = this.count - physicalStart;
                System.arraycopy(items, 0, this.items, physicalStart, endCount);
                // The rest wraps to slot 0 and fills up to physicalEnd.
                System.arraycopy(items, endCount, this.items, 0, physicalEnd);
            } else {
                // Contiguous range: an unrotated buffer maps start 0, count 8 to slots 0 and 8 and
                // lands here.
                System.arraycopy(items, 0, this.items, physicalStart, count);
            }

            // The whole range write counts as one modification.
            modCount++;
        }

        @Override
        public double isEvenlySpaced(final int startIndex, final int count, final double tolerance) {
            // Maps the first and last items of the range; count here is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Contiguous: the provider's result is returned unchanged, and callers treat any
                // negative value as uneven.
                return provider.calculateIsEvenlySpaced(this.items, physicalStart, count, tolerance);
            } else {
                // also check the step across the point where the buffer wraps around
                final double isEvenlySpaced1 = provider.calculateIsEvenlySpaced(this.items, physicalStart, this.fifoSize - physicalStart, tolerance);
                // Head run, from slot 0 to physicalEnd.
                final double isEvenlySpaced2 = provider.calculateIsEvenlySpaced(this.items,0, physicalEnd + 1, tolerance);
                // The step across the wrap, between the last slot and slot 0, checked as a
                // two-value span.
                final double isEvenlySpaced3 = provider.calculateIsEvenlySpaced(new long[] { this.items[this.fifoSize - 1], this.items[0] }, 0, 2, tolerance);
                // Accepts only if the tail agrees with the head and the head agrees with the wrap
                // pair within tolerance, then reports the tail's value. Example: fifoSize 4,
                // startOffset 2, slots [3, 4, 1, 2]: tail 1,2, head 3,4 and the pair 2,3 each step
                // by 1.
                if (Math.abs(isEvenlySpaced1 - isEvenlySpaced2) < tolerance && Math.abs(isEvenlySpaced2 - isEvenlySpaced3) < tolerance) {
                    return isEvenlySpaced1;
                } else {
                    // -1.0 is the "not evenly spaced" value that isDataEvenlySpaced tests for.
                    return -1.0;
                }
            }
        }

        @Override
        public boolean isSortedAscending(final int startIndex, final int count) {
            // Same first and last mapping as isEvenlySpaced; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Contiguous: one provider check over count values.
                return provider.isSortedAscending(this.items, physicalStart, count);
            } else {
                // Checks the two-value wrap pair (last slot, then slot 0) first, so a descent
                // across the wrap fails the check before either run is scanned.
                return provider.isSortedAscending(new long[] {
                        this.items[this.fifoSize - 1],
                        this.items[0]
                }, 0, 2)
                        && provider.isSortedAscending(this.items, physicalStart, this.fifoSize - physicalStart)
                        && provider.isSortedAscending(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final long getItem(int index) {
            // Maps the arrival-order index to its slot; index 0 is the oldest value.
            return this.items[toPhysicalIndex(index)];
        }

        @Override
        public void getDoubleValues(DoubleValues dest, int startIndex, int count) {
            dest.setSize(count);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // Reads count values from logical startIndex on, handing the provider the unrotated
            // array and startOffset.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), startIndex, count);
        }

        @Override
        public long[] getItemsArray(boolean normalize) {
            // Without normalize, the array is returned in slot order. With normalize, it is first
            // rotated in place so slot 0 holds the oldest value.
            if (normalize) {
                // Offset 0 is already in arrival order, so nothing moves.
                if (startOffset > 0) {
                    // Copies the shorter run to scratch. Example: count 8, startOffset 3: 3 < 5,
                    // so the head run is saved.
                    if (startOffset < count - startOffset) {
                        // Saves slots 0 to startOffset - 1, the newest values, before they are
                        // overwritten.
                        System.arraycopy(this.items, 0, this.scratch, 0, startOffset);

                        // copy back over start of array
                        System.arraycopy(
                                this.items,
                                startOffset,
                                this.items,
                                0,
                                count - startOffset);

                        // In the example, slots 3 to 7 have moved to 0 to 4, and the saved values
                        // now go to 5 to 7.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                count - startOffset,
                                startOffset);

                        // Zeroes the used part of scratch, so it holds only zeros between calls.
                        Arrays.fill(this.scratch, 0, startOffset, 0);

                    } else {
                        // Tail run is the shorter one. Example: count 8, startOffset 6: slots 6
                        // and 7 go to scratch.
                        System.arraycopy(this.items, startOffset, this.scratch, 0, count - startOffset);

                        // Shifts slots 0 to 5 up to 2 to 7. The ranges overlap, and
                        // System.arraycopy copies as if through a temporary array, so nothing is
                        // lost.
                        System.arraycopy(
                                this.items,
                                0,
                                this.items,
                                count - startOffset,
                                startOffset);

                        // The saved oldest values go to the front, completing the rotation.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                0,
                                count - startOffset);

                        // Zeroes the part of scratch that was used.
                        Arrays.fill(this.scratch, 0, count - startOffset, 0);
                    }

                    // Logical index i now equals slot i until the next overwriting append moves
                    // the offset.
                    startOffset = 0;
                }
            }
            // Returns the backing array itself, not a copy. Only slots below count hold data, and
            // caller writes change the buffer.
            return this.items;
        }

        @Override
        public List subList(int fromIndex, int toIndex) {
            // Always throws; a view onto wrapped storage is not offered.
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        @Override
        public final boolean insertItem(int index, long item) {
            // Always throws, like insertArray.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the base list data, then fifoSize, then startOffset; a reader must consume
            // them in that order after the base fields.
            super.writeToParcel(dest, flags);
            dest.writeInt(fifoSize);
            dest.writeInt(startOffset);
        }
    }




    /**
     * Byte buffer with whole-buffer queries; each search first checks sortedness across all count
     * values.
     */
    public static class SmartFifoBufferByte extends FifoBufferByte implements ISmartList<Byte> {

        /**
         * Parcelable looks up this exact public static field name; newArray only allocates a typed
         * array.
         */
        public static final Parcelable.Creator<SmartFifoBufferByte> CREATOR = new Parcelable.Creator<SmartFifoBufferByte>() {
            @Override
            public SmartFifoBufferByte createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public SmartFifoBufferByte[] newArray(int size) {
                return new SmartFifoBufferByte[size];
            }
        };

        /**
         * Adds no state beyond FifoBufferByte.
         */
        public SmartFifoBufferByte(int fifoSize) {
            super(fifoSize);
        }

        @Override
        public int findIndex(final Byte value, SearchMode mode) {
            // With a Byte argument, overload resolution picks findIndex(Byte, SearchMode, boolean)
            // without boxing changes; that method unboxes to double. A null value throws
            // NullPointerException there.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

        @Override
        public boolean isDataEvenlySpaced() {
            // Non-negative spacing counts as even; -1.0 comes back when a wrapped span fails the
            // checks.
            return this.isEvenlySpaced(0, this.count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending() {
            // Scans the logical range 0 to count - 1 through the wrap-aware isSortedAscending.
            return this.isSortedAscending(0, this.count);
        }

        @Override
        public int findIndex(double value, SearchMode mode) {
            // Sortedness is recomputed before every search, so the flag matches the current
            // contents.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

    }

    /**
     * Byte ring buffer; logic and layout match the Date buffer, with values stored as byte in the
     * inherited items array.
     */
    public static class FifoBufferByte extends SciListBaseByte implements IFifoBuffer  {
        public static final Parcelable.Creator<FifoBufferByte> CREATOR = new Parcelable.Creator<FifoBufferByte>() {
            @Override
            public FifoBufferByte createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public FifoBufferByte[] newArray(int size) {
                return new FifoBufferByte[size];
            }
        };
        /**
         * Capacity; appends clamp count to it.
         */
        public final int fifoSize;
        /**
         * Slot of the oldest value once writes wrap; 0 while filling and after clear or
         * normalization.
         */
        private int startOffset;
        /**
         * Half-capacity buffer for the shorter run during in-place rotation; fifoSize 7 gives 3
         * slots, enough for a full rotation by 3 or 4.
         */
        private byte[] scratch;

        public FifoBufferByte(final int fifoSize) {
            super(fifoSize);
            this.startOffset = 0;
            this.fifoSize = fifoSize;
            // Capacity 1 yields an empty scratch, and startOffset then stays at (0 + 1) % 1 = 0.
            this.scratch = new byte[fifoSize/2];
        }

        // returns the slot for the next item, advancing the start offset once the buffer is full
        private int claimWriteIndex()
        {
            int writeIndex;

            // An offset of 0 means either still filling or fully wrapped; count decides which.
            if (this.startOffset <= 0) {
                if (this.count != this.fifoSize) {
                    // Still filling: the next free slot is count, and no rotation starts.
                    return this.count;
                } else {
                    // Full and unrotated: overwrite slot 0, the oldest.
                    writeIndex = this.startOffset;
                }
            } else {
                // Rotated: the oldest value sits at startOffset, so that slot is reused.
                writeIndex = this.startOffset;
            }

            // Example: fifoSize 5, startOffset 4: the write goes to slot 4 and the offset wraps to
            // 0. The offset moves before the caller stores the value.
            this.startOffset = (this.startOffset + 1) % this.fifoSize;

            return writeIndex;
        }

        private int toPhysicalIndex(int externalIndex)
        {
            // The modulus is count; it equals fifoSize whenever appends have rotated the buffer.
            return forwardIndex(externalIndex, count, startOffset);
        }

        private int toLogicalIndex(int internalIndex)
        {
            // Turns a slot from a provider search into an arrival-order position.
            return reverseIndex(internalIndex, count, startOffset);
        }


        @Override
        public final void appendItem(byte value) {
            // On a full buffer this replaces the oldest value and startOffset already points past
            // it.
            final int writeIndex = this.claimWriteIndex();

            this.items[writeIndex] = value;
            // Saturates at fifoSize: with capacity 2, a third append still leaves count 2.
            this.count = Math.min(this.count + 1, this.fifoSize);
            // One modification per appended byte.
            this.modCount++;
        }

        @Override
        public void clear() {
            if (this.count > 0) {
                // Zeroes only the stored part; when full that is the whole array. An empty buffer
                // skips everything, including the counter bump.
                Arrays.fill(this.items, 0, this.count, (byte) 0);
                this.count = 0;
                // The next append after clear goes to slot 0.
                this.startOffset = 0;
                this.modCount++;
            }
        }

        @Override
        public boolean containsNaN(int startIndex, int count) {
            // First and last items of the range mapped through the ring; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // One run when the first slot lies below the last.
                return provider.containsNaN(this.items, physicalStart, count);
            } else {
                // Wrapped span split into the tail from physicalStart and the head up to
                // physicalEnd. The provider decides what NaN means for byte data.
                return provider.containsNaN(this.items, physicalStart, this.fifoSize - physicalStart) ||
                        provider.containsNaN(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final void removeItems(final int start, final int count) {
            // rotate first so startOffset is 0 and the remaining values stay one run from slot 0.
            getItemsArray(true);
            // startOffset is 0 after the rotation above, so the ends map to start and start +
            // count unchanged.
            int phyisicalStart = toPhysicalIndex(start);
            int physicalEnd = toPhysicalIndex(start + count);

            // this.count is the stored total and count is the number to remove.
            int newCount = this.count - count;
            if (physicalEnd <= phyisicalStart) {
                System.arraycopy(this.items, physicalEnd, this.items, 0, newCount);
                startOffset -= physicalEnd;
            } else {
                // Example: 5 bytes, start 0, count 2: slots 2 to 4 move to 0 to 2, then slots 3
                // and 4 are zeroed.
                System.arraycopy(this.items, physicalEnd, this.items, phyisicalStart, this.count - physicalEnd);
            }
            // The vacated tail is zeroed as bytes, matching clear.
            Arrays.fill(this.items, newCount, this.count, (byte) 0);
            this.count = newCount;
        }

        @Override
        public final int getFifoSize() {
            return this.fifoSize;
        }

        @Override
        public final void appendArray(byte[] values, int newSize) {
            // One slot claimed per batch; on a full buffer startOffset has advanced by one when
            // the branches run.
            final int writeIndex = claimWriteIndex();

            // Slots remaining before the array end.
            int endOfBuffer = this.fifoSize - writeIndex;
            // Example: fifoSize 3, newSize 5: bytes 2 to 4 fill slots 0 to 2 and the buffer
            // becomes unrotated and full.
            if (newSize > this.fifoSize) {

                // if the number of items to add is larger than the fifo size
                // then just write the last fifoSize we can back into the buffer

                System.arraycopy(values, newSize - this.fifoSize, this.items, 0, this.fifoSize);
                startOffset = 0;
                this.count = this.fifoSize;

            } else if (newSize < endOfBuffer) {
                // Fits before the end: values land contiguously from writeIndex.
                System.arraycopy(values, 0, this.items, writeIndex, newSize);
                this.count = Math.min(this.count + newSize, this.fifoSize);

                // Example: full, fifoSize 6, startOffset 1: writeIndex 1, two values fill slots 1
                // and 2, and startOffset becomes 3. A buffer still filling keeps offset 0.
                if (startOffset != 0) {
                    startOffset = writeIndex + newSize;
                }

            } else {
                // Wrap case. Example: count 4, fifoSize 6, newSize 4: writeIndex 4, endOfBuffer 2,
                // remainder 2.
                int remainder = newSize - endOfBuffer;

                // copy from src to dest array
                System.arraycopy(values, 0, this.items, writeIndex, endOfBuffer);
                // In the example, the last two values go to slots 0 and 1.
                System.arraycopy(values, endOfBuffer, this.items, 0, remainder);
                // Example continued: count becomes 6 and startOffset 2, the oldest value not
                // overwritten.
                this.count = Math.min(this.count + newSize, this.fifoSize);

                // rewind the startindex
                this.startOffset = remainder;
            }

            // Counts a batch as one modification.
            modCount++;
        }

        @Override
        public void getDoubleValues(DoubleValues dest, IntegerValues indices) {
            final int length = indices.size();
            // One output slot per requested index.
            dest.setSize(length);

            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // The provider gets the rotated array with startOffset; no rotation happens here.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), indices.getItemsArray(), length);
        }

        @Override
        public int getStartIndex() {
            // Slot of logical item 0 once wrapped.
            return this.startOffset;
        }

        @Override
        public final byte replaceItem(int index, byte item) {
            // Maps through the ring; only the one slot changes.
            final int internalIndex = toPhysicalIndex(index);
            final byte old = this.items[internalIndex];
            this.items[internalIndex] = item;
            // One modification per replacement.
            this.modCount++;
            return old;
        }

        @Override
        public final void setItems(int start, int count, byte[] items) {
            // The parameter count shadows the field; both ends wrap through forwardIndex.
            final int physicalStart = this.toPhysicalIndex(start);
            final int physicalEnd = this.toPhysicalIndex(start + count);

            // Wrapped or exactly full-length span. Example: fifoSize 4, startOffset 1, start 0,
            // count 4: slots 1 and 1, so 3 values go to 1 to 3 and 1 to slot 0.
            if (physicalEnd <= physicalStart) {
                // Values that fit from physicalStart to the end of the stored run.
                final int endCount = this.count - physicalStart;
                System.arraycopy(items, 0, this.items, physicalStart, endCount);
                // The remainder wraps to slot 0.
                System.arraycopy(items, endCount, this.items, 0, physicalEnd);
            } else {
                // Contiguous range, including any range in an unrotated buffer.
                System.arraycopy(items, 0, this.items, physicalStart, count);
            }

            // A whole range write is one modification.
            modCount++;
        }

        @Override
        public double isEvenlySpaced(final int startIndex, final int count, final double tolerance) {
            // Ends of the range mapped through the ring; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Unwrapped: the provider's result passes through.
                return provider.calculateIsEvenlySpaced(this.items, physicalStart, count, tolerance);
            } else {
                // also check the step across the point where the buffer wraps around
                final double isEvenlySpaced1 = provider.calculateIsEvenlySpaced(this.items, physicalStart, this.fifoSize - physicalStart, tolerance);
                // The head run, from slot 0 through physicalEnd.
                final double isEvenlySpaced2 = provider.calculateIsEvenlySpaced(this.items,0, physicalEnd + 1, tolerance);
                // The step from the last slot to slot 0, checked on its own.
                final double isEvenlySpaced3 = provider.calculateIsEvenlySpaced(new byte[] { this.items[this.fifoSize - 1], this.items[0] }, 0, 2, tolerance);
                // All three spans must agree within tolerance; the tail's value is reported.
                if (Math.abs(isEvenlySpaced1 - isEvenlySpaced2) < tolerance && Math.abs(isEvenlySpaced2 - isEvenlySpaced3) < tolerance) {
                    return isEvenlySpaced1;
                } else {
                    // Tells isDataEvenlySpaced the span is not evenly spaced.
                    return -1.0;
                }
            }
        }

        @Override
        public boolean isSortedAscending(final int startIndex, final int count) {
            // Ends of the checked range; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // One run checked directly.
                return provider.isSortedAscending(this.items, physicalStart, count);
            } else {
                // The wrap pair is checked first and can end the check before the runs are
                // scanned.
                return provider.isSortedAscending(new byte[] {
                        this.items[this.fifoSize - 1],
                        this.items[0]
                }, 0, 2)
                        && provider.isSortedAscending(this.items, physicalStart, this.fifoSize - physicalStart)
                        && provider.isSortedAscending(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final byte getItem(int index) {
            // Logical index 0 is the oldest byte.
            return this.items[toPhysicalIndex(index)];
        }

        @Override
        public int findIndex(Byte value, SearchMode mode, boolean ascending) {
            // Unboxes the Byte and widens to double, then uses the numeric search, which casts
            // back to byte.
            return this.findIndex((double)value, mode, ascending);
        }

        @Override
        public void getDoubleValues(DoubleValues dest, int startIndex, int count) {
            dest.setSize(count);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // A read-only copy-out of count values starting at logical startIndex.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), startIndex, count);
        }

        @Override
        public byte[] getItemsArray(boolean normalize) {
            // normalize false returns slot order; true rotates first.
            if (normalize) {
                if (startOffset > 0) {
                    // Saves whichever run is shorter. Example: count 6, startOffset 2: 2 < 4, so
                    // slots 0 and 1 go to scratch.
                    if (startOffset < count - startOffset) {
                        // Keeps the newest values, which the shift below would overwrite.
                        System.arraycopy(this.items, 0, this.scratch, 0, startOffset);

                        // copy back over start of array
                        System.arraycopy(
                                this.items,
                                startOffset,
                                this.items,
                                0,
                                count - startOffset);

                        // In the example, slots 2 to 5 have moved to 0 to 3 and the saved bytes go
                        // to 4 and 5.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                count - startOffset,
                                startOffset);

                        // Zeroes the used part of scratch.
                        Arrays.fill(this.scratch, 0, startOffset, (byte)0);

                    } else {
                        // Tail shorter. Example: count 6, startOffset 4: slots 4 and 5 are saved.
                        System.arraycopy(this.items, startOffset, this.scratch, 0, count - startOffset);

                        // Overlapping upward shift of slots 0 to 3 to 2 to 5; System.arraycopy
                        // handles the overlap.
                        System.arraycopy(
                                this.items,
                                0,
                                this.items,
                                count - startOffset,
                                startOffset);

                        // The saved oldest bytes go to the front.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                0,
                                count - startOffset);

                        // Zeroes the part of scratch that was used.
                        Arrays.fill(this.scratch, 0, count - startOffset, (byte)0);
                    }

                    // Logical and slot indexes coincide from here on.
                    startOffset = 0;
                }
            }
            // The backing array itself; caller writes change the buffer.
            return this.items;
        }

        @Override
        public List subList(int fromIndex, int toIndex) {
            // Always throws.
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base fields, then capacity, then offset; a reader must use the same order.
            super.writeToParcel(dest, flags);
            dest.writeInt(fifoSize);
            dest.writeInt(startOffset);
        }

        @Override
        public final boolean insertArray(int index, int count, byte[] items) {
            // Always throws; bytes enter only through the append methods.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public final boolean insertItem(int index, byte item) {
            // Always throws, like insertArray.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public int findIndex(double value, SearchMode mode, boolean ascending) {
            // Both mappings run before the empty test; an unrotated empty buffer skips the modulo
            // in forwardIndex.
            final int physicalCount = this.count;
            final int physicalStart = toPhysicalIndex(0);
            final int physicalEnd = toPhysicalIndex(physicalCount - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();

            // Nothing stored, nothing found.
            if (physicalCount == 0) {
                return -1;
            }

            // Unrotated or non-wrapping span: one provider search.
            if (physicalStart <= physicalEnd) {
                // (byte) value first truncates the double to int and then keeps the low 8 bits:
                // 300.0 becomes 44 and -1.5 becomes -1. The provider returns a slot or -1.
                final int statIndex = provider.findIndex(this.items, physicalStart, physicalCount, ascending, (byte) value, mode);
                return statIndex != -1 ? toLogicalIndex(statIndex) : -1;
            } else {
                // Exact mode: the tail run, holding the older values, is searched first, so the
                // earliest match wins.
                if (mode == SearchMode.Exact) {
                    // On a full buffer, the tail length fifoSize - startOffset covers slots
                    // physicalStart to the end.
                    int statIndex = provider.findIndex(this.items, physicalStart, this.fifoSize - this.startOffset, ascending, (byte) value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                    // Head run: slots 0 to physicalEnd.
                    statIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (byte) value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                } else {
                    final byte[] theItems = this.items;
                    final int startOffset = this.startOffset;
                    // Tail-run candidate for a non-exact mode, as a slot or -1.
                    final int physicalStartIndex = provider.findIndex(theItems, startOffset, this.fifoSize - startOffset, ascending, (byte) value, mode);
                    // Head-run candidate, as a slot or -1.
                    final int physicalEndIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (byte) value, mode);
                    if (physicalStartIndex != -1 && physicalEndIndex != -1) {
                        final byte startItem = theItems[physicalStartIndex];
                        final byte endItem = theItems[physicalEndIndex];

                        // Runs the mode once more over the pair (tail candidate, head candidate)
                        // to choose between them.
                        final int searchIndex = provider.findIndex(
                                new byte[]{startItem, endItem},
                                0,
                                2,
                                ascending,
                                (byte)value,
                                mode);

                        // 0 keeps the tail candidate; 1 or -1 takes the head candidate.
                        return toLogicalIndex(searchIndex != 0 ? physicalEndIndex : physicalStartIndex);
                    } else if (physicalStartIndex != -1 || physicalEndIndex != -1) {
                        // Exactly one hit: Math.max(-1, slot) returns that slot.
                        return toLogicalIndex(Math.max(physicalStartIndex, physicalEndIndex));

                    }
                }
            }

            // No hit in either run.
            return -1;
        }

    }




    /**
     * Short buffer with whole-buffer queries; searches use a freshly computed sortedness flag.
     */
    public static class SmartFifoBufferShort extends FifoBufferShort implements ISmartList<Short> {

        /**
         * The public static field name Parcelable requires; newArray only allocates.
         */
        public static final Parcelable.Creator<SmartFifoBufferShort> CREATOR = new Parcelable.Creator<SmartFifoBufferShort>() {
            @Override
            public SmartFifoBufferShort createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public SmartFifoBufferShort[] newArray(int size) {
                return new SmartFifoBufferShort[size];
            }
        };

        /**
         * No extra state.
         */
        public SmartFifoBufferShort(int fifoSize) {
            super(fifoSize);
        }

        @Override
        public int findIndex(final Short value, SearchMode mode) {
            // A Short argument matches findIndex(Short, SearchMode, boolean) exactly, which
            // unboxes to double; a null throws NullPointerException.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

        @Override
        public boolean isDataEvenlySpaced() {
            // Non-negative means evenly spaced; -1.0 means a wrapped span failed.
            return this.isEvenlySpaced(0, this.count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending() {
            // Whole logical range, wrap-aware.
            return this.isSortedAscending(0, this.count);
        }

        @Override
        public int findIndex(double value, SearchMode mode) {
            // Sortedness is checked before each search, so the flag matches the current data.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

    }

    /**
     * Short ring buffer. It matches the others, except that removal here works on the current
     * rotation instead of normalizing first, and several methods take different names and
     * parameter orders.
     */
    public static class FifoBufferShort extends SciListBaseShort implements IFifoBuffer  {
        public static final Parcelable.Creator<FifoBufferShort> CREATOR = new Parcelable.Creator<FifoBufferShort>() {
            @Override
            public FifoBufferShort createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public FifoBufferShort[] newArray(int size) {
                return new FifoBufferShort[size];
            }
        };
        /**
         * Capacity; count is clamped to it on every append.
         */
        public final int fifoSize;
        /**
         * Oldest slot once wrapped, else 0.
         */
        private int startOffset;
        /**
         * Half capacity, enough for the shorter run during rotation: fifoSize 10 gives 5 slots,
         * and a full buffer's shorter run is at most 5.
         */
        private short[] scratch;

        public FifoBufferShort(final int fifoSize) {
            super(fifoSize);
            this.startOffset = 0;
            this.fifoSize = fifoSize;
            // Capacity 1 gives an empty scratch, and the offset then never leaves 0.
            this.scratch = new short[fifoSize/2];
        }

        // returns the slot for the next item, advancing the start offset once the buffer is full
        private int claimWriteIndex()
        {
            int writeIndex;

            // An offset of 0 covers both the filling state and the fully wrapped state; count
            // decides.
            if (this.startOffset <= 0) {
                if (this.count != this.fifoSize) {
                    // Filling: append after the last stored value.
                    return this.count;
                } else {
                    // Full and unrotated: slot 0 is overwritten.
                    writeIndex = this.startOffset;
                }
            } else {
                // Rotated: the oldest slot is reused.
                writeIndex = this.startOffset;
            }

            // Example: fifoSize 3, startOffset 1: write to slot 1 and move the offset to 2.
            this.startOffset = (this.startOffset + 1) % this.fifoSize;

            return writeIndex;
        }

        private int toPhysicalIndex(int externalIndex)
        {
            // Modulus is count, equal to fifoSize once appends have rotated the buffer.
            return forwardIndex(externalIndex, count, startOffset);
        }

        private int toLogicalIndex(int internalIndex)
        {
            // Converts provider slots to arrival-order positions.
            return reverseIndex(internalIndex, count, startOffset);
        }


        @Override
        public final void append(short value) {
            // The slot comes first; on a full buffer it is the oldest value's.
            final int writeIndex = this.claimWriteIndex();

            this.items[writeIndex] = value;
            // Saturates at capacity while older values drop off.
            this.count = Math.min(this.count + 1, this.fifoSize);
            // One modification per append.
            this.modCount++;
        }

        @Override
        public void clear() {
            if (this.count > 0) {
                // Zeroes the stored slots; an empty buffer returns without touching the counter.
                Arrays.fill(this.items, 0, this.count, (short) 0);
                this.count = 0;
                // The next append writes to slot 0.
                this.startOffset = 0;
                this.modCount++;
            }
        }

        @Override
        public boolean containsNaN(int startIndex, int count) {
            // Ends of the range mapped through the ring; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Single run case.
                return provider.containsNaN(this.items, physicalStart, count);
            } else {
                // Wrapped span: tail run, then head run, stopping at the first hit.
                return provider.containsNaN(this.items, physicalStart, this.fifoSize - physicalStart) ||
                        provider.containsNaN(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final void removeRange(int start, int count) {
            // Both ends are mapped against the current startOffset, because this method, unlike
            // removeItems in the other buffers, does not rotate first.
            int phyisicalStart = toPhysicalIndex(start);
            int physicalEnd = toPhysicalIndex(start + count);

            // The remaining count; the parameter count shadows the field.
            int newCount = this.count - count;
            // Taken when the mapped end does not lie after the mapped start, as when the range
            // crosses the wrap. newCount values are then copied from physicalEnd to slot 0 and
            // startOffset shrinks by physicalEnd.
            if (physicalEnd <= phyisicalStart) {
                System.arraycopy(this.items, physicalEnd, this.items, 0, newCount);
                startOffset -= physicalEnd;
            } else {
                // Example, unrotated: 5 values, start 1, count 2: slots 3 and 4 move to 1 and 2,
                // then slots 3 and 4 are zeroed.
                System.arraycopy(this.items, physicalEnd, this.items, phyisicalStart, this.count - physicalEnd);
            }
            // Zeroes slots from newCount up to the old count.
            Arrays.fill(this.items, newCount, this.count, (short) 0);
            this.count = newCount;
        }

        @Override
        public final int getFifoSize() {
            return this.fifoSize;
        }

        @Override
        public final void appendArray(short[] values, int newSize) {
            // One claim for the batch; on a full buffer startOffset has moved one slot when the
            // branches run.
            final int writeIndex = claimWriteIndex();

            // Slots left before the array end.
            int endOfBuffer = this.fifoSize - writeIndex;
            // Example: fifoSize 4, newSize 10: values 6 to 9 fill slots 0 to 3.
            if (newSize > this.fifoSize) {

                // if the number of items to add is larger than the fifo size
                // then just write the last fifoSize we can back into the buffer

                System.arraycopy(values, newSize - this.fifoSize, this.items, 0, this.fifoSize);
                startOffset = 0;
                this.count = this.fifoSize;

            } else if (newSize < endOfBuffer) {
                // Fits before the end, written in one copy.
                System.arraycopy(values, 0, this.items, writeIndex, newSize);
                this.count = Math.min(this.count + newSize, this.fifoSize);

                // A rotated buffer's oldest slot moves to just after the batch; a filling buffer
                // stays at 0.
                if (startOffset != 0) {
                    startOffset = writeIndex + newSize;
                }

            } else {
                // Wrap case. Example: count 5, fifoSize 5, startOffset 3: writeIndex 3,
                // endOfBuffer 2, newSize 3 gives remainder 1.
                int remainder = newSize - endOfBuffer;

                // copy from src to dest array
                System.arraycopy(values, 0, this.items, writeIndex, endOfBuffer);
                // In the example, the third value goes to slot 0.
                System.arraycopy(values, endOfBuffer, this.items, 0, remainder);
                // Example continued: count stays 5 and startOffset becomes 1.
                this.count = Math.min(this.count + newSize, this.fifoSize);

                // rewind the startindex
                this.startOffset = remainder;
            }

            // One modification per batch.
            modCount++;
        }

        @Override
        public void getDoubleValues(DoubleValues dest, IntegerValues indices) {
            final int length = indices.size();
            // Sized to the number of requested indexes.
            dest.setSize(length);

            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // Reads through the provider with startOffset; the layout is untouched.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), indices.getItemsArray(), length);
        }

        @Override
        public int getStartIndex() {
            // Slot of logical item 0.
            return this.startOffset;
        }

        @Override
        public final short replaceItem(int index, short item) {
            // Maps through the ring; a single slot changes.
            final int internalIndex = toPhysicalIndex(index);
            final short old = this.items[internalIndex];
            this.items[internalIndex] = item;
            // One modification per replacement.
            this.modCount++;
            return old;
        }

        @Override
        public final void overwriteRange(short[] items, int start, int count) {
            // The array comes first and the range after it here. Both ends are mapped through the
            // ring, and count is the parameter.
            final int physicalStart = this.toPhysicalIndex(start);
            final int physicalEnd = this.toPhysicalIndex(start + count);

            // Wrapped span, or a full-length write to a rotated buffer where both ends map to the
            // same slot.
            if (physicalEnd <= physicalStart) {
                // Values that fit from physicalStart to the end of the stored run.
                final int endCount = this.count - physicalStart;
                System.arraycopy(items, 0, this.items, physicalStart, endCount);
                // The remainder goes to slots 0 to physicalEnd - 1.
                System.arraycopy(items, endCount, this.items, 0, physicalEnd);
            } else {
                // One contiguous copy of count values.
                System.arraycopy(items, 0, this.items, physicalStart, count);
            }

            // One modification per range write.
            modCount++;
        }

        @Override
        public double isEvenlySpaced(final int startIndex, final int count, final double tolerance) {
            // Ends of the range; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Unwrapped: the provider's result is returned directly.
                return provider.calculateIsEvenlySpaced(this.items, physicalStart, count, tolerance);
            } else {
                // also check the step across the point where the buffer wraps around
                final double isEvenlySpaced1 = provider.calculateIsEvenlySpaced(this.items, physicalStart, this.fifoSize - physicalStart, tolerance);
                // Head run, slots 0 to physicalEnd.
                final double isEvenlySpaced2 = provider.calculateIsEvenlySpaced(this.items,0, physicalEnd + 1, tolerance);
                // The step between the last slot and slot 0.
                final double isEvenlySpaced3 = provider.calculateIsEvenlySpaced(new short[] { this.items[this.fifoSize - 1], this.items[0] }, 0, 2, tolerance);
                // Tail, head and wrap step must agree within tolerance; the tail's value is
                // reported.
                if (Math.abs(isEvenlySpaced1 - isEvenlySpaced2) < tolerance && Math.abs(isEvenlySpaced2 - isEvenlySpaced3) < tolerance) {
                    return isEvenlySpaced1;
                } else {
                    // Marks the span as not evenly spaced.
                    return -1.0;
                }
            }
        }

        @Override
        public boolean isSortedAscending(final int startIndex, final int count) {
            // Ends of the checked range.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // One contiguous check.
                return provider.isSortedAscending(this.items, physicalStart, count);
            } else {
                // The wrap pair is checked first, then the tail and head runs.
                return provider.isSortedAscending(new short[] {
                        this.items[this.fifoSize - 1],
                        this.items[0]
                }, 0, 2)
                        && provider.isSortedAscending(this.items, physicalStart, this.fifoSize - physicalStart)
                        && provider.isSortedAscending(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final short getItem(int index) {
            // Index 0 is the oldest value.
            return this.items[toPhysicalIndex(index)];
        }

        @Override
        public int findIndex(Short value, SearchMode mode, boolean ascending) {
            // Unboxes and widens to double; a null throws NullPointerException.
            return this.findIndex((double)value, mode, ascending);
        }

        @Override
        public void getDoubleValues(DoubleValues dest, int startIndex, int count) {
            dest.setSize(count);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // Copies count values from logical startIndex out as doubles without rotating.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), startIndex, count);
        }

        @Override
        public short[] getItemsArray(boolean normalize) {
            // true rotates in place first; false returns slot order.
            if (normalize) {
                if (startOffset > 0) {
                    // The shorter run goes to scratch. Example: count 10, startOffset 4: 4 < 6.
                    if (startOffset < count - startOffset) {
                        // Saves the newest values from slots 0 to startOffset - 1.
                        System.arraycopy(this.items, 0, this.scratch, 0, startOffset);

                        // copy back over start of array
                        System.arraycopy(
                                this.items,
                                startOffset,
                                this.items,
                                0,
                                count - startOffset);

                        // The saved values go after the moved tail.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                count - startOffset,
                                startOffset);

                        // Zeroes the used part of scratch.
                        Arrays.fill(this.scratch, 0, startOffset, (short)0);

                    } else {
                        // Tail shorter. Example: count 10, startOffset 7: slots 7 to 9 are saved.
                        System.arraycopy(this.items, startOffset, this.scratch, 0, count - startOffset);

                        // Overlapping upward shift; System.arraycopy handles the overlap.
                        System.arraycopy(
                                this.items,
                                0,
                                this.items,
                                count - startOffset,
                                startOffset);

                        // The saved oldest values go to the front.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                0,
                                count - startOffset);

                        // Zeroes the part of scratch that was used.
                        Arrays.fill(this.scratch, 0, count - startOffset, (short)0);
                    }

                    // Slot i now holds logical item i.
                    startOffset = 0;
                }
            }
            // The live backing array, not a copy.
            return this.items;
        }

        @Override
        public List subList(int fromIndex, int toIndex) {
            // Always throws.
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base data, capacity, then offset, in this order.
            super.writeToParcel(dest, flags);
            dest.writeInt(fifoSize);
            dest.writeInt(startOffset);
        }

        @Override
        public final boolean insertArray(short[] items, int index, int count) {
            // Always throws; this variant takes the array first.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public final boolean insertItem(int index, short item) {
            // Always throws.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public int findIndex(double value, SearchMode mode, boolean ascending) {
            // The mappings run before the empty test; with offset 0 no modulo happens.
            final int physicalCount = this.count;
            final int physicalStart = toPhysicalIndex(0);
            final int physicalEnd = toPhysicalIndex(physicalCount - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();

            // An empty buffer returns -1.
            if (physicalCount == 0) {
                return -1;
            }

            // One run covers the whole content.
            if (physicalStart <= physicalEnd) {
                // (short) value truncates the double to int and keeps the low 16 bits: 40000.0
                // becomes -25536.
                final int statIndex = provider.findIndex(this.items, physicalStart, physicalCount, ascending, (short) value, mode);
                return statIndex != -1 ? toLogicalIndex(statIndex) : -1;
            } else {
                // Exact: the older tail run first, so the earliest match wins.
                if (mode == SearchMode.Exact) {
                    // Tail length equals fifoSize - physicalStart when full.
                    int statIndex = provider.findIndex(this.items, physicalStart, this.fifoSize - this.startOffset, ascending, (short) value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                    // Head run, slots 0 to physicalEnd.
                    statIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (short) value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                } else {
                    final short[] theItems = this.items;
                    final int startOffset = this.startOffset;
                    // Tail candidate, as a slot or -1.
                    final int physicalStartIndex = provider.findIndex(theItems, startOffset, this.fifoSize - startOffset, ascending, (short) value, mode);
                    // Head candidate, as a slot or -1.
                    final int physicalEndIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (short) value, mode);
                    if (physicalStartIndex != -1 && physicalEndIndex != -1) {
                        final short startItem = theItems[physicalStartIndex];
                        final short endItem = theItems[physicalEndIndex];

                        // The same mode picks between the tail and head candidates.
                        final int searchIndex = provider.findIndex(
                                new short[]{startItem, endItem},
                                0,
                                2,
                                ascending,
                                (short)value,
                                mode);

                        // 0 keeps the tail candidate, anything else takes the head candidate.
                        return toLogicalIndex(searchIndex != 0 ? physicalEndIndex : physicalStartIndex);
                    } else if (physicalStartIndex != -1 || physicalEndIndex != -1) {
                        // The one hit wins over -1.
                        return toLogicalIndex(Math.max(physicalStartIndex, physicalEndIndex));

                    }
                }
            }

            // Neither run matched.
            return -1;
        }

    }

    /**
     * Integer buffer with whole-buffer queries; searches recompute sortedness first.
     */
    public static class SmartFifoBufferInteger extends FifoBufferInteger implements ISmartList<Integer> {

        /**
         * The field name Parcelable requires; newArray only allocates.
         */
        public static final Parcelable.Creator<SmartFifoBufferInteger> CREATOR = new Parcelable.Creator<SmartFifoBufferInteger>() {
            @Override
            public SmartFifoBufferInteger createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public SmartFifoBufferInteger[] newArray(int size) {
                return new SmartFifoBufferInteger[size];
            }
        };

        /**
         * No added state.
         */
        public SmartFifoBufferInteger(int fifoSize) {
            super(fifoSize);
        }

        @Override
        public int findIndex(final Integer value, SearchMode mode) {
            // An Integer argument matches findIndex(Integer, SearchMode, boolean), which unboxes
            // to double; a null throws NullPointerException.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

        @Override
        public boolean isDataEvenlySpaced() {
            // Any non-negative result counts as even; -1.0 does not.
            return this.isEvenlySpaced(0, this.count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending() {
            // Wrap-aware check over all count values.
            return this.isSortedAscending(0, this.count);
        }

        @Override
        public int findIndex(double value, SearchMode mode) {
            // The ascending flag is computed fresh before each search.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

    }

    /**
     * Integer ring buffer with the shared layout; it names its accessors append, setAt, valueAt
     * and insert.
     */
    public static class FifoBufferInteger extends SciListBaseInteger implements IFifoBuffer {
        public static final Parcelable.Creator<FifoBufferInteger> CREATOR = new Parcelable.Creator<FifoBufferInteger>() {
            @Override
            public FifoBufferInteger createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public FifoBufferInteger[] newArray(int size) {
                return new FifoBufferInteger[size];
            }
        };
        /**
         * Capacity; count saturates at it.
         */
        public final int fifoSize;
        /**
         * Oldest slot once wrapped, else 0.
         */
        private int startOffset;
        /**
         * Half-capacity space for rotation; fifoSize 8 gives 4, enough for the shorter run of 8.
         */
        private int[] scratch;

        public FifoBufferInteger(final int fifoSize) {
            super(fifoSize);
            this.startOffset = 0;
            this.fifoSize = fifoSize;
            // Capacity 1 gives an empty scratch, and the offset then stays 0.
            this.scratch = new int[fifoSize/2];
        }

        // returns the slot for the next item, advancing the start offset once the buffer is full
        private int claimWriteIndex()
        {
            int writeIndex;

            // Offset 0: either filling or fully wrapped, told apart by count.
            if (this.startOffset <= 0) {
                if (this.count != this.fifoSize) {
                    // Filling: the next free slot.
                    return this.count;
                } else {
                    // Full and unrotated: slot 0.
                    writeIndex = this.startOffset;
                }
            } else {
                // Rotated: the oldest slot.
                writeIndex = this.startOffset;
            }

            // Example: fifoSize 6, startOffset 5: write to slot 5, and the offset wraps to 0.
            this.startOffset = (this.startOffset + 1) % this.fifoSize;

            return writeIndex;
        }

        private int toPhysicalIndex(int externalIndex)
        {
            // count is the modulus; it equals fifoSize once rotated by appends.
            return forwardIndex(externalIndex, count, startOffset);
        }

        private int toLogicalIndex(int internalIndex)
        {
            // Maps provider slots back to arrival order.
            return reverseIndex(internalIndex, count, startOffset);
        }


        @Override
        public final void append(int value) {
            // On a full buffer this claims the oldest value's slot.
            final int writeIndex = this.claimWriteIndex();

            this.items[writeIndex] = value;
            // Clamped at capacity.
            this.count = Math.min(this.count + 1, this.fifoSize);
            // One modification per append.
            this.modCount++;
        }

        @Override
        public void clear() {
            if (this.count > 0) {
                // Zeroes the stored slots; an empty buffer leaves the counter alone.
                Arrays.fill(this.items, 0, this.count, 0);
                this.count = 0;
                // The next append goes to slot 0.
                this.startOffset = 0;
                this.modCount++;
            }
        }

        @Override
        public boolean containsNaN(int startIndex, int count) {
            // Range ends mapped; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Single run.
                return provider.containsNaN(this.items, physicalStart, count);
            } else {
                // Tail run, then head run, stopping at the first hit.
                return provider.containsNaN(this.items, physicalStart, this.fifoSize - physicalStart) ||
                        provider.containsNaN(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final void removeItems(final int start, final int count) {
            // rotate first so startOffset is 0 and the remaining values stay one run from slot 0.
            getItemsArray(true);
            // The identity mapping after rotation: start and start + count.
            int phyisicalStart = toPhysicalIndex(start);
            int physicalEnd = toPhysicalIndex(start + count);

            // The remaining total; this.count is the field.
            int newCount = this.count - count;
            if (physicalEnd <= phyisicalStart) {
                System.arraycopy(this.items, physicalEnd, this.items, 0, newCount);
                startOffset -= physicalEnd;
            } else {
                // Example: 8 values, start 5, count 3: zero values move, since this.count -
                // physicalEnd is 0, and slots 5 to 7 are then zeroed.
                System.arraycopy(this.items, physicalEnd, this.items, phyisicalStart, this.count - physicalEnd);
            }
            // Clears slots newCount to the old count.
            Arrays.fill(this.items, newCount, this.count, 0);
            this.count = newCount;
        }

        @Override
        public final int getFifoSize() {
            return this.fifoSize;
        }

        @Override
        public final void appendArray(int[] values, int newSize) {
            // One claim per batch, advancing startOffset on a full buffer.
            final int writeIndex = claimWriteIndex();

            // Room before the array end.
            int endOfBuffer = this.fifoSize - writeIndex;
            // Example: fifoSize 5, newSize 7: values 2 to 6 fill slots 0 to 4.
            if (newSize > this.fifoSize) {

                // if the number of items to add is larger than the fifo size
                // then just write the last fifoSize we can back into the buffer

                System.arraycopy(values, newSize - this.fifoSize, this.items, 0, this.fifoSize);
                startOffset = 0;
                this.count = this.fifoSize;

            } else if (newSize < endOfBuffer) {
                // Fits before the end.
                System.arraycopy(values, 0, this.items, writeIndex, newSize);
                this.count = Math.min(this.count + newSize, this.fifoSize);

                // Example: full, fifoSize 8, startOffset 6: writeIndex 6, endOfBuffer 2; a single
                // value fits, fills slot 6, and startOffset becomes 7.
                if (startOffset != 0) {
                    startOffset = writeIndex + newSize;
                }

            } else {
                // Crosses the end. Example: full, fifoSize 8, startOffset 6, newSize 3:
                // endOfBuffer 2, remainder 1.
                int remainder = newSize - endOfBuffer;

                // copy from src to dest array
                System.arraycopy(values, 0, this.items, writeIndex, endOfBuffer);
                // In the example, the third value lands in slot 0.
                System.arraycopy(values, endOfBuffer, this.items, 0, remainder);
                // Example continued: startOffset becomes 1, the oldest surviving value.
                this.count = Math.min(this.count + newSize, this.fifoSize);

                // rewind the startindex
                this.startOffset = remainder;
            }

            // One modification per batch.
            modCount++;
        }

        @Override
        public void getDoubleValues(DoubleValues dest, IntegerValues indices) {
            final int length = indices.size();
            // dest gets one entry per index.
            dest.setSize(length);

            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // The provider reads through the rotation using startOffset.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), indices.getItemsArray(), length);
        }

        @Override
        public int getStartIndex() {
            // Slot of logical item 0.
            return this.startOffset;
        }

        @Override
        public final int setAt(int index, int item) {
            // Maps through the ring before writing; returns the replaced int.
            final int internalIndex = toPhysicalIndex(index);
            final int old = this.items[internalIndex];
            this.items[internalIndex] = item;
            // One modification per replacement.
            this.modCount++;
            return old;
        }

        @Override
        public final void setItems(int start, int count, int[] items) {
            // The parameter count shadows the field; both ends are mapped.
            final int physicalStart = this.toPhysicalIndex(start);
            final int physicalEnd = this.toPhysicalIndex(start + count);

            // Wrapped span, or a whole-buffer write to a rotated buffer.
            if (physicalEnd <= physicalStart) {
                // Values that fit before the end of the stored run.
                final int endCount = this.count - physicalStart;
                System.arraycopy(items, 0, this.items, physicalStart, endCount);
                // The rest wraps to slot 0.
                System.arraycopy(items, endCount, this.items, 0, physicalEnd);
            } else {
                // One contiguous copy.
                System.arraycopy(items, 0, this.items, physicalStart, count);
            }

            // One modification per range.
            modCount++;
        }

        @Override
        public double isEvenlySpaced(final int startIndex, final int count, final double tolerance) {
            // Range ends; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Unwrapped: the provider result passes through.
                return provider.calculateIsEvenlySpaced(this.items, physicalStart, count, tolerance);
            } else {
                // also check the step across the point where the buffer wraps around
                final double isEvenlySpaced1 = provider.calculateIsEvenlySpaced(this.items, physicalStart, this.fifoSize - physicalStart, tolerance);
                // Head run.
                final double isEvenlySpaced2 = provider.calculateIsEvenlySpaced(this.items,0, physicalEnd + 1, tolerance);
                // The step from the last slot to slot 0.
                final double isEvenlySpaced3 = provider.calculateIsEvenlySpaced(new int[] { this.items[this.fifoSize - 1], this.items[0] }, 0, 2, tolerance);
                // Tail, head and wrap step must agree; the tail's value is reported.
                if (Math.abs(isEvenlySpaced1 - isEvenlySpaced2) < tolerance && Math.abs(isEvenlySpaced2 - isEvenlySpaced3) < tolerance) {
                    return isEvenlySpaced1;
                } else {
                    // Not evenly spaced.
                    return -1.0;
                }
            }
        }

        @Override
        public boolean isSortedAscending(final int startIndex, final int count) {
            // Range ends for the sortedness check.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // One contiguous check.
                return provider.isSortedAscending(this.items, physicalStart, count);
            } else {
                // The wrap pair first, then both runs.
                return provider.isSortedAscending(new int[] {
                        this.items[this.fifoSize - 1],
                        this.items[0]
                }, 0, 2)
                        && provider.isSortedAscending(this.items, physicalStart, this.fifoSize - physicalStart)
                        && provider.isSortedAscending(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final int valueAt(int index) {
            // Index 0 is the oldest int.
            return this.items[toPhysicalIndex(index)];
        }

        @Override
        public int findIndex(Integer value, SearchMode mode, boolean ascending) {
            // Unboxes and widens to double; a null throws NullPointerException.
            return this.findIndex((double)value, mode, ascending);
        }

        @Override
        public void getDoubleValues(DoubleValues dest, int startIndex, int count) {
            dest.setSize(count);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // Copies out count values from logical startIndex.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), startIndex, count);
        }

        @Override
        public int[] getItemsArray(boolean normalize) {
            // true rotates in place first.
            if (normalize) {
                if (startOffset > 0) {
                    // The shorter run goes to scratch. Example: count 8, startOffset 2: 2 < 6.
                    if (startOffset < count - startOffset) {
                        // Saves slots 0 to startOffset - 1.
                        System.arraycopy(this.items, 0, this.scratch, 0, startOffset);

                        // copy back over start of array
                        System.arraycopy(
                                this.items,
                                startOffset,
                                this.items,
                                0,
                                count - startOffset);

                        // The saved values go after the moved tail.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                count - startOffset,
                                startOffset);

                        // Zeroes the used part of scratch.
                        Arrays.fill(this.scratch, 0, startOffset, 0);

                    } else {
                        // Tail shorter. Example: count 8, startOffset 5: slots 5 to 7 are saved.
                        System.arraycopy(this.items, startOffset, this.scratch, 0, count - startOffset);

                        // Overlapping shift; System.arraycopy copies correctly.
                        System.arraycopy(
                                this.items,
                                0,
                                this.items,
                                count - startOffset,
                                startOffset);

                        // The oldest values go to the front.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                0,
                                count - startOffset);

                        // Zeroes the part of scratch that was used.
                        Arrays.fill(this.scratch, 0, count - startOffset, 0);
                    }

                    // Slot i is now logical item i.
                    startOffset = 0;
                }
            }
            // The live array, not a copy.
            return this.items;
        }

        @Override
        public List subList(int fromIndex, int toIndex) {
            // Always throws.
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base, capacity, offset, in this order.
            super.writeToParcel(dest, flags);
            dest.writeInt(fifoSize);
            dest.writeInt(startOffset);
        }

        @Override
        public final boolean insertArray(int index, int count, int[] items) {
            // Always throws.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public final boolean insert(int index, int item) {
            // Always throws.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public int findIndex(double value, SearchMode mode, boolean ascending) {
            // The mappings run before the empty test.
            final int physicalCount = this.count;
            final int physicalStart = toPhysicalIndex(0);
            final int physicalEnd = toPhysicalIndex(physicalCount - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();

            // Empty returns -1.
            if (physicalCount == 0) {
                return -1;
            }

            // One-run search.
            if (physicalStart <= physicalEnd) {
                // (int) value truncates toward zero and saturates: 3.0e9 becomes 2147483647, and
                // NaN becomes 0.
                final int statIndex = provider.findIndex(this.items, physicalStart, physicalCount, ascending, (int) value, mode);
                return statIndex != -1 ? toLogicalIndex(statIndex) : -1;
            } else {
                // Exact: the older tail run first.
                if (mode == SearchMode.Exact) {
                    // Tail length, equal to fifoSize - physicalStart when full.
                    int statIndex = provider.findIndex(this.items, physicalStart, this.fifoSize - this.startOffset, ascending, (int) value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                    // Head run.
                    statIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (int) value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                } else {
                    final int[] theItems = this.items;
                    final int startOffset = this.startOffset;
                    // Tail candidate.
                    final int physicalStartIndex = provider.findIndex(theItems, startOffset, this.fifoSize - startOffset, ascending, (int) value, mode);
                    // Head candidate.
                    final int physicalEndIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (int) value, mode);
                    if (physicalStartIndex != -1 && physicalEndIndex != -1) {
                        final int startItem = theItems[physicalStartIndex];
                        final int endItem = theItems[physicalEndIndex];

                        // The mode chooses between the two candidates.
                        final int searchIndex = provider.findIndex(
                                new int[]{startItem, endItem},
                                0,
                                2,
                                ascending,
                                (int)value,
                                mode);

                        // 0 keeps the tail candidate; anything else takes the head candidate.
                        return toLogicalIndex(searchIndex != 0 ? physicalEndIndex : physicalStartIndex);
                    } else if (physicalStartIndex != -1 || physicalEndIndex != -1) {
                        // The single hit wins over -1.
                        return toLogicalIndex(Math.max(physicalStartIndex, physicalEndIndex));

                    }
                }
            }

            // No hit.
            return -1;
        }

    }






    /**
     * Long buffer with whole-buffer queries; sortedness is recomputed before each search.
     */
    public static class SmartFifoBufferLong extends FifoBufferLong implements ISmartList<Long> {

        /**
         * The required Parcelable field name; newArray only allocates.
         */
        public static final Parcelable.Creator<SmartFifoBufferLong> CREATOR = new Parcelable.Creator<SmartFifoBufferLong>() {
            @Override
            public SmartFifoBufferLong createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public SmartFifoBufferLong[] newArray(int size) {
                return new SmartFifoBufferLong[size];
            }
        };

        /**
         * No extra state.
         */
        public SmartFifoBufferLong(int fifoSize) {
            super(fifoSize);
        }

        @Override
        public int findIndex(final Long value, SearchMode mode) {
            // A Long argument matches findIndex(Long, SearchMode, boolean), which unboxes to
            // double; null throws NullPointerException. Longs above 2^53 lose precision in that
            // double.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

        @Override
        public boolean isDataEvenlySpaced() {
            // Non-negative means even.
            return this.isEvenlySpaced(0, this.count, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending() {
            // Wrap-aware check of all count values.
            return this.isSortedAscending(0, this.count);
        }

        @Override
        public int findIndex(double value, SearchMode mode) {
            // A fresh ascending flag for every search.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

    }

    /**
     * Long ring buffer with the shared layout; its accessors are append, replaceItem, valueAt and
     * insert.
     */
    public static class FifoBufferLong extends SciListBaseLong implements IFifoBuffer  {
        public static final Parcelable.Creator<FifoBufferLong> CREATOR = new Parcelable.Creator<FifoBufferLong>() {
            @Override
            public FifoBufferLong createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public FifoBufferLong[] newArray(int size) {
                return new FifoBufferLong[size];
            }
        };
        /**
         * Capacity; count saturates at it.
         */
        public final int fifoSize;
        /**
         * Oldest slot once wrapped, else 0.
         */
        private int startOffset;
        /**
         * Half-capacity space for the shorter rotation run.
         */
        private long[] scratch;

        public FifoBufferLong(final int fifoSize) {
            super(fifoSize);
            this.startOffset = 0;
            this.fifoSize = fifoSize;
            // Capacity 1 gives an empty scratch, and the offset then stays 0.
            this.scratch = new long[fifoSize/2];
        }

        // returns the slot for the next item, advancing the start offset once the buffer is full
        private int claimWriteIndex()
        {
            int writeIndex;

            // Filling or fully wrapped, decided by count.
            if (this.startOffset <= 0) {
                if (this.count != this.fifoSize) {
                    // Filling: the next free slot.
                    return this.count;
                } else {
                    // Full and unrotated: overwrite slot 0.
                    writeIndex = this.startOffset;
                }
            } else {
                // Rotated: overwrite the oldest slot.
                writeIndex = this.startOffset;
            }

            // Example: fifoSize 2, startOffset 1: write to slot 1, and the offset wraps to 0.
            this.startOffset = (this.startOffset + 1) % this.fifoSize;

            return writeIndex;
        }

        private int toPhysicalIndex(int externalIndex)
        {
            // count is the modulus, equal to fifoSize once rotated.
            return forwardIndex(externalIndex, count, startOffset);
        }

        private int toLogicalIndex(int internalIndex)
        {
            // Provider slots to arrival order.
            return reverseIndex(internalIndex, count, startOffset);
        }


        @Override
        public final void append(long value) {
            // On a full buffer this claims the oldest slot.
            final int writeIndex = this.claimWriteIndex();

            this.items[writeIndex] = value;
            // Clamped at capacity.
            this.count = Math.min(this.count + 1, this.fifoSize);
            // One modification per append.
            this.modCount++;
        }

        @Override
        public void clear() {
            if (this.count > 0) {
                // Zeroes stored slots; skipped entirely when empty.
                Arrays.fill(this.items, 0, this.count,  0);
                this.count = 0;
                // The next append goes to slot 0.
                this.startOffset = 0;
                this.modCount++;
            }
        }

        @Override
        public boolean containsNaN(int startIndex, int count) {
            // Range ends; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Single run.
                return provider.containsNaN(this.items, physicalStart, count);
            } else {
                // Tail run, then head run.
                return provider.containsNaN(this.items, physicalStart, this.fifoSize - physicalStart) ||
                        provider.containsNaN(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final void removeItems(final int start, final int count) {
            // rotate first so startOffset is 0 and the remaining values stay one run from slot 0.
            getItemsArray(true);
            // After rotation, start and start + count map to themselves.
            int phyisicalStart = toPhysicalIndex(start);
            int physicalEnd = toPhysicalIndex(start + count);

            // The remaining total.
            int newCount = this.count - count;
            if (physicalEnd <= phyisicalStart) {
                System.arraycopy(this.items, physicalEnd, this.items, 0, newCount);
                startOffset -= physicalEnd;
            } else {
                // Example: 4 values, start 0, count 1: slots 1 to 3 move to 0 to 2, then slot 3 is
                // zeroed.
                System.arraycopy(this.items, physicalEnd, this.items, phyisicalStart, this.count - physicalEnd);
            }
            // Clears slots newCount to the old count.
            Arrays.fill(this.items, newCount, this.count, 0);
            this.count = newCount;
        }

        @Override
        public final int getFifoSize() {
            return this.fifoSize;
        }

        @Override
        public final void appendArray(long[] values, int newSize) {
            // One claim per batch.
            final int writeIndex = claimWriteIndex();

            // Room before the array end.
            int endOfBuffer = this.fifoSize - writeIndex;
            // Example: fifoSize 2, newSize 5: values 3 and 4 fill slots 0 and 1.
            if (newSize > this.fifoSize) {

                // if the number of items to add is larger than the fifo size
                // then just write the last fifoSize we can back into the buffer

                System.arraycopy(values, newSize - this.fifoSize, this.items, 0, this.fifoSize);
                startOffset = 0;
                this.count = this.fifoSize;

            } else if (newSize < endOfBuffer) {
                // Fits before the end.
                System.arraycopy(values, 0, this.items, writeIndex, newSize);
                this.count = Math.min(this.count + newSize, this.fifoSize);

                // Only a rotated buffer moves its oldest slot past the batch.
                if (startOffset != 0) {
                    startOffset = writeIndex + newSize;
                }

            } else {
                // Crosses the end. Example: count 2, fifoSize 4, newSize 3: writeIndex 2,
                // endOfBuffer 2, remainder 1.
                int remainder = newSize - endOfBuffer;

                // copy from src to dest array
                System.arraycopy(values, 0, this.items, writeIndex, endOfBuffer);
                // In the example, the third value goes to slot 0.
                System.arraycopy(values, endOfBuffer, this.items, 0, remainder);
                // Example continued: count becomes 4 and startOffset 1.
                this.count = Math.min(this.count + newSize, this.fifoSize);

                // rewind the startindex
                this.startOffset = remainder;
            }

            // One modification per batch.
            modCount++;
        }

        @Override
        public void getDoubleValues(DoubleValues dest, IntegerValues indices) {
            final int length = indices.size();
            // dest gets one entry per index.
            dest.setSize(length);

            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // The provider reads through the rotation.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), indices.getItemsArray(), length);
        }

        @Override
        public int getStartIndex() {
            // Slot of logical item 0.
            return this.startOffset;
        }

        @Override
        public final long replaceItem(int index, long item) {
            // Maps through the ring, then swaps the value.
            final int internalIndex = toPhysicalIndex(index);
            final long old = this.items[internalIndex];
            this.items[internalIndex] = item;
            // One modification per replacement.
            this.modCount++;
            return old;
        }

        @Override
        public final void setItems(int start, int count, long[] items) {
            // The parameter count shadows the field.
            final int physicalStart = this.toPhysicalIndex(start);
            final int physicalEnd = this.toPhysicalIndex(start + count);

            // Wrapped, or a whole-buffer write to a rotated buffer.
            if (physicalEnd <= physicalStart) {
                // Values that fit before the end of the stored run.
                final int endCount = this.count - physicalStart;
                System.arraycopy(items, 0, this.items, physicalStart, endCount);
                // The rest wraps to slot 0.
                System.arraycopy(items, endCount, this.items, 0, physicalEnd);
            } else {
                // One contiguous copy.
                System.arraycopy(items, 0, this.items, physicalStart, count);
            }

            // One modification per range.
            modCount++;
        }

        @Override
        public double isEvenlySpaced(final int startIndex, final int count, final double tolerance) {
            // Range ends; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Unwrapped: the provider result passes through.
                return provider.calculateIsEvenlySpaced(this.items, physicalStart, count, tolerance);
            } else {
                // also check the step across the point where the buffer wraps around
                final double isEvenlySpaced1 = provider.calculateIsEvenlySpaced(this.items, physicalStart, this.fifoSize - physicalStart, tolerance);
                // Head run.
                final double isEvenlySpaced2 = provider.calculateIsEvenlySpaced(this.items,0, physicalEnd + 1, tolerance);
                // The wrap step, last slot to slot 0.
                final double isEvenlySpaced3 = provider.calculateIsEvenlySpaced(new long[] { this.items[this.fifoSize - 1], this.items[0] }, 0, 2, tolerance);
                // All three spans must agree within tolerance.
                if (Math.abs(isEvenlySpaced1 - isEvenlySpaced2) < tolerance && Math.abs(isEvenlySpaced2 - isEvenlySpaced3) < tolerance) {
                    return isEvenlySpaced1;
                } else {
                    // Not evenly spaced.
                    return -1.0;
                }
            }
        }

        @Override
        public boolean isSortedAscending(final int startIndex, final int count) {
            // Range ends for the sortedness check.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // One run checked.
                return provider.isSortedAscending(this.items, physicalStart, count);
            } else {
                // The wrap pair first, then both runs.
                return provider.isSortedAscending(new long[] {
                        this.items[this.fifoSize - 1],
                        this.items[0]
                }, 0, 2)
                        && provider.isSortedAscending(this.items, physicalStart, this.fifoSize - physicalStart)
                        && provider.isSortedAscending(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final long valueAt(int index) {
            // Index 0 is the oldest long.
            return this.items[toPhysicalIndex(index)];
        }

        @Override
        public int findIndex(Long value, SearchMode mode, boolean ascending) {
            // Unboxes and widens to double; the numeric search casts back to long.
            return this.findIndex((double)value, mode, ascending);
        }

        @Override
        public void getDoubleValues(DoubleValues dest, int startIndex, int count) {
            dest.setSize(count);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // Copies out count values from logical startIndex.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), startIndex, count);
        }

        @Override
        public long[] getItemsArray(boolean normalize) {
            // true rotates in place first.
            if (normalize) {
                if (startOffset > 0) {
                    // The shorter run goes to scratch. Example: count 4, startOffset 1: 1 < 3.
                    if (startOffset < count - startOffset) {
                        // Saves the newest values from the front slots.
                        System.arraycopy(this.items, 0, this.scratch, 0, startOffset);

                        // copy back over start of array
                        System.arraycopy(
                                this.items,
                                startOffset,
                                this.items,
                                0,
                                count - startOffset);

                        // The saved values go after the moved tail.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                count - startOffset,
                                startOffset);

                        // Zeroes the used part of scratch.
                        Arrays.fill(this.scratch, 0, startOffset, 0);

                    } else {
                        // Tail shorter. Example: count 4, startOffset 3: slot 3 is saved.
                        System.arraycopy(this.items, startOffset, this.scratch, 0, count - startOffset);

                        // Overlapping upward shift handled by System.arraycopy.
                        System.arraycopy(
                                this.items,
                                0,
                                this.items,
                                count - startOffset,
                                startOffset);

                        // The oldest values go to the front.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                0,
                                count - startOffset);

                        // Zeroes the part of scratch that was used.
                        Arrays.fill(this.scratch, 0, count - startOffset, 0);
                    }

                    // Slot i now holds logical item i.
                    startOffset = 0;
                }
            }
            // The live array, not a copy.
            return this.items;
        }

        @Override
        public List subList(int fromIndex, int toIndex) {
            // Always throws.
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base, capacity, offset, in this order.
            super.writeToParcel(dest, flags);
            dest.writeInt(fifoSize);
            dest.writeInt(startOffset);
        }

        @Override
        public final boolean insertArray(int index, int count, long[] items) {
            // Always throws.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public final boolean insert(int index, long item) {
            // Always throws.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public int findIndex(double value, SearchMode mode, boolean ascending) {
            // Mappings before the empty test; offset 0 avoids the modulo.
            final int physicalCount = this.count;
            final int physicalStart = toPhysicalIndex(0);
            final int physicalEnd = toPhysicalIndex(physicalCount - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();

            // Empty returns -1.
            if (physicalCount == 0) {
                return -1;
            }

            // One-run search.
            if (physicalStart <= physicalEnd) {
                // (long) value truncates toward zero: -7.8 becomes -7.
                final int statIndex = provider.findIndex(this.items, physicalStart, physicalCount, ascending, (long) value, mode);
                return statIndex != -1 ? toLogicalIndex(statIndex) : -1;
            } else {
                // Exact: the older tail run first.
                if (mode == SearchMode.Exact) {
                    // Tail length when full.
                    int statIndex = provider.findIndex(this.items, physicalStart, this.fifoSize - this.startOffset, ascending, (long) value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                    // Head run.
                    statIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (long) value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                } else {
                    final long[] theItems = this.items;
                    final int startOffset = this.startOffset;
                    // Tail candidate.
                    final int physicalStartIndex = provider.findIndex(theItems, startOffset, this.fifoSize - startOffset, ascending, (long) value, mode);
                    // Head candidate.
                    final int physicalEndIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (long) value, mode);
                    if (physicalStartIndex != -1 && physicalEndIndex != -1) {
                        final long startItem = theItems[physicalStartIndex];
                        final long endItem = theItems[physicalEndIndex];

                        // The mode picks between the candidates.
                        final int searchIndex = provider.findIndex(
                                new long[]{startItem, endItem},
                                0,
                                2,
                                ascending,
                                (long)value,
                                mode);

                        // 0 keeps the tail candidate; anything else takes the head candidate.
                        return toLogicalIndex(searchIndex != 0 ? physicalEndIndex : physicalStartIndex);
                    } else if (physicalStartIndex != -1 || physicalEndIndex != -1) {
                        // The single hit wins over -1.
                        return toLogicalIndex(Math.max(physicalStartIndex, physicalEndIndex));

                    }
                }
            }

            // No hit.
            return -1;
        }

    }



    /**
     * Float buffer with whole-buffer queries; this family counts with itemCount and
     * modificationCount instead of count and modCount.
     */
    public static class SmartFifoBufferFloat extends FifoBufferFloat implements ISmartList<Float> {

        /**
         * The required Parcelable field name; newArray only allocates.
         */
        public static final Parcelable.Creator<SmartFifoBufferFloat> CREATOR = new Parcelable.Creator<SmartFifoBufferFloat>() {
            @Override
            public SmartFifoBufferFloat createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public SmartFifoBufferFloat[] newArray(int size) {
                return new SmartFifoBufferFloat[size];
            }
        };

        /**
         * No extra state.
         */
        public SmartFifoBufferFloat(int fifoSize) {
            super(fifoSize);
        }

        @Override
        public int findIndex(final Float value, SearchMode mode) {
            // A Float argument matches findIndex(Float, SearchMode, boolean), which unboxes to
            // double; null throws NullPointerException.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

        @Override
        public boolean isDataEvenlySpaced() {
            // Non-negative means even; -1.0 marks a failed wrapped span.
            return this.isEvenlySpaced(0, this.itemCount, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending() {
            // Wrap-aware check of all itemCount values.
            return this.isSortedAscending(0, this.itemCount);
        }

        @Override
        public int findIndex(double value, SearchMode mode) {
            // A fresh sortedness flag before each search.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

    }


    /**
     * Float ring buffer with the shared layout, built on itemCount and modificationCount; its
     * accessors are appendValue, replaceValue, valueAt and overwriteArray.
     */
    public static class FifoBufferFloat extends SciListBaseFloat implements IFifoBuffer {
        public static final Parcelable.Creator<FifoBufferFloat> CREATOR = new Parcelable.Creator<FifoBufferFloat>() {
            @Override
            public FifoBufferFloat createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public FifoBufferFloat[] newArray(int size) {
                return new FifoBufferFloat[size];
            }
        };
        /**
         * Capacity; itemCount saturates at it.
         */
        public final int fifoSize;
        /**
         * Oldest slot once wrapped, else 0.
         */
        private int startOffset;
        /**
         * Half-capacity space for the shorter rotation run.
         */
        private float[] scratch;

        public FifoBufferFloat(final int fifoSize) {
            super(fifoSize);
            this.startOffset = 0;
            this.fifoSize = fifoSize;
            // Capacity 1 gives an empty scratch, and the offset stays 0.
            this.scratch = new float[fifoSize / 2];
        }

        // returns the slot for the next item, advancing the start offset once the buffer is full
        private int claimWriteIndex() {
            int writeIndex;

            // Offset 0: filling or fully wrapped, decided by itemCount.
            if (this.startOffset <= 0) {
                if (this.itemCount != this.fifoSize) {
                    // Filling: the next free slot.
                    return this.itemCount;
                } else {
                    // Full and unrotated: slot 0.
                    writeIndex = this.startOffset;
                }
            } else {
                // Rotated: the oldest slot.
                writeIndex = this.startOffset;
            }

            // Example: fifoSize 4, startOffset 1: write to slot 1, and the offset becomes 2.
            this.startOffset = (this.startOffset + 1) % this.fifoSize;

            return writeIndex;
        }

        /**
         * itemCount is the modulus, equal to fifoSize once rotated by appends.
         */
        private int toPhysicalIndex(int externalIndex) {
            return forwardIndex(externalIndex, itemCount, startOffset);
        }

        /**
         * Provider slots to arrival order.
         */
        private int toLogicalIndex(int internalIndex) {
            return reverseIndex(internalIndex, itemCount, startOffset);
        }


        @Override
        public final void appendValue(float value) {
            // A full buffer overwrites its oldest float.
            final int writeIndex = this.claimWriteIndex();

            this.items[writeIndex] = value;
            // Clamped at capacity.
            this.itemCount = Math.min(this.itemCount + 1, this.fifoSize);
            // One modification per append.
            this.modificationCount++;
        }

        @Override
        public void clear() {
            if (this.itemCount > 0) {
                // Zeroes stored slots; an empty buffer is left untouched.
                Arrays.fill(this.items, 0, this.itemCount, 0);
                this.itemCount = 0;
                // The next append writes to slot 0.
                this.startOffset = 0;
                this.modificationCount++;
            }
        }

        @Override
        public boolean containsNaN(int startIndex, int count) {
            // Range ends; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Single run.
                return provider.containsNaN(this.items, physicalStart, count);
            } else {
                // Tail run, then head run, stopping at the first NaN found.
                return provider.containsNaN(this.items, physicalStart, this.fifoSize - physicalStart) ||
                        provider.containsNaN(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final void removeItems(final int start, final int count) {
            // rotate first so startOffset is 0 and the remaining values stay one run from slot 0.
            getItemsArray(true);
            // After rotation the mapping is the identity.
            int phyisicalStart = toPhysicalIndex(start);
            int physicalEnd = toPhysicalIndex(start + count);

            // The remaining total.
            int newCount = this.itemCount - count;
            if (physicalEnd <= phyisicalStart) {
                System.arraycopy(this.items, physicalEnd, this.items, 0, newCount);
                this.startOffset -= physicalEnd;
            } else {
                // Example: 7 values, start 2, count 2: slots 4 to 6 move to 2 to 4, then slots 5
                // and 6 are zeroed.
                System.arraycopy(this.items, physicalEnd, this.items, phyisicalStart, this.itemCount - physicalEnd);
            }
            // Zeroes slots newCount to the old itemCount.
            Arrays.fill(this.items, newCount, this.itemCount, 0);
            this.itemCount = newCount;
        }

        @Override
        public final int getFifoSize() {
            return this.fifoSize;
        }

        @Override
        public final void appendArray(float[] values, int newSize) {
            // One claim per batch.
            final int writeIndex = this.claimWriteIndex();

            // Room before the array end.
            int endOfBuffer = this.fifoSize - writeIndex;
            // Example: fifoSize 3, newSize 4: values 1 to 3 fill slots 0 to 2.
            if (newSize > this.fifoSize) {

                // if the number of items to add is larger than the fifo size
                // then just write the last fifoSize we can back into the buffer

                System.arraycopy(values, newSize - this.fifoSize, this.items, 0, this.fifoSize);
                this.startOffset = 0;
                this.itemCount = this.fifoSize;

            } else if (newSize < endOfBuffer) {
                // Fits before the end.
                System.arraycopy(values, 0, this.items, writeIndex, newSize);
                this.itemCount = Math.min(this.itemCount + newSize, this.fifoSize);

                // A rotated buffer's oldest slot moves past the batch.
                if (this.startOffset != 0) {
                    this.startOffset = writeIndex + newSize;
                }

            } else {
                // Crosses the end. Example: itemCount 3, fifoSize 4, newSize 2: writeIndex 3,
                // endOfBuffer 1, remainder 1.
                int remainder = newSize - endOfBuffer;

                // copy from src to dest array
                System.arraycopy(values, 0, this.items, writeIndex, endOfBuffer);
                // In the example, the second value goes to slot 0.
                System.arraycopy(values, endOfBuffer, this.items, 0, remainder);
                // Example continued: itemCount becomes 4 and startOffset 1.
                this.itemCount = Math.min(this.itemCount + newSize, this.fifoSize);

                // rewind the startindex
                this.startOffset = remainder;
            }

            // One modification per batch.
            this.modificationCount++;
        }

        @Override
        public void getDoubleValues(DoubleValues dest, IntegerValues indices) {
            final int length = indices.size();
            // dest gets one entry per index.
            dest.setSize(length);

            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // The provider reads through the rotation.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), indices.getItemsArray(), length);
        }

        @Override
        public int getStartIndex() {
            // Slot of logical item 0.
            return this.startOffset;
        }

        @Override
        public final float replaceValue(float value, int index) {
            // The value comes first and the index second here; the index is mapped through the
            // ring.
            final int internalIndex = this.toPhysicalIndex(index);
            final float old = this.items[internalIndex];
            this.items[internalIndex] = value;
            // One modification per replacement.
            this.modificationCount++;
            return old;
        }

        @Override
        public final void overwriteArray(int start, int count, float[] items) {
            // The range comes first and the array last here; count shadows the field itemCount.
            final int physicalStart = this.toPhysicalIndex(start);
            final int physicalEnd = this.toPhysicalIndex(start + count);

            // Wrapped, or a whole-buffer write to a rotated buffer.
            if (physicalEnd <= physicalStart) {
                // Values that fit before the end of the stored run.
                final int endCount = this.itemCount - physicalStart;
                System.arraycopy(items, 0, this.items, physicalStart, endCount);
                // The rest wraps to slot 0.
                System.arraycopy(items, endCount, this.items, 0, physicalEnd);
            } else {
                // One contiguous copy.
                System.arraycopy(items, 0, this.items, physicalStart, count);
            }

            // One modification per range.
            this.modificationCount++;
        }

        @Override
        public double isEvenlySpaced(final int startIndex, final int count, final double tolerance) {
            // Range ends; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Unwrapped: the provider result passes through.
                return provider.calculateIsEvenlySpaced(this.items, physicalStart, count, tolerance);
            } else {
                // also check the step across the point where the buffer wraps around
                final double isEvenlySpaced1 = provider.calculateIsEvenlySpaced(this.items, physicalStart, this.fifoSize - physicalStart, tolerance);
                // Head run.
                final double isEvenlySpaced2 = provider.calculateIsEvenlySpaced(this.items, 0, physicalEnd + 1, tolerance);
                // The wrap step.
                final double isEvenlySpaced3 = provider.calculateIsEvenlySpaced(new float[]{this.items[this.fifoSize - 1], this.items[0]}, 0, 2, tolerance);
                // All three spans must agree within tolerance.
                if (Math.abs(isEvenlySpaced1 - isEvenlySpaced2) < tolerance && Math.abs(isEvenlySpaced2 - isEvenlySpaced3) < tolerance) {
                    return isEvenlySpaced1;
                } else {
                    // Not evenly spaced.
                    return -1.0;
                }
            }
        }

        @Override
        public boolean isSortedAscending(final int startIndex, final int count) {
            // Range ends for the check.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // One run.
                return provider.isSortedAscending(this.items, physicalStart, count);
            } else {
                // The wrap pair first, then the runs.
                return provider.isSortedAscending(new float[]{
                        this.items[this.fifoSize - 1],
                        this.items[0]
                }, 0, 2)
                        && provider.isSortedAscending(this.items, physicalStart, this.fifoSize - physicalStart)
                        && provider.isSortedAscending(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final float valueAt(int index) {
            // Index 0 is the oldest float.
            return this.items[this.toPhysicalIndex(index)];
        }

        @Override
        public int findIndex(Float value, SearchMode mode, boolean ascending) {
            // Unboxes and widens to double; the numeric search narrows back to float.
            return this.findIndex((double)value, mode, ascending);
        }

        @Override
        public void getDoubleValues(DoubleValues dest, int startIndex, int count) {
            dest.setSize(count);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // Copies out count values from logical startIndex.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), startIndex, count);
        }

        @Override
        public float[] getItemsArray(boolean normalize) {
            // true rotates in place first.
            if (normalize) {
                if (startOffset > 0) {
                    // The shorter run goes to scratch. Example: itemCount 6, startOffset 1: 1 < 5.
                    if (startOffset < this.itemCount - startOffset) {
                        // Saves the newest values.
                        System.arraycopy(this.items, 0, this.scratch, 0, startOffset);

                        // copy back over start of array
                        System.arraycopy(
                                this.items,
                                startOffset,
                                this.items,
                                0,
                                this.itemCount - startOffset);

                        // The saved values go after the moved tail.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                this.itemCount - startOffset,
                                startOffset);

                        // Zeroes the used part of scratch.
                        Arrays.fill(this.scratch, 0, startOffset, 0);

                    } else {
                        // Tail shorter. Example: itemCount 6, startOffset 5: slot 5 is saved.
                        System.arraycopy(this.items, startOffset, this.scratch, 0, this.itemCount - startOffset);

                        // Overlapping shift handled by System.arraycopy.
                        System.arraycopy(
                                this.items,
                                0,
                                this.items,
                                this.itemCount - startOffset,
                                startOffset);

                        // The oldest values go to the front.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                0,
                                this.itemCount - startOffset);

                        // Zeroes the part of scratch that was used.
                        Arrays.fill(this.scratch, 0, this.itemCount - startOffset, 0);
                    }

                    // Slot i now holds logical item i.
                    startOffset = 0;
                }
            }
            // The live array, not a copy.
            return this.items;
        }

        @Override
        public List subList(int fromIndex, int toIndex) {
            // Always throws.
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base, capacity, offset, in this order.
            super.writeToParcel(dest, flags);
            dest.writeInt(fifoSize);
            dest.writeInt(startOffset);
        }

        @Override
        public final boolean insertArray(int index, int count, float[] items) {
            // Always throws.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public final boolean insertValue(float value, int index) {
            // Always throws.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public int findIndex(double value, SearchMode mode, boolean ascending) {
            // Mappings before the empty test; offset 0 avoids the modulo.
            final int physicalCount = this.itemCount;
            final int physicalStart = this.toPhysicalIndex(0);
            final int physicalEnd = this.toPhysicalIndex(physicalCount - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();

            // Empty returns -1.
            if (physicalCount == 0) {
                return -1;
            }

            // One-run search.
            if (physicalStart <= physicalEnd) {
                // (float) value rounds to the nearest float, so a double between two floats
                // searches for the rounded value.
                final int statIndex = provider.findIndex(this.items, physicalStart, physicalCount, ascending, (float) value, mode);
                return statIndex != -1 ? this.toLogicalIndex(statIndex) : -1;
            } else {
                // Exact: the older tail run first.
                if (mode == SearchMode.Exact) {
                    // Tail length when full.
                    int statIndex = provider.findIndex(this.items, physicalStart, this.fifoSize - this.startOffset, ascending, (float) value, mode);
                    if (statIndex != -1) {
                        return this.toLogicalIndex(statIndex);
                    }
                    // Head run.
                    statIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (float) value, mode);
                    if (statIndex != -1) {
                        return this.toLogicalIndex(statIndex);
                    }
                } else {
                    final float[] theItems = this.items;
                    final int startOffset = this.startOffset;
                    // Tail candidate.
                    final int physicalStartIndex = provider.findIndex(theItems, startOffset, this.fifoSize - startOffset, ascending, (float) value, mode);
                    // Head candidate.
                    final int physicalEndIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, (float) value, mode);
                    if (physicalStartIndex != -1 && physicalEndIndex != -1) {
                        final float startItem = theItems[physicalStartIndex];
                        final float endItem = theItems[physicalEndIndex];

                        // The mode picks between the candidates.
                        final int searchIndex = provider.findIndex(
                                new float[]{startItem, endItem},
                                0,
                                2,
                                ascending,
                                (float)value,
                                mode);

                        // 0 keeps the tail candidate; anything else takes the head candidate.
                        return this.toLogicalIndex(searchIndex != 0 ? physicalEndIndex : physicalStartIndex);
                    } else if (physicalStartIndex != -1 || physicalEndIndex != -1) {
                        // The single hit wins over -1.
                        return this.toLogicalIndex(Math.max(physicalStartIndex, physicalEndIndex));

                    }
                }
            }

            // No hit.
            return -1;
        }

    }






    /**
     * Double buffer with whole-buffer queries, counting with itemCount.
     */
    public static class SmartFifoBufferDouble extends FifoBufferDouble implements ISmartList<Double> {

        /**
         * The required Parcelable field name; newArray only allocates.
         */
        public static final Parcelable.Creator<SmartFifoBufferDouble> CREATOR = new Parcelable.Creator<SmartFifoBufferDouble>() {
            @Override
            public SmartFifoBufferDouble createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public SmartFifoBufferDouble[] newArray(int size) {
                return new SmartFifoBufferDouble[size];
            }
        };

        /**
         * No extra state.
         */
        public SmartFifoBufferDouble(int fifoSize) {
            super(fifoSize);
        }

        @Override
        public int findIndex(final Double value, SearchMode mode) {
            // A Double argument matches findIndex(Double, SearchMode, boolean), which unboxes;
            // null throws NullPointerException.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

        @Override
        public boolean isDataEvenlySpaced() {
            // Non-negative means even.
            return this.isEvenlySpaced(0, this.itemCount, 0.000125) >= 0.0;
        }

        @Override
        public boolean isDataSortedAscending() {
            // Wrap-aware check of all itemCount values.
            return this.isSortedAscending(0, this.itemCount);
        }

        @Override
        public int findIndex(double value, SearchMode mode) {
            // The ascending flag is recomputed each search.
            return this.findIndex(value, mode, this.isDataSortedAscending());
        }

    }

    /**
     * Double ring buffer with the shared layout; it searches with the double directly, with no
     * narrowing cast.
     */
    public static class FifoBufferDouble extends SciListBaseDouble implements IFifoBuffer  {
        public static final Parcelable.Creator<FifoBufferDouble> CREATOR = new Parcelable.Creator<FifoBufferDouble>() {
            @Override
            public FifoBufferDouble createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public FifoBufferDouble[] newArray(int size) {
                return new FifoBufferDouble[size];
            }
        };
        /**
         * Capacity; itemCount saturates at it.
         */
        public final int fifoSize;
        /**
         * Oldest slot once wrapped, else 0.
         */
        private int startOffset;
        /**
         * Half-capacity space for the shorter rotation run.
         */
        private double[] scratch;

        public FifoBufferDouble(final int fifoSize) {
            super(fifoSize);
            this.startOffset = 0;
            this.fifoSize = fifoSize;
            // Capacity 1 gives an empty scratch, and the offset stays 0.
            this.scratch = new double[fifoSize/2];
        }

        // returns the slot for the next item, advancing the start offset once the buffer is full
        private int claimWriteIndex()
        {
            int writeIndex;

            // Filling or fully wrapped, decided by itemCount.
            if (this.startOffset <= 0) {
                if (this.itemCount != this.fifoSize) {
                    // Filling: the next free slot.
                    return this.itemCount;
                } else {
                    // Full and unrotated: slot 0.
                    writeIndex = this.startOffset;
                }
            } else {
                // Rotated: the oldest slot.
                writeIndex = this.startOffset;
            }

            // Example: fifoSize 5, startOffset 2: write to slot 2, and the offset becomes 3.
            this.startOffset = (this.startOffset + 1) % this.fifoSize;

            return writeIndex;
        }

        private int toPhysicalIndex(int externalIndex)
        {
            // itemCount is the modulus, equal to fifoSize once rotated.
            return forwardIndex(externalIndex, itemCount, startOffset);
        }

        private int toLogicalIndex(int internalIndex)
        {
            // Provider slots to arrival order.
            return reverseIndex(internalIndex, itemCount, startOffset);
        }


        @Override
        public final void appendValue(double value) {
            // A full buffer overwrites its oldest value.
            final int writeIndex = this.claimWriteIndex();

            this.items[writeIndex] = value;
            // Clamped at capacity.
            this.itemCount = Math.min(this.itemCount + 1, this.fifoSize);
            // One modification per append.
            this.modificationCount++;
        }

        @Override
        public void clear() {
            if (this.itemCount > 0) {
                // Zeroes stored slots; an empty buffer is left as it is.
                Arrays.fill(this.items, 0, this.itemCount, 0);
                this.itemCount = 0;
                // The next append writes to slot 0.
                this.startOffset = 0;
                this.modificationCount++;
            }
        }

        @Override
        public boolean containsNaN(int startIndex, int count) {
            // Range ends; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Single run.
                return provider.containsNaN(this.items, physicalStart, count);
            } else {
                // Tail run, then head run.
                return provider.containsNaN(this.items, physicalStart, this.fifoSize - physicalStart) ||
                        provider.containsNaN(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final void removeItems(final int start, final int count) {
            // rotate first so startOffset is 0 and the remaining values stay one run from slot 0.
            getItemsArray(true);
            // Identity mapping after the rotation.
            int phyisicalStart = toPhysicalIndex(start);
            int physicalEnd = toPhysicalIndex(start + count);

            // The remaining total.
            int newCount = this.itemCount - count;
            if (physicalEnd <= phyisicalStart) {
                System.arraycopy(this.items, physicalEnd, this.items, 0, newCount);
                this.startOffset -= physicalEnd;
            } else {
                // Example: 5 values, start 1, count 3: slot 4 moves to 1, then slots 2 to 4 are
                // zeroed.
                System.arraycopy(this.items, physicalEnd, this.items, phyisicalStart, this.itemCount - physicalEnd);
            }
            // Zeroes slots newCount to the old itemCount.
            Arrays.fill(this.items, newCount, this.itemCount, 0);
            this.itemCount = newCount;
        }

        @Override
        public final int getFifoSize() {
            return this.fifoSize;
        }

        @Override
        public final void appendArray(double[] values, int newSize) {
            // One claim per batch.
            final int writeIndex = this.claimWriteIndex();

            // Room before the array end.
            int endOfBuffer = this.fifoSize - writeIndex;
            // Example: fifoSize 2, newSize 3: values 1 and 2 fill slots 0 and 1.
            if (newSize > this.fifoSize) {

                // if the number of items to add is larger than the fifo size
                // then just write the last fifoSize we can back into the buffer

                System.arraycopy(values, newSize - this.fifoSize, this.items, 0, this.fifoSize);
                this.startOffset = 0;
                this.itemCount = this.fifoSize;

            } else if (newSize < endOfBuffer) {
                // Fits before the end.
                System.arraycopy(values, 0, this.items, writeIndex, newSize);
                this.itemCount = Math.min(this.itemCount + newSize, this.fifoSize);

                // A rotated buffer moves its oldest slot past the batch.
                if (this.startOffset != 0) {
                    this.startOffset = writeIndex + newSize;
                }

            } else {
                // Crosses the end. Example: itemCount 1, fifoSize 3, newSize 3: writeIndex 1,
                // endOfBuffer 2, remainder 1.
                int remainder = newSize - endOfBuffer;

                // copy from src to dest array
                System.arraycopy(values, 0, this.items, writeIndex, endOfBuffer);
                // In the example, the third value goes to slot 0.
                System.arraycopy(values, endOfBuffer, this.items, 0, remainder);
                // Example continued: itemCount becomes 3 and startOffset 1.
                this.itemCount = Math.min(this.itemCount + newSize, this.fifoSize);

                // rewind the startindex
                this.startOffset = remainder;
            }

            // One modification per batch.
            this.modificationCount++;
        }

        @Override
        public void getDoubleValues(DoubleValues dest, IntegerValues indices) {
            final int length = indices.size();
            // dest gets one entry per index.
            dest.setSize(length);

            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // The provider reads through the rotation.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), indices.getItemsArray(), length);
        }

        @Override
        public int getStartIndex() {
            // Slot of logical item 0.
            return this.startOffset;
        }

        @Override
        public final double replaceValue(double value, int index) {
            // The value comes before the index here; the index is mapped through the ring.
            final int internalIndex = toPhysicalIndex(index);
            final double old = this.items[internalIndex];
            this.items[internalIndex] = value;
            // One modification per replacement.
            this.modificationCount++;
            return old;
        }

        @Override
        public final void overwriteArray(double[] items, int start, int count) {
            // The array comes first and the range after it; count shadows itemCount's role.
            final int physicalStart = this.toPhysicalIndex(start);
            final int physicalEnd = this.toPhysicalIndex(start + count);

            // Wrapped, or a whole-buffer write to a rotated buffer.
            if (physicalEnd <= physicalStart) {
                // Values that fit before the end of the stored run.
                final int endCount = this.itemCount - physicalStart;
                System.arraycopy(items, 0, this.items, physicalStart, endCount);
                // The rest wraps to slot 0.
                System.arraycopy(items, endCount, this.items, 0, physicalEnd);
            } else {
                // One contiguous copy.
                System.arraycopy(items, 0, this.items, physicalStart, count);
            }

            // One modification per range.
            this.modificationCount++;
        }

        @Override
        public double isEvenlySpaced(final int startIndex, final int count, final double tolerance) {
            // Range ends; count is the parameter.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // Unwrapped: the provider result passes through.
                return provider.calculateIsEvenlySpaced(this.items, physicalStart, count, tolerance);
            } else {
                // also check the step across the point where the buffer wraps around
                final double isEvenlySpaced1 = provider.calculateIsEvenlySpaced(this.items, physicalStart, this.fifoSize - physicalStart, tolerance);
                // Head run.
                final double isEvenlySpaced2 = provider.calculateIsEvenlySpaced(this.items,0, physicalEnd + 1, tolerance);
                // The wrap step.
                final double isEvenlySpaced3 = provider.calculateIsEvenlySpaced(new double[] { this.items[this.fifoSize - 1], this.items[0] }, 0, 2, tolerance);
                // All three spans must agree within tolerance.
                if (Math.abs(isEvenlySpaced1 - isEvenlySpaced2) < tolerance && Math.abs(isEvenlySpaced2 - isEvenlySpaced3) < tolerance) {
                    return isEvenlySpaced1;
                } else {
                    // Not evenly spaced.
                    return -1.0;
                }
            }
        }

        @Override
        public boolean isSortedAscending(final int startIndex, final int count) {
            // Range ends for the check.
            final int physicalStart = this.toPhysicalIndex(startIndex);
            final int physicalEnd = this.toPhysicalIndex(startIndex + count - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            if (physicalStart < physicalEnd) {
                // One run.
                return provider.isSortedAscending(this.items, physicalStart, count);
            } else {
                // The wrap pair first, then the runs.
                return provider.isSortedAscending(new double[] {
                        this.items[this.fifoSize - 1],
                        this.items[0]
                }, 0, 2)
                        && provider.isSortedAscending(this.items, physicalStart, this.fifoSize - physicalStart)
                        && provider.isSortedAscending(this.items, 0, physicalEnd + 1);
            }
        }

        @Override
        public final double valueAt(int index) {
            // Index 0 is the oldest double.
            return this.items[toPhysicalIndex(index)];
        }

        @Override
        public int findIndex(Double value, SearchMode mode, boolean ascending) {
            // Unboxes to the numeric overload.
            return this.findIndex((double)value, mode, ascending);
        }

        @Override
        public void getDoubleValues(DoubleValues dest, int startIndex, int count) {
            dest.setSize(count);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();
            // Copies out count values from logical startIndex.
            provider.getValues(this.items, this.startOffset, dest.getItemsArray(), startIndex, count);
        }

        @Override
        public double[] getItemsArray(boolean normalize) {
            // true rotates in place first.
            if (normalize) {
                if (startOffset > 0) {
                    // The shorter run goes to scratch. Example: itemCount 5, startOffset 2: 2 < 3.
                    if (startOffset < this.itemCount - startOffset) {
                        // Saves the newest values.
                        System.arraycopy(this.items, 0, this.scratch, 0, startOffset);

                        // copy back over start of array
                        System.arraycopy(
                                this.items,
                                startOffset,
                                this.items,
                                0,
                                this.itemCount - startOffset);

                        // The saved values go after the moved tail.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                this.itemCount - startOffset,
                                startOffset);

                        // Zeroes the used part of scratch.
                        Arrays.fill(this.scratch, 0, startOffset, 0);

                    } else {
                        // Tail shorter. Example: itemCount 5, startOffset 3: slots 3 and 4 are
                        // saved.
                        System.arraycopy(this.items, startOffset, this.scratch, 0, this.itemCount - startOffset);

                        // Overlapping shift handled by System.arraycopy.
                        System.arraycopy(
                                this.items,
                                0,
                                this.items,
                                this.itemCount - startOffset,
                                startOffset);

                        // The oldest values go to the front.
                        System.arraycopy(
                                this.scratch,
                                0,
                                this.items,
                                0,
                                this.itemCount - startOffset);

                        // Zeroes the part of scratch that was used.
                        Arrays.fill(this.scratch, 0, this.itemCount - startOffset, 0);
                    }

                    // Slot i now holds logical item i.
                    startOffset = 0;
                }
            }
            // The live array, not a copy.
            return this.items;
        }

        @Override
        public List subList(int fromIndex, int toIndex) {
            // Always throws.
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base, capacity, offset, in this order.
            super.writeToParcel(dest, flags);
            dest.writeInt(fifoSize);
            dest.writeInt(startOffset);
        }

        @Override
        public final boolean insertArray(double[] items, int index, int count) {
            // Always throws; this variant takes the array first.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public final boolean insertValue(double value, int index) {
            // Always throws.
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        public int findIndex(double value, SearchMode mode, boolean ascending) {
            // Mappings before the empty test; offset 0 avoids the modulo.
            final int physicalCount = this.itemCount;
            final int physicalStart = toPhysicalIndex(0);
            final int physicalEnd = toPhysicalIndex(physicalCount - 1);
            final SciListUtil.ISciListUtilProvider provider = SciListUtil.instance();

            // Empty returns -1.
            if (physicalCount == 0) {
                return -1;
            }

            // One-run search.
            if (physicalStart <= physicalEnd) {
                // The double is passed unchanged, so no narrowing happens for this type.
                final int statIndex = provider.findIndex(this.items, physicalStart, physicalCount, ascending, value, mode);
                return statIndex != -1 ? toLogicalIndex(statIndex) : -1;
            } else {
                // Exact: the older tail run first.
                if (mode == SearchMode.Exact) {
                    // Tail length when full.
                    int statIndex = provider.findIndex(this.items, physicalStart, this.fifoSize - this.startOffset, ascending, value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                    // Head run.
                    statIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, value, mode);
                    if (statIndex != -1) {
                        return toLogicalIndex(statIndex);
                    }
                } else {
                    final double[] theItems = this.items;
                    final int startOffset = this.startOffset;
                    // Tail candidate.
                    final int physicalStartIndex = provider.findIndex(theItems, startOffset, this.fifoSize - startOffset, ascending, value, mode);
                    // Head candidate.
                    final int physicalEndIndex = provider.findIndex(this.items, 0, physicalEnd + 1, ascending, value, mode);
                    if (physicalStartIndex != -1 && physicalEndIndex != -1) {
                        final double startItem = theItems[physicalStartIndex];
                        final double endItem = theItems[physicalEndIndex];

                        // The mode picks between the candidates.
                        final int searchIndex = provider.findIndex(
                                new double[]{startItem, endItem},
                                0,
                                2,
                                ascending,
                                value,
                                mode);

                        // 0 keeps the tail candidate; anything else takes the head candidate.
                        return toLogicalIndex(searchIndex != 0 ? physicalEndIndex : physicalStartIndex);
                    } else if (physicalStartIndex != -1 || physicalEndIndex != -1) {
                        // The single hit wins over -1.
                        return toLogicalIndex(Math.max(physicalStartIndex, physicalEndIndex));

                    }
                }
            }

            // No hit in either run.
            return -1;
        }

    }

}
