/*
 * Maps a news item from the data response into an Article, using the same defaults as
 * AnalyticsMapper.
 */
package com.valvonix.data.mapper

import com.valvonix.data.model.Article
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.DataResp
import java.util.Date

class NewsMapper constructor(
    private val dateMapper: DateMapper,
    preferenceStorage: PreferenceStorage
) : BaseMapper(preferenceStorage) {

    fun toModel(news: DataResp.News): Article {
        // The locale is read straight from preferenceStorage, the same value locale() returns. A
        // null date again gives the current time but an empty formatDate.
        return Article(
            id = 0L,
            content = news.content.orEmpty(),
            shortName = "",
            date = news.date ?: Date(),
            formatDate = dateMapper.getPublicationDate(news.date, preferenceStorage.getLocal()) ?: "",
            title = news.title ?: "",
            link = news.url ?: "",
            category = news.categories ?: emptyList()
        )
    }
}
