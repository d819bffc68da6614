/*
 * Holds one string as a ListItem variant, equal when the strings match.
 */
package com.valvonix.util.base_delegate_classes

data class EmailItem(val value: String) : ListItem()
