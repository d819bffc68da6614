package com.valvonix.domain.front_page.repository

import com.valvonix.feature.common.ca.data.server.response.ArticleResp
import com.valvonix.domain.front_page.repository.model.response.FrontPageResp
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiFrontPage {

    @GET("wp/v2/posts/{id}")
    @Headers("api_url: api")
    fun fetchArticle(
        @Path("id") id: Long,
    ): Flow<ArticleResp>

    /**
     * lang defaults to "en"; passing null makes Retrofit leave the parameter out.
     */
    @GET("ama-json/mobile-app/frontpage/v5/")
    @Headers("api_url: api")
    fun getFrontPage(
        @Query("lang") lang: String? = "en",
    ): Flow<FrontPageResp>

    /**
     * Unlike the other calls, this one suspends and may return null instead of emitting through a
     * Flow.
     */
    @GET("wp/v2/posts")
    @Headers("api_url: api")
    suspend fun getArticles(
        @Query("categories") categories: String,
        @Query("page") page: Int,
    ): List<ArticleResp>?
}
