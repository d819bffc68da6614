/*
 * Exposes one read-only flag saying whether scrolling is in progress.
 */
package com.valvonix.feature.common.presentation

interface IScrollMonitor {
    val isScrolling: Boolean
}
