/*
 * Wraps a ContactTitle as a ListItem entry; equality compares the wrapped title.
 */
package com.valvonix.feature.common.util.base_delegate_classes

import com.valvonix.feature.common.ca.domain.model.ContactTitle

data class ContactTitleItem(val data: ContactTitle) : ListItem()
