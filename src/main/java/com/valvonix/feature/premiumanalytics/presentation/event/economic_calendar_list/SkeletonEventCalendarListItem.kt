package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.modifier.placeholder

/** A calendar card's place while the first page loads. */
@Composable
internal fun SkeletonEventCalendarListItem(modifier: Modifier = Modifier) =
    Box(modifier.fillMaxWidth().height(120.dp).placeholder(visible = true, shape = RoundedCornerShape(12.dp)))
