/*
 * Shows an informational scene about the Islamic account: a heading, two description paragraphs
 * and a button that moves on by calling onNextScene. The text column fills all height the button
 * and its spacer leave, so the button sits at the bottom. When the language string resource equals
 * "fa", a blue clickable line is added that opens an agreement PDF in another app. Both click
 * handlers launch on one coroutine scope bound to this composition.
 */
package com.valvonix.bottomseetsislamictoplug.view.scenes

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.valvonix.bottomseetsislamictoplug.R
import com.valvonix.uikit.theme.label02
import com.valvonix.uikit.theme.mainBlue
import com.valvonix.uikit.theme.paragraph01
import com.valvonix.uikit.view.StyledButton
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
internal fun ContentWhatIslamicAcc(onNextScene: () -> Unit) {
    // Shared by both click handlers; the scope is cancelled when this composable leaves
    // composition, so pending launches are dropped then.
    val coroutineScope = rememberCoroutineScope()
    // Needed both to read the language string during composition and to start the viewer activity
    // from the click handler.
    val context = LocalContext.current

    Column {
        // Weight 1f gives this column the leftover height after the fixed-height spacer and button
        // below are measured.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.what_is_islamic_acc),
                style = label02
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.wgat_is_islamic_acc_description),
                style = paragraph01
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.wgat_is_islamic_acc_description_two),
                style = paragraph01
            )
            // The agreement link is shown only for the Persian localization
            if (context.getString(R.string.language) == "fa") {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.regulations_trading_operations_islamic_acc),
                    style = paragraph01,
                    color = mainBlue,
                    modifier = Modifier
                        .clickable(onClick = {
                            coroutineScope.launch {
                                // ACTION_VIEW on the PDF URI lets the system choose an app to show
                                // it; FLAG_ACTIVITY_NEW_TASK is required when the local context is
                                // not an Activity, and the null argument means no launch options.
                                ContextCompat.startActivity(
                                    context,
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(
                                            "https://static.docs.example/docs/Islamic_Trading_Account_Use_Agreement_FA.pdf"
                                        )
                                    ).addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                    ),
                                    null
                                )
                            }
                        })
                        .fillMaxWidth()
                )
            }
        }
        // Keeps a fixed 24dp gap between the text area and the button regardless of how much text
        // is shown.
        Spacer(modifier = Modifier.height(24.dp))
        StyledButton(
            text = stringResource(id = R.string.islamic_connect),
            onClick = {
                coroutineScope.launch {
                    // Runs inside the composition scope, so if the scene leaves composition before
                    // the coroutine starts, the callback is not invoked.
                    onNextScene()
                }
            }
        )
    }
}
