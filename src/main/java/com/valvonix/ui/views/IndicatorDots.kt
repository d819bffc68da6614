/*
 * Shows a row of dots, one per pin digit, and repaints their backgrounds to show how many digits
 * are entered, or an error or success state. updateDot fills the first dots and empties the rest,
 * setError and setSucceed paint every dot alike, and clearField goes through updateDot(0). Each
 * painting call also records a status and a previous length. Saving skips the usual per-child
 * dispatch: the view freezes only itself and packs the children's states and the previous length
 * into its own SavedState.
 */
package com.valvonix.ui.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.ClassLoaderCreator
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.valvonix.R
import com.valvonix.core.util.ext.dpToPx

/**
 * Indicator of pin field.
 */
class IndicatorDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Number of dots built in initView, so it sets the childCount every other loop walks; setError
     * and setSucceed copy it into mPreviousLength.
     */
    private var mPinLength = 4
    /**
     * Last painted length: the entered length after a positive updateDot, 0 after clearing,
     * mPinLength after error or success; it is the only field carried through SavedState.
     */
    private var mPreviousLength = 0

    /**
     * Set to NORMAL by updateDot and to ERROR or SUCCEED by the other painting methods; it is not
     * saved with instance state.
     */
    private var status = Status.NORMAL
    private var fillDrawable = R.drawable.dot_filled3
    private var emptyDrawable = R.drawable.dot_empty3
    private var errorDrawable = R.drawable.dot_error3
    private var succeedDrawable = R.drawable.dot_successed3

    init {
        // The framework only calls onSaveInstanceState when saving is enabled, and it also needs
        // the view to have an id.
        isSaveEnabled = true
        initView(context)
    }

    private fun initView(context: Context) {
        // Forced left-to-right so dot 0 stays leftmost and dots fill left to right in RTL locales
        // too.
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR)


        for (i in 0 until mPinLength) {
            val view = View(context).apply {
                // Children get ids 0 to 3, which become their keys in the childrenStates array.
                id = i
                setBackgroundResource(emptyDrawable)
            }
            // Each dot is 14dp square with 8dp on both sides, so neighbouring dots sit 16dp apart.
            val params = LayoutParams(
                14.dpToPx(),
                14.dpToPx()
            ).apply {
                setMargins(8.dpToPx(), 0, 8.dpToPx(), 0)
            }
            view.layoutParams = params
            addView(view)
        }
    }

    fun updateDot(length: Int) {
        // Example with 4 dots: length 2 fills dots 0 and 1 and empties 2 and 3; a length above 4
        // fills all; zero or negative empties all and stores 0.
        return if (length > 0) {
            for (i in 0 until childCount) {
                val imgDot = getChildAt(i)
                imgDot.setBackgroundResource(if (i < length) fillDrawable else emptyDrawable)
            }
            status = Status.NORMAL
            mPreviousLength = length
        } else {
            for (i in 0 until childCount) {
                val imgDot = getChildAt(i)
                imgDot.setBackgroundResource(emptyDrawable)
            }
            status = Status.NORMAL
            mPreviousLength = 0
        }
    }

    /**
     * Paints every dot red-state regardless of how many digits were entered.
     */
    fun setError() {
        for (i in 0 until childCount) {
            getChildAt(i).setBackgroundResource(errorDrawable)
        }
        status = Status.ERROR
        mPreviousLength = mPinLength
    }

    fun setSucceed() {
        for (i in 0 until childCount) {
            getChildAt(i).setBackgroundResource(succeedDrawable)
        }
        status = Status.SUCCEED
        mPreviousLength = mPinLength
    }

    fun clearField() {
        updateDot(0)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // The !! throws if the superclass returns a null state.
        val savedState = SavedState(superState!!)
        savedState.previousLength = mPreviousLength
        savedState.childrenStates = SparseArray()
        for (i in 0 until childCount) {
            // Each child writes into the shared array under its own id, so the ids set in initView
            // must stay distinct.
            getChildAt(i).saveHierarchyState(savedState.childrenStates)
        }
        return savedState
    }

    /**
     * Saves only this view, keeping children out of the activity's container; their state travels
     * inside SavedState instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any other state type goes straight to the superclass, leaving mPreviousLength unchanged.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            mPreviousLength = state.previousLength
            for (i in 0 until childCount) {
                getChildAt(i).restoreHierarchyState(state.childrenStates)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    class SavedState : BaseSavedState {
        var previousLength = 0
        var childrenStates: SparseArray<Parcelable>? = null

        /**
         * Reads in the same order writeToParcel writes: superclass state, then the length, then
         * the sparse array.
         */
        constructor(
            source: Parcel,
            loader: ClassLoader?
        ) : super(source) {
            previousLength = source.readInt()
            childrenStates = source.readSparseArray(loader)
        }

        constructor(superState: Parcelable) : super(superState) {}

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            super.writeToParcel(out, flags)
            out.writeInt(previousLength)
            out.writeSparseArray(childrenStates)
        }

        /**
         * A ClassLoaderCreator lets the framework's loader reach readSparseArray; the one-argument
         * variant passes null.
         */
        companion object {
            @JvmField
            val CREATOR: ClassLoaderCreator<SavedState>
                = object : ClassLoaderCreator<SavedState> {
                override fun createFromParcel(
                    source: Parcel,
                    loader: ClassLoader?
                ): SavedState {
                    return SavedState(source, loader)
                }

                override fun createFromParcel(source: Parcel) =
                    createFromParcel(source, null)

                override fun newArray(size: Int) =
                    arrayOfNulls<SavedState>(size)
            }
        }
    }

    enum class Status {
        NORMAL, ERROR, SUCCEED
    }
}
