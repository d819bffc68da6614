/*
 * Provides three blank articles used as placeholder content for the home article list while real
 * data is loading.
 */
package com.valvonix.feature.home.presentation.ui

import com.valvonix.domain.front_page.entity.Article

import java.util.Date

/**
 * Entries differ only by id (1 to 3). Every text field is empty, and each Date() is captured once,
 * when this top-level list is first initialized.
 */
val emptyState = listOf(
    Article(
        id = 1,
        title = "",
        imageUrl = "",
        excerpt = "",
        date = Date(),
        url = "",
        content = "",
        categories = listOf(),
        formattedDate = "",
    ),
    Article(
        id = 2,
        title = "",
        imageUrl = "",
        excerpt = "",
        date = Date(),
        url = "",
        content = "",
        categories = listOf(),
        formattedDate = "",
    ),
    Article(
        id = 3,
        title = "",
        imageUrl = "",
        excerpt = "",
        date = Date(),
        url = "",
        content = "",
        categories = listOf(),
        formattedDate = "",
    ),
)
