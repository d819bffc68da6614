/*
 * Exposes a paging stream of domain articles built on the front-page local repository's current
 * paging flow. On construction it rebuilds the repository if no paging flow has been published
 * yet. It then follows whichever paging flow the repository publishes, skipping nulls and
 * switching to each new one. Every page item is mapped through toModel.
 */
package com.valvonix.feature.article.domain.interactor

import androidx.paging.PagingData
import androidx.paging.map
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.domain.front_page.mapper.toModel
import com.valvonix.domain.front_page.repository.FrontPageLocalRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent

class ArticleInteractor : KoinComponent {

	private val frontPageLocalRepository = FrontPageLocalRepository

	@OptIn(ExperimentalCoroutinesApi::class)
	val loadArticles: Flow<PagingData<Article>>

	init {
		// Rebuild only while nothing is published, so a later interactor keeps any flow already in
		// place; the null is skipped below until the rebuilt flow arrives.
		if (frontPageLocalRepository.getNewsPagingDataFlow.value == null) {
			frontPageLocalRepository.rebuild()
		}

		// Switch to the latest paging flow and map its items to domain articles
		loadArticles = frontPageLocalRepository.getNewsPagingDataFlow
			.filterNotNull()
			.flatMapLatest { pagingFlow ->
				pagingFlow.map { pagingData -> pagingData.map { toModel(it) } }
			}
	}
}
