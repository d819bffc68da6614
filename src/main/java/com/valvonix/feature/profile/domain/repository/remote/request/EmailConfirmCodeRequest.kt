/*
 * Type alias naming the DataObject that carries an EmailConfirmAttribute body.
 */
package com.valvonix.feature.profile.domain.repository.remote.request

import com.valvonix.domain.base.data.DataObject

typealias EmailConfirmCodeRequest = DataObject<EmailConfirmAttribute>
