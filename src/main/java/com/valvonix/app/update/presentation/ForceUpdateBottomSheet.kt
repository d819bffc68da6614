/*
 * Shows a Material bottom sheet dialog whose Compose content depends on the update source type
 * that CheckUpdateInteractor reports. onCreateView inflates the layout through view binding, and
 * onViewCreated then calls setContent on the binding root, so that root must be a view that
 * accepts Compose content. The app-repo type gets the APK sheet, Myket and Samsung share the
 * other-store sheet, and Play gets the Google Play sheet. The show listener in onCreateDialog puts
 * the sheet into the half-expanded state when it runs.
 */
package com.valvonix.app.update.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvonix.R
import com.valvonix.app.update.presentation.apk.ForceUpdateApkBottomSheet
import com.valvonix.app.update.presentation.google_play.ForceUpdateGpBottomSheet
import com.valvonix.app.update.presentation.other_store.ForceUpdateOtherStoreBottomSheet
import com.valvonix.databinding.ForceUpdateBottomSheetLayoutBinding
import com.valvonix.domain.update.domain.SourceUpdateType
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ForceUpdateBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it earlier throws instead of returning
     * null.
     */
    private lateinit var binding: ForceUpdateBottomSheetLayoutBinding

    /**
     * Refers to the CheckUpdateInteractor object itself rather than creating an instance;
     * onViewCreated reads the source type from it.
     */
    private val checkInternetInteractor = CheckUpdateInteractor

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog?.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog

            // design_bottom_sheet is the Material sheet container, and BottomSheetBehavior.from
            // needs that view to change the sheet's state.
            val view = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (view != null) {
                val bottomSheetBehavior = BottomSheetBehavior.from(view)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = ForceUpdateBottomSheetLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setContent {
            // Pick the update sheet matching the store the app was installed from
            when (checkInternetInteractor.getSourceUpdateType()) {
                SourceUpdateType.VALVONIX_REPO -> {
                    ForceUpdateApkBottomSheet()
                }

                // Both stores map to one shared sheet.
                SourceUpdateType.MYKET_MARKET, SourceUpdateType.SAMSUNG_STORE -> {
                    ForceUpdateOtherStoreBottomSheet()
                }

                SourceUpdateType.PLAY_MARKET -> {
                    ForceUpdateGpBottomSheet()
                }
            }
        }
    }
}
