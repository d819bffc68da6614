/*
 * Wraps one BusinessHours value as a ListItem variant for lists.
 */
package com.valvonix.util.base_delegate_classes

import com.valvonix.data.model.BusinessHours

data class BusinessHoursItem(val data: BusinessHours) : ListItem()
