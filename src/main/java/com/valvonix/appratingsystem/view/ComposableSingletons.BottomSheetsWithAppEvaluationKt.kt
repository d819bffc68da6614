package com.valvonix.appratingsystem.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valvonix.appratingsystem.R

// Content of the "OK" outlined button
@Composable
internal fun RowScope.okButtonContent() {
    // The label is uppercased at runtime, so the string resources can stay in normal case.
    Text(stringResource(R.string.ok_two).uppercase())
}

// Content of the "Submit" outlined button
@Composable
internal fun RowScope.submitButtonContent() {
    Text(stringResource(R.string.submit).uppercase())
}
