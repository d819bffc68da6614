/*
 * Groups a UserSession with an email and uuid, none nullable.
 */
package com.valvonix.feature.common.ca.domain.model

import com.valvonix.core.data.model.UserSession

data class UserRegistrationPendingData(
  val session: UserSession,
  val email: String,
  val uuid: String,
)
