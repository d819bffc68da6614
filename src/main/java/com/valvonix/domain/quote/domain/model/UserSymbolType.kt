/*
 * The four kinds of entry that UserSymbolModel's type field can hold.
 */
package com.valvonix.domain.quote.domain.model

enum class UserSymbolType {
    LAST_SHOW, FAVOURITE, OPEN_POSITION, UNKNOWN;
}
