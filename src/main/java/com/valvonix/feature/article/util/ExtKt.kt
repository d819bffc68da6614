package com.valvonix.feature.article.util

import com.valvonix.domain.article.repository.model.response.ArticleResp
import retrofit2.Response

// The next page exists only when the Link header advertises it with rel="next".
fun Response<List<ArticleResp>>.getNextPage(page: Int?): Int? {
    // A null page, a missing Link header or no match all give null. For page 2 this looks for
    // "?page=3>; rel=\"next\"" or "&page=3>; rel=\"next\"" as exact text, so other spacing or
    // quoting is not recognised.
    page?.let {
        val linkString = headers()["Link"]
        val nextPageFound =
            linkString?.contains("?page=${page + 1}>; rel=\"next\"")
                ?: false || linkString?.contains("&page=${page + 1}>; rel=\"next\"") ?: false
        return if (nextPageFound) page + 1 else null
    }
    return null
}
