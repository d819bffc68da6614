/*
 * Wraps one ContactTitle as a ListItem variant, with data-class equality.
 */
package com.valvonix.util.base_delegate_classes

import com.valvonix.data.model.ContactTitle

data class ContactTitleItem(val data: ContactTitle) : ListItem()
