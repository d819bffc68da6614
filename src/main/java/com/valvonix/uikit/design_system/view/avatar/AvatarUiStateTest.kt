/*
 * Top-level AvatarUiState values, one per size M, L and XL for each of three kinds: a letter
 * avatar, an icon avatar with no URL given, and an icon avatar with a remote image URL. All are
 * enabled and each passes an empty trailing lambda, so screens can be rendered without wiring
 * behaviour.
 */
package com.valvonix.uikit.design_system.view.avatar

/**
 * The suffixes Small, Medium and Large map to AvatarSize.M, L and XL, not to sizes named S, M, L.
 */
val testAvatarWithLatterSmall = AvatarUiState.AvatarWithLatter(
    enabled = true,
    avatarSize = AvatarSize.M,
    avatarLetter = "S"
) {}

val testAvatarWithLatterMedium = AvatarUiState.AvatarWithLatter(
    enabled = true,
    avatarSize = AvatarSize.L,
    avatarLetter = "S"
) {}

val testAvatarWithLatterLarge = AvatarUiState.AvatarWithLatter(
    enabled = true,
    avatarSize = AvatarSize.XL,
    avatarLetter = "S"
) {}

/**
 * avatarIconUrl is left at the class default; when that is null or empty, AvatarWithIcon draws the
 * fallback user icon instead of loading an image.
 */
val testAvatarWithIconDefaultSmall = AvatarUiState.AvatarWithIcon(
    enabled = true,
    avatarSize = AvatarSize.M
) {}

val testAvatarWithIconDefaultMedium = AvatarUiState.AvatarWithIcon(
    enabled = true,
    avatarSize = AvatarSize.L
) {}

val testAvatarWithIconDefaultLarge = AvatarUiState.AvatarWithIcon(
    enabled = true,
    avatarSize = AvatarSize.XL
) {}

/**
 * With a URL set, AvatarWithIcon loads it through AsyncImage, and a failed load switches the
 * avatar to the fallback icon.
 */
val testAvatarWithIconSmall = AvatarUiState.AvatarWithIcon(
    enabled = true,
    avatarSize = AvatarSize.M,
    avatarIconUrl ="https://freelance.ru/img/portfolio/pics/00/36/88/3573970.jpg"
) {}

val testAvatarWithIconMedium = AvatarUiState.AvatarWithIcon(
    enabled = true,
    avatarSize = AvatarSize.L,
    avatarIconUrl ="https://freelance.ru/img/portfolio/pics/00/36/88/3573970.jpg"
) {}

val testAvatarWithIconLarge = AvatarUiState.AvatarWithIcon(
    enabled = true,
    avatarSize = AvatarSize.XL,
    avatarIconUrl ="https://freelance.ru/img/portfolio/pics/00/36/88/3573970.jpg"
) {}
