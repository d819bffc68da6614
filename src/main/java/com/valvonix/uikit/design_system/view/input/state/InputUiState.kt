/*
 * Models the settings of a design-system text input as a closed set of immutable states. The
 * sealed base declares every property that code reading the state may use, each with a default.
 * Each variant is a data class that overrides the properties its callers may set and fixes the
 * rest through the super constructor call. Because an override replaces the base getter, reading a
 * property through the base type returns the variant's value. Properties a variant does not
 * override keep whatever it passed up, such as a fixed trailing icon or the password flag. A
 * consumer can branch over the four variants with an exhaustive when.
 */
package com.valvonix.uikit.design_system.view.input.state

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R

/**
 * Being sealed, this constructor runs only through the nested variants. value, onValueChange and
 * onFocusChange have no default here, so every variant must pass them; the variants then give
 * onFocusChange a no-op default of their own.
 */
sealed class InputUiState(
	open val value: String,
	open val onValueChange: (text: String) -> Unit,
	open val contentPadding: PaddingValues = PaddingValues(0.dp),
	open val label: String = "",
	open val placeholder: String = "",
	open val supportingText: String? = null,
	open val enabled: Boolean = true,
	open val readOnly: Boolean = false,
	open val isSkeleton: Boolean = false,
	open val isError: Boolean = false,
	open val isPassword: Boolean = false,
	open val keyboardActions: KeyboardActions = KeyboardActions.Default,
	open val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
	open val focusRequester: FocusRequester? = null,
	open val size: InputSize = InputSize.L,
	@DrawableRes open val trailIconResId: Int? = null,
	open val onClickTrailIcon: (() -> Unit)? = null,
	open val visualTransformation: VisualTransformation? = null,
	open val isTextLtrAlways: Boolean = false,
	open val onFocusChange: (Boolean) -> Unit,
	open val onClickShowPassword: ((Boolean) -> Unit)? = null,
	open val endInputContent: (@Composable () -> Unit)? = null,
) {

	/**
	 * This is the only variant that exposes readOnly, visualTransformation and endInputContent.
	 * Data class equality covers only these constructor properties. A lambda compares by
	 * reference, so a new onValueChange on each call makes two states unequal.
	 */
	data class InputText(
		override val value: String,
		override val onValueChange: (text: String) -> Unit,
		override val contentPadding: PaddingValues = PaddingValues(0.dp),
		override val label: String = "",
		override val placeholder: String = "",
		override val supportingText: String? = null,
		override val keyboardActions: KeyboardActions = KeyboardActions.Default,
		override val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
		override val focusRequester: FocusRequester? = null,
		override val size: InputSize = InputSize.L,
		override val isError: Boolean = false,
		override val enabled: Boolean = true,
		override val readOnly: Boolean = false,
		override val visualTransformation: VisualTransformation? = null,
		override val isTextLtrAlways: Boolean = false,
		override val onFocusChange: (Boolean) -> Unit = {},
		val isUseLoginAutoFill: Boolean = false,
		override val endInputContent: (@Composable () -> Unit)? = null,
	) : InputUiState(
		value = value,
		onValueChange = onValueChange,
		contentPadding = contentPadding,
		label = label,
		supportingText = supportingText,
		keyboardActions = keyboardActions,
		keyboardOptions = keyboardOptions,
		focusRequester = focusRequester,
		size = size,
		isError = isError,
		enabled = enabled,
		readOnly = readOnly,
		isTextLtrAlways = isTextLtrAlways,
		visualTransformation = visualTransformation,
		onFocusChange = onFocusChange,
		endInputContent = endInputContent,
	)

	/**
	 * isPassword and isTextLtrAlways are forced to true, so callers cannot turn them off.
	 * keyboardOptions defaults to the Password keyboard type, but passing any keyboardOptions
	 * replaces that default entirely, so a caller who only wants a different imeAction must repeat
	 * keyboardType = KeyboardType.Password. onClickShowPassword overrides the base member, so
	 * base-type readers see it. onChangeVisiblePassword and the two auto-fill flags exist only on
	 * this class and need a cast or smart cast to read. Because isPassword is not a constructor
	 * property, equals and copy ignore it, which changes nothing since it is constant.
	 */
	data class InputPassword(
		override val value: String,
		override val onValueChange: (text: String) -> Unit,
		override val contentPadding: PaddingValues = PaddingValues(0.dp),
		override val label: String = "",
		override val placeholder: String = "",
		override val supportingText: String? = null,
		override val keyboardActions: KeyboardActions = KeyboardActions.Default,
		override val keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
		override val focusRequester: FocusRequester? = null,
		override val size: InputSize = InputSize.L,
		override val isError: Boolean = false,
		override val enabled: Boolean = true,
		override val onFocusChange: (Boolean) -> Unit = {},
		val onChangeVisiblePassword: (Boolean) -> Unit = {},
		override val onClickShowPassword: ((Boolean) -> Unit)? = null,
		val isUsePasswordAutoFill: Boolean = false,
		val isUseNewPasswordAutoFill: Boolean = false,
	) : InputUiState(
		value = value,
		onValueChange = onValueChange,
		contentPadding = contentPadding,
		label = label,
		supportingText = supportingText,
		keyboardActions = keyboardActions,
		keyboardOptions = keyboardOptions,
		focusRequester = focusRequester,
		size = size,
		isError = isError,
		enabled = enabled,
		isPassword = true,
		isTextLtrAlways = true,
		onFocusChange = onFocusChange,
	)

	/**
	 * The super call sets trailIconResId to the cross-circle drawable and routes onClickTrailIcon
	 * to onClickClose, so a base-type reader always sees a non-null icon and handler. onClickClose
	 * is required and comes third, so positional callers must pass it right after onValueChange.
	 * copy(onClickClose = ...) runs the constructor again, so the new lambda also reaches
	 * onClickTrailIcon.
	 */
	data class InputTextClose(
		override val value: String,
		override val onValueChange: (String) -> Unit,
		val onClickClose: () -> Unit,
		override val contentPadding: PaddingValues = PaddingValues(0.dp),
		override val label: String = "",
		override val placeholder: String = "",
		override val supportingText: String? = null,
		override val keyboardActions: KeyboardActions = KeyboardActions.Default,
		override val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
		override val focusRequester: FocusRequester? = null,
		override val size: InputSize = InputSize.L,
		override val isError: Boolean = false,
		override val enabled: Boolean = true,
		override val onFocusChange: (Boolean) -> Unit = {},
	) : InputUiState(
		value = value,
		onValueChange = onValueChange,
		contentPadding = contentPadding,
		label = label,
		supportingText = supportingText,
		keyboardActions = keyboardActions,
		keyboardOptions = keyboardOptions,
		focusRequester = focusRequester,
		size = size,
		isError = isError,
		enabled = enabled,
		trailIconResId = R.drawable.ic_ds_cross_circle,
		onClickTrailIcon = onClickClose,
		onFocusChange = onFocusChange,
	)

	/**
	 * Same parameters as InputTextClose, except that onClickInfo becomes the trailing-icon handler
	 * and the icon is the warning-circle drawable. Switching between the two variants therefore
	 * changes only the icon and which callback must be named. Instances of the two are never
	 * equal, since data class equals also checks the class.
	 */
	data class InputTextInfo(
		override val value: String,
		override val onValueChange: (String) -> Unit,
		val onClickInfo: () -> Unit,
		override val contentPadding: PaddingValues = PaddingValues(0.dp),
		override val label: String = "",
		override val placeholder: String = "",
		override val supportingText: String? = null,
		override val keyboardActions: KeyboardActions = KeyboardActions.Default,
		override val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
		override val focusRequester: FocusRequester? = null,
		override val size: InputSize = InputSize.L,
		override val isError: Boolean = false,
		override val enabled: Boolean = true,
		override val onFocusChange: (Boolean) -> Unit = {},
	) : InputUiState(
		value = value,
		onValueChange = onValueChange,
		contentPadding = contentPadding,
		label = label,
		supportingText = supportingText,
		keyboardActions = keyboardActions,
		keyboardOptions = keyboardOptions,
		focusRequester = focusRequester,
		size = size,
		isError = isError,
		enabled = enabled,
		trailIconResId = R.drawable.ic_ds_warning_circle,
		onClickTrailIcon = onClickInfo,
		onFocusChange = onFocusChange,
	)
}
