/*
 * Tells whether an account's server is live (REAL) or demo.
 */
package com.valvonix.domain.account.entity

enum class ServerType {
    REAL,
    DEMO,
}
