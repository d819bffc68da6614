// Stands in for the broker's content servers (the WordPress posts API behind the news, analytics and
// info feeds, and the article page the article screen loads), which cannot be had here. Posts are
// HomeEndpoints' in-memory articles; each answer is computed from them and the request.
package com.valvonix.backend

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

object ContentEndpoints {

    private const val PAGE_SIZE = 10
    private val kinds = listOf("news", "analytics", "info")

    /** The answer for a content path, or null when the path is another part's. */
    fun answer(request: RecordedRequest, path: String): MockResponse? = when {
        // a page of posts in any of the asked categories (a kind's category is its index + 1), newest first
        path == "/wp/v2/posts" -> {
            val categories = request.url.queryParameter("categories").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
            val page = request.url.queryParameter("page")?.toIntOrNull() ?: 1
            val posts = HomeEndpoints.articles.filter { (kinds.indexOf(it.kind) + 1L) in categories }.sortedByDescending { it.date }
            BackendStandIn.json(200, posts.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(::postJson))
        }
        path.startsWith("/wp/v2/posts/") -> HomeEndpoints.articles.firstOrNull { it.id.toString() == path.removePrefix("/wp/v2/posts/") }
            ?.let { BackendStandIn.json(200, postJson(it)) } ?: BackendStandIn.error(404, "no such post")
        // the page an article screen's web view loads: the post's title over its text
        path == "/static/mobile_app/article.html" -> HomeEndpoints.articles.firstOrNull { it.id.toString() == request.url.queryParameter("post_id") }
            ?.let { MockResponse.Builder().code(200).setHeader("Content-Type", "text/html; charset=utf-8")
                .body("<html><head><title>${it.title}</title></head><body><h1>${it.title}</h1>${content(it)}</body></html>").build() }
            ?: BackendStandIn.error(404, "no such post")
        else -> null
    }

    private fun content(article: HomeEndpoints.Article) = "<p>${article.title}</p>"

    private fun postJson(article: HomeEndpoints.Article) = mapOf(
        "id" to article.id,
        "categories" to listOf(kinds.indexOf(article.kind) + 1L),
        "title" to mapOf("rendered" to article.title),
        "content" to mapOf("rendered" to content(article)),
        "excerpt" to mapOf("rendered" to ""),
        "date" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(article.date),
        "link" to "https://localhost/${article.kind}/${article.id}",
        "tags" to emptyList<String>(),
    )
}
