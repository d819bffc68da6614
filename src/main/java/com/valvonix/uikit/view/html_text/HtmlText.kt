package com.valvonix.uikit.view.html_text

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/** HTML rendered by a TextView (links clickable); [setup] styles the view after each text change. */
@Composable
fun HtmlText(text: String, modifier: Modifier = Modifier, setup: (TextView) -> Unit = {}) = AndroidView(
    factory = { TextView(it).apply { movementMethod = LinkMovementMethod.getInstance() } },
    modifier = modifier,
    update = {
        it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        setup(it)
    },
)
