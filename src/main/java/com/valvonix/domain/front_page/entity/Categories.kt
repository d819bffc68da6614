/*
 * Holds the list of tab responses as one immutable value object.
 */
package com.valvonix.domain.front_page.entity

import com.valvonix.domain.front_page.repository.model.response.TabResp

data class Categories(
    val tabs: List<TabResp>
)
