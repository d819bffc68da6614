/*
 * Runs the card's onClick handler if it has one; a card with a null handler is skipped silently.
 */
package com.valvonix.feature.tabmore.ca.view.more

private suspend fun serviceCardClick(item: ServiceCardModel) {
    item.onClick?.invoke()
}
