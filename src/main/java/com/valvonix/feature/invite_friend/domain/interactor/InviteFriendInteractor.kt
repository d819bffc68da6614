/*
 * Passes the remote repository's change-request, promo-code and send-code flows straight to
 * callers, reduces each loaded client list to a yes/no flag in the local repository, and passes on
 * the local paging and existence flows. It also turns a referrer-client response into display
 * entities. Each instance builds its own pair of repositories, so instances share nothing through
 * these fields.
 */
package com.valvonix.feature.invite_friend.domain.interactor

import androidx.paging.PagingData
import com.valvonix.core.ext.txtDate
import com.valvonix.feature.invite_friend.domain.entity.ReferrerClient
import com.valvonix.feature.invite_friend.domain.repository.local.InviteFriendLocalRepository
import com.valvonix.feature.invite_friend.domain.repository.remote.ChangeRequestResponse
import com.valvonix.feature.invite_friend.domain.repository.remote.CreateChangeRequestResponse
import com.valvonix.feature.invite_friend.domain.repository.remote.InviteFriendRemoteRepository
import com.valvonix.feature.invite_friend.domain.repository.remote.ReferrerClientsResponse
import java.math.BigDecimal
import java.math.BigInteger
import java.text.ParseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class InviteFriendInteractor {

    private val localRepository = InviteFriendLocalRepository()
    private val remoteRepository = InviteFriendRemoteRepository()

    fun getChangeRequest(): Flow<ChangeRequestResponse> {
        return remoteRepository.getChangeRequest()
    }

    /**
     * Only the promo code string of each response is passed on.
     */
    fun createPromoCode(): Flow<String> {
        return remoteRepository.createPromoCode()
            .map { it.promoCode }
    }

    fun sendCode(code: String): Flow<CreateChangeRequestResponse> {
        return remoteRepository.sendCode(code)
    }

    /**
     * Each list the remote flow emits is written to the local repository only as whether it is
     * non-empty, so the list itself is not stored here.
     */
    suspend fun loadClients() {
        remoteRepository.loadClients()
            // Load errors are ignored; the stored state stays unchanged.
            .catch { }
            .collect { newList ->
                localRepository.updateCountReferrerClients(newList.data.isNotEmpty())
            }
    }

    fun getReferrerClientsPagerDataFlow(): Flow<PagingData<ReferrerClient>> {
        return localRepository.getReferrerClientsPagerDataFlow()
    }

    fun isExistReferrerClients(): Flow<Boolean> {
        return localRepository.isExistReferrerClients()
    }

    /**
     * The date parsing in the mapping may throw ParseException, so callers such as the paging
     * source must catch it.
     */
    @Throws(ParseException::class)
    fun mapTo(response: ReferrerClientsResponse): List<ReferrerClient> {
        return response.data.map {
            // Trailing zeros are stripped and plain notation is used, so a turnover of 12.50 gives
            // "12.5" and 100 gives "100" instead of "1E+2".
            val decimal = BigDecimal.valueOf(it.attributes.turnover)
            // A zero value is replaced by a plain zero so that no scale remains.
            val stringValue =
                (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros())
                    .toPlainString()
            val finalTurnover = stringValue ?: it.attributes.turnover.toString()

            // The creation time is reformatted with the short day.month.year pattern from an
            // ISO-style timestamp with milliseconds and zone. A null result becomes an empty
            // string. The turnover string is shown as lots.
            ReferrerClient(
                id = it.id,
                email = it.attributes.email,
                createdAt = it.attributes.createdAt.txtDate(
                    "dd.MM.yy",
                    "yyyy-MM-dd'T'HH:mm:ss.SSSX",
                ).orEmpty(),
                rewardPaid = it.attributes.rewardPaid,
                rewardReject = it.attributes.rewardRejected,
                depositMade = it.attributes.depositMade,
                rewardAmount = it.attributes.rewardAmount,
                lots = finalTurnover,
            )
        }
    }
}
