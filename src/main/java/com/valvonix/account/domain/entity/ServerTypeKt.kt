/*
 * Maps server types to a demo flag and lowercase string names.
 */
@file:JvmName("ServerTypeKt")

package com.valvonix.account.domain.entity

fun ServerType.isDemo(): Boolean = when (this) {
    ServerType.REAL -> false
    ServerType.DEMO -> true
}

/**
 * Exhaustive when, so adding a ServerType value forces updating this mapping.
 */
fun ServerType.toStringServerType(): String = when (this) {
    ServerType.REAL -> "real"
    ServerType.DEMO -> "demo"
}
