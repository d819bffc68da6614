/*
 * Base fragment that inflates the layout id given to its constructor and connects a BaseViewModel
 * to the screen. onCreateView inflates the layout and hands it to the prepareUi hook.
 * onViewCreated then subscribes to the view model's dialog commands and its state, and calls the
 * prepareVm hook after that. State values received through observeTransit go to handleState, which
 * shows or hides the shared stateLayout and progressBar and passes errors to handleFailure, which
 * reports them as snackbars. Subclasses register RecyclerViews and ViewPagers whose adapters are
 * cleared when the view is destroyed, and the soft keyboard is hidden on every onStop.
 */
package com.valvonix.unclassifiedcommonmodels

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valvonix.R
import com.valvonix.ext.appContext
import com.valvonix.ext.toggleVisibility
import com.valvonix.ui.views.DialogOk
import com.valvonix.ui.views.DialogOkCancel
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.EventBus

/**
 * The layout id must name a real layout, because onCreateView requires the inflated view to be
 * non-null.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId) {

    /**
     * Read from onViewCreated, so a subclass must have it ready by then.
     */
    protected abstract val vm: BaseViewModel
    /**
     * Holds the most recent snackbar; each notify call replaces the reference.
     */
    private var snackBar: Snackbar? = null
    /**
     * Subclasses add views here. onDestroyView detaches their adapters and then empties the list,
     * so each new view must register its views again.
     */
    protected val recyclers: MutableList<RecyclerView> = mutableListOf()
    protected val pagers: MutableList<ViewPager> = mutableListOf()

    private var firstStart = true
    /**
     * Looked up on every access, so it only works while the fragment is attached to a navigation
     * host.
     */
    val navController: NavController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base Fragment inflates contentLayoutId here; the non-null assertion on the next line
        // relies on that layout existing.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        prepareUi(view!!, savedInstanceState)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.apply {
            // This observe is the extension defined below; because a view exists by now, the
            // observer is bound to the view lifecycle. Every emission builds and shows a fresh
            // dialog.
            showOkDialogCommand.observe { command ->
                val dialog = DialogOk(requireContext())
                command.iconId?.let {
                    dialog.setIcon(it)
                }
                command.contentId?.let {
                    dialog.setContent(it)
                }
                command.titleId?.let {
                    dialog.setTitle(it)
                }
                // Applied after titleId, so when a command carries both, the literal title is the
                // one shown.
                command.title?.let {
                    dialog.setTitle(it)
                }
                dialog.setOkText(command.okTextId ?: R.string.ok)
                dialog.setOkClickListener {
                    command.okListener?.invoke()
                }
                dialog.setOnDismissListener {
                    command.dismissListener?.invoke()
                }

                dialog.show()
            }

            showOkCancelDialogCommand.observe { command ->
                val dialog = DialogOkCancel(requireContext())
                command.iconId?.let {
                    dialog.setIcon(it)
                }
                command.contentId?.let {
                    dialog.setContent(it)
                }
                command.titleId?.let {
                    dialog.setTitle(it)
                }
                dialog.setOkText(command.okTextId ?: R.string.ok)
                dialog.setCancelText(command.cancelTextId ?: R.string.cancel)

                dialog.setOkClickListener {
                    command.okListener?.invoke()
                }
                dialog.setCancelClickListener {
                    command.cancelListener?.invoke()
                }

                dialog.setOnDismissListener {
                    command.dismissListener?.invoke()
                }

                dialog.show()
            }
            // This subscription only turns HTTP failures into EventBus events: 410 posts UpdateApp
            // and 401 posts InvalidTokenEvent. Loading UI is handled only for LiveData observed
            // through observeTransit.
            state.observe { state ->
                if (state is State.Error) {
                    val failure = state.failure
                    if (failure is AppFailure.HttpException) {
                        if (failure.throwable.code() == 410) {
                            EventBus.getDefault().post(UpdateApp)
                        }
                        if (failure.throwable.code() == 401) {
                            EventBus.getDefault().post(InvalidTokenEvent)
                        }
                    }
                }
            }
        }

        // Runs after the base subscriptions, so a subclass's observers are registered after the
        // dialog and state observers.
        prepareVm(view, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        hideSoftKeyboard()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the view objects are still reachable.
        recyclers.forEach {
            it.adapter = null
        }
        recyclers.clear()
        pagers.forEach {
            it.adapter = null
        }
        pagers.clear()
        super.onDestroyView()
    }

    open fun prepareUi(view: View, savedInstanceState: Bundle?) {
    }

    open fun prepareVm(view: View, savedInstanceState: Bundle?) {
    }

    //region transit

    fun <T, L : LiveData<T>> L.observeTransit(block: (it: T) -> Unit) {
        // Uses viewLifecycleOwner, which throws when there is no view, so call this only between
        // onCreateView and onDestroyView.
        observe(viewLifecycleOwner, Observer {
            // Any State value updates the progress UI first, so the UI already reflects it when
            // block runs.
            if (it is State) {
                handleState(it)
            }
            block(it)
        })
    }

    /**
     * Bound to the view's lifecycle while a view exists, so the observer stops at onDestroyView;
     * otherwise bound to the fragment's own lifecycle.
     */
    fun <T, L : LiveData<T>> L.observe(body: (T) -> Unit) {
        observe(viewLifecycleOwnerLiveData.value ?: this@BaseFragment, Observer {
            body(it)
        })
    }

    /**
     * Without a distinct JVM name, this would clash with the extension observe, since both compile
     * to observe(LiveData, Function1).
     */
    @JvmName("observeLiveData")
    fun <T> observe(liveData: LiveData<T>, body: (T) -> Unit) = liveData.observe(body)

    /**
     * Returns whether a destination was popped.
     */
    internal fun back() = navController.popBackStack()

    internal fun handleState(state: State) {
        view?.findViewById<LinearLayout>(R.id.stateLayout)?.background = stateBackground()
        when (state) {
            is State.Refresh -> {
                progressStatus(View.GONE, View.GONE)
            }
            is State.LoadingMore -> {
                // Shows only the progress bar over the existing content on a transparent
                // background. It skips progressStatus, which would paint the layout white.
                view?.apply {
                    findViewById<LinearLayout>(R.id.stateLayout)?.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.stateLayout)?.background =
                        getDrawable(requireContext(), R.color.transparent)
                    val progressBar = findViewById<LinearLayout>(R.id.stateLayout)
                        ?.findViewById<ProgressBar>(R.id.progressBar)
                    progressBar?.visibility = View.VISIBLE
                }
            }
            is State.LoadingWithLabel -> {
                // A non-null label is shown in tvLabel; a null label hides it, so a label from an
                // earlier state does not linger.
                state.label?.let { label ->
                    view?.findViewById<LinearLayout>(R.id.stateLayout)?.findViewById<TextView>(
                        R.id.tvLabel)?.apply {
                        toggleVisibility(true)
                        text = label
                    }
                }?: run {
                    view?.findViewById<LinearLayout>(R.id.stateLayout)?.findViewById<TextView>(
                        R.id.tvLabel)?.apply {
                        toggleVisibility(false)
                    }
                }

                progressStatus(View.VISIBLE, View.VISIBLE)
            }
            is State.Loading -> {
                progressStatus(View.VISIBLE, View.VISIBLE)
            }
            is State.Loaded -> {
                progressStatus(View.GONE, View.GONE)
            }
            is State.Error -> {
                // Hides the loading UI before reporting the failure.
                progressStatus(View.GONE, View.GONE)
                handleFailure(state.failure)
            }
        }
    }

    /**
     * Returns null when there is no view. Each lookup is optional, so layouts without stateLayout
     * or progressBar are silently skipped. The layout background is reset to white on every call.
     */
    fun progressStatus(
        viewStatusLayout: Int,
        viewStatusProgress: Int
    ): Unit? = view?.run {
        findViewById<LinearLayout>(R.id.stateLayout)?.visibility = viewStatusLayout
        findViewById<LinearLayout>(R.id.stateLayout)?.background =
            getDrawable(requireContext(), R.color.white)
        val progressBar = findViewById<LinearLayout>(R.id.stateLayout)?.findViewById<ProgressBar>(
            R.id.progressBar)
        progressBar?.visibility = viewStatusProgress
    }

    /**
     * ServerError and HttpException show the same message. ShowErr shows its own text and label
     * for a long duration with no action callback. NetworkConnection offers a refresh that calls
     * loadData. SeverErrWithCallBack shows the no-connection text but retries through the
     * failure's own callback. Any other failure shows nothing.
     */
    open fun handleFailure(failure: AppFailure) {
        when (failure) {
            is AppFailure.ServerError -> notify(R.string.error_while_working_with_server)
            is AppFailure.HttpException -> notify(R.string.error_while_working_with_server)
            is AppFailure.UnknownError -> notify(R.string.unknown_error)
            is AppFailure.ShowErr -> {
                notifyWithAction(failure.txt, failure.txtLabel, null, Snackbar.LENGTH_LONG)
            }
            is AppFailure.NetworkConnection -> {
                notifyWithAction(
                    R.string.no_internet_connection,
                    R.string.action_refresh,
                    ::loadData
                )
            }
            is AppFailure.SeverErrWithCallBack -> {
                notifyWithAction(
                    R.string.no_internet_connection,
                    R.string.action_refresh,
                    failure.callBack
                )
            }
            else -> {}
        }
    }

    /**
     * For Error, this uses the document image and falls back to plain white if the drawable cannot
     * be loaded. handleState calls the no-argument overload instead.
     */
    open fun stateBackground(state: State): Drawable {
        if (state is State.Error) {
            return getDrawable(appContext, R.drawable.img_dont_verification_document)
                    ?: ColorDrawable(getColor(appContext, android.R.color.white))
        }
        return ColorDrawable(getColor(appContext, android.R.color.white))
    }

    open fun stateBackground(): Drawable {
        return ColorDrawable(getColor(appContext, android.R.color.white))
    }

    /**
     * Retry target for the NetworkConnection snackbar action; it does nothing unless overridden.
     */
    open fun loadData() {

    }
    //endregion transit

    fun notify(mesRes: Int) {
        // Resolves the string through the activity, so nothing is shown once the fragment is
        // detached.
        activity?.apply {
            notify(getString(mesRes))
        }
    }

    fun notify(message: String) {
        activity?.let { activity ->
            snackBar = view?.let {
                Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            }
            snackBar?.apply {
                // Inside apply, view is the Snackbar's own view, not the fragment's.
                view.background = getDrawable(activity, R.drawable.bg_snackbar)
                show()
            }
        }
    }

    internal fun notifyWithAction(
        message: String? = null,
        actionText: String? = null,
        action: (() -> Unit)? = null,
        length: Int = Snackbar.LENGTH_INDEFINITE
    ) {
        view?.let {
            // A null message falls back to R.string.error. The default length is indefinite, so
            // the bar stays until the action is tapped or it is dismissed.
            snackBar = Snackbar.make(it, message ?: appContext.getString(R.string.error), length)
            snackBar?.let { notify ->
                notify.view.background =
                    getDrawable(appContext, R.drawable.bg_snackbar)
                val finalActionText = actionText ?: appContext.getString(android.R.string.ok)
                // The action button is always added, even when action is null; tapping it then
                // just dismisses the bar.
                notify.setAction(finalActionText) {
                    action?.invoke()
                }
                notify.setActionTextColor(getColor(appContext, android.R.color.white))
                notify.show()
            }
        }
    }

    internal fun notifyWithAction(
        @StringRes message: Int,
        @StringRes actionText: Int,
        action: (() -> Unit)? = null,
        length: Int = Snackbar.LENGTH_INDEFINITE
    ) {
        // Resolves both resources through the activity and does nothing once the fragment is
        // detached.
        activity?.let {
            notifyWithAction(it.getString(message), it.getString(actionText), action, length)
        }
    }

    /**
     * Targets the fragment's root view and does nothing when there is no view or no activity.
     */
    protected fun showSoftKeyboard() {
        view?.let {
            activity?.apply {
                val imm: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * As an extension on Fragment, activity here belongs to the receiver fragment. The keyboard is
     * requested only if the given view actually takes focus.
     */
    protected fun Fragment.showSoftKeyboard(view: View) {
        activity?.apply {
            val focusRequested = view.requestFocus()
            if (focusRequested) {
                val imm: InputMethodManager? = ContextCompat.getSystemService(this, InputMethodManager::class.java)
                imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * Uses the root view's window token. It runs from onStop, when the view still exists.
     */
    protected fun hideSoftKeyboard() {
        view?.let {
            activity?.apply {
                val imm: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }

    /**
     * Changes the soft input mode of the whole activity window, so the setting persists after this
     * fragment leaves.
     */
    protected fun setKeyboardModSpan() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    protected fun setKeyboardModResize() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Handler() binds to the calling thread's Looper, so call this from a thread that has one,
     * normally the main thread. r runs on that thread after delayMillis.
     */
    protected fun postDelayed(delayMillis: Long, r: () -> Unit) = Handler().postDelayed(
        { r() }, delayMillis)
}
