/*
 * Helpers on ServerType; the exhaustive when forces a compile error if members are added.
 */
@file:JvmName("ServerTypeKt")

package com.valvonix.domain.account.entity

fun ServerType.isDemo(): Boolean = when (this) {
    ServerType.REAL -> false
    ServerType.DEMO -> true
}

fun ServerType.toStringServerType(): String = when (this) {
    ServerType.REAL -> "real"
    ServerType.DEMO -> "demo"
}
