/*
 * Declares the single shared local repository instance for ZeroDiscount entities.
 */
package com.valvonix.feature.account_carousel.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.feature.account_carousel.domain.entity.ZeroDiscount

object ZeroDiscountRepository: DataLocalRepository<ZeroDiscount>()
