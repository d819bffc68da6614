/*
 * Type alias naming the DataObject whose body is a CreatePhoneAttribute.
 */
package com.valvonix.feature.profile.domain.repository.remote.response

import com.valvonix.domain.base.data.DataObject

typealias CreatePhoneResponse = DataObject<CreatePhoneAttribute>
