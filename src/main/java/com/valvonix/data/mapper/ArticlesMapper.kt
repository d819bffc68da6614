/*
 * Maps an article response into the shared Article model, reading the rendered text of title,
 * content and excerpt, and formatting the date through DateMapper in the stored locale.
 */
package com.valvonix.data.mapper

import com.valvonix.data.model.Article
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.ArticleResp
import java.util.Date

class ArticlesMapper constructor(
    private val dateMapper: DateMapper,
    preferenceStorage: PreferenceStorage) : BaseMapper(preferenceStorage) {

    fun toModel(articleDTO: ArticleResp): Article {
        // Content and excerpt are trimmed but the title is not. A null id gives 0, and a null date
        // gives the current time with an empty formatDate.
        return Article(
            id = articleDTO.id ?: 0L,
            title = articleDTO.title?.rendered ?: "",
            content = articleDTO.content?.rendered?.trim() ?: "",
            shortName = articleDTO.excerpt?.rendered?.trim() ?: "",
            date = articleDTO.date ?: Date(),
            formatDate = dateMapper.getPublicationDate(articleDTO.date, locale()) ?: "",
            link = articleDTO.link ?: "",
            category = articleDTO.categories ?: emptyList()
        )
    }

}
