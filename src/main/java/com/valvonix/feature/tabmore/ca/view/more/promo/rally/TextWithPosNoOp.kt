/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

private object TextWithPosNoOp : () -> Unit {
  override fun invoke() = Unit
}
