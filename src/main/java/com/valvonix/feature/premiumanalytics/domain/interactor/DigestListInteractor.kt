/*
 * Exposes the paged stream of digest ids from the DigestListRepository object, passing it through
 * unchanged.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import androidx.paging.PagingData
import com.valvonix.feature.premiumanalytics.domain.repository.DigestListRepository
import kotlinx.coroutines.flow.Flow

class DigestListInteractor {

    private val digestListRepository = DigestListRepository

    fun getDigestIdsPagingDataFlow(): Flow<PagingData<String>> {
        return digestListRepository.getDigestIdsPagingDataFlow()
    }
}
