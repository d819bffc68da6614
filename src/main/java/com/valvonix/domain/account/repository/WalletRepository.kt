package com.valvonix.domain.account.repository

import com.valvonix.domain.account.entity.Wallet
import com.valvonix.domain.base.domain.repository.DataLocalRepository

/**
 * Stores [Wallet] object
 */
object WalletRepository : DataLocalRepository<Wallet>()
