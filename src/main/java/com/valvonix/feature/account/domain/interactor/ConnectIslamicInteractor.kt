/*
 * Passes Islamic account requests straight to a ConnectIslamicRepository it creates itself and
 * returns its flows unchanged. One call asks to move a real account to a requested group, and the
 * other fetches account types for an id.
 */
package com.valvonix.feature.account.domain.interactor

import com.valvonix.domain.coordinator.entity.GetTypesAccResponse
import com.valvonix.feature.account.domain.model.ChangeTypeScoreAccResponse
import com.valvonix.feature.account.domain.repository.ConnectIslamicRepository
import kotlinx.coroutines.flow.Flow

class ConnectIslamicInteractor {
    private val connectIslamicRepository = ConnectIslamicRepository()

    fun changeTypeScoreAcc(
        realAccId: Long,
        requestedGroupId: Long
    ): Flow<ChangeTypeScoreAccResponse> = connectIslamicRepository.changeTypeScoreAcc(
        realAccId = realAccId,
        requestedGroupId = requestedGroupId
    )

    fun updateTypesBy(idAcc: String): Flow<GetTypesAccResponse> = connectIslamicRepository.updateTypesBy(idAcc = idAcc)
}
