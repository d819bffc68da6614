/*
 * Single app-wide instance of the local data repository, parameterised with RemoteRequestState.
 */
package com.valvonix.account.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.domain.base.entity.RemoteRequestState

object AccountsAndWalletRequestStateRepository : DataLocalRepository<RemoteRequestState>()
