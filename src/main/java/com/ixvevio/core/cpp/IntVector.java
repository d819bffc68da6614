/*
 * Presents a native vector of ints as a Java List<Integer> with random access. Each list operation
 * forwards the stored native pointer and this object to a native call. AbstractList builds
 * iteration, indexOf, equals and the rest on top of get, set, add, remove and size. delete frees
 * the native vector when this object owns it, and finalize calls delete as a fallback.
 */
package com.ixvevio.core.cpp;

import java.util.AbstractList;
import java.util.RandomAccess;

public class IntVector extends AbstractList<Integer> implements RandomAccess {
  /**
   * When true, delete frees the native vector; setting it to false leaves that memory to whoever
   * else holds the pointer.
   */
  public transient boolean ownsNative = true;
  /**
   * Address of the native vector; 0 after delete.
   */
  private transient long nativePtr;

  private int nativeRemoveAt(int index) {
    return IxveVioCoreNativeJNI.IntVector_doRemove(nativePtr, this, index);
  }

  public long capacity() {
    return IxveVioCoreNativeJNI.IntVector_capacity(nativePtr, this);
  }

  public void clear() {
    IxveVioCoreNativeJNI.IntVector_clear(nativePtr, this);
  }

  /**
   * Idempotent: the pointer is copied, ownership cleared and the field zeroed, so a second call,
   * or finalize after an explicit call, frees nothing. Being synchronized, two threads cannot both
   * free it.
   */
  public synchronized void delete() {
    long ptr = nativePtr;
    if (ptr != 0)
    {
      if (ownsNative) {
        ownsNative = false;
        IxveVioCoreNativeJNI.delete_IntVector(ptr);
      }
      nativePtr = 0;
    }
  }
  @Override public final void finalize() { delete(); }

  public boolean isEmpty() {
    return IxveVioCoreNativeJNI.IntVector_isEmpty(nativePtr, this);
  }

  /**
   * modCount is bumped before each structural change, here and in remove and both add methods, so
   * AbstractList's iterators detect the change.
   */
  @Override public final void removeRange(int fromIndex, int toIndex) {
    modCount++;
    nativeRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    IxveVioCoreNativeJNI.IntVector_reserve(nativePtr, this, n);
  }


  public int size() {
     return nativeSize();
  }

  public IntVector(long ptr)
  {
      nativePtr = ptr;
  }
  private int nativeSize() {
    return IxveVioCoreNativeJNI.IntVector_doSize(nativePtr, this);
  }

  private void nativeAdd(int obj) { IxveVioCoreNativeJNI.IntVector_doAdd__SWIG_0(nativePtr, this, obj); }


  private void nativeRemoveRange(int fromIndex, int toIndex) { IxveVioCoreNativeJNI.IntVector_doRemoveRange(nativePtr, this, fromIndex, toIndex); }


  private int nativeGet(int index) { return IxveVioCoreNativeJNI.IntVector_doGet(nativePtr, this, index); }


  private int nativeSet(int index, int value) { return IxveVioCoreNativeJNI.IntVector_doSet(nativePtr, this, index, value); }

  public Integer get(int index) {
     return nativeGet(index);
  }

  /**
   * Unboxing newValue here, as in both add methods, throws NullPointerException for null before
   * any native call.
   */
  public Integer set(int index, Integer newValue) {
     return nativeSet(index, newValue);
  }

  public Integer remove(int index) {
     modCount++;
     return nativeRemoveAt(index);
  }

  private void nativeAddAt(int index, int value) { IxveVioCoreNativeJNI.IntVector_doAdd__SWIG_1(nativePtr, this, index, value); }

  public boolean add(Integer o)
  {
      modCount++;
      nativeAdd(o);
      return true;
  }

  public void add(int index, Integer newValue) {
    modCount++;
    nativeAddAt(index, newValue);
  }

  public IntVector() {
    this(IxveVioCoreNativeJNI.new_IntVector__SWIG_0());
  }

  public IntVector(IntVector other) {
    // A null source passes pointer 0 to the native constructor.
    this(IxveVioCoreNativeJNI.new_IntVector__SWIG_1(other == null ? 0 : other.nativePtr, other));
  }

  public IntVector(int count, int value) {
    this(IxveVioCoreNativeJNI.new_IntVector__SWIG_2(count, value));
  }

  
  /**
   * Reserves capacity for all elements first, then appends them one by one; a null array throws at
   * values.length.
   */
  public IntVector(int[] values) {
    this();
    reserve(values.length);
    for (int value_elem : values)
    {
        this.add(value_elem);
    }
  }
  
  public IntVector(Iterable<Integer> values) {
    this();
    for (Integer value_elem : values)
    {
      // Nulls are rejected before add; elements already appended stay in the vector.
      if (value_elem == null) {
          throw new NullPointerException();
      }
      this.add(value_elem);
    }
  }

}
