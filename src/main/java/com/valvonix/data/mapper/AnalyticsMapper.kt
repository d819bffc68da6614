/*
 * Turns an analytics item from the data response into an Article, filling each missing text or
 * list field with an empty default.
 */
package com.valvonix.data.mapper

import com.valvonix.data.model.Article
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.DataResp
import java.util.Date

class AnalyticsMapper constructor(
    private val dateMapper: DateMapper,
    preferenceStorage: PreferenceStorage
) : BaseMapper(preferenceStorage) {

    fun toModel(news: DataResp.Analytics): Article {
        // A null date gives the Article the current time, yet formatDate stays empty because
        // getPublicationDate receives the original null. The id is always 0 and shortName is
        // always empty.
        return Article(
            id = 0L,
            content = news.content.orEmpty(),
            shortName = "",
            date = news.date ?: Date(),
            formatDate = dateMapper.getPublicationDate(news.date, locale()) ?: "",
            title = news.title ?: "",
            link = news.url ?: "",
            category = news.categories ?: emptyList()
        )
    }
}
