package com.valvonix.uikit.design_system.view.bottom_sheet.model

/**
 * The pick-list rows of the bottom sheets are the account entities of the domain layer.
 */
typealias SelectableItem = com.valvonix.domain.account.entity.SelectableItem

typealias SelectableNettingItem = com.valvonix.domain.account.entity.SelectableNettingItem
