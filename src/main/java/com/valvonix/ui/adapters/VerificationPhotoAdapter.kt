/*
 * Shows document photos in a RecyclerView followed by an add slot at position documents.size,
 * which is present only while there are fewer than maxSize documents. addDocument and
 * removeDocument edit the shared list and send matching notifications so the slot appears and
 * disappears in step with it. Each row loads its drawable through Glide and shows a spinner or a
 * resend button according to its upload state, and every callback receives this adapter.
 */
package com.valvonix.ui.adapters

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.server.request.Document
import com.valvonix.server.request.StateLoad
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

class VerificationPhotoAdapter(
    context: Context,
    val documents: ArrayList<Document>,
    private val callAddDocument: (VerificationPhotoAdapter) -> Unit,
    private val callRemoveDocument: (VerificationPhotoAdapter) -> Unit,
    private val callResendDocument: (VerificationPhotoAdapter, BitmapDrawable?) -> Unit,
    val maxSize: Int = 5
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The context is held weakly, and once it is gone, rows skip starting an image load.
     */
    private val weakReference: WeakReference<Context> = WeakReference(context)

    class ViewHolderAdd(view: View) : RecyclerView.ViewHolder(view) {
        val cvImageAdd = view.findViewById<CardView>(R.id.cvImageAdd)
        val image = view.findViewById<ImageView>(R.id.image)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cvImage = view.findViewById<CardView>(R.id.cvImage)
        val image = view.findViewById<ImageView>(R.id.image)
        val delete = view.findViewById<ImageView>(R.id.ivDelete)
        val imgResend = view.findViewById<ImageView>(R.id.imgResend)
        val loading = view.findViewById<ProgressBar>(R.id.pbLoading)
    }

    private enum class ViewType(val type: Int) {
        Item(0), Add(1)
    }

    /**
     * Example with maxSize 5: three documents give position 3 the Add type, while with five
     * documents no position qualifies.
     */
    override fun getItemViewType(position: Int) =
        (ViewType.Add.takeIf { documents.size == position && position < maxSize }
            ?: ViewType.Item).type


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.Item.type) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_verification_photo, parent, false)
            ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_verification_photo_add, parent, false)
            ViewHolderAdd(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            prepareViewHolder(holder, position)
        } else {
            prepareViewHolderAdd(holder as ViewHolderAdd, position)
        }
    }

    private fun prepareViewHolderAdd(holder: ViewHolderAdd, position: Int) {
        holder.cvImageAdd.setOnClickListener {
            callAddDocument(this)
        }
    }

    private fun prepareViewHolder(holder: ViewHolder, position: Int) {
        val document = documents[position]
        holder.delete.setOnClickListener {
            // The listener captures the document rather than the position, and it removes the list
            // entry first so callRemoveDocument sees the updated list.
            removeDocument(document)
            callRemoveDocument(this)
        }
        weakReference.get()?.let {
            Glide.with(it)
                .load(document.drawable)
                .into(holder.image)
        }
        // Both indicators hide once awsPathKey is set; resend shows when loading has ended without
        // a key.
        holder.imgResend.isVisible =
            (document.stateLoad is StateLoad.Loaded && document.awsPathKey.isNullOrEmpty())
        holder.loading.isVisible =
            (document.stateLoad is StateLoad.Loading && document.awsPathKey.isNullOrEmpty())

        holder.imgResend.setOnClickListener {
            // A drawable that is not a BitmapDrawable reaches the callback as null.
            callResendDocument(this, document.drawable as? BitmapDrawable)
        }
    }

    fun addDocument(document: Document) {
        documents.add(document)
        // On reaching maxSize, the add slot, which sat at the new last index, is removed before
        // the document is announced there; for example, going from four documents to five turns
        // position 4 from the slot into a photo.
        if (documents.size == maxSize) notifyItemRemoved(documents.lastIndex)
        notifyItemInserted(documents.lastIndex)
    }

    private fun removeDocument(document: Document) {
        // indexOf matches by equals, and a document that is not in the list changes nothing.
        documents.indexOf(document).takeIf { it >= 0 }?.let { index ->
            documents.removeAt(index)
            notifyItemRemoved(index)
            // Dropping below maxSize brings the add slot back after the last document; the range
            // change then rebinds rows from index onward, so removing index 1 of 5 rebinds
            // positions 1 to 3.
            if (documents.size == maxSize - 1) notifyItemInserted(documents.size)
            notifyItemRangeChanged(index, documents.size - index)
        }
    }

    // One extra slot for the "add" item while below the limit
    override fun getItemCount() = documents.size + (1.takeIf { documents.size < maxSize } ?: 0)
}
