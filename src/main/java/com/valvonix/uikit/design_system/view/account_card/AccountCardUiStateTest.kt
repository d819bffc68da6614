/*
 * Builds a fixed set of AccountCardUiState values, one top-level val per card variant and case,
 * covering FullCard, SmallCard and Row plus AccountEmptyCard and AccountErrorCard. The values hold
 * no logic, are created when the file's top-level properties are initialised and are then shared
 * by every reader. Within each variant most fields stay identical, including the accountId
 * "#2031455 " with its trailing space and the balance "$10,000.00". Each fixture therefore differs
 * from its siblings only in the flags, icon or margin text its name points to. Every lambda
 * argument is an empty block and every description argument is R.string.default_text.
 */
package com.valvonix.uikit.design_system.view.account_card

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R

/**
 * Real full card. It is one of only two FullCard values that pass cardBackground explicitly, as a
 * fully opaque ARGB long (alpha byte FF); the others fall back to the constructor's default.
 * pendingUpdateMargin is empty, so this is the no-margin case.
 */
val testAccountFullCardUiStateReal = AccountCardUiState.FullCard(
    isSkeleton = false,
    enabled = true,
    typeIcon = R.drawable.account_icon_big_islamic,
    cardBackground = Color(0xFFE2DBD3),
    accountId = "#2031455 ",
    accountName = "",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Real",
    pendingRefreshBalance = false,
    isLabelWallet = false,
    pendingUpdateMargin = "",
    isDisabledMoneyOperation = true,
    stateProvider = {},
    researchIcon = {},
    backgroundPlatformPainter = {},
    labelAccountName = {},
    iconDescription = R.string.default_text,
    cardBackgroundDescription = R.string.default_text,
    closedInProgressDescription = R.string.default_text,
    pendingUpdateMarginDescription =  R.string.default_text
)

/**
 * Demo counterpart of the Real card above. It keeps the same id, balance and conditions, but has
 * type "Demo", a demo icon, no explicit cardBackground, and pendingRefreshBalance true where the
 * Real card has false.
 */
val testAccountFullCardUiStateDemo = AccountCardUiState.FullCard(
    isSkeleton = false,
    enabled = true,
    typeIcon = R.drawable.account_icon_big_demo,
    accountId = "#2031455 ",
    accountName = "",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Demo",
    pendingRefreshBalance = true,
    isLabelWallet = false,
    pendingUpdateMargin = "",
    isDisabledMoneyOperation = true,
    stateProvider = {},
    researchIcon = {},
    backgroundPlatformPainter = {},
    labelAccountName = {},
    iconDescription = R.string.default_text,
    cardBackgroundDescription = R.string.default_text,
    closedInProgressDescription = R.string.default_text,
    pendingUpdateMarginDescription =  R.string.default_text
)

/**
 * Demo card with a positive margin string. It pairs with the next fixture, which swaps the sign to
 * "-14% • $140", uses the plain demo icon instead of the gold one and sets
 * isDisabledMoneyOperation to false.
 */
val testAccountFullCardUiStateDemoPositiveMargin = AccountCardUiState.FullCard(
    isSkeleton = false,
    enabled = true,
    typeIcon = R.drawable.account_icon_big_demo_gold,
    accountId = "#2031455 ",
    accountName = "",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Demo",
    pendingRefreshBalance = true,
    isLabelWallet = false,
    pendingUpdateMargin = "+14% • $140",
    isDisabledMoneyOperation = true,
    stateProvider = {},
    researchIcon = {},
    backgroundPlatformPainter = {},
    labelAccountName = {},
    iconDescription = R.string.default_text,
    cardBackgroundDescription = R.string.default_text,
    closedInProgressDescription = R.string.default_text,
    pendingUpdateMarginDescription =  R.string.default_text
)

/**
 * Negative-margin demo card. The only differences from the positive one above are the margin sign,
 * the icon and isDisabledMoneyOperation, so comparing the two isolates those three fields.
 */
val testAccountFullCardUiStateDemoNegativeMargin = AccountCardUiState.FullCard(
    isSkeleton = false,
    enabled = true,
    typeIcon = R.drawable.account_icon_big_demo,
    accountId = "#2031455 ",
    accountName = "",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Demo",
    pendingRefreshBalance = true,
    isLabelWallet = false,
    pendingUpdateMargin = "-14% • $140",
    isDisabledMoneyOperation = false,
    stateProvider = {},
    researchIcon = {},
    backgroundPlatformPainter = {},
    labelAccountName = {},
    iconDescription = R.string.default_text,
    cardBackgroundDescription = R.string.default_text,
    closedInProgressDescription = R.string.default_text,
    pendingUpdateMarginDescription =  R.string.default_text
)

/**
 * The only FullCard with enabled false while isSkeleton stays false, so it pairs the disabled flag
 * with populated content. Apart from that it matches the Real card, except for the standard icon
 * and the missing cardBackground.
 */
