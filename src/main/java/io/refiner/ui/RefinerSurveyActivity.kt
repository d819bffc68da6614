/*
 * Hosts a survey dialog fragment and ties its lifetime to the activity. onCreate reuses a fragment
 * that the fragment manager restored after recreation, or creates one from the intent extras. It
 * reads the form uuid from the componentData JSON and publishes dismiss handlers through
 * forceDismiss and forceClose. The fragment finishes the activity through its finish callback.
 * onDestroy reports the form through Refiner.onCloseCallback only when the activity is really
 * going away.
 */
package io.refiner.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import io.refiner.R
import io.refiner.Refiner
import io.refiner.shared.ext.AnySerializer
import io.refiner.shared.ext.toJsonElement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class RefinerSurveyActivity  : AppCompatActivity() {
    private var formId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_refiner)

        // After recreation the fragment manager already holds the shown dialog, and building
        // another would show a second one.
        val restoredFragment = supportFragmentManager.fragments
            .filterIsInstance<RefinerSurveyFragment>().firstOrNull()
        val surveyFragment = restoredFragment ?: RefinerSurveyFragment()
        // A restored fragment keeps the arguments it was saved with, so only a new one gets the
        // extras.
        if (restoredFragment == null) surveyFragment.arguments = intent?.extras

        // If componentData is absent or has no uuid, formId stays null and no close callback
        // fires. A payload that is not a JSON object makes jsonObject throw.
        intent?.extras?.getString("componentData")?.let {
            val componentData = Json.decodeFromString(AnySerializer, it).toJsonElement()
            formId = componentData.jsonObject.get("uuid")?.jsonPrimitive?.content
        }

        surveyFragment.setActivityFinishCallback { finishActivity(this) }

        // A restored fragment is shown again by the fragment manager itself, so show() runs only
        // for a new one.
        if (restoredFragment == null) surveyFragment.show(supportFragmentManager, surveyFragment.tag)

        forceDismiss = { formUuid -> dismissAndNotify(surveyFragment, formUuid) }
        forceClose = { _ -> dismissOnly(surveyFragment) }
    }

    override fun onDestroy() {
        // isChangingConfigurations is true during a rotation, so the close callback fires once per
        // real close, not on every recreation.
        if (!isChangingConfigurations) formId?.let {
            Refiner.onCloseCallback?.invoke(it)
        }
        forceDismiss = null
        forceClose = null

        super.onDestroy()
    }

    companion object {
        private fun dismissAndNotify(
            surveyFragment: RefinerSurveyFragment,
            formUuid: String
        ): Unit? {
            surveyFragment.dismiss()
            // The fragment is dismissed either way, and the result is null when no dismiss
            // callback is registered.
            return Refiner.onDismissCallback?.invoke(formUuid)
        }

        private fun dismissOnly(surveyFragment: RefinerSurveyFragment) = surveyFragment.dismiss()

        private fun finishActivity(activity: RefinerSurveyActivity) = activity.finish()
    }
}
