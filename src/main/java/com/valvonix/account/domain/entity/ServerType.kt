/*
 * Distinguishes real-money from demo trading servers.
 */
package com.valvonix.account.domain.entity

enum class ServerType {
    REAL,
    DEMO,
}
