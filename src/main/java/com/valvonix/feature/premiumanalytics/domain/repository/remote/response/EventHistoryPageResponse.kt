/*
 * Page position given as integer from and to values plus a total count.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

data class EventHistoryPageResponse(val from: Int, val to: Int, val total: Int)
