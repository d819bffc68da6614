/*
 * Shows a bottom sheet that offers to start the demo lessons and reports the choice through a view
 * model shared with the parent DemoView. The dialog must be shown as a child of DemoView, because
 * the view model lookup casts parentFragment to it and fails otherwise. The view binding exists
 * only between onCreateView and onDestroyView. Each button first logs a click event tagged with
 * this dialog's screen and the button's position; close then just dismisses, while begin also
 * starts the lesson.
 */
package com.valvonix.app.demo.lesson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvonix.R
import com.valvonix.app.demo.DemoView
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.databinding.DialogDemoLessonsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DialogDemoLessons : BottomSheetDialogFragment() {

    companion object {
        const val TAG: String = "DialogDemoLessons"
    }

    // Shared with the parent DemoView screen
    private val demoLessonsVm: DemoLessonsVM by sharedViewModel(from = { parentFragment as DemoView })

    /**
     * Non-null only while the dialog's view exists.
     */
    private var _binding: DialogDemoLessonsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: DialogDemoLessonsBinding
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // object lives on.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogDemoLessonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe calls mean no listener is set when the layout has no such view.
        binding.ivCancel?.onClick {
            demoLessonsVm.onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                screen = AnalyticsPropertyScreen.DIALOG_DEMO_LESSONS.value,
                clickPosition = AnalyticsPropertyClickPosition.CLICK_DEMO_LESSON_DIALOG_CLOSE
            )
            dismiss()
        }
        binding.btBegin?.onClick {
            demoLessonsVm.onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                screen = AnalyticsPropertyScreen.DIALOG_DEMO_LESSONS.value,
                clickPosition = AnalyticsPropertyClickPosition.CLICK_DEMO_LESSON_DIALOG_BEGIN
            )
            // Starting the lesson goes through the shared view model, so the parent screen sees it
            // after this dialog is gone.
            demoLessonsVm.beginLesson()
            dismiss()
        }
    }

    /**
     * Replaces the default bottom sheet theme with the app's custom style.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme
}
