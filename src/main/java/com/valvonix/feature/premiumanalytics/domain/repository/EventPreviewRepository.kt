/*
 * Process-wide singleton holding event previews keyed by their id, filled in bulk from a list
 * through the inherited map store.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.feature.premiumanalytics.domain.entity.EventPreview

object EventPreviewRepository : DataMapLocalRepository<String, EventPreview>() {
    fun addEventPreviewList(eventPreviewList: List<EventPreview>) {
        eventPreviewList.forEach {
            addData(key = it.id, data = it)
        }
    }
}
