/*
 * Shows a bottom sheet dialog with an optional title and message passed in through fragment
 * arguments. newInstance packs both strings into a Bundle. onCreateView inflates the view binding,
 * and onViewCreated reads the strings back, revealing each text view only when its value is
 * non-empty. onDestroyView drops the binding, so the binding may be used only between those two
 * callbacks.
 */
package com.valvonix.feature.common.presentation.commonview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvonix.core.util.ext.gone
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.common.databinding.DialogBottomSheetCustomBinding
import com.valvonix.resource.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.jetbrains.anko.sdk27.coroutines.onClick

class BottomSheetCustom : BottomSheetDialogFragment() {

    private var _binding: DialogBottomSheetCustomBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView, because _binding is null
     * then.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "BottomSheetCustom"
        const val BOTTOM_SHEET_TITLE = "BOTTOM_SHEET_TITLE"
        const val BOTTOM_SHEET_MESSAGE = "BOTTOM_SHEET_MESSAGE"

        fun newInstance(title: String, message: String) = BottomSheetCustom().apply {
            arguments = Bundle().apply {
                putString(BOTTOM_SHEET_TITLE, title)
                putString(BOTTOM_SHEET_MESSAGE, message)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released, even though the fragment
        // instance can outlive its view.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogBottomSheetCustomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme() = R.style.CustomBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ivCancel is nullable in the binding, so the dismiss handler is attached only when the
        // inflated layout contains that view.
        binding.ivCancel?.onClick { dismiss() }

        binding.title.gone()
        // Missing arguments or a missing key leave the title hidden, because the default is an
        // empty string and only a non-empty value is shown.
        arguments?.getString(BOTTOM_SHEET_TITLE, "")?.let { title ->
            title.takeIf { it.isNotEmpty() }?.run {
                binding.title.text = title
                binding.title.visible()
            }
        }

        binding.message.gone()
        arguments?.getString(BOTTOM_SHEET_MESSAGE, "")?.let { message ->
            message.takeIf { it.isNotEmpty() }?.run {
                binding.message.text = message
                binding.message.visible()
            }
        }
    }
}