val testAccountFullCardUiStateRealEnabledFalse = AccountCardUiState.FullCard(
    isSkeleton = false,
    enabled = false,
    typeIcon = R.drawable.account_icon_big_standard,
    accountId = "#2031455 ",
    accountName = "",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Real",
    pendingRefreshBalance = false,
    isLabelWallet = false,
    pendingUpdateMargin = "",
    isDisabledMoneyOperation = true,
    stateProvider = {},
    researchIcon = {},
    backgroundPlatformPainter = {},
    labelAccountName = {},
    iconDescription = R.string.default_text,
    cardBackgroundDescription = R.string.default_text,
    closedInProgressDescription = R.string.default_text,
    pendingUpdateMarginDescription =  R.string.default_text
)

/**
 * Wallet case: isLabelWallet is true, and it is the only FullCard whose conditionsName,
 * platformName and type are all empty strings. Money operations stay enabled
 * (isDisabledMoneyOperation false) and pendingRefreshBalance is true.
 */
val testAccountFullCardUiStateWallet = AccountCardUiState.FullCard(
    isSkeleton = false,
    enabled = true,
    typeIcon = R.drawable.account_icon_big_wallet,
    accountId = "#2031455 ",
    accountName = "",
    balance = "$10,000.00",
    conditionsName = "",
    platformName = "",
    type = "",
    pendingRefreshBalance = true,
    isLabelWallet = true,
    pendingUpdateMargin = "",
    isDisabledMoneyOperation = false,
    stateProvider = {},
    researchIcon = {},
    backgroundPlatformPainter = {},
    labelAccountName = {},
    iconDescription = R.string.default_text,
    cardBackgroundDescription = R.string.default_text,
    closedInProgressDescription = R.string.default_text,
    pendingUpdateMarginDescription =  R.string.default_text
)

/**
 * Second fixture with an explicit cardBackground, again a fully opaque ARGB long. Compared with
 * the first Real card it changes three things: the gold islamic icon, the background and the
 * positive margin text.
 */
val testAccountFullCardUiStateRealPositiveMargin = AccountCardUiState.FullCard(
    isSkeleton = false,
    enabled = true,
    typeIcon = R.drawable.account_icon_big_islamic_gold,
    cardBackground = Color(0xFFF5F2D8),
    accountId = "#2031455 ",
    accountName = "",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Real",
    pendingRefreshBalance = false,
    isLabelWallet = false,
    pendingUpdateMargin = "+14% • $140",
    isDisabledMoneyOperation = true,
    stateProvider = {},
    researchIcon = {},
    backgroundPlatformPainter = {},
    labelAccountName = {},
    iconDescription = R.string.default_text,
    cardBackgroundDescription = R.string.default_text,
    closedInProgressDescription = R.string.default_text,
    pendingUpdateMarginDescription =  R.string.default_text
)

/**
 * Real negative-margin card with the standard icon and the default background. It sets
 * isDisabledMoneyOperation to false, as the Demo negative-margin card also does.
 */
val testAccountFullCardUiStateRealNegativeMargin = AccountCardUiState.FullCard(
    isSkeleton = false,
    enabled = true,
    typeIcon = R.drawable.account_icon_big_standard,
    accountId = "#2031455 ",
    accountName = "",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Real",
    pendingRefreshBalance = false,
    isLabelWallet = false,
    pendingUpdateMargin = "-14% • $140",
    isDisabledMoneyOperation = false,
    stateProvider = {},
    researchIcon = {},
    backgroundPlatformPainter = {},
    labelAccountName = {},
    iconDescription = R.string.default_text,
    cardBackgroundDescription = R.string.default_text,
    closedInProgressDescription = R.string.default_text,
    pendingUpdateMarginDescription =  R.string.default_text
)

/**
 * Skeleton case, with isSkeleton true and enabled false. Every text field is still filled,
 * including a positive margin, so the skeleton flag is paired with populated values rather than
 * blanks.
 */
val testAccountFullCardUiStateSkeleton = AccountCardUiState.FullCard(
    isSkeleton = true,
    enabled = false,
    typeIcon = R.drawable.account_icon_big_standard,
    accountId = "#2031455 ",
    accountName = "",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Real",
    pendingRefreshBalance = false,
    isLabelWallet = false,
    pendingUpdateMargin = "+14% • $140",
    isDisabledMoneyOperation = true,
    stateProvider = {},
    researchIcon = {},
    backgroundPlatformPainter = {},
    labelAccountName = {},
    iconDescription = R.string.default_text,
    cardBackgroundDescription = R.string.default_text,
    closedInProgressDescription = R.string.default_text,
    pendingUpdateMarginDescription =  R.string.default_text
)

/**
 * SmallCard takes fewer fields than FullCard: there are no enabled, wallet or money-operation
 * flags. It adds an explicit isDemo that these fixtures keep in step with type ("Real" with false,
 * "Demo" with true), plus the hasRealIcon and isLabelAccountName flags.
 */
val testAccountSmallCardUiStateReal = AccountCardUiState.SmallCard(
    isSkeleton = false,
    hasRealIcon = true,
    typeIcon = R.drawable.account_icon_standard,
    accountId = "#2031455 ",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Real",
    isDemo = false,
    pendingUpdateMargin = "",
    isLabelAccountName = true,
    stateProvider = {}
)

