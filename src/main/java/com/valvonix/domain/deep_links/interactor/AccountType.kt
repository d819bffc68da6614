/*
 * Lists the account types, each paired with its lowercase text value.
 */
package com.valvonix.domain.deep_links.interactor

enum class AccountType(val textValue: String) {
	STANDARD("standard"),
	ECN("ecn"),
	FIXED("fixed"),
	CRYPTO("crypto"),
	ZERO("zero"),
}
