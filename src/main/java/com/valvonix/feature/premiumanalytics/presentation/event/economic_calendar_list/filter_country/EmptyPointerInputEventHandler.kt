package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country

import androidx.compose.ui.input.pointer.PointerInputEventHandler

// Handler that does nothing with pointer input.
val EmptyPointerInputEventHandler: PointerInputEventHandler = PointerInputEventHandler { }
