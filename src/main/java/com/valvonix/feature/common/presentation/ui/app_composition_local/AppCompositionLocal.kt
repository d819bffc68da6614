/*
 * Wraps Compose content so that resources, configuration and layout direction follow the app's
 * selected language rather than the system locale. The current language is collected from the
 * language interactor's flow, using its current value as the starting state. The language value
 * then picks a localized context and a layout direction, and both are handed to the content
 * through CompositionLocalProvider. A change of language recomposes with new resources and
 * direction without recreating the activity.
 */
package com.valvonix.feature.common.presentation.ui.app_composition_local

import android.text.TextUtils
import android.view.View
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.unit.LayoutDirection
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import java.util.Locale

@Composable
fun AppCompositionLocal(
    content: @Composable () -> Unit
) {
    // Initialize resource and language interactors
    val resourceInteractor = remember { ResourceInteractor() }
    // Both interactors are remembered so they are created once per composition and not on every
    // recomposition.
    val languageInteractor = remember { LanguageInteractor() }

    // Get the current Activity and context
    val activity = LocalActivity.current
    val context = LocalContext.current

    // Collect the current language as a state
    val language = languageInteractor
        .currentLanguageFlow
        .collectAsState(languageInteractor.currentLanguage)

    // Create a composition local context based on the current language
    val compositionLocalContext = remember(language.value) {
        // Falls back to the composition's own context when no localized context is returned, so
        // resources are never missing.
        resourceInteractor.localizedContext(language.value) ?: context
    }

    // Determine the layout direction based on the language
    val direction = remember(language.value) {
        // The language value is treated as a locale language code. For example, "ar" gives RTL, so
        // the content is laid out LayoutDirection.Rtl, while "en" gives Ltr.
        if (TextUtils.getLayoutDirectionFromLocale(Locale(language.value))
            == View.LAYOUT_DIRECTION_RTL
        )
            LayoutDirection.Rtl
        else
            LayoutDirection.Ltr
    }

    // Define the array of CompositionLocalProviders
    val providers = remember(activity, compositionLocalContext, direction) {
        // Resources and Configuration are taken from the same localized context, so string lookups
        // and configuration queries agree on one locale.
        arrayOf(
            LocalResources provides compositionLocalContext.resources,
            LocalLayoutDirection provides direction,
            LocalConfiguration provides compositionLocalContext.resources.configuration,
        )
    }

    // Every composable inside content reads these overridden locals instead of the defaults.
    CompositionLocalProvider(*providers) {
        content()
    }
}
