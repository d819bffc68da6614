/*
 * Drives the timed hints of a demo lesson as LiveData flags for a view to observe. beginLesson
 * clears every hint flag to null, asks the view to navigate to symbols, and forces the first hint
 * after 1100 ms. Each hint then has start, switch-off and repeat calls that the view chains. A
 * flag holds true to show, false once switched off, and null after clearing. The null state blocks
 * unforced starts, so hints scheduled before endLesson do not reappear.
 */
package com.valvonix.app.demo.lesson

import androidx.lifecycle.MutableLiveData
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import kotlinx.coroutines.delay
import timber.log.Timber

class DemoLessonsVM(baseViewModelParams: BaseViewModelParams) : BaseViewModel(baseViewModelParams) {

    companion object {
        /**
         * Delay used by every repeat call; for example, repeating a hint that was switched off
         * (false) shows it again after 1000 ms.
         */
        const val repeatTimeMs = 1000L
    }

    private var isAnyLessonStarted = false
    private var isLesson01Started = false

    /**
     * Only beginLesson posts to this flag, always true; nothing here sets it back to false.
     */
    val isNeedNavigateSymbols = MutableLiveData(false)

    val isShowLesson01Hint01 = MutableLiveData(false)
    val isShowLesson01Hint02 = MutableLiveData(false)
    val isShowLesson01Hint03 = MutableLiveData(false)
    val isShowLesson01Hint04 = MutableLiveData(false)
    val isShowLesson01Hint05 = MutableLiveData(false)
    val isShowEndLesson01 = MutableLiveData(false)
    /**
     * Unlike the lesson flags, this one is never cleared to null, so showEndHintDialog posts true
     * after its delay whatever state the lesson is in.
     */
    val isShowEndHintDialog = MutableLiveData(false)

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.DIALOG_DEMO_LESSONS)
    }

    fun setAnyLessonStarted(value: Boolean) {
        isAnyLessonStarted = value
    }

    fun isAnyLessonStarted(): Boolean {
        return isLesson01Started
    }


    // After the delay the hint is shown, unless hints were cleared (null) and it isn't forced
    private fun startShowLesson01Hint01(delay: Long = 0, force: Boolean = false) {
        launchIO {
            // The check runs after the delay, so a clearLessonHints call made while waiting stops
            // the hint from showing unless the start was forced.
            delay(delay)
            if (force || isShowLesson01Hint01.value != null) {
                // postValue hands the value to the main thread for observers; if several posts
                // arrive before dispatch, only the last one is delivered.
                isShowLesson01Hint01.postValue(true)
            }
        }
    }

    fun switchOffShowLesson01Hint01() {
        isShowLesson01Hint01.postValue(false)
    }

    fun repeatShowLesson01Hint01() {
        // Force is false here, so once endLesson has cleared the flag to null this repeat does
        // nothing.
        startShowLesson01Hint01(repeatTimeMs, false)
    }

    fun startShowLesson01Hint02(delay: Long = 0, force: Boolean = false) {
        launchIO {
            delay(delay)
            if (force || isShowLesson01Hint02.value != null) {
                isShowLesson01Hint02.postValue(true)
            }
        }
    }

    fun switchOffShowLesson01Hint02() {
        isShowLesson01Hint02.postValue(false)
    }

    fun repeatShowLesson01Hint02() {
        startShowLesson01Hint02(repeatTimeMs, false)
    }

    fun startShowLesson01Hint03(delay: Long = 0, force: Boolean = false) {
        launchIO {
            delay(delay)
            if (force || isShowLesson01Hint03.value != null) {
                isShowLesson01Hint03.postValue(true)
            }
        }
    }

    fun switchOffShowLesson01Hint03() {
        isShowLesson01Hint03.postValue(false)
    }

    fun repeatShowLesson01Hint03() {
        startShowLesson01Hint03(repeatTimeMs, false)
    }

    fun startShowLesson01Hint04(delay: Long = 0, force: Boolean = false) {
        launchIO {
            delay(delay)
            if (force || isShowLesson01Hint04.value != null) {
                isShowLesson01Hint04.postValue(true)
            }
        }
    }

    fun switchOffShowLesson01Hint04() {
        isShowLesson01Hint04.postValue(false)
    }

    fun repeatShowLesson01Hint04() {
        startShowLesson01Hint04(repeatTimeMs, false)
    }

    fun startShowLesson01Hint05(delay: Long = 0, force: Boolean = false) {
        launchIO {
            delay(delay)
            if (force || isShowLesson01Hint05.value != null) {
                isShowLesson01Hint05.postValue(true)
            }
        }
    }

    fun switchOffShowLesson01Hint05() {
        isShowLesson01Hint05.postValue(false)
    }

    fun repeatShowLesson01Hint05() {
        startShowLesson01Hint05(repeatTimeMs, false)
    }

    fun startEndLesson01(delay: Long = 0, force: Boolean = false) {
        launchIO {
            delay(delay)
            if (force || isShowEndLesson01.value != null) {
                isShowEndLesson01.postValue(true)
            }
        }
    }

    fun switchOffShowEndLesson01() {
        isShowEndLesson01.postValue(false)
    }

    fun repeatShowEndLesson01() {
        startEndLesson01(repeatTimeMs, false)
    }

    fun showEndHintDialog(delay: Long = 0) {
        launchIO {
            delay(delay)
            isShowEndHintDialog.postValue(true)
        }
    }

    fun resetShowEndHintDialog() {
        isShowEndHintDialog.postValue(false)
    }


    fun beginLesson() {
        Timber.e("isLesson01Started = true")
        isLesson01Started = true
        clearLessonHints()
        isNeedNavigateSymbols.postValue(true)

        // Clearing just left this flag null, which would block an unforced start; force = true
        // lets hint 01 appear 1100 ms after the lesson begins.
        startShowLesson01Hint01(delay = 1100, true)
    }

    fun endLesson() {
        // Nulling the flags makes any pending unforced start or repeat skip its show.
        clearLessonHints()
        isLesson01Started = false
    }

    /**
     * Posts null rather than false so the start methods can tell cleared hints apart from hints
     * that were only switched off.
     */
    fun clearLessonHints() {
        isShowLesson01Hint01.postValue(null)
        isShowLesson01Hint02.postValue(null)
        isShowLesson01Hint03.postValue(null)
        isShowLesson01Hint04.postValue(null)
        isShowLesson01Hint05.postValue(null)
        isShowEndLesson01.postValue(null)
    }

}
