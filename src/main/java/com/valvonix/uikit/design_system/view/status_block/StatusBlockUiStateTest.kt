/*
 * Builds a fixed catalogue of StatusBlockUiState values, presumably for previews or tests that
 * need ready-made inputs. It holds two Skeleton values, two Load values and a grid of State
 * values. The grid crosses four icon choices (none, Error, Success, Empty) with six content
 * layouts, so every icon appears with each mix of title, subtitle and action. Each value is an
 * immutable top-level val built once, and any argument left out takes the constructor's default.
 */
package com.valvonix.uikit.design_system.view.status_block

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Passing a single 0.dp sets all four sides to zero, and this is the only difference from the
 * Skeleton value below.
 */
val testStatusBlockUiStateSkeleton = StatusBlockUiState.Skeleton(
    hasSkeleton = true,
    contentPadding = PaddingValues(0.dp)
)

/**
 * Leaves contentPadding out, so it gets the constructor default rather than the zero padding used
 * just above.
 */
val testStatusBlockUiStateSkeletonForScreen = StatusBlockUiState.Skeleton(
    hasSkeleton = true
)

/**
 * The loader text reads "Loading" in Russian, and the value below is the same loader without it.
 */
val testStatusBlockUiStateLoad = StatusBlockUiState.Load(
    withLoader = true,
    textLoader = "Загрузка"
)

/**
 * Without textLoader the constructor default decides what text, if any, accompanies the loader.
 */
val testStatusBlockUiStateLoadWithoutTitle = StatusBlockUiState.Load(
    withLoader = true
)

/**
 * Has no icon argument, so the default applies, and it sets every text field plus an action;
 * PaddingValues(horizontal = 0.dp) also leaves vertical at its 0.dp default, so all four sides are
 * zero, as in every State value here.
 */
val testStatusBlockUiStateStateWithoutIcon = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    title = "Заголовок",
    subtitle = "Описание",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Has no actionName or onActionClick; the long title says it spans several lines, which tests
 * wrapping above a short subtitle.
 */
val testStatusBlockUiStateStateWithoutIconBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    title = "Заголовок большой, длинный, огромный, в несколько строк",
    subtitle = "Описание",
)

/**
 * Keeps only the long title, so subtitle and action take their defaults.
 */
val testStatusBlockUiStateStateOnlyTitle = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    title = "Заголовок большой, длинный, огромный, в несколько строк"
)

/**
 * Mirrors the value above with a long multi-line subtitle and no title.
 */
val testStatusBlockUiStateStateOnlySubtitle = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    subtitle = "Описание длинное, большое, огромное, в несколько строк, в несколько огромных строк"
)

/**
 * Pairs a title of roughly two lines with the action; actionName and onActionClick are always
 * passed together in this file, and the empty lambda makes the click do nothing.
 */
val testStatusBlockUiStateStateTitleAndBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    title = "Заголовок обычный, ну может в две строки и кнопка",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Same as the title-and-action value above, but carries the text in subtitle instead.
 */
val testStatusBlockUiStateStateSubtitleAndBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    subtitle = "Подзаголовок обычный, ну может в две строки и кнопка",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Starts the Error group, which repeats the six layouts above in the same order with icon set to
 * StateIconType.Error.
 */
val testStatusBlockUiStateStateError = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Error,
    title = "Заголовок",
    subtitle = "Описание",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Error icon with the long title and short subtitle, and with no action.
 */
val testStatusBlockUiStateStateErrorWithoutIconBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Error,
    title = "Заголовок большой, длинный, огромный, в несколько строк",
    subtitle = "Описание",
)

/**
 * Error icon with the long title only.
 */
val testStatusBlockUiStateStateErrorOnlyTitle = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Error,
    title = "Заголовок большой, длинный, огромный, в несколько строк"
)

/**
 * Error icon with the long subtitle only.
 */
val testStatusBlockUiStateStateErrorOnlySubtitle = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Error,
    subtitle = "Описание длинное, большое, огромное, в несколько строк, в несколько огромных строк"
)

/**
 * Error icon with the two-line title and the no-op action.
 */
val testStatusBlockUiStateStateErrorTitleAndBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Error,
    title = "Заголовок обычный, ну может в две строки и кнопка",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Error icon with the two-line subtitle and the no-op action, which closes the Error group.
 */
val testStatusBlockUiStateStateErrorSubtitleAndBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Error,
    subtitle = "Подзаголовок обычный, ну может в две строки и кнопка",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Starts the Success group, using the same six layouts in the same order with
 * StateIconType.Success.
 */
val testStatusBlockUiStateStateSuccess = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Success,
    title = "Заголовок",
    subtitle = "Описание",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Success icon with the long title and subtitle, and with no action.
 */
val testStatusBlockUiStateStateSuccessWithoutIconBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Success,
    title = "Заголовок большой, длинный, огромный, в несколько строк",
    subtitle = "Описание",
)

/**
 * Success icon with the long title only.
 */
val testStatusBlockUiStateStateSuccessOnlyTitle = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Success,
    title = "Заголовок большой, длинный, огромный, в несколько строк"
)

/**
 * Success icon with the long subtitle only.
 */
val testStatusBlockUiStateStateSuccessOnlySubtitle = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Success,
    subtitle = "Описание длинное, большое, огромное, в несколько строк, в несколько огромных строк"
)

/**
 * Success icon with the title and action.
 */
val testStatusBlockUiStateStateSuccessTitleAndBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Success,
    title = "Заголовок обычный, ну может в две строки и кнопка",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Success icon with the subtitle and action.
 */
val testStatusBlockUiStateStateSuccessSubtitleAndBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Success,
    subtitle = "Подзаголовок обычный, ну может в две строки и кнопка",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Starts the Empty group, again six layouts in the same order, with StateIconType.Empty.
 */
val testStatusBlockUiStateStateEmpty = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Empty,
    title = "Заголовок",
    subtitle = "Описание",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Empty icon with the long title and subtitle, and with no action.
 */
val testStatusBlockUiStateStateEmptyWithoutIconBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Empty,
    title = "Заголовок большой, длинный, огромный, в несколько строк",
    subtitle = "Описание",
)

/**
 * Empty icon with the long title only.
 */
val testStatusBlockUiStateStateEmptyOnlyTitle = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Empty,
    title = "Заголовок большой, длинный, огромный, в несколько строк"
)

/**
 * Empty icon with the long subtitle only.
 */
val testStatusBlockUiStateStateEmptyOnlySubtitle = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Empty,
    subtitle = "Описание длинное, большое, огромное, в несколько строк, в несколько огромных строк"
)

/**
 * Empty icon with the title and action.
 */
val testStatusBlockUiStateStateEmptyTitleAndBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Empty,
    title = "Заголовок обычный, ну может в две строки и кнопка",
    actionName = "Действие",
    onActionClick = {},
)

/**
 * Last layout of the grid: Empty icon with the subtitle and action.
 */
val testStatusBlockUiStateStateEmptySubtitleAndBtn = StatusBlockUiState.State(
    hasSkeleton = true,
    contentPadding = PaddingValues(horizontal = 0.dp),
    icon = StateIconType.Empty,
    subtitle = "Подзаголовок обычный, ну может в две строки и кнопка",
    actionName = "Действие",
    onActionClick = {},
)
