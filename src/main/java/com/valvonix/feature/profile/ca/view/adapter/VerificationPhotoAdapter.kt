/*
 * Shows up to maxSize document photos in a RecyclerView, followed by one trailing "add" tile while
 * the list still has room. The adapter owns the documents list and keeps RecyclerView
 * notifications in step with it: addDocument and the delete button change the list, then swap the
 * add tile in or out when the list reaches or leaves maxSize. Taps are passed back to the host
 * through the three callbacks, each of which receives this adapter. Photos load through Glide
 * using a weakly held context.
 */
package com.valvonix.feature.profile.ca.view.adapter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.core.network.request.Document
import com.valvonix.core.network.request.StateLoad
import com.valvonix.feature.profile.R
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

class VerificationPhotoAdapter(
    context: Context,
    val documents: ArrayList<Document>,
    private val callAddDocument: (VerificationPhotoAdapter) -> Unit,
    private val callRemoveDocument: (VerificationPhotoAdapter) -> Unit,
    private val callResendDocument: (VerificationPhotoAdapter, BitmapDrawable?) -> Unit,
    val maxSize: Int = 5
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held weakly so the adapter does not keep the context alive; once it is collected, photo
     * loading is skipped.
     */
    private val weakReference = WeakReference(context)

    private enum class ViewType(val type: Int) {
        Item(0),
        Add(1)
    }

    // The trailing "add" item sits right after the last document while there is room left
    override fun getItemViewType(position: Int) =
        if (documents.size == position && position < maxSize) {
            // Example with maxSize 5: three documents put the add tile at position 3, while five
            // documents leave no position 5 because getItemCount returns 5.
            ViewType.Add.type
        } else {
            ViewType.Item.type
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than Item gets the add layout.
        return if (viewType == ViewType.Item.type) {
            val inflater = LayoutInflater.from(parent.context)
            val rootView = inflater.inflate(R.layout.item_verification_photo, parent, false)
            ViewHolder(rootView)
        } else {
            ViewHolderAdd(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_verification_photo_add,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            prepareViewHolder(holder, position)
        } else {
            // The cast holds because onCreateViewHolder only creates these two holder types.
            prepareViewHolderAdd(holder as ViewHolderAdd, position)
        }
    }

    private fun prepareViewHolderAdd(holder: ViewHolderAdd, position: Int) {
        holder.cvImageAdd.setOnClickListener {
            callAddDocument.invoke(this)
        }
    }

    private fun prepareViewHolder(holder: ViewHolder, position: Int) {
        // The position is below documents.size here, because the position after the last document
        // maps to the add holder.
        val data: Document = documents[position]

        holder.delete.setOnClickListener {
            // The list is changed and notified before the host callback runs, so the host already
            // sees the document removed.
            removeDocument(data)
            callRemoveDocument.invoke(this)
        }
        weakReference.get()?.let {
            Glide.with(it).load(data.drawable)
                .into(holder.image)
        }
        // Resend shows for a document marked loaded that has no stored path key, and the spinner
        // shows while it is loading without a key; once a key exists, both are hidden.
        holder.imgResend.visibility =
            if (data.stateLoad is StateLoad.Loaded && data.awsPathKey.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.loading.visibility =
            if (data.stateLoad is StateLoad.Loading && data.awsPathKey.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.imgResend.setOnClickListener {
            // The callback receives null when the drawable is not a BitmapDrawable.
            callResendDocument.invoke(this, data.drawable as? BitmapDrawable)
        }
    }

    override fun getItemCount(): Int {
        // Counts the documents plus one add slot while below maxSize: 3 of 5 gives 4 items, 5 of 5
        // gives 5.
        var count = documents.size
        val size = documents.size
        if (size < maxSize) count += 1
        return count
    }

    fun addDocument(document: Document) {
        documents.add(document)
        // When this document fills the list, the add tile at that same position is reported
        // removed before the document is reported inserted there; with maxSize 5, the fifth
        // document replaces the tile at position 4.
        if (documents.size == maxSize) notifyItemRemoved(documents.lastIndex)
        notifyItemInserted(documents.lastIndex)
    }

    private fun removeDocument(document: Document) {
        // indexOf finds the first equal entry; with no match the method does nothing.
        val index = documents.indexOf(document)
        if (index < 0) return
        documents.removeAt(index)
        notifyItemRemoved(index)
        // Going from full to maxSize - 1 brings the add tile back at the end, so 5 documents down
        // to 4 inserts it at position 4.
        if (documents.size == maxSize - 1) notifyItemInserted(documents.size)
        // Rebinds the rows from the removed index to the last document so their bindings match
        // their new positions.
        notifyItemRangeChanged(index, documents.size - index)
    }

    class ViewHolderAdd(view: View) : RecyclerView.ViewHolder(view) {
        val cvImageAdd: CardView = view.findViewById(R.id.cvImageAdd)
        val image: ImageView = view.findViewById(R.id.image)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cvImage: CardView = view.findViewById(R.id.cvImage)
        val image: ImageView = view.findViewById(R.id.image)
        val delete: ImageView = view.findViewById(R.id.ivDelete)
        val imgResend: ImageView = view.findViewById(R.id.imgResend)
        val loading: ProgressBar = view.findViewById(R.id.pbLoading)
    }
}
