/*
 * Maps an ArticleResp to an Article, defaulting most missing fields to an empty string, an empty
 * list or the current date.
 */
package com.valvonix.domain.front_page.mapper

import com.valvonix.domain.article.repository.model.response.ArticleResp
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.domain.util.interactor.DateTimeInteractor
import java.util.Date

fun toModel(articleDTO: ArticleResp) = Article(
    id = articleDTO.id,
    title = articleDTO.title?.rendered?.replace(Regex("&[^;]+;"), "")?.replace(Regex("<[^>]+>"), "") ?: "",
    content = (articleDTO.content?.rendered ?: "").trim(),
    excerpt = (articleDTO.excerpt?.rendered ?: "").trim(),
    date = articleDTO.date ?: Date(),
    formattedDate = articleDTO.date?.let { with(DateTimeInteractor) { it.toStringForUiFull() } } ?: "",
    url = articleDTO.link ?: "",
    categories = articleDTO.categories ?: emptyList(),
    imageUrl = articleDTO.featuredImage,
    tags = articleDTO.tags ?: emptyList(),
    ogImage = articleDTO.yoastHeadJson?.ogImage
)
