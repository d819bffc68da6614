/*
 * Models a digest card as Loading, Loaded or Error, and each case carries its style, so a renderer
 * can pick the layout in any state. Only Loaded holds a DigestCardItemLoadedUiState, and with it
 * the click callback. The top-level values are ready-made instances: shared loading states and
 * samples whose createdDt comes from Date() when the file's values are first initialised.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.card

import androidx.compose.runtime.Immutable
import java.util.Date

@Immutable
sealed class DigestCardItemUiState {
    /**
     * Holds no content, only the style to lay out the placeholder.
     */
    data class Loading(val style: DigestCardItemStyle) : DigestCardItemUiState()

    data class Loaded(
        val model: DigestCardItemLoadedUiState,
        val style: DigestCardItemStyle
    ) : DigestCardItemUiState()

    /**
     * message comes before the required style, so a positional call must pass the message first,
     * as testBigErrorDigestCardItemUiState does.
     */
    data class Error(
        val message: String? = null,
        val style: DigestCardItemStyle
    ) : DigestCardItemUiState()
}

/**
 * Loading is a data class, so these equal any new Loading of the same style.
 */
val loadingBigDigestCardItemUiState: DigestCardItemUiState = DigestCardItemUiState.Loading(DigestCardItemStyle.BIG)
val loadingSmallDigestCardItemUiState: DigestCardItemUiState = DigestCardItemUiState.Loading(DigestCardItemStyle.MINIMALISTIC_TWO)

/**
 * Preview sample: with id "-1" and a no-op onClick, tapping it does nothing. createdDt is fixed
 * when this file is first loaded.
 */
val testSmallDigestCardItemUiState: DigestCardItemUiState = DigestCardItemUiState.Loaded(
    model = DigestCardItemLoadedUiState(
        id = "-1",
        title = "title title title title title title title title title title title title title title title title title",
        createdDt = Date(),
        imageUrl = "https://images.ctfassets.net/hrltx12pl8hq/28ECAQiPJZ78hxatLTa7Ts/2f695d869736ae3b0de3e56ceaca3958/free-nature-images.jpg?fit=fill&w=1200&h=630",
        symbol = "USDEUR",
        symbolUrl = "url",
        onClick = {}
    ),
    style = DigestCardItemStyle.MINIMALISTIC_TWO
)

/**
 * Differs from the small sample only in its BIG style and its longer title, which ends in a space.
 */
val testBigDigestCardItemUiState: DigestCardItemUiState = DigestCardItemUiState.Loaded(
    model = DigestCardItemLoadedUiState(
        id = "-1",
        title = "Test title title title title title title title title title title title title title title title title title title title title title ",
        createdDt = Date(),
        imageUrl = "https://images.ctfassets.net/hrltx12pl8hq/28ECAQiPJZ78hxatLTa7Ts/2f695d869736ae3b0de3e56ceaca3958/free-nature-images.jpg?fit=fill&w=1200&h=630",
        symbol = "USDEUR",
        symbolUrl = "url",
        onClick = {}
    ),
    style = DigestCardItemStyle.BIG
)

/**
 * Equal by value to loadingSmallDigestCardItemUiState, since both wrap MINIMALISTIC_TWO.
 */
val testSmallLoadingDigestCardItemUiState: DigestCardItemUiState =
    DigestCardItemUiState.Loading(DigestCardItemStyle.MINIMALISTIC_TWO)

val testBigErrorDigestCardItemUiState: DigestCardItemUiState = DigestCardItemUiState.Error(
    "Some error text",
    DigestCardItemStyle.BIG
)

/**
 * Matches testSmallDigestCardItemUiState field for field, but the two hold distinct onClick
 * lambdas and separate Date() values, so equals between them is false.
 */
val testSmallTwoDigestCardItemUiState: DigestCardItemUiState = DigestCardItemUiState.Loaded(
    model = DigestCardItemLoadedUiState(
        id = "-1",
        title = "title title title title title title title title title title title title title title title title title",
        createdDt = Date(),
        imageUrl = "https://images.ctfassets.net/hrltx12pl8hq/28ECAQiPJZ78hxatLTa7Ts/2f695d869736ae3b0de3e56ceaca3958/free-nature-images.jpg?fit=fill&w=1200&h=630",
        symbol = "USDEUR",
        symbolUrl = "url",
        onClick = {}
    ),
    style = DigestCardItemStyle.MINIMALISTIC_TWO
)
