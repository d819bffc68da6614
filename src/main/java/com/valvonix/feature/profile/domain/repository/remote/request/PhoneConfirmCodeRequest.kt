/*
 * Type alias naming the DataObject that carries a PhoneConfirmAttribute body.
 */
package com.valvonix.feature.profile.domain.repository.remote.request

import com.valvonix.domain.base.data.DataObject

typealias PhoneConfirmCodeRequest = DataObject<PhoneConfirmAttribute>
