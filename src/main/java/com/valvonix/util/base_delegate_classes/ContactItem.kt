/*
 * Wraps one CountryContact as a ListItem variant, compared by value.
 */
package com.valvonix.util.base_delegate_classes

import com.valvonix.data.model.CountryContact

data class ContactItem(val data: CountryContact) : ListItem()
