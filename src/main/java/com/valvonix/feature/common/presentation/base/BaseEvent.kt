/*
 * Closed set of view-model events, where Error carries an AppFailure.
 */
package com.valvonix.feature.common.presentation.base

import com.valvonix.core.unclassifiedcommonmodels.AppFailure

sealed class BaseEvent : ViewModelEvent {
    data class Error(val throwable: AppFailure) : BaseEvent()
}
