/*
 * Renders the manual-entry step of two-factor setup as a Compose column with a bold-prefixed step
 * label, a numeric key field, a clickable info label and a save button. Typed text goes to the
 * view model through postValue, while the field's displayed value comes back through the injected
 * keyValue State. The view model's keyError and isKeyErrorShow LiveData drive the error display.
 * checkKeyValue validates the field's values, and the button calls saveAuth2FAKey only when the
 * shared btnEnabledState flag is set.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.ca.view.ui.StyledTextField
import com.valvonix.resource.ui.theme.appBlack
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.old.typography
import com.valvonix.uikit.theme.mainBlue
import com.valvonix.uikit.view.StyledButton
import timber.log.Timber
import kotlin.jvm.internal.Ref

/**
 * Holds what the content needs. btnEnabledState is a plain Ref, not Compose state, so the button
 * reads its element once at composition and again at click time.
 */
internal class ManualViewCardContent(
    private val vm: Auth2FAViewVm,
    private val btnEnabledState: Ref.BooleanRef,
    private val keyValue: State<String>,
    private val focusManager: FocusManager,
    private val context: Context,
    private val keyValueNotEmptyState: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.Content() {
        // Builds the bold step title and its normal-weight description as one annotated string, so
        // both wrap as a single paragraph.
        val stepLabel = buildAnnotatedString {
            withStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold)
            ) {
                append(stringResource(R.string.auth_2fa_manual_step3))
            }
            append(stringResource(R.string.auth_2fa_manual_step3_descr))
        }
        Text(
            text = stepLabel,
            modifier = Modifier.fillMaxWidth(),
            color = appBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontSfPro,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Remembered so the same requester survives recompositions and the modifier below stays
        // attached to one instance.
        val fieldFocus = remember {
            FocusRequester()
        }
        // These start as null and false until the LiveData emits, so the first composition shows
        // no error message or error styling.
        val keyError by vm.keyError.observeAsState(null)
        val isKeyErrorShow by vm.isKeyErrorShow.observeAsState(false)
        // Each edit updates keyValueNotEmptyState, hides any shown error and posts the text to
        // vm.keyValue. The field's value still comes from keyValue, so typed text appears only
        // once that State reflects it.
        StyledTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(fieldFocus),
            value = keyValue.value,
            hint = "",
            onValueChanged = { text ->
                keyValueNotEmptyState.value = text.isNotEmpty()
                vm.isKeyErrorShow.postValue(false)
                vm.keyValue.postValue(text)
            },
            checkValue = { checkKeyValue(it) },
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            isError = isKeyErrorShow,
            showReset = { hasFocus ->
                vm.focusIn.postValue(hasFocus)
            },
            errorMessage = {
                keyError?.let { err ->
                    Auth2FARes.errorDescr(err, context = context)
                }
            }
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            modifier = Modifier.clickable {
                // Tapping the label forces the error state on, which shows the message for the
                // current keyError if there is one.
                vm.isKeyErrorShow.postValue(true)
            },
            text = stringResource(com.valvonix.feature.tabmore.R.string.auth_2fa_text_field_error_key_invalid_info_label),
            color = mainBlue,
            style = typography.overline,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The handler re-checks the flag because a change to the Ref does not recompose this
        // button, so the enable value read at composition can differ from the flag at click time.
        StyledButton(
            title = stringResource(com.valvonix.feature.tabmore.R.string.auth_2fa_manual_btn_title),
            onClick = {
                if (btnEnabledState.element) {
                    vm.saveAuth2FAKey()
                    // Focus is cleared after the save call, which dismisses the keyboard.
                    focusManager.clearFocus()
                }
            },
            enable = btnEnabledState.element
        )

    }

    companion object {
        // A blank key is not reported as an error; otherwise it must be numeric and exactly 6 characters long.
        fun checkKeyValue(value: String): TextFieldValueError {
            return if (value.isNotBlank()) {
                return try {
                    // Commas become dots before parsing, so "1,2345" parses and passes at 6
                    // characters. "12a456" throws and yields ErrorIncorrectValue, and "12345"
                    // parses but fails the length check.
                    val checkValue = value.replace(',', '.').toDouble()
                    if (value.length != 6) {
                        return TextFieldValueError.ErrorKeyValueLess6Digital
                    }
                    TextFieldValueError.NotError
                } catch (e: NumberFormatException) {
                    Timber.e(e)
                    TextFieldValueError.ErrorIncorrectValue
                }
            } else {
                TextFieldValueError.NotError
            }
        }
    }
}
