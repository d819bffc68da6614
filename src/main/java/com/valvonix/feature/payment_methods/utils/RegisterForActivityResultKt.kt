/*
 * Lets a composable get an activity result launcher from the hosting activity's result registry. A
 * stable delegate launcher is returned at once and forwards launch and unregister calls to the
 * real launcher. A disposable effect registers that real launcher under a random key and
 * unregisters it on disposal. Results go through the latest onResult passed in, so a new lambda on
 * recomposition does not cause re-registration.
 */
package com.valvonix.feature.payment_methods.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import java.util.UUID

@Composable
fun <I, O> registerForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit
): ActivityResultLauncher<I> {
    // The cast throws ClassCastException when the composition's context does not implement
    // ActivityResultRegistryOwner.
    val context = LocalContext.current as ActivityResultRegistryOwner
    val registry = context.activityResultRegistry

    // Remember the updated onResult callback to ensure it always has the latest version
    val updatedOnResult = rememberUpdatedState(onResult)

    // Create a unique key for the launcher
    val key = remember { mutableStateOf(UUID.randomUUID().toString()) }

    // Create a state to hold the actual ActivityResultLauncher instance
    val launcherState = remember { mutableStateOf<ActivityResultLauncher<I>?>(null) }

    // Remember the ActivityResultLauncher delegate
    val launcher = remember {
        object : ActivityResultLauncher<I>() {
            override fun launch(input: I, options: androidx.core.app.ActivityOptionsCompat?) {
                // Until the effect has run, launcherState is null and launch does nothing.
                launcherState.value?.launch(input, options)
            }

            override fun getContract(): ActivityResultContract<I, *> {
                return contract
            }

            override fun unregister() {
                launcherState.value?.unregister()
            }
        }
    }

    // The launcher is registered again whenever the registry, key or contract changes, so passing
    // a new contract instance on each recomposition registers each time.
    DisposableEffect(registry, key.value, contract) {
        launcherState.value = registry.register(
            key.value,
            contract
        ) { result -> updatedOnResult.value.invoke(result) }
        object : DisposableEffectResult {
            override fun dispose() {
                // Unregistering on disposal stops the registry from holding the callback after
                // this composable leaves the composition.
                launcherState.value?.unregister()
            }
        }
    }

    return launcher
}
