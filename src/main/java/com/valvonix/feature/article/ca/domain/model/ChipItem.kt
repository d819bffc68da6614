/*
 * Holds one chip's display and selection state; isChecked and parentId stay mutable.
 */
package com.valvonix.feature.article.ca.domain.model

import android.content.res.ColorStateList

data class ChipItem(
    val id: Long,
    val name: String,
    val colorId: Int,
    val colorStateList: ColorStateList?,
    var isChecked: Boolean,
    var parentId: String? = null
)
