/*
 * Carries a plain string as a ListItem entry, equal when strings match.
 */
package com.valvonix.feature.common.util.base_delegate_classes

data class EmailItem(val value: String) : ListItem()
