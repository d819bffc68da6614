/*
 * Shows a searchable list of quotes with a horizontal strip of filter chips above it. The screen
 * is driven by the view model's LiveData. Symbols are wrapped with a header, plus an empty-result
 * item when there are none, and go to the quote adapter; groups fill the chip adapter; every
 * change of queryText calls vm.applyOptions(). Typing in the SearchView writes vm.queryText and
 * tapping a chip calls vm.checkChip, so both paths end in a refreshed symbol list. onResume and
 * onPause report the screen status and add or drop a keyboard listener that collapses an empty
 * search box when the keyboard hides.
 */
package com.valvonix.app.trading

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.data.enums.ScreenStatus
import com.valvonix.ext.gone
import com.valvonix.ext.visible
import com.valvonix.ui.adapters.base.BaseAdapterDelegate
import com.valvonix.ui.adapters.base.BaseAdapterDelegateIds
import com.valvonix.ui.delegates.EmptyResultUIModel
import com.valvonix.ui.delegates.HeaderUIModel
import com.valvonix.ui.delegates.emptyResultDelegate
import com.valvonix.ui.delegates.tradingChipsDelegate
import com.valvonix.ui.delegates.tradingDelegate
import com.valvonix.ui.delegates.tradingHeaderDelegate
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import kotlinx.android.synthetic.main.view_trading.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Экран со списком котировок
 */
class TradingView : BaseFragment(R.layout.view_trading) {

    /**
     * Tapping a quote navigates to the quote screen with the tapped item as the argument; the
     * header and empty-result delegates render the extra items that the symbols observer adds
     * around the data.
     */
    private val tradingAdapter: BaseAdapterDelegateIds by lazy {
        BaseAdapterDelegateIds.create {
            delegate {
                tradingDelegate {
                    navController.navigate(TradingViewDirections.actionMarketViewToQuoteView(it))
                }
            }
            delegate { tradingHeaderDelegate() }
            delegate { emptyResultDelegate() }
        }
    }

    /**
     * Choosing a chip asks the view model to filter and scrolls the quote list back to the top;
     * rvTrading is reached with ?. so a tap after the view is gone does nothing.
     */
    private val chipsAdapter: BaseAdapterDelegate by lazy {
        BaseAdapterDelegate.create {
            delegate {
                tradingChipsDelegate {
                    vm.checkChip(it)
                    rvTrading?.scrollToPosition(0)
                }
            }
        }
    }

    override val vm: TradingVM by viewModel()
    private var unregistrar: Unregistrar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclers.add(rvTrading)

        observe(vm.state, ::handleState)
        // Example: two symbols give [header, s1, s2]; a null or empty list gives [header, empty
        // result], so the header is always at position 0.
        observe(vm.symbols) { symbols ->
            val result = mutableListOf<Any>().apply {
                // В начале должен быть заголовок
                add(HeaderUIModel())
                // Добавляем список всех котировок
                addAll(symbols?.toMutableList() ?: mutableListOf())
                // Если нет результата
                if (symbols.isNullOrEmpty()) add(EmptyResultUIModel())
            }
            tradingAdapter.setCollection(result)
        }

        observe(vm.groups) { groups ->
            chipsAdapter.setCollection(groups?.toMutableList() ?: mutableListOf())
        }

        // Any query change, including the empty string after clearing, re-runs the filtering.
        observe(vm.queryText) { vm.applyOptions() }

        rvChips.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        rvChips.adapter = chipsAdapter
        rvChips.itemAnimator = null

        setupSearchView()

        // Stable ids are turned on before the adapter is attached to rvTrading; the check skips
        // the call when they are already on.
        if (!tradingAdapter.hasStableIds()) tradingAdapter.setHasStableIds(true)
        rvTrading.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        rvTrading.adapter = tradingAdapter
        rvTrading.itemAnimator = null

        ivBack.setOnClickListener { back() }
        tvTitle.text = getString(R.string.quotes)

        checkDataOnRecreated()
    }

    override fun onResume() {
        super.onResume()
        // RESUME is reported after a one-second delay, while PAUSE in onPause is reported at once.
        postDelayed(1_000L) { vm.screenStatusRepository.updateScreenStatus(ScreenStatus.RESUME) }
        subscribeKeyboardListener()
        setKeyboardModSpan()
    }

    override fun onPause() {
        super.onPause()
        vm.screenStatusRepository.updateScreenStatus(ScreenStatus.PAUSE)
        unsubscribeKeyboardEvent()
        setKeyboardModResize()
    }

    /**
     * Метод необходим для отписки от прослушивания ивента скрытия и открытия клавиатуры
     */
    private fun unsubscribeKeyboardEvent() {
        unregistrar?.unregister()
    }

    /**
     * Метод описывает логику прослушивания клавиатуры
     */
    private fun subscribeKeyboardListener() {
        // The Unregistrar is kept so onPause can remove the listener; when the keyboard closes and
        // the query is empty, the search box collapses back to its icon.
        unregistrar = KeyboardVisibilityEvent.registerEventListener(
            requireActivity(),
            KeyboardVisibilityEventListener { isOpen ->
                if (!isOpen && searchView?.query?.toString() == "") searchView?.isIconified = true
            }
        )
    }

    /**
     * Метод описывает поведение SearchView
     */
    private fun setupSearchView() {
        // Recolours the SearchView's inner text field, hint, search icon and close icon, found by
        // their ids inside the AppCompat widget.
        searchView.findViewById<EditText>(R.id.search_src_text).apply {
            setTextColor(Color.WHITE)
            setHintTextColor(Color.WHITE)
        }
        searchView.findViewById<ImageView>(R.id.search_button)
            .setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.search))
        searchView.findViewById<ImageView>(R.id.search_close_btn)
            .setColorFilter(ContextCompat.getColor(requireActivity(), R.color.gray8))
        /**
         * Необходимо дополнительно обработать и разворачивать при нажатии SearchView
         */
        searchView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) searchView.isIconified = false
            // Returning false leaves the touch to the SearchView's normal handling after it has
            // been expanded.
            return@setOnTouchListener false
        }
        searchView.setOnClickListener {
            searchView.isIconified = false
            svHint.gone()
        }
        // The hint comes back when the search closes; returning false keeps the SearchView's
        // default close behaviour.
        searchView.setOnCloseListener {
            svHint.visible()
            false
        }
        // Обработка текста в SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting only hides the keyboard, since filtering already runs on every text
                // change.
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The hint is hidden once there is text or the box is expanded.
                if (newText.isNotEmpty() || !searchView.isIconified) svHint.gone()
                // Setting this value fires the queryText observer, which calls vm.applyOptions().
                vm.queryText.value = newText
                // После каждого поиска список прокручивается наверх
                rvTrading?.scrollToPosition(0)
                return false
            }
        })
        // Focusing the text field also hides the hint.
        searchView.findViewById<EditText>(R.id.search_src_text).apply {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) svHint.gone()
            }
        }
    }

    private fun checkDataOnRecreated() {
        // Reloads only when there are no symbols and the state is set but not Loading; a null
        // state means no load has happened yet, so nothing is started here.
        if (vm.symbols.value.isNullOrEmpty() && vm.state.value != null && vm.state.value != State.Loading) loadData()
    }

    override fun loadData() {
        vm.getQuotes()
    }
}
