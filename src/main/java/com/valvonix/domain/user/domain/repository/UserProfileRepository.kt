/*
 * Holds UserProfile data locally through a singleton DataLocalRepository subclass that adds no
 * members.
 */
package com.valvonix.domain.user.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.domain.user.domain.entity.UserProfile

object UserProfileRepository : DataLocalRepository<UserProfile>()
