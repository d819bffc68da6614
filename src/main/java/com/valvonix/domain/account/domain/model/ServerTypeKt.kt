/*
 * Converts ServerType to and from booleans and text; parsing ignores case and defaults to REAL.
 */
@file:JvmName("ServerTypeKt")

package com.valvonix.domain.account.domain.model

fun Boolean.toServerType() = if (this) {
    ServerType.DEMO
} else {
    ServerType.REAL
}

fun isDemoToServerType(isDemo: Boolean) = if (isDemo) {
    ServerType.DEMO
} else {
    ServerType.REAL
}

/**
 * Unrecognized text such as live becomes REAL rather than failing.
 */
fun String.toServerType() = when(this.uppercase()) {
    "REAL" -> ServerType.REAL
    "DEMO" -> ServerType.DEMO
    else -> ServerType.REAL
}

/**
 * Lowercase output parses back to the same value through String.toServerType.
 */
fun ServerType.toStringServerType() = when(this) {
    ServerType.REAL -> "real"
    ServerType.DEMO -> "demo"
}

fun ServerType.isDemo() = when(this) {
    ServerType.REAL -> false
    ServerType.DEMO -> true
}
