/*
 * Turns an analytics item into an Article, replacing null text fields with empty strings and
 * formatting its date through DateMapper in the locale from preference storage.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.response.DataResp
import com.valvonix.feature.common.ca.domain.model.Article
import java.util.Date

class AnalyticsMapper(
    private val dateMapper: DateMapper,
    preferenceStorage: PreferenceStorage,
) : BaseMapper(preferenceStorage) {

    fun toModel(news: DataResp.Analytics): Article {
        // With no date, the Date slot gets the current time, but the formatted date is built from
        // the original null and so comes out empty.
        return Article(
            0L,
            news.title.orEmpty(),
            news.content.orEmpty(),
            "",
            news.date ?: Date(),
            dateMapper.getPublicationDate(date = news.date, locale = locale()).orEmpty(),
            news.url.orEmpty(),
            news.categories.orEmpty(),
        )
    }
}
