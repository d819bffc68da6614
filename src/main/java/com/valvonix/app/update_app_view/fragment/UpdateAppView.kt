/*
 * Shows the update-app screen. It inflates its layout through view binding, fills in a version
 * label, and wires the update button to log a click through the view model and then call
 * openGooglePlay with a fixed package id. The binding exists only between onCreateView and
 * onDestroyView. Setup runs from onViewCreated, so the views exist before listeners and text are
 * set.
 */
package com.valvonix.app.update_app_view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.databinding.ViewUpdateAppBinding
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.util.ext.openGooglePlay
import org.koin.android.ext.android.inject

class UpdateAppView
    : BaseFragment(R.layout.view_update_app) {

    private var _binding: ViewUpdateAppBinding? = null
    // This throws if read outside the view lifetime, such as after onDestroyView has cleared
    // _binding.
    private val binding get() = _binding!!

    override val vm: UpdateAppVM by inject()
    override val isShowBottomBar = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is discarded, and the !! only makes this throw if the base returns null.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewUpdateAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        setupListeners()
        setupViews()
    }

    private fun setupViews() {
        // The version passed into the app_version format is a fixed literal.
        binding.appVersionTextView.text = getString(R.string.app_version, "1.3.378")
    }

    private fun setupListeners() {
        binding.appUpdateBtn.setOnClickListener {
            vm.onFirebaseEvent(
                event = AnalyticsEvent.ON_CLICK,
                position = AnalyticsPropertyClickPosition.CLICK_UPDATE_APP_UPDATE
            )
            openGooglePlay("com.valvonix")
        }
    }
}
