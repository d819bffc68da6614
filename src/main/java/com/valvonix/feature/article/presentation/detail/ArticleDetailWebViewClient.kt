package com.valvonix.feature.article.presentation.detail

import android.webkit.WebView

import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.webview.presentation.base.WebViewClientWithRequestEvent

class ArticleDetailWebViewClient(
    private val state: ArticleDetailScreenUiState
) : WebViewClientWithRequestEvent("ArticleDetailScreen") {

    override fun onChangeRequestEvent(requestEvent: RequestEvent) {
        // Request events are ignored on this screen
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)

        // Every iframe with a src gets full width and a 16:9 height from the body width minus 30,
        // capped at 430 px tall and 767 px wide; for example, a width of 390 gives round(360 × 9 /
        // 16) = 203 px. This runs on each resource load, so iframes added later are resized too.
        view?.evaluateJavascript(
            "javascript:(function () {\n" +
                    "                                                                const elements = document.getElementsByTagName(\"iframe\");\n" +
                    "                                                                for (let i = 0; i < elements.length; i++) {\n" +
                    "                                                                    const iframe = elements[i];\n" +
                    "                                                                    if (iframe.src) {\n" +
                    "                                                                        const calculatedHeight = Math.round(((document.body.clientWidth - 30) * 9) / 16);\n" +
                    "                                                                        iframe.style.display = \"block\";\n" +
                    "                                                                        iframe.style.width = \"100%\";\n" +
                    "                                                                        iframe.style.height = calculatedHeight + \"px\";\n" +
                    "                                                                        iframe.style.maxHeight = \"430px\";\n" +
                    "                                                                        iframe.style.maxWidth = \"767px\";\n" +
                    "                                                                    }\n" +
                    "                                                                }\n" +
                    "                                                            })();\n" +
                    "                                                        ", null
        )
    }

    override fun shouldOverrideUrlLoading(
        view: WebView, url: String?
    ): Boolean {
        url?.let {
            val newUrl = it.replace("file://", "https://api.prod.broker.example/v1/wp")

            // The check is on the raw URL and matches .jpg or .png anywhere, including the query
            // string, and the viewer receives the rewritten URL.
            if (it.contains(".jpg") || it.contains(".png")) {
                state.onClickToShowImage(newUrl)
                return true
            }

            view.loadUrl(it.replace("file://", "https://api.prod.broker.example/v1/wp"))
            return true
        }

        // Every path returns true, so the WebView never follows a link on its own and a null URL
        // is simply dropped.
        return true
    }
}
