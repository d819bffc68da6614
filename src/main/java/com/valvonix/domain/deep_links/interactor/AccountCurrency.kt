/*
 * Lists the account currencies, each paired with its lowercase text value.
 */
package com.valvonix.domain.deep_links.interactor

enum class AccountCurrency(val textValue: String) {
	USD("usd"),
	RUB("rub"),
	EUR("eur"),
}
