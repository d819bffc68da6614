/*
 * Adapts boxed Short values to the IMath contract by widening each operand to int or double,
 * computing there, and casting the result back to short. Results outside the short range are
 * therefore not rejected but wrap or truncate according to Java's narrowing rules, except in
 * fromDouble, which checks first.
 */
package com.ixvevio.data.numerics.math;

import com.ixvevio.core.utility.ComparableUtil;

final class ShortMath implements IMath<Short>
{
    @Override
    public boolean isNan(Short value)
    {
        // A short has no NaN representation, so no value can qualify.
        return false;
    }

    /**
     * The sum is computed in int and then narrowed, so overflow wraps: 32767 + 1 gives 32768,
     * which casts to -32768.
     */
    @Override public Short add(Short number1, Short number2) { return (short)(number1 + number2); }
    @Override public int compare(Short number1, Short number2) { return number1.compareTo(number2); }
    @Override public Short dec(Short number) { return (short)(number - 1); }
    /**
     * Returns null instead of a wrapped value when the helper rejects the double; otherwise
     * Math.round rounds half up, so 2.5 becomes 3 and -2.5 becomes -2.
     */
    @Override public Short fromDouble(double number) { return ComparableUtil.canConvertToShort(number) ? (short)Math.round(number) : null; }
    @Override public Short getMaxValue() { return Short.MAX_VALUE; }
    @Override public Short getMinValue() { return Short.MIN_VALUE; }
    @Override public Short getZeroValue() { return 0; }
    @Override public Short inc(Short number) { return (short)(number + 1); }
    @Override public Short max(Short number1, Short number2) { return number1 > number2 ? number1 : number2; }
    @Override public Short min(Short number1, Short number2) { return number1 < number2 ? number1 : number2; }
    @Override public Short subtract(Short number1, Short number2) { return (short)(number1 - number2); }
    @Override public double toDouble(Short number) { return number.doubleValue(); }
    /**
     * The product is a double, and the cast truncates toward zero: 7 * 0.5 = 3.5 becomes 3, and -7
     * * 0.5 becomes -3.
     */
    @Override public Short mult(Short number, double factor) { return (short)(number * factor); }
    @Override public Short mult(Short number, int factor) { return (short)(number * factor); }
}
