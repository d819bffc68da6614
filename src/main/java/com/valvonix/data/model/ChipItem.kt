/*
 * One chip's identity, colour and name, with mutable checked state and parent id.
 */
package com.valvonix.data.model

import android.content.res.ColorStateList

data class ChipItem(
    val id: Long,
    val name: String,
    val colorId: Int,
    val colorStateList: ColorStateList?,
    var isChecked: Boolean,
    var parentId: String? = null
)
