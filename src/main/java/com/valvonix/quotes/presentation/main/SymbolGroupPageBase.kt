/*
 * Sealed base of page kinds, so a when over them can be exhaustive.
 */
package com.valvonix.quotes.presentation.main

sealed class SymbolGroupPageBase
