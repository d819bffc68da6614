/*
 * Adds one spinner item to the lazy list only while the paged items are appending their next page;
 * refresh and prepend loads add nothing.
 */
package com.valvonix.feature.article.presentation.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

fun LazyListScope.pagingScene(ideas: LazyPagingItems<*>) {
    if (ideas.loadState.append is LoadState.Loading) {
        item { CircularProgressIndicator() }
    }
}
