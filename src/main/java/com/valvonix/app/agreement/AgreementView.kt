/*
 * Fragment that shows a customer agreement PDF: on creation it subscribes to the view model, picks
 * a URL by device language and asks the view model to download it, then renders the stream it
 * receives in a PDFView.
 */
package com.valvonix.app.agreement

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.valvonix.R
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.github.barteksc.pdfviewer.PDFView
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class AgreementView : BaseFragment(R.layout.view_agreement) {

    override val vm: AgreementVM by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.run {
            observe(state, this@AgreementView::handleState)

            observe(downloadCommand) {
                // Null streams from non-200 responses are skipped, leaving the viewer empty.
                it?.apply {
                    requireView().findViewById<PDFView>(R.id.pdfView)!!
                            .fromStream(it)
                            .load()
                }
            }
        }
        loadData()
        requireView().findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener {
            navController.popBackStack()
        }
    }

    override fun loadData() {

        val lang = Locale.getDefault().language

        // Only the language code matters, so a tr-TR locale yields "tr"; any language other than
        // en, tr or ru falls back to the string resource.
        val pdfUrl =
                when (lang) {
                    "en" -> "https://static.broker.example/app/docs/customer_agreement.pdf"
                    "tr" -> "https://static.broker.example/app/docs/tr_customer_agreement.pdf"
                    "ru" -> "https://static.broker.example/site/docs/client-agreement.pdf"
                    else -> getString(R.string.customer_agreement)
                }

        vm.downloadPdf(pdfUrl)
    }
}
