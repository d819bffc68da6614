package com.valvonix.uikit.design_system.view.account_card

// Test-tag root of the account info block ("AccountInfoView.<part>").
object AccountInfoView {
    const val TEST_TAG = "AccountInfoView"
}
