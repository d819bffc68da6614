/*
 * Type alias naming the DataObject that carries a CreatePhoneRequestAttribute body.
 */
package com.valvonix.feature.profile.domain.repository.remote.request

import com.valvonix.domain.base.data.DataObject

typealias CreatePhoneRequest = DataObject<CreatePhoneRequestAttribute>
