/*
 * Marker interface with no members that BaseEvent implements for view-model events.
 */
package com.valvonix.feature.common.presentation.base

interface ViewModelEvent
