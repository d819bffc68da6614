/*
 * Converts a server article response into the domain Article model, replacing each missing field
 * with a default such as zero, an empty string or an empty list. The publication date text is
 * produced by the injected DateMapper, using the locale supplied by the BaseMapper parent.
 */
package com.valvonix.feature.article.ca.domain.mapper

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.response.ArticleResp
import com.valvonix.feature.common.ca.domain.mapper.BaseMapper
import com.valvonix.feature.common.ca.domain.mapper.DateMapper
import com.valvonix.feature.common.ca.domain.model.Article
import java.util.Date

class ArticlesMapper(
    private val dateMapper: DateMapper,
    preferenceStorage: PreferenceStorage,
) : BaseMapper(preferenceStorage) {

    @Suppress("ComplexMethod")
    fun toModel(articleDTO: ArticleResp): Article = Article(
        id = articleDTO.id ?: 0L,
        title = articleDTO.title?.rendered.orEmpty(),
        content = articleDTO.content?.rendered.orEmpty().trim(),
        excerpt = articleDTO.excerpt?.rendered.orEmpty().trim(),
        date = articleDTO.date ?: Date(),
        datePublication = dateMapper.getPublicationDate(articleDTO.date, locale()).orEmpty(),
        link = articleDTO.link.orEmpty(),
        categories = articleDTO.categories.orEmpty()
    )
}
