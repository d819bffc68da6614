/*
 * Runs the optional banner click handler; when onClick is null, the call does nothing.
 */
package com.valvonix.feature.tabmore.ca.view.more

private suspend fun promoBannerRallyIndonesiaCardClick(onClick: (() -> Unit)?) {
    onClick?.invoke()
}
