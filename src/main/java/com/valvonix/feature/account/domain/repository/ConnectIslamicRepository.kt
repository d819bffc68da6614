/*
 * Passes calls straight through to the Koin-injected ChangeTypeScoreAccApi. One method builds a
 * change request from an account id and a target group id, and the other fetches the groups
 * available to an account.
 */
package com.valvonix.feature.account.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.domain.coordinator.entity.GetTypesAccResponse
import com.valvonix.feature.account.domain.model.ChangeTypeScoreAccRequest
import com.valvonix.feature.account.domain.model.ChangeTypeScoreAccResponse
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class ConnectIslamicRepository: KoinComponent {
    /**
     * Resolved lazily from Koin on first use, so a ChangeTypeScoreAccApi binding must be
     * registered before either method runs.
     */
    private val changeTypeScoreAccApi: ChangeTypeScoreAccApi by inject()

    fun changeTypeScoreAcc(
        realAccId: Long,
        requestedGroupId: Long,
    ): Flow<ChangeTypeScoreAccResponse> {
        // Arguments are passed by position, so their order must match the
        // ChangeTypeScoreAccRequest constructor.
        return changeTypeScoreAccApi.changeTypeScoreAccNew(
            data = ChangeTypeScoreAccRequest(
                realAccId,
                requestedGroupId
            )
        )
    }

    // Requests the account groups available for the "islamic" condition
    fun updateTypesBy(
        idAcc: String
    ): Flow<GetTypesAccResponse> {
        return changeTypeScoreAccApi.getTypesAccNew(idAcc)
    }
}
