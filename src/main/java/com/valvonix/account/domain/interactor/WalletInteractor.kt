/*
 * Reads and writes the single wallet held by the shared wallet repository object; the flow getter
 * returns the repository's flow, which may emit null.
 */
package com.valvonix.account.domain.interactor

import com.valvonix.domain.account.entity.Wallet
import com.valvonix.domain.account.repository.WalletRepository

import kotlinx.coroutines.flow.Flow

public class WalletInteractor {

    private val walletRepository = WalletRepository

    public val walletFlow: Flow<Wallet?> get() = walletRepository.dataFlow

    public fun setWallet(wallet: Wallet) {
        walletRepository.setData(wallet)
    }
}
