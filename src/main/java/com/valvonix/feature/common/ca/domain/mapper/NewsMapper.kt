/*
 * Turns a news item into an Article in the same way as the analytics mapper, with empty strings
 * for null text and a DateMapper-formatted date.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.response.DataResp
import com.valvonix.feature.common.ca.domain.model.Article
import java.util.Date

class NewsMapper(
    private val dateMapper: DateMapper,
    preferenceStorage: PreferenceStorage,
) : BaseMapper(preferenceStorage) {

    fun toModel(news: DataResp.News): Article {
        // Reads preferenceStorage.local directly, the same value BaseMapper.locale() returns. A
        // null date gives the current time plus an empty formatted date.
        return Article(
            0L,
            news.title.orEmpty(),
            news.content.orEmpty(),
            "",
            news.date ?: Date(),
            dateMapper.getPublicationDate(date = news.date, locale = preferenceStorage.local).orEmpty(),
            news.url.orEmpty(),
            news.categories.orEmpty(),
        )
    }
}
