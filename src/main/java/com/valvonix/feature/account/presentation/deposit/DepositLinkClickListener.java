/*
 * Turns a view click into opening a saved image by passing the captured WeakReference and Uri,
 * plus the clicked view, to either the deposit screen's or the web view screen's openSavedImage.
 */
package com.valvonix.feature.account.presentation.deposit;

import android.net.Uri;
import android.view.View;

import com.valvonix.webview.presentation.webview.WebViewScreenKt;

import java.lang.ref.WeakReference;

public final class DepositLinkClickListener implements View.OnClickListener {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final WeakReference reference;
    public final Uri uri;

    public DepositLinkClickListener(WeakReference weakReference, Uri uri, int i) {
        this.caseIndex = i;
        this.reference = weakReference;
        this.uri = uri;
    }

    @Override
    public final void onClick(View v) {
        // Case 0 uses the deposit screen helper; every other index falls through to the web view
        // screen helper.
        switch (this.caseIndex) {
            case 0: {
                DepositScreenKt.openSavedImage(this.reference, this.uri, v);
                return;
            }
        }
        WebViewScreenKt.openSavedImage(this.reference,this.uri, v);
    }
}
