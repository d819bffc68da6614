/*
 * Shows the privacy policy as a PDF. It observes the view model's state and download event, picks
 * a document URL from the device language, asks the view model to download it, and loads the
 * returned stream into the PDF viewer. The back icon returns to the previous screen.
 */
package com.valvonix.app.privacypolicy

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.valvonix.R
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.github.barteksc.pdfviewer.PDFView
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class PrivacyPolicyView : BaseFragment(R.layout.view_privacy_policy) {
    override val vm: PrivacyPolicyVM by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        with(vm) {

            observe(state) { handleState(it) }

            // A null stream, sent after a non-OK reply, leaves the viewer empty.
            observe(getDownloadCommand()) { inputStream ->
                inputStream?.let {
                    (this@PrivacyPolicyView.view?.findViewById<PDFView>(R.id.pdfView) as PDFView)
                        .fromStream(inputStream).load()
                }
            }

            // Runs after both observers are attached.
            loadData()

            (view.findViewById<ImageView>(R.id.ivBack) as ImageView).setOnClickListener {
                navController.popBackStack()
            }
        }
    }

    override fun loadData() {
        // Only the language code is matched, so en-GB and en-US both get the English file. Any
        // other language uses the URL from the privacy_policy string resource.
        val policyUrl: String = when (Locale.getDefault().language) {
            "en" -> "https://static.broker.example/docs/policy_en.pdf"
            "fa" -> "https://static.broker.example/docs/policy_fa.pdf"
            "ru" -> "https://static.broker.example/docs/policy_ru.pdf"
            else -> getString(R.string.privacy_policy)
        }

        vm.downloadPdf(policyUrl)
    }
}
