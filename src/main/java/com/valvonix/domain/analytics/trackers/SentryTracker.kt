/*
 * Keeps a fixed tree of Trace entries and ties each node to at most one open Sentry span at a
 * time. start finds the node and reuses its open span if it has one. Otherwise it opens a span as
 * a child of the parent node's open span, or a new transaction when the parent has none. finish
 * closes the node's span and clears it, so start and finish are meant to be called in pairs. All
 * of this state lives in the TraceNode objects of this singleton and is shared by every caller.
 */
package com.valvonix.domain.analytics.trackers

import androidx.collection.ArrayMap
import com.valvonix.domain.analytics.data.AnalyticsEvent
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import timber.log.Timber

object SentryTracker : AnalyticsTracker {
    /**
     * Nesting decides parenting: a child opens under its parent's span only while that parent is
     * started, and top-level entries always begin their own transaction. Each Trace appears once
     * here, so a lookup by name has a single match.
     */
    private val tree = listOf(
        TraceNode(
            name = Trace.APP_OPEN,
            children = listOf(
                TraceNode(Trace.LAUNCH),
                TraceNode(Trace.SPLASH),
                TraceNode(Trace.WELCOME),
                TraceNode(
                    name = Trace.HOME,
                    children = listOf(
                        TraceNode(Trace.REQUEST_HOME_SCREEN_ACCOUNTS),
                        TraceNode(Trace.REQUEST_HOME_SCREEN_FRONT_DATA),
                        TraceNode(Trace.REQUEST_HOME_SCREEN_PA),
                        TraceNode(Trace.REQUEST_HOME_SCREEN_USER_DATA),
                        TraceNode(Trace.REQUEST_USEDATOR_FEATURES),
                        TraceNode(Trace.REQUEST_USEDATOR_BANNERS),
                    )
                ),
                TraceNode(Trace.REQUEST_MOBILE_CONF),
                TraceNode(Trace.REQUEST_USEDATOR_FEATURES_NOT_AUTH),
                TraceNode(Trace.REQUEST_USEDATOR_BANNERS_NOT_AUTH),
            )
        ),
        TraceNode(Trace.REGISTRATION),
        TraceNode(Trace.PHONE_VERIFICATION),
        TraceNode(Trace.EMAIL_VERIFICATION),
        TraceNode(Trace.DEPOSIT),
        TraceNode(Trace.WITHDRAWAL),
    )

    /**
     * Searches depth-first and pre-order, checking a node before its children; returns null for an
     * empty list or an absent name.
     */
    private fun findNodeByName(
        nodes: List<TraceNode>,
        name: Trace,
    ): TraceNode? {
        for (node in nodes) {
            if (node.name == name) return node
            val found = findNodeByName(node.children, name)
            if (found != null) return found
        }
        return null
    }

    /**
     * Returns the node whose direct children include childName; a top-level name such as DEPOSIT
     * has no parent and gives null.
     */
    private fun findParentNode(
        nodes: List<TraceNode>,
        childName: Trace,
    ): TraceNode? {
        for (node in nodes) {
            if (node.children.any { it.name == childName }) return node
            val nested = findParentNode(node.children, childName)
            if (nested != null) return nested
        }
        return null
    }

    /**
     * A missing or unstarted node only logs; spans of child nodes are not touched here.
     */
    fun finish(
        name: Trace,
        spanStatus: SpanStatus? = null,
    ) {
        val node = findNodeByName(tree, name)
        if (node == null) {
            Timber.d("❌ TraceNode '$name' not found in tree")
            return
        }

        val span = node.activeSpan
        if (span == null) {
            Timber.d("⚠️ Trace '$name' was not started or already finished")
            return
        }

        Timber.d("✅ Finishing '$name'")
        // spanStatus is null when this is called directly without one, while Trace.finish passes
        // OK by default.
        span.finish(spanStatus)
        node.activeSpan = null
    }

    /**
     * Repeated start calls without a finish return the same span instead of opening a second.
     */
    fun start(name: Trace): ISpan? {
        val node = findNodeByName(tree, name)
        if (node == null) {
            Timber.d("❌ TraceNode '$name' not found in tree")
            return null
        }

        if (node.activeSpan != null) {
            Timber.d("⚠️ Trace '$name' is already started")
            return node.activeSpan
        }

        // The parent's span is read now: HOME started while APP_OPEN is open becomes a child of
        // that span, but if APP_OPEN was never started or is already finished, HOME opens its own
        // transaction named app.open.home.
        val parentNode = findParentNode(tree, name)
        val parentSpan = parentNode?.activeSpan

        // Without an active parent span a new transaction is started, otherwise a child span
        val newSpan = if (parentSpan == null) {
            Timber.d("▶️ Starting transaction '$name'")
            // The trace's string value serves as both name and operation.
            Sentry.startTransaction(name.value, name.value)
        } else {
            val parentName = parentNode.name.value
            Timber.d("⏩ Starting child span '$name' under '$parentName'")
            parentSpan.startChild(name.value, name.value)
        }

        // Storing the span lets later start calls for child nodes find it as their parent, and
        // lets finish close it.
        node.activeSpan = newSpan
        return newSpan
    }

    override fun trackEvent(event: AnalyticsEvent, parameters: ArrayMap<String, Any?>?) {
        throw RuntimeException("Not implemented yet!")
    }
}
