/*
 * Holds small extension helpers: a Double formatter that always uses Locale.US, and three inline
 * filters that compare each receiver item against each item of a second iterable and collect the
 * receiver items the predicate accepts, keeping outer order.
 */
package com.valvonix.quotescore.utils

import java.util.Locale

object Utils {
    /**
     * Locale.US keeps the decimal point a dot on every device; for example, 3.14159.decimal(2)
     * gives "3.14" and the default length gives "3.1".
     */
    fun Double.decimal(length: Int = 1): String {
        return String.format(Locale.US, "%.${length}f", this)
    }

    /**
     * An outer item is added once per matching inner item, so with outer [a] and inner [x, y] both
     * matching, the result is [a, a].
     */
    inline fun <A, B> Iterable<A>.filterList(list: Iterable<B>, predicate: (A, B) -> Boolean): List<A> {
        return ArrayList<A>().apply {
            forEach { itemFilter ->
                list.forEach { item ->
                    if (predicate(itemFilter, item)) {
                        add(itemFilter)
                    }
                }
            }
        }
    }

    /**
     * Behaves like filterList, adding an outer item once for every inner item that matches.
     */
    inline fun <A, B> Iterable<A>.filterListFirst(list: Iterable<B>, predicate: (A, B) -> Boolean): List<A> {
        return ArrayList<A>().apply {
            forEach { itemFilter ->
                list.forEach { item ->
                    if (predicate(itemFilter, item)) {
                        add(itemFilter)
                    }
                }
            }
        }
    }

    /**
     * With 2 outer and 3 inner items, the first outer item sees indices 0 to 2 and the second sees
     * 3 to 5.
     */
    inline fun <A, B> Iterable<A>.filterListFirstIndex(list: Iterable<B>, predicate: (Int, A, B) -> Boolean): List<A> {
        return ArrayList<A>().apply {
            // The index counts every compared pair, not only the outer items
            var i = 0
            forEach { itemFilter ->
                list.forEach { item ->
                    if (predicate(i++, itemFilter, item)) {
                        add(itemFilter)
                    }
                }
            }
        }
    }
}
