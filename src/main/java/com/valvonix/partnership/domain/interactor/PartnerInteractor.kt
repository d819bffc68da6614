/*
 * Front for partner code requests, sitting over a remote and a local repository. partnerChanges
 * maps the remote repository's state flow into PartnerData. Success items get their PartnerStatus
 * by matching the status string; if no entry matches, first throws NoSuchElementException inside
 * the flow. The timestamp is multiplied by 1000 before Date, so 60 becomes Date(60000). Error,
 * Loading and Start pass through unchanged. The selected request lives in the local repository and
 * is read through partnership or getPartnership.
 */
package com.valvonix.partnership.domain.interactor

import com.valvonix.core.util.toStringByFormat
import com.valvonix.partnership.data.model.PartnerData
import com.valvonix.partnership.data.model.PartnerStatus
import com.valvonix.partnership.data.repository.PartnershipLocalRepository
import com.valvonix.partnership.data.repository.PartnershipRepository
import com.valvonix.partnership.data.repository.Result
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Partner code requests: send a code, list the change requests, cancel the open one, and the
 * request picked for the info sheet.
 */
class PartnerInteractor {

    /**
     * Each interactor builds its own repositories, but partnerChanges reads statePartnerChanges
     * from the PartnershipRepository companion rather than from this instance.
     */
    private val partnershipRepository = PartnershipRepository()
    private val partnershipLocalRepository = PartnershipLocalRepository()

    /** The change requests of the last load, the server's timestamp (seconds) shown as a date. */
    val partnerChanges: Flow<Result<List<PartnerData>>> =
        PartnershipRepository.statePartnerChanges.map { result ->
            when (result) {
                is Result.Success -> Result.Success(result.data.data.map { data ->
                    PartnerData(
                        type = data.type,
                        id = data.id,
                        attributes = PartnerData.Attributes(
                            id = data.attributes.id,
                            status = PartnerStatus.entries.first { it.status == data.attributes.status },
                            code = data.attributes.code,
                            date = Date(data.attributes.timestamp * 1000).toStringByFormat(),
                            comment = data.attributes.comment,
                        ),
                        links = PartnerData.Link(data.links.self),
                    )
                })
                is Result.Error -> result
                Result.Loading -> Result.Loading
                Result.Start -> Result.Start
            }
        }

    /** The request the info sheet shows. */
    var partnership: PartnerData?
        get() = partnershipLocalRepository.getPartnership().value
        set(value) {
            // Assigning null is ignored, so the last stored request stays.
            value?.let(partnershipLocalRepository::setPartnership)
        }

    /**
     * The same StateFlow the partnership getter reads, for callers that observe changes instead of
     * reading once.
     */
    fun getPartnership(): StateFlow<PartnerData?> = partnershipLocalRepository.getPartnership()

    suspend fun loadPartnerChanges() = partnershipRepository.loadPartnerChanges()

    fun sendCode(code: String): Flow<Unit> = partnershipRepository.sendPartnerCode(code)

    fun cancelRequest(): Flow<Any> = partnershipRepository.cancelRequest()
}
