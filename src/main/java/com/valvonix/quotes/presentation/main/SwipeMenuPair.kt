/*
 * Pairs an account id with a flag pair, the shape SwipeMenuStateUpdater takes.
 */
package com.valvonix.quotes.presentation.main

@Suppress("FunctionName")
internal fun SwipeMenuPair(accountId: String, flags: Pair<Boolean, Boolean>): Pair<String, Pair<Boolean, Boolean>> =
    accountId to flags
