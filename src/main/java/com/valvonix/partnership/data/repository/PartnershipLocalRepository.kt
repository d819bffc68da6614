/*
 * Keeps the selected partner data in memory as a StateFlow that callers observe and replace.
 */
package com.valvonix.partnership.data.repository

import com.valvonix.partnership.data.model.PartnerData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class PartnershipLocalRepository {

    companion object {
        /**
         * In the companion, so all instances share it; null until first set.
         */
        private val _selectedPartnership = MutableStateFlow<PartnerData?>(null)
    }

    fun getPartnership(): StateFlow<PartnerData?> {
        return _selectedPartnership
    }

    fun setPartnership(partnerData: PartnerData) {
        _selectedPartnership.update { partnerData }
    }
}
