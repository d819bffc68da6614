/*
 * Three article kinds, with UNKNOWN as the case for anything that is neither of the other two.
 */
package com.valvonix.domain.front_page.entity

enum class ArticleType {
    ANALYTICS, NEWS_AND_INFO, UNKNOWN
}
