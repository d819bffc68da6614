/*
 * Fragment that shows the client agreement PDF. Once its view is created, it subscribes to the
 * view model's state and download event, picks a document link by device language and asks the
 * view model to fetch it. The fetched stream is loaded straight into the PDF view. The back button
 * reports the click to the view model and then pops the back stack.
 */
package com.valvonix.feature.account.presentation.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvonix.feature.account.databinding.ViewAgreementBinding
import com.valvonix.feature.common.presentation.base.BaseFragment
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class AgreementView : BaseFragment(com.valvonix.feature.account.R.layout.view_agreement) {

    override val vm: AgreementVM by viewModel()

    override val isShowBottomBar = false

    private var _binding: ViewAgreementBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state) {
            handleState(it)
        }
        observe(vm.downloadCommand) {
            it?.let { binding.pdfView.fromStream(it).load() }
        }
        loadData()

        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            navController.popBackStack()
        }
    }

    override fun loadData() {
        val locale = Locale.getDefault().language
        // Only the language code is compared, so any regional variant of Russian, English or
        // Turkish maps to the same file; every other language falls back to a link from a string
        // resource.
        val link = when (locale) {
            "ru" -> {
                "https://static.valvonix.trade/s2.valvonix.org/docs/client-agreement.pdf"
            }
            "en" -> {
                "https://static.valvonix.trade/aforex/docs/customer_agreement.pdf"
            }
            "tr" -> {
                "https://static.valvonix.trade/aforex/docs/tr_customer_agreement.pdf"
            }
            else -> {
                getString(com.valvonix.R.string.customer_agreement)
            }
        }
        vm.downloadPdf(link)
    }
}
