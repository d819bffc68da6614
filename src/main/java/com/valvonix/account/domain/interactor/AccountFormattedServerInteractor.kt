/*
 * Maps an account's server type to a fixed English label; since the when has no else branch, any
 * new ServerType value must get a branch here to compile.
 */
package com.valvonix.account.domain.interactor

import com.valvonix.domain.account.entity.Account
import com.valvonix.domain.account.entity.ServerType

public class AccountFormattedServerInteractor {

    public fun getServerFormatted(account: Account): String {
        return when (account.server) {
            ServerType.REAL -> "Real"
            ServerType.DEMO -> "Demo"
        }
    }
}
