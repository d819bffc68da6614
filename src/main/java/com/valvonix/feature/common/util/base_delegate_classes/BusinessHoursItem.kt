/*
 * Wraps one BusinessHours value as a ListItem entry compared by value.
 */
package com.valvonix.feature.common.util.base_delegate_classes

import com.valvonix.feature.common.ca.domain.model.BusinessHours

data class BusinessHoursItem(val data: BusinessHours) : ListItem()
