/*
 * Fragment that shows the privacy policy PDF. onCreateView inflates the binding, and onViewCreated
 * subscribes to the view model's state and download event. onViewCreated then calls loadData,
 * which picks a URL by device language and asks the view model to download it. When the stream
 * arrives, it is rendered into pdfView. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.valvonix.feature.account.presentation.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvonix.feature.account.R
import com.valvonix.feature.account.databinding.ViewPrivacyPolicyBinding
import com.valvonix.feature.common.presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class PrivacyPolicyView : BaseFragment(R.layout.view_privacy_policy) {

    private var _binding: ViewPrivacyPolicyBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding: ViewPrivacyPolicyBinding
        get() = checkNotNull(_binding)

    override val vm: PrivacyPolicyVM by viewModel()
    override val isShowBottomBar = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is asserted non-null but discarded, and this binding's root is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state, ::handleState)
        // A null stream is ignored, and a non-null one is loaded straight into the PDF view.
        observe(vm.downloadCommand) { inputStream ->
            inputStream?.let {
                binding.pdfView
                    .fromStream(inputStream)
                    .load()
            }
        }
        // Runs after both observers are registered, so the stream published later has a
        // subscriber. Because this happens on every view creation, the PDF is downloaded again
        // whenever the view is recreated.
        loadData()
        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            // The back event is reported first, then this screen is removed from the back stack.
            navController.popBackStack()
        }
    }

    override fun loadData() {
        // Only the language code matters, so en_US and en_GB both pick the English file.
        val pathPrivacyPolicy = when (Locale.getDefault().language) {
            "en" -> "https://docs.example/privacy_en.pdf"
            "fa" -> "https://docs.example/privacy_fa.pdf"
            "ru" -> "https://docs.example/privacy_ru.pdf"
            else -> {
                // For every other language, the string resource's text is used as the download
                // URL.
                getString(com.valvonix.R.string.privacy_policy)
            }
        }
        vm.downloadPdf(pathPrivacyPolicy)
    }
}
