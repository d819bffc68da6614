package com.valvonix.feature.account_carousel.presentation

import com.valvonix.feature.account_carousel.R
import com.valvonix.uikit.design_system.view.account_card.AccountCardUiState

// Placeholder card shown while no accounts are available
val emptyState = AccountCardUiState.FullCard(
    isSkeleton = true,
    isSelected = false,
    imageRes = R.drawable.account_icon_big_wallet,
    loginId = "",
    textValue = "",
    typeValue = "",
    ratingValue = "",
    balanceValue = "",
    currencyValue = "",
    indicatorIsEnabled = true,
    cardIsActive = true,
    buttonTextValue = "",
    buttonIsActive = false,
    onFirstActionButtonClick = {},
    onSecondActionButtonClick = {},
    onCardClick = {},
    onFavoriteClick = {},
    textId = R.string.default_text,
    typeId = R.string.default_text,
    ratingId = R.string.default_text,
    buttonTextId = R.string.default_text,
)
