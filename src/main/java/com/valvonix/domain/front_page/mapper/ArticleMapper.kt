package com.valvonix.domain.front_page.mapper

import com.valvonix.feature.common.ca.data.server.response.ArticleResp
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.domain.util.interactor.DateTimeInteractor
import java.util.Date

fun toModel(articleDTO: ArticleResp) = Article(
    id = articleDTO.id,
    title = articleDTO.title?.rendered?.replace(Regex("&[^;]+;"), "")?.replace(Regex("<[^>]+>"), "") ?: "",
    content = (articleDTO.content?.rendered ?: "").trim(),
    excerpt = (articleDTO.excerpt?.rendered ?: "").trim(),
    dateTime = articleDTO.date ?: Date(),
    date = articleDTO.date?.let { DateTimeInteractor.toStringForUiFull(it) } ?: "",
    link = articleDTO.link ?: "",
    categoryList = articleDTO.categories ?: emptyList(),
    imageIdList = articleDTO.featuredImage,
    tags = articleDTO.tags ?: emptyList(),
    ogImage = articleDTO.yoastHeadJson?.ogImage
)
