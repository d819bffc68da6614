/*
 * A process-wide singleton store of operation lists keyed by account number, shared by everyone
 * who references it.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation.domain.repository

import com.valvonix.domain.account.data.network.response.AccountOperation
import com.valvonix.domain.base.domain.repository.DataMapLocalRepository

object AccountOperationRepository :
    DataMapLocalRepository<String, List<AccountOperation>>()
