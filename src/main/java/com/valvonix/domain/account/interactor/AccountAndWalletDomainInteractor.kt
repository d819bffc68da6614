/*
 * Clears the stored real and demo account id lists and the wallet in one call, so all three shared
 * holders are reset together.
 */
package com.valvonix.domain.account.interactor

import com.valvonix.domain.account.repository.AccountDemoIdsRepository
import com.valvonix.domain.account.repository.AccountRealIdsRepository
import com.valvonix.domain.account.repository.WalletRepository

class AccountAndWalletDomainInteractor {

    /**
     * These name shared objects, not new instances, so clearing here empties the data every other
     * user of them reads.
     */
    private val accountRealIdsRepository = AccountRealIdsRepository
    private val accountDemoIdsRepository = AccountDemoIdsRepository
    private val walletRepository = WalletRepository

    fun cleanData() {
        accountRealIdsRepository.clean()
        accountDemoIdsRepository.clean()
        walletRepository.clean()
    }

}
