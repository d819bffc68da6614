/*
 * Shows a full-width, centred dialog listing countries with a search field. Typing filters the
 * list through the adapter's filter. Tapping a row passes that country's index in the list given
 * to setCountries to selectCountry and closes the dialog. Items must be supplied through
 * setCountries after construction, since the list starts empty.
 */
package com.valvonix.feature.common.presentation.countries

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.feature.common.databinding.ViewCountriesBinding
import com.valvonix.feature.common.presentation.countries.adapter.CountryAdapter

class DialogCountry(context: Context, selectCountry: (Int) -> Unit) : Dialog(context) {
    private lateinit var binding: ViewCountriesBinding
    private val adapter: CountryAdapter

    init {
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = ViewCountriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        adapter = CountryAdapter(
            onClick = {
                selectCountry(it)
                dismiss()
            },
            onEmptySearch = {
                binding.emptySearchTextView.toggleVisibility(it <= 0)
            }
        )
        setupRecyclerView()

        setupSearchBar()

        binding.countrySearch.apply {
            setQuery("", false)
        }

        binding.rootLayout.apply {
            // Together with the clearFocus in setupSearchBar, this keeps initial focus off the
            // search field, and tapping the root area outside the rows dismisses the dialog.
            requestFocus()
            setOnClickListener { dismiss() }
        }
    }

    fun setCountries(items: List<Pair<Drawable, Spannable>>) {
        adapter.bindItems(items)
    }

    private fun setupRecyclerView() = with(binding) {
        countryRv.adapter = adapter
        countryRv.layoutManager = MLinearLayoutManager(context)
    }

    private fun setupSearchBar() = with(binding) {
        countrySearch.clearFocus()
        countrySearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String?): Boolean = false

            // Each text change refilters asynchronously, and returning false leaves SearchView's
            // default handling in place.
            override fun onQueryTextChange(text: String?): Boolean {
                adapter.filter.filter(text)
                return false
            }
        })
    }

    class MLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                // Index errors during layout are ignored
            }
        }
    }
}
