/*
 * Shows the bottom sheet that closes the demo lessons and sends the user's choice to the view
 * model it shares with the parent DemoView. Because the view model lookup casts parentFragment to
 * DemoView, this dialog only works when shown as that screen's child. The binding is set in
 * onCreateView and cleared in onDestroyView, so it may only be read in between. Both buttons log a
 * click event with this dialog's screen and the button's position before acting: close only
 * dismisses, while the confirm button ends the lesson and then dismisses.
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
import com.valvonix.databinding.DialogDemoLessonsEndBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DialogDemoLessonsEnd : BottomSheetDialogFragment() {

    companion object {
        const val TAG: String = "DialogDemoLessonsEnd"
    }

    // Shared with the parent DemoView screen
    private val demoLessonsVm: DemoLessonsVM by sharedViewModel(from = { parentFragment as DemoView })

    /**
     * Null whenever no view is attached.
     */
    private var _binding: DialogDemoLessonsEndBinding? = null

    /**
     * Fails with an exception outside the onCreateView to onDestroyView window.
     */
    private val binding: DialogDemoLessonsEndBinding
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it stops the fragment from keeping the old views alive after they are
        // destroyed.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogDemoLessonsEndBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With the safe calls, a layout lacking the view simply leaves that click unhandled.
        binding.ivCancel?.onClick {
            demoLessonsVm.onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                screen = AnalyticsPropertyScreen.DIALOG_DEMO_LESSONS_END.value,
                clickPosition = AnalyticsPropertyClickPosition.CLICK_DEMO_LESSON_DIALOG_END_CLOSE,
            )
            dismiss()
        }

        binding.btBegin?.onClick {
            demoLessonsVm.onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                screen = AnalyticsPropertyScreen.DIALOG_DEMO_LESSONS_END.value,
                clickPosition = AnalyticsPropertyClickPosition.CLICK_DEMO_LESSON_DIALOG_END_OK,
            )
            // The lesson is ended through the shared view model, so the parent screen observes it
            // after this dialog closes.
            demoLessonsVm.endLesson()
            dismiss()
        }
    }

    /**
     * Uses the same custom bottom sheet style as the start dialog.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme
}
