/*
 * Shows a title-less, centered dialog listing country rows with a search box that narrows them. It
 * builds a CountryAdapter whose click callback passes the tapped row's index to selectCountry and
 * then dismisses. Its other callback shows the empty-search text when the filter leaves no rows.
 * Callers supply rows through setCountries, and typing in the SearchView runs the adapter's
 * filter.
 */
package com.valvonix.ui.views.countries

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.ext.toggleVisibility
import com.valvonix.ui.views.countries.adapter.CountryAdapter

class DialogCountry(
    context: Context,
    selectCountry: (Int) -> Unit,
) : Dialog(context) {

    private val adapter: CountryAdapter

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.view_countries)
        window?.let {
            // The window fills the screen width and wraps its height, and its transparent
            // background lets the layout's own drawing show at the edges.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // The index comes from the adapter's full list, so it points into the list last given to
        // setCountries even while a search hides rows.
        adapter = CountryAdapter({ pos ->
            selectCountry(pos)
            dismiss()
        }) { size ->
            findViewById<AppCompatTextView>(R.id.emptySearchTextView)!!.toggleVisibility(size <= 0)
        }
        // The adapter must be assigned first, because setupRecyclerView attaches it.
        setupRecyclerView()
        setupSearchBar()
        // Starts with an empty query.
        findViewById<SearchView>(R.id.country_search)!!.setQuery("", false)
        // Focus goes to the root layout, so the search box does not start focused.
        findViewById<ConstraintLayout>(R.id.rootLayout)!!.requestFocus()
        // A tap on the root layout outside the list closes the dialog.
        findViewById<ConstraintLayout>(R.id.rootLayout)!!.setOnClickListener {
            dismiss()
        }
    }

    fun setCountries(items: List<Pair<Drawable?, Spannable>>) {
        this.adapter.bindItems(items)
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.countryRv)
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = MLinearLayoutManager(context)
    }

    private fun setupSearchBar() {
        findViewById<SearchView>(R.id.country_search)!!.clearFocus()
        findViewById<SearchView>(R.id.country_search).let {
            it!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Android's Filter runs the matching on a worker thread and posts the result
                    // back. Returning false leaves the SearchView's default handling in place.
                    adapter.filter.filter(newText)
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }
            })
        }
    }

    // Swallows the index errors RecyclerView can throw when the data changes during layout.
    class MLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }
}
