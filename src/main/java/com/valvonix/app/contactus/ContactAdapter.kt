/*
 * RecyclerView adapter in which each entry pairs a Contact with its own click callback. Binding
 * shows the contact's label and icon, and a tap on the card calls that entry's callback with the
 * same Contact.
 */
package com.valvonix.app.contactus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.data.model.Contact

class ContactAdapter(val list: List<Pair<Contact, (Contact) -> Unit>>) :
    RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.content_contact_item, parent, false)
            .run { ViewHolder(this) }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull skips binding for a position outside the list, so the holder keeps whatever it
        // showed before.
        list.getOrNull(position)?.let { holder.bind(it) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val card: CardView = view.findViewById(R.id.card)
        private val img: ImageView = view.findViewById(R.id.ivContact)
        private val txt: TextView = view.findViewById(R.id.tvTxt)

        fun bind(pair: Pair<Contact, (Contact) -> Unit>) {
            txt.text = pair.first.label
            img.setImageDrawable(ContextCompat.getDrawable(itemView.context, pair.first.icoRes))
            // The listener is set again on every bind, so a recycled holder calls the callback of
            // the item it now shows, not the one it showed before.
            card.setOnClickListener { pair.second(pair.first) }
            // The card's tag carries the label, so the card can be told apart by its text.
            card.tag = pair.first.label
        }
    }
}
