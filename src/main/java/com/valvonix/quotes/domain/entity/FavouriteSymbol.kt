/*
 * Wraps a single symbol id in a value that compares by content.
 */
package com.valvonix.quotes.domain.entity

data class FavouriteSymbol(val symbolId: String)