/**
 * Demo small card, identical to the Real one above except for the demo icon, type "Demo" and
 * isDemo true.
 */
val testAccountSmallCardUiStateDemo = AccountCardUiState.SmallCard(
    isSkeleton = false,
    hasRealIcon = true,
    typeIcon = R.drawable.account_icon_demo,
    accountId = "#2031455 ",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Demo",
    isDemo = true,
    pendingUpdateMargin = "",
    isLabelAccountName = true,
    stateProvider = {}
)

/**
 * Real small card with positive margin text. isLabelAccountName stays true, as in every SmallCard
 * here except the two negative-margin ones.
 */
val testAccountSmallCardUiStateRealPositiveMargin = AccountCardUiState.SmallCard(
    isSkeleton = false,
    hasRealIcon = true,
    typeIcon = R.drawable.account_icon_standard,
    accountId = "#2031455 ",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Real",
    isDemo = false,
    pendingUpdateMargin = "+14% • $140",
    isLabelAccountName = true,
    stateProvider = {}
)

/**
 * The negative-margin small cards are the only SmallCard values with isLabelAccountName false. In
 * these fixtures the margin sign and this flag therefore change together.
 */
val testAccountSmallCardUiStateRealNegativeMargin = AccountCardUiState.SmallCard(
    isSkeleton = false,
    hasRealIcon = true,
    typeIcon = R.drawable.account_icon_standard,
    accountId = "#2031455 ",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Real",
    isDemo = false,
    pendingUpdateMargin = "-14% • $140",
    isLabelAccountName = false,
    stateProvider = {}
)

/**
 * Demo small card with positive margin. It mirrors the Real positive-margin card apart from icon,
 * type and isDemo.
 */
val testAccountSmallCardUiStateDemoPositiveMargin = AccountCardUiState.SmallCard(
    isSkeleton = false,
    hasRealIcon = true,
    typeIcon = R.drawable.account_icon_demo,
    accountId = "#2031455 ",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Demo",
    isDemo = true,
    pendingUpdateMargin = "+14% • $140",
    isLabelAccountName = true,
    stateProvider = {}
)

/**
 * Demo negative-margin small card, with isLabelAccountName false like its Real counterpart.
 */
val testAccountSmallCardUiStateDemoNegativeMargin = AccountCardUiState.SmallCard(
    isSkeleton = false,
    hasRealIcon = true,
    typeIcon = R.drawable.account_icon_demo,
    accountId = "#2031455 ",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Demo",
    isDemo = true,
    pendingUpdateMargin = "-14% • $140",
    isLabelAccountName = false,
    stateProvider = {}
)

/**
 * Small skeleton card and the only SmallCard with hasRealIcon false. Its text fields and positive
 * margin remain populated.
 */
val testAccountSmallCardUiStateSkeleton = AccountCardUiState.SmallCard(
    isSkeleton = true,
    hasRealIcon = false,
    typeIcon = R.drawable.account_icon_standard,
    accountId = "#2031455 ",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Real",
    isDemo = false,
    pendingUpdateMargin = "+14% • $140",
    isLabelAccountName = true,
    stateProvider = {}
)

/**
 * Row values carry no icon resource and no margin text. They add horizontalPadding, which is 0.dp
 * in all three Row fixtures, and keep isDemo in step with type.
 */
val testAccountRowUiStateReal = AccountCardUiState.Row(
    isSkeleton = false,
    hasRealIcon = true,
    accountId = "#2031455 ",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Real",
    isDemo = false,
    horizontalPadding = 0.dp,
    stateProvider = {}
)

/**
 * Demo row, which differs from the Real row only in type and isDemo.
 */
val testAccountRowUiStateDemo = AccountCardUiState.Row(
    isSkeleton = false,
    hasRealIcon = true,
    accountId = "#2031455 ",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Demo",
    isDemo = true,
    horizontalPadding = 0.dp,
    stateProvider = {}
)

/**
 * Skeleton row with hasRealIcon false, built on the Demo values. The FullCard and SmallCard
 * skeletons use type "Real" instead.
 */
val testAccountRowUiStateSkeleton = AccountCardUiState.Row(
    isSkeleton = true,
    hasRealIcon = false,
    accountId = "#2031455 ",
    balance = "$10,000.00",
    conditionsName = "Standard",
    platformName = "MT5",
    type = "Demo",
    isDemo = true,
    horizontalPadding = 0.dp,
    stateProvider = {}
)

/**
 * Empty-card state. headerTextStyle gets an empty block, and the other two arguments get the same
 * string resource, so they cannot be told apart.
 */
val testAccountEmptyCardUiState = AccountCardUiState.AccountEmptyCard(
    headerTextStyle = {},
    bodyTextStyle = R.string.default_text,
    noAccountsTitleDescription = R.string.default_text
)

/**
 * Error-card state, built the same way as the empty card: an empty block for noticeTextStyle and
 * R.string.default_text for both remaining arguments.
 */
val testAccountErrorCardUiState = AccountCardUiState.AccountErrorCard(
    noticeTextStyle = {},
    errorOccurredTextStyle = R.string.default_text,
    errorMessageWrapper = R.string.default_text
)
