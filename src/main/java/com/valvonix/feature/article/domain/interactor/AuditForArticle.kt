/*
 * Sends click analytics events for article screens through the analytics interactor. Each event
 * carries the front-page interactor's selected article type, read at the moment of the click and
 * passed through titleCaseFirstChar. If no type is selected, that pair holds null. Detail-screen
 * events also attach the article's date, formatted with the dd.MM.yyyy HH:mm:ss pattern, and its
 * URL. The tag event attaches the tapped chip id instead.
 */
package com.valvonix.feature.article.domain.interactor

import com.valvonix.core.ext.titleCaseFirstChar
import com.valvonix.core.ext.toStringByFormat
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.domain.front_page.interactor.FrontPageInteractor

class AuditForArticle {
    /**
     * Both are referenced without construction, so every instance reports through the same
     * analytics and front-page state.
     */
    private val analyticsInteractor = AnalyticsInteractor
    private val frontPageInteractor = FrontPageInteractor

    /**
     * The tapped chip's id goes out as tag_name, next to the selected type; no article data is
     * attached.
     */
    fun infoOnClickTab(chipId: String) {
        analyticsInteractor.sendEventClicked(
            "Tag Selected",
            extraProperties = listOf(
                "tag_name" to chipId,
                AnalyticsFields.TYPE.value to frontPageInteractor.getSelectedArticleType().value?.name?.titleCaseFirstChar()
            )
        )
    }

    /**
     * The four detail events build the same property list and differ only in event name, so a
     * change to one field must be repeated in each method.
     */
    fun articleDetailOnClickOpenAccount(article: Article) {
        analyticsInteractor.sendEventClicked(
            "Create Account",
            extraProperties = listOf(
                AnalyticsFields.TYPE.value to frontPageInteractor.getSelectedArticleType().value?.name?.titleCaseFirstChar(),
                AnalyticsFields.DATE.value to article.date.toStringByFormat("dd.MM.yyyy HH:mm:ss"),
                AnalyticsFields.ARTICLE_LINK.value to article.url
            )
        )
    }

    fun articleDetailOnClickDeposit(article: Article) {
        analyticsInteractor.sendEventClicked(
            "Deposit",
            extraProperties = listOf(
                AnalyticsFields.TYPE.value to frontPageInteractor.getSelectedArticleType().value?.name?.titleCaseFirstChar(),
                AnalyticsFields.DATE.value to article.date.toStringByFormat("dd.MM.yyyy HH:mm:ss"),
                AnalyticsFields.ARTICLE_LINK.value to article.url
            )
        )
    }

    fun articleDetailOnClickShare(article: Article) {
        analyticsInteractor.sendEventClicked(
            "Share Article",
            extraProperties = listOf(
                AnalyticsFields.TYPE.value to frontPageInteractor.getSelectedArticleType().value?.name?.titleCaseFirstChar(),
                AnalyticsFields.DATE.value to article.date.toStringByFormat("dd.MM.yyyy HH:mm:ss"),
                AnalyticsFields.ARTICLE_LINK.value to article.url
            )
        )
    }

    fun articleDetailOnClickTrade(article: Article) {
        analyticsInteractor.sendEventClicked(
            "Trade",
            extraProperties = listOf(
                AnalyticsFields.TYPE.value to frontPageInteractor.getSelectedArticleType().value?.name?.titleCaseFirstChar(),
                AnalyticsFields.DATE.value to article.date.toStringByFormat("dd.MM.yyyy HH:mm:ss"),
                AnalyticsFields.ARTICLE_LINK.value to article.url
            )
        )
    }
}
