/*
 * Builds account id strings of the form TYPE-number.
 */
package com.valvonix.domain.account.domain.model

/**
 * For example, ("123", true) gives "DEMO-123".
 */
fun getAccountId(accountNumber: String, isDemo: Boolean) =
    "${if (isDemo) "DEMO" else "REAL"}-$accountNumber"

/**
 * Only ServerType.REAL gives REAL; every other value maps to DEMO.
 */
fun getAccountId(accountNumber: String, serverType: ServerType) =
    "${if (serverType == ServerType.REAL) "REAL" else "DEMO"}-$accountNumber"
