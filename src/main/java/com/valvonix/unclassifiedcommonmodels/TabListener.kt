/*
 * Callback contract with six tab-selection methods and one bottom-navigation update.
 */
package com.valvonix.unclassifiedcommonmodels

interface TabListener {
  fun selectDemoTab()
  fun selectHomeTab()
  fun selectTradeTab()
  fun selectProfileTab()
  fun selectContactUsTab()
  fun selectProfileWithIdSubFragmentTab()
  fun updateUiBottomNav()
}
