/*
 * Rewrites article content in place: section shortcodes become bold headings holding their
 * captured title, and then every other bracketed tag is removed.
 */
package com.valvonix.domain.front_page.util

import com.valvonix.domain.front_page.entity.Article

object ArticleUtil {
    private val articleRegexToReplace = Regex("""\[vc_tta_section[\S\s]+?title=&#8221;([\S\s]+?)&[^]]+]""")
    private val articleRegexToRemove = Regex("""\[[^]]+]""")

    fun filterArticle(article: Article): Article = article.apply {
        content = content.replace(articleRegexToReplace) {
            "<br><br><b>${it.groups[1]?.value}</b><br>"
        }
        // This must run second, because this pattern also matches section tags and would drop
        // their titles.
        content = content.replace(articleRegexToRemove) { "" }
    }

    fun filterArticles(articleList: List<Article>): List<Article> = articleList
        .onEach(ArticleUtil::filterArticle)
}
