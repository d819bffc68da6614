/*
 * Loads user profiles and creates trading accounts through the repository. getUser also counts the
 * user's verified identity items into preference storage. The callback variants run inside the
 * inherited execute, which receives onState. getUser and the participant check call the repository
 * directly, so their exceptions reach the caller.
 */
package com.valvonix.feature.common.ca.domain.interactor

import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.core.unclassifiedcommonmodels.State
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.repository.ProfileRepository
import com.valvonix.feature.common.ca.data.server.request.TradingCreateReq
import com.valvonix.feature.common.ca.data.server.response.TradingCreateResp
import com.valvonix.feature.common.ca.domain.mapper.UserMapper
import com.valvonix.feature.common.ca.domain.model.DocumentConformState
import com.valvonix.feature.common.ca.domain.model.UserModel
import retrofit2.HttpException

class ProfileInteractor(
    private val repository: ProfileRepository,
    private val userMapper: UserMapper,
    private val preferenceStorage: PreferenceStorage,
    errorHandler: ErrorHandler,
) : BaseInteractor(errorHandler) {

    suspend fun getUser_old(
        userId: String,
        onSuccess: (UserModel) -> Unit,
        onState: (State) -> Unit,
    ) {
        execute(onState) {
            onSuccess(userMapper.toModel(repository.getUser(userId)))
        }
    }

    suspend fun getUser(userId: String, onSuccess: suspend (UserModel) -> Unit) {
        val user = userMapper.toModel(repository.getUser(userId))
        user.data?.attributes?.apply {
            // Count verified items: base item, e-mail, phone and an accepted document
            var vi = 1
            if (emailIdentity.uid != null) vi++
            if (phoneIdentity.uid != null) vi++
            getDocumentIdentity(preferenceStorage.getLastUuidVerificationDocument)?.apply {
                if (status == DocumentConformState.Accepted) vi++
            }
            val isEnableOrderTicket = vi >= preferenceStorage.countVerificationItems
            // The timestamp is set only when it is not negative, the threshold is met and this
            // call raised the count by exactly one over the stored value, such as from 3 to 4.
            if (preferenceStorage.dateAllVerifyUserForVotingInMillis > -1
                && isEnableOrderTicket
                && vi - preferenceStorage.lastCountVerificationItems == 1
            ) {
                preferenceStorage.dateAllVerifyUserForVotingInMillis =
                    System.currentTimeMillis()
            }
            // Stored on every call, even when unchanged, so the next call compares against this
            // count.
            preferenceStorage.lastCountVerificationItems = vi
        }
        // Runs even when data or attributes are null, in which case no counters change.
        onSuccess(user)
    }

    suspend fun createTradingAccount(
        data: TradingCreateReq,
        onSuccess: (TradingCreateResp) -> Unit,
        onState: (State) -> Unit,
    ) {
        execute(onState) {
            onSuccess(repository.createNewTradingAccount(data))
        }
    }

    suspend fun getIsParticipant15Years(userId: String?): Boolean {
        return false
    }

    suspend fun getNyCouponsCompetitionIsParticipant(userId: String): Boolean {
        val response = repository.getNyCouponsCompetitionIsParticipant(userId)
        val body = response.body()
        // A non-success status or an empty body throws HttpException instead of returning a
        // Boolean.
        if (!response.isSuccessful || body == null) throw HttpException(response)
        return body.isParticipant
    }
}
