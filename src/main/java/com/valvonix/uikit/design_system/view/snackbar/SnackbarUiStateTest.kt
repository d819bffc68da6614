/*
 * Builds a fixed catalogue of SnackbarUiState values that vary along three axes: icon type (TIMER,
 * ERROR, WARNING, INFO, SUCCESS, or left to the constructor default), whether a subtitle is set,
 * and whether an action is offered. Every fixture that sets actionLabel also sets onAction, so a
 * label never appears without its handler. Each value is a top-level val, built once when the
 * file's facade class initializes and then shared, so every reader gets the same instance.
 * Arguments a fixture omits fall back to the SnackbarUiState constructor defaults.
 */
package com.valvonix.uikit.design_system.view.snackbar

/**
 * Timer fixtures always supply onDismiss, which runs when the timer ends. Non-timer fixtures
 * leave it to the constructor default. Every callback here is an empty suspend lambda, so
 * invoking one has no effect.
 */
val testSnackbarWithTimerTitle: SnackbarUiState = SnackbarUiState(
    title = "Заголовок",
    actionLabel = "Действие",
    iconType = SnackbarIconType.TIMER,
    onAction = suspend { },
    onDismiss = suspend { })

/**
 * Differs from the short timer fixture only in its much longer title, so comparing the pair
 * isolates title length.
 */
val testSnackbarWithTimerLongTitle: SnackbarUiState = SnackbarUiState(
    title = "Заголовок длинный, очень длинный, очень-очень длинный",
    actionLabel = "Действие",
    iconType = SnackbarIconType.TIMER,
    onAction = suspend { },
    onDismiss = suspend { })

/**
 * Adds subTitle to a timer fixture with an action, and uses a title of moderate length between the
 * short and long variants.
 */
val testSnackbarWithTimerTitleSubtitle: SnackbarUiState = SnackbarUiState(
    title = "Заголовок, небольшой размер",
    subTitle = "Подзаголовок, текст, текст",
    actionLabel = "Действие",
    iconType = SnackbarIconType.TIMER,
    onAction = suspend { },
    onDismiss = suspend { })

/**
 * Keeps the previous fixture's title and lengthens only subTitle, so any difference between the
 * two comes from subtitle length alone.
 */
val testSnackbarWithTimerTitleSubtitleLong: SnackbarUiState = SnackbarUiState(
    title = "Заголовок, небольшой размер",
    subTitle = "Подзаголовок, текст, текст, очень длинный текст, очень-очень длинный текст",
    actionLabel = "Действие",
    iconType = SnackbarIconType.TIMER,
    onAction = suspend { },
    onDismiss = suspend { })

/**
 * Omits actionLabel and onAction together; this and the next two fixtures cover short title, long
 * title and title with subtitle on a timer snackbar with no action.
 */
val testSnackbarWithTimerTitleWithoutBtn: SnackbarUiState = SnackbarUiState(
    title = "Заголовок, небольшой размер",
    iconType = SnackbarIconType.TIMER,
    onDismiss = suspend { })

val testSnackbarWithTimerTitleLongWithoutBtn: SnackbarUiState = SnackbarUiState(
    title = "Заголовок длинный, очень длинный, очень-очень длинный",
    iconType = SnackbarIconType.TIMER,
    onDismiss = suspend { })

val testSnackbarWithTimerTitleSubtitleWithoutBtn: SnackbarUiState = SnackbarUiState(
    title = "Заголовок, небольшой размер",
    subTitle = "Подзаголовок, текст, текст",
    iconType = SnackbarIconType.TIMER,
    onDismiss = suspend { })

/**
 * Starts a four-fixture grid repeated for ERROR, WARNING, INFO and SUCCESS: title only, with
 * action, with subtitle, and with subtitle plus action; none of these pass onDismiss.
 */
val testSnackbarError: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    iconType = SnackbarIconType.ERROR)

val testSnackbarErrorBtn: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    actionLabel = "Действие",
    iconType = SnackbarIconType.ERROR,
    onAction = suspend { })

val testSnackbarErrorSubtitle: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    subTitle = "Подзаголовок, текст, текст",
    iconType = SnackbarIconType.ERROR)

val testSnackbarErrorSubtitleBtn: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    subTitle = "Подзаголовок, текст, текст",
    actionLabel = "Действие",
    iconType = SnackbarIconType.ERROR,
    onAction = suspend { })

/**
 * Reuses the exact title text of the ERROR group, as do the INFO and SUCCESS groups, so between
 * groups only iconType changes.
 */
val testSnackbarWarning: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    iconType = SnackbarIconType.WARNING)

val testSnackbarWarningBtn: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    actionLabel = "Действие",
    iconType = SnackbarIconType.WARNING,
    onAction = suspend { })

val testSnackbarWarningSubtitle: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    subTitle = "Подзаголовок, текст, текст",
    iconType = SnackbarIconType.WARNING)

val testSnackbarWarningSubtitleBtn: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    subTitle = "Подзаголовок, текст, текст",
    actionLabel = "Действие",
    iconType = SnackbarIconType.WARNING,
    onAction = suspend { })

val testSnackbarInfo: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    iconType = SnackbarIconType.INFO)

val testSnackbarInfoBtn: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    actionLabel = "Действие",
    iconType = SnackbarIconType.INFO,
    onAction = suspend { })

val testSnackbarInfoSubtitle: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    subTitle = "Подзаголовок, текст, текст",
    iconType = SnackbarIconType.INFO)

val testSnackbarInfoSubtitleBtn: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    subTitle = "Подзаголовок, текст, текст",
    actionLabel = "Действие",
    iconType = SnackbarIconType.INFO,
    onAction = suspend { })

val testSnackbarSuccess: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    iconType = SnackbarIconType.SUCCESS)

val testSnackbarSuccessBtn: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    actionLabel = "Действие",
    iconType = SnackbarIconType.SUCCESS,
    onAction = suspend { })

val testSnackbarSuccessSubtitle: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    subTitle = "Подзаголовок, текст, текст",
    iconType = SnackbarIconType.SUCCESS)

val testSnackbarSuccessSubtitleBtn: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    subTitle = "Подзаголовок, текст, текст",
    actionLabel = "Действие",
    iconType = SnackbarIconType.SUCCESS,
    onAction = suspend { })

/**
 * Passes no iconType, so this and the last three fixtures take the constructor default while
 * repeating the same title, subtitle and action grid as the typed groups.
 */
val testSnackbar: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст")

val testSnackbarBtn: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    actionLabel = "Действие",
    onAction = suspend { })

val testSnackbarSubtitle: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    subTitle = "Подзаголовок, текст, текст")

/**
 * Fullest untyped fixture: title, subtitle and action together, still with onDismiss left to the
 * default.
 */
val testSnackbarSubtitleBtn: SnackbarUiState = SnackbarUiState(
    title = "Текст ошибки, текст, текст",
    subTitle = "Подзаголовок, текст, текст",
    actionLabel = "Действие",
    onAction = suspend { })
