/*
 * Invokes the rule's link click action when invoked, if both exist.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

private class ListRuleItemOnClick(private val model: RuleModel) : () -> Unit {
  override fun invoke() {
    model.link?.onClick?.invoke()
  }
}
