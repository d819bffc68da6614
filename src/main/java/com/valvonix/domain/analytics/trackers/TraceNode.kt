/*
 * Tree node pairing a Trace with its children and its currently open span, which is null when none
 * is open.
 */
package com.valvonix.domain.analytics.trackers

import io.sentry.ISpan

data class TraceNode(
    val name: Trace,
    val children: List<TraceNode> = emptyList(),
    var activeSpan: ISpan? = null,
)
