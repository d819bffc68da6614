/*
 * A local data repository typed to UserIpAddress, adding no members of its own.
 */
package com.valvonix.feature.common.ca.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.domain.profile.repository.model.response.UserIpAddress

class UserIpAddressRepository : DataLocalRepository<UserIpAddress>()
