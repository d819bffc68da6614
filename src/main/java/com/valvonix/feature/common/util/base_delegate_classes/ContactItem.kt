/*
 * Wraps a CountryContact as a ListItem entry; equality follows the wrapped contact.
 */
package com.valvonix.feature.common.util.base_delegate_classes

import com.valvonix.feature.common.ca.domain.model.CountryContact

data class ContactItem(val data: CountryContact) : ListItem()
