/*
 * Adapts WebView download events into calls to one of two saveDataUrlImage helpers, on the deposit
 * screen or on the generic web view screen. The constructor captures the owning view model, a
 * Context, the web view and a WeakReference, and onDownloadStart passes them along with all five
 * download arguments unchanged.
 */
package com.valvonix.feature.account.presentation.deposit;

import android.app.Activity;
import android.content.Context;
import android.webkit.DownloadListener;

import com.valvonix.webview.presentation.view.webview.ValvonixWebView;
import com.valvonix.webview.presentation.webview.WebViewScreenKt;
import com.valvonix.webview.presentation.webview.WebViewScreenVM;

import java.lang.ref.WeakReference;

public final class DepositDownloadListener implements DownloadListener {
    // selects which lambda body this instance runs
    public final int caseIndex;

    public final Context context;
    public final ValvonixWebView webView;
    public final WeakReference reference;
    /**
     * Untyped so one class can hold either a DepositScreenVM for case 0 or a WebViewScreenVM for
     * any other index; onDownloadStart casts it to match.
     */
    public final Object owner;

    /**
     * The last parameter is the case index; the caller must pair it with an owner and context of
     * the matching types, or the casts in onDownloadStart throw ClassCastException.
     */
    public DepositDownloadListener(Object vm, Context context, ValvonixWebView webView, WeakReference reference, int i2) {
        this.caseIndex = i2;

        this.owner = vm;
        this.context = context;
        this.webView = webView;
        this.reference = reference;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        switch (this.caseIndex) {
            case 0: {
                DepositScreenKt.saveDataUrlImage(
                        (DepositScreenVM) this.owner,
                        this.context,
                        this.webView,
                        this.reference,

                        url,
                        userAgent,
                        contentDisposition,
                        mimetype,
                        contentLength);
                return;
            }
        }

        // Any case other than 0 lands here, which also requires context to be an Activity rather
        // than just any Context.
        WebViewScreenKt.saveDataUrlImage(
                (WebViewScreenVM)this.owner,
                (Activity) this.context,
                this.webView,
                this.reference,

                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength);
    }
}
