/*
 * Names the DataObject carrying an UpdateEmailOrderRequestAttribute body as
 * UpdateEmailOrderRequest.
 */
package com.valvonix.feature.profile.domain.repository.remote.request

import com.valvonix.domain.base.data.DataObject

typealias UpdateEmailOrderRequest = DataObject<UpdateEmailOrderRequestAttribute>
