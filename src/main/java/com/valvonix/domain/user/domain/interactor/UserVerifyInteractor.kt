/*
 * Counts the user's completed verification items and stores the count in UserVerifyRepository.
 * When the count first reaches the repository's required number, it also records that time.
 */
package com.valvonix.domain.user.domain.interactor

import com.valvonix.domain.user.data.local.repository.UserVerifyRepository
import com.valvonix.domain.user.domain.entity.DocumentConformState
import com.valvonix.domain.user.domain.entity.UserModel
import kotlinx.coroutines.flow.Flow

object UserVerifyInteractor {

    private val userVerifyRepository = UserVerifyRepository

    fun getLastCountVerificationItems(): Int = userVerifyRepository.lastCountVerificationItems

    fun isUserVerify(): Boolean = userVerifyRepository.isUserVerify

    fun isUserVerifyFlow(): Flow<Boolean> = userVerifyRepository.isUserVerifyFlow

    fun updateVerifyData(userModel: UserModel) {
        // Without attributes the call returns early and leaves the stored count unchanged.
        val attributes = userModel.data?.attributes ?: return

        // Starts at 1, so the count ranges from 1 to 4.
        var countVerificationItems = 1

        if (attributes.emailIdentity.uid != null) {
            countVerificationItems += 1
        }

        if (attributes.phoneIdentity.uid != null) {
            countVerificationItems += 1
        }

        if (attributes.getDocumentIdentity()?.status == DocumentConformState.Accepted) {
            countVerificationItems += 1
        }

        val userIsVerifyForVote = countVerificationItems >= userVerifyRepository.countVerificationItems

        // The time is recorded only when the count rose by exactly one since the last call.
        // Example: last 2, now 3, required 3, stored date not -1 gives now; a jump from 1 to 3
        // does not.
        if (userVerifyRepository.dateAllVerifyUserForVotingInMillis > -1 && userIsVerifyForVote && countVerificationItems - userVerifyRepository.lastCountVerificationItems == 1) {
            userVerifyRepository.dateAllVerifyUserForVotingInMillis = System.currentTimeMillis()
        }
        userVerifyRepository.lastCountVerificationItems = countVerificationItems
    }

}
