/*
 * Flips content horizontally when the first application locale's language code is "fa" (Persian),
 * and returns the modifier unchanged otherwise, including when no application locale is set.
 */
package com.valvonix.feature.payment_methods.view.components.old

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

@Deprecated("Do not use! Use android:autoMirrored=\"true\" in icon")
fun Modifier.mirror(): Modifier {
	val isLanguageFa =
		AppCompatDelegate.getApplicationLocales().get(0)?.language == "fa"
	return if (isLanguageFa) {
		this.scale(-1f, 1f)
	} else this
}
