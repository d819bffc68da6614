/*
 * Lists the two layouts a digest card can take; every card state carries one.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.card

import androidx.compose.runtime.Immutable

@Immutable
enum class DigestCardItemStyle {
    BIG,

    MINIMALISTIC_TWO
}
