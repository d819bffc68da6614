/*
 * Fetches the user's payment instruments, reduces their verification entries to one profile state,
 * stores that state and exposes it as a flow. updateStatePaymentSystem calls the remote
 * repository, turns a successful body into a state through parseItem, writes it to
 * PaymentSystemStateRepository and returns it. An unsuccessful response is stored as
 * PROCRASTINATION; a thrown error returns PROCRASTINATION without storing anything. Collectors of
 * getPaymentSystemStateFlow receive nothing until the first update, because the initial null is
 * filtered out.
 */
package com.valvonix.domain.payment_system.interactor

import com.valvonix.domain.payment_system.repository.remote.PaymentSystemRemoteRepository
import com.valvonix.domain.payment_system.repository.remote.PaymentSystemStateRepository
import com.valvonix.domain.user.domain.entity.Helper
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import retrofit2.Response
import timber.log.Timber

object PaymentSystemInteractor {

    private val paymentSystemRemoteRepository = PaymentSystemRemoteRepository
    private val paymentSystemStateRepository = PaymentSystemStateRepository


    fun getPaymentSystemStateFlow(): Flow<Helper.StateProfileItem> {
        return paymentSystemStateRepository.paymentSystemState.filterNotNull()
    }

    suspend fun updateStatePaymentSystem(): Helper.StateProfileItem {
        return try {
            val response = paymentSystemRemoteRepository.getPaymentInstruments()
            val item = if (response.isSuccessful) {
                parseItem(response)
            } else {
                Helper.StateProfileItem.PROCRASTINATION
            }
            // Storing before returning means flow collectors and the caller see the same value.
            paymentSystemStateRepository.updatePaymentSystemState(item)
            item
        } catch (e: Throwable) {
            Timber.e("updateStatePaymentSystem error: ${e.stackTraceToString()}")
            Helper.StateProfileItem.PROCRASTINATION
        }
    }

    // Picks the overall state from the "verification_pses" entries, by priority:
    // SUCCESS, then PROCRASTINATION, then PROCESSIONS, then REJECT.
    private fun parseItem(response: Response<JsonObject>): Helper.StateProfileItem {
        return try {
            // Only array elements that are JSON objects with type "verification_pses" are kept.
            // The list is null when the body or its "data" key is missing, and empty when no
            // element matches.
            val list: List<Helper.StateProfileItem>? =
                response
                    .body()
                    ?.getAsJsonArray("data")
                    ?.filter { it.isJsonObject && it.asJsonObject["type"]?.asString == "verification_pses" }
                    ?.map { li ->
                        val attributes =
                            li
                                .asJsonObject
                                .getAsJsonObject("attributes")
                                .get("status")
                                .asString

                        // Unknown statuses are treated like "new".
                        when (attributes) {
                            "accepted" -> Helper.StateProfileItem.SUCCESS
                            "rejected" -> Helper.StateProfileItem.REJECT
                            "new" -> Helper.StateProfileItem.PROCRASTINATION
                            "requested" -> Helper.StateProfileItem.PROCESSIONS
                            else -> Helper.StateProfileItem.PROCRASTINATION
                        }
                    }

            when {
                list == null -> {
                    Helper.StateProfileItem.PROCRASTINATION
                }
                list.contains(Helper.StateProfileItem.SUCCESS) -> {
                    Helper.StateProfileItem.SUCCESS
                }
                list.contains(Helper.StateProfileItem.PROCRASTINATION) -> {
                    Helper.StateProfileItem.PROCRASTINATION
                }
                list.contains(Helper.StateProfileItem.PROCESSIONS) -> {
                    Helper.StateProfileItem.PROCESSIONS
                }
                list.contains(Helper.StateProfileItem.REJECT) -> {
                    Helper.StateProfileItem.REJECT
                }
                else -> Helper.StateProfileItem.PROCRASTINATION
            }
        } catch (e: IllegalStateException) {
            Helper.StateProfileItem.PROCRASTINATION
        } catch (e: ClassCastException) {
            Helper.StateProfileItem.PROCRASTINATION
        }
    }

}
