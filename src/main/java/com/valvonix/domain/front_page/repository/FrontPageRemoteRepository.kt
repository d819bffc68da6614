package com.valvonix.domain.front_page.repository

import com.valvonix.feature.common.ca.data.server.response.ArticleResp
import com.valvonix.domain.front_page.repository.model.response.FrontPageResp
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin resolves ApiFrontPage lazily on the first call, so its module must be loaded before then.
 */
object FrontPageRemoteRepository: KoinComponent {

    private val apiFrontPage: ApiFrontPage by inject()

    fun fetchArticle(id: Long): Flow<ArticleResp> = apiFrontPage.fetchArticle(id)

    fun getFrontPage(lang: String): Flow<FrontPageResp> = apiFrontPage.getFrontPage(lang)

}
