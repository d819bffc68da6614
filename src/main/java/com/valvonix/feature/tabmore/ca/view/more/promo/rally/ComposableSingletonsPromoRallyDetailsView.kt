package com.valvonix.feature.tabmore.ca.view.more.promo.rally

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valvonix.R
import com.valvonix.resource.ui.theme.AppWhite

/**
 * Shared composable lambdas. lambda-2 reads lambda-1 while this object initializes, so lambda-1
 * must stay declared above it.
 */
object `ComposableSingletons$PromoRallyDetailsViewKt` {

    // Preview content: the scaffold with no state and no navigation handler
    internal val `lambda-1`: @Composable () -> Unit = {
        Scaffold(null, null)
    }

    // Preview wrapper: the scaffold inside a default surface
    internal val `lambda-2`: @Composable () -> Unit = {
        Surface(content = `lambda-1`)
    }

    // Back navigation icon
    internal val `lambda-3`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = "Back",
            tint = AppWhite
        )
    }
}
