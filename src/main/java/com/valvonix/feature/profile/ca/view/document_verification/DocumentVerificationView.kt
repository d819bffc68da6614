/*
 * Runs a document-verification form with name fields, document number, issue and birth dates, a
 * gender spinner and a horizontal strip of document photos. When the view is created it asks the
 * view model to refresh the status for the optional docIdentity uid, wires the inputs, and
 * subscribes to the view model's LiveData. Every edit is written into the current object held by
 * vm.ldInstanceDocumentConfirmData, followed by vm.checkEnableButtonSend. Each photo from the
 * camera or gallery is decoded, resized, base64-encoded, added to VerificationPhotoAdapter and
 * uploaded through vm.sendImageToAws, and the returned key is stored on its Document. Pressing
 * send runs checkFormData before vm.sendVerifyDocument, and server replies come back as dialogs, a
 * coloured top banner or per-field errors.
 */
package com.valvonix.feature.profile.ca.view.document_verification

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvonix.R
import com.valvonix.core.network.request.Document
import com.valvonix.core.network.request.DocumentConfirmData
import com.valvonix.core.network.request.Gender
import com.valvonix.core.network.request.StateLoad
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.ui.view.CustomTIL
import com.valvonix.feature.common.presentation.ui.view.DialogBottomChooseVertical
import com.valvonix.feature.common.presentation.ui.view.DialogOk
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.checkDateBirthAndIssueOnError
import com.valvonix.feature.common.util.checkPermission
import com.valvonix.feature.common.util.setDateTextWatcher
import com.valvonix.feature.common.util.showDialogDate
import com.valvonix.feature.profile.ca.view.adapter.VerificationPhotoAdapter
import com.valvonix.feature.profile.databinding.ViewNewDocumentVerificationBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import java.io.ByteArrayOutputStream
import java.io.File

class DocumentVerificationView : BaseFragment(com.valvonix.feature.profile.R.layout.view_new_document_verification) {
    override val vm: DocumentVerificationVM by viewModel()
    val args: DocumentVerificationViewArgs by navArgs()
    override val isShowBottomBar: Boolean = false
    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, and the binding getter throws outside that window, so late callbacks must
     * test _binding first.
     */
    private var _binding: ViewNewDocumentVerificationBinding? = null
    private val binding: ViewNewDocumentVerificationBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class result is only asserted non-null and then dropped; the screen's real
        // content is the binding root returned below.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewNewDocumentVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The uid is null when the navigation args carry no docIdentity, and it is passed on as
        // is.
        vm.updateStatusDocumentConfirm(requireContext(), args.docIdentity?.uid)
        prepareView()
        prepareObserver()
        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            back()
        }
        binding.toolbarLayout.tvTitle.setText(R.string.verification_document_title)
    }

    /**
     * Expression-bodied with vm.apply, so observe, state and the ld* names resolve against the
     * view model; the name-field hint setup also lives here and runs after prepareView.
     */
    private fun prepareObserver() = vm.apply {
        observe(state, ::handleState)
        observe(ldGoBack) { navController.popBackStack() }
        observe(ldEnableButtonSend) {
            binding.btnSend.apply {
                // A null value counts as false, so the button stays faded at 0.3 alpha and ignores
                // clicks until the view model posts true.
                alpha = if (it == true) 1f else 0.3f
                isClickable = it == true
            }
        }
        observe(ldInstanceDocumentConfirmData) {
            // The empty sentinel is skipped so a blank form object does not overwrite the fields
            // or the photo list.
            it?.takeIf { it != DocumentConfirmData.empty }?.apply {
                // Stored images carry only their base64 dataUrl, so each one gets its drawable
                // rebuilt from that string before the photo adapter needs it.
                images?.forEach { document ->
                    document.drawable = BitmapDrawable(
                        requireContext().resources,
                        Utils.base64JpegToBitmap(document.dataUrl)
                    )
                }
                vm.rvDocumentPhotoDataAdapter = images
                setFormData(this)
                // Here `it` is the observer's value, because takeIf's own `it` ends with its
                // lambda; form data that equals the stored copy leaves send disabled, and anything
                // else enables it.
                vm.ldEnableButtonSend.value = it != vm.documentConfirmDataFromStorage
            }
        }
        observe(ldResponseMessageServer) {
            it?.apply {
                // On error, a null or empty server text falls back to unknown_error, and goBack
                // false keeps the user on the form.
                if (first == Companion.TypeMessage.Err) {
                    val s = second.takeIf { !it.isNullOrEmpty() }
                        ?: getString(R.string.unknown_error)
                    return@observe sendVerificationDialog(
                        goBack = false,
                        label = s
                    )
                }
                // On success, goBack true means both OK and dismissing the dialog call vm.onBack.
                if (first == Companion.TypeMessage.Success) {
                    val s =
                        getString(R.string.verification_document_successful_to_server_description)
                    return@observe sendVerificationDialog(
                        goBack = true,
                        label = s
                    )
                }
                // Review is not in this list, so a Review message shows nothing here even though
                // showTopMessage has a colour for it.
                if (first in listOf(
                        Companion.TypeMessage.Accepted,
                        Companion.TypeMessage.Reject,
                        Companion.TypeMessage.Revoked,
                        Companion.TypeMessage.Cancelled,
                        Companion.TypeMessage.ReVerification
                    )
                )
                    showTopMessage(this)
            }
        }

        // The field is prefilled with the hint text. Because prepareView already installed the
        // watcher from setErrWatcher, this setText copies the hint into firstName of any current
        // form object, and checkFormData later rejects that value.
        binding.tilFirstName.editText?.setText(R.string.your_first_name_hint_fa)
        binding.tilFirstName.editText?.setOnFocusChangeListener { editTextView, b ->
            val text = binding.tilFirstName.editText?.text
            // Gaining focus clears the hint. Otherwise an empty field goes gray and gets the hint
            // back, and any other text turns black.
            if (b && getString(R.string.your_first_name_hint_fa) == text.toString())
                binding.tilFirstName.editText?.text?.clear()
            else if (text != null && text.isEmpty()) {
                binding.tilFirstName.editText?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray13
                    )
                )
                binding.tilFirstName.editText?.setText(R.string.your_first_name_hint_fa)
            } else {
                binding.tilFirstName.editText?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black1
                    )
                )
            }
        }
        // Same hint emulation as the first-name field, with the last-name hint string and the same
        // watcher side effect on lastName.
        binding.tilLastName.editText?.setText(R.string.your_last_name_hint_fa)
        binding.tilLastName.editText?.setOnFocusChangeListener { editTextView, b ->
            val text = binding.tilLastName.editText?.text
            if (b && getString(R.string.your_last_name_hint_fa) == text.toString())
                binding.tilLastName.editText?.text?.clear()
            else if (text != null && text.isEmpty()) {
                binding.tilLastName.editText?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray13
                    )
                )
                binding.tilLastName.editText?.setText(R.string.your_last_name_hint_fa)
            } else {
                binding.tilLastName.editText?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black1
                    )
                )
            }
        }
        observe(ldErrDialogFormFromServer) {
            it?.apply {
                errors.apply {
                    // Only the first server message per field is shown; a field without errors
                    // gets setErr(null).
                    binding.tilFirstName.setErr(firstName?.firstOrNull())
                    binding.tilLastName.setErr(lastName?.firstOrNull())
                    binding.tiNumberDocument.setErr(documentNumber?.firstOrNull())
                    binding.tiDateOfBirth.setErr(dateOfBirth?.firstOrNull())
                    binding.tiDateOfIssue.setErr(dateOfIssue?.firstOrNull())
                    // The photo error label is only made visible; nothing in this file hides it
                    // again.
                    imageGetFirst()?.let {
                        binding.rvDocumentPhotoLabelErr.apply {
                            visibility = View.VISIBLE
                            setText(it)
                        }
                    }
                }
            }
        }
        observe(ldRvDocumentPhotoDataAdapter) {
            binding.rvDocumentPhoto.apply {
                // Each emission builds a new adapter from the list, or from an empty list when it
                // is null, so earlier adapter state is dropped.
                adapter = VerificationPhotoAdapter(
                    context = requireContext(),
                    moData = it ?: arrayListOf(),
                    floatButtonClick = { showDialogGetImage() },
                    callError = { adapter ->
                        if (adapter.documents.isEmpty()) {
                            binding.rvDocumentPhoto.visibility = View.GONE
                            binding.bDocumentPhoto.visibility = View.VISIBLE
                        }
                        vm.ldInstanceDocumentConfirmData.value?.let {
                            it.images = adapter.documents
                            vm.checkEnableButtonSend()
                        }
                    },
                    onImageReSend = { adapter, drawable ->
                        drawable?.apply { this@DocumentVerificationView.prepareSendToAwsS3(this, adapter) }
                    }
                )
                itemAnimator = DefaultItemAnimator()
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
                // Only a non-empty list reveals the strip; an empty one leaves both visibilities
                // as they were.
                it?.takeIf { it.isNotEmpty() }?.let {
                    binding.rvDocumentPhoto.visibility = View.VISIBLE
                    binding.bDocumentPhoto.visibility = View.GONE
                }
            }
        }

    }

    private fun showTopMessage(pair: Pair<Companion.TypeMessage?, String?>) {
        // A null type or empty text hides the banner, so the same call also clears an earlier
        // message.
        if (pair.first == null || pair.second.isNullOrEmpty())
            binding.cvMessageTop.toggleVisibility(false)
        else {
            binding.cvMessageTop.toggleVisibility(true)
            binding.tvMessageTop.text = pair.second
            // Cancelled, Revoked and Reject give red6, ReVerification and Review give yellow, and
            // every other type, for example Accepted, gives green4.
            binding.cvMessageTop.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (pair.first in listOf(
                            Companion.TypeMessage.Cancelled,
                            Companion.TypeMessage.Revoked,
                            Companion.TypeMessage.Reject
                        )
                    ) R.color.red6 else if (pair.first in listOf(
                            Companion.TypeMessage.ReVerification,
                            Companion.TypeMessage.Review
                        )
                    ) R.color.yellow else R.color.green4
                )
            )

        }
    }

    /**
     * Label order is part of the contract: position 0 maps to Gender.MALE in onItemSelected, and
     * setFormData selects 1 for a non-male gender.
     */
    private val spinnerAdapterLabel: Array<String> by lazy {
        arrayOf(getString(R.string.male), getString(R.string.female))
    }
    /**
     * One fixed file in the external cache directory serves every camera capture, so each new
     * photo overwrites the previous one before it is read back in onActivityResult.
     */
    private val outputFileUri: Uri by lazy {
        FileProvider.getUriForFile(
            requireActivity(),
            "com.valvonix.provider",
            File(requireContext().externalCacheDir, NAME_PHOTO_DOCUMENT_JPEG)
        )
    }


    @SuppressLint("QueryPermissionsNeeded")
    private fun prepareView() {
        view?.apply {
            binding.btnSend.setOnClickListener {
                // The keyboard is hidden and the form saved whether or not validation failed. Only
                // the network send waits for a clean result.
                checkFormData { isErr ->
                    if (!isErr)
                        vm.ldInstanceDocumentConfirmData.value?.apply {
                            vm.sendVerifyDocument(requireContext(), this)
                        }
                    view?.apply { Utils.visibleSoftKeyboard(this, requireContext(), false) }
                    // checkFormData has already copied the screen values, nulls for empty fields
                    // included, into this object, so saveDataForm stores what is on screen
                    // whenever it differs from the stored copy.
                    vm.ldInstanceDocumentConfirmData.value?.also {
                        vm.documentConfirmDataFromStorage.apply {
                            if (this != it)
                                vm.saveDataForm(it)
                        }
                    }
                }
            }
            binding.bDocumentPhoto.setOnClickListener { showDialogGetImage() }
            setErrWatcher()

            // A check runs only once the entry reaches 10 characters. Both date watchers validate
            // the issue and birth fields together because the rule links the two dates.
            binding.ietDateOfIssue.setDateTextWatcher {
                if (10 == it.length)
                    checkDateBirthAndIssueOnError(
                        requireContext(),
                        binding.tiDateOfIssue,
                        binding.tiDateOfBirth
                    )
            }
            binding.ietDateOfBirth.setDateTextWatcher {
                if (10 == it.length)
                    checkDateBirthAndIssueOnError(
                        requireContext(),
                        binding.tiDateOfIssue,
                        binding.tiDateOfBirth
                    )
            }
            // The text field and its calendar icon open the same picker for their date.
            binding.ietDateOfIssue.setOnClickListener { showDialogDate(binding.ietDateOfIssue) }
            binding.ivDateOfIssue.setOnClickListener { showDialogDate(binding.ietDateOfIssue) }
            binding.ietDateOfBirth.setOnClickListener { showDialogDate(binding.ietDateOfBirth) }
            binding.ivDateOfBirth.setOnClickListener { showDialogDate(binding.ietDateOfBirth) }
            val adapterAddress = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                spinnerAdapterLabel
            )
            adapterAddress.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerGender.apply {
                adapter = adapterAddress
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Any position other than 0 is taken as female, matching the two entries
                        // in spinnerAdapterLabel.
                        vm.ldInstanceDocumentConfirmData.value?.gender =
                            if (position == 0) Gender.MALE else Gender.FEMALE
                        vm.checkEnableButtonSend()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
        }
    }

    /**
     * Option one opens the camera if permission is already held; otherwise it requests the
     * permission, and the capture continues in onRequestPermissionsResult. Option two opens a
     * gallery chooser that allows several images. With no activity to handle either intent, the
     * tap does nothing.
     */
    private fun showDialogGetImage() {
        DialogBottomChooseVertical(
            requireContext(),
            onClickOne = {
                try {
                    if (requireContext().checkPermission(Manifest.permission.CAMERA))
                        startActivityForResultImageCapture()
                    else
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            REQUEST_PERMISSION_CAMERA
                        )
                } catch (e: ActivityNotFoundException) {
                }
            },
            onClickTow = {
                try {
                    startActivityForResult(
                        Intent.createChooser(Intent().apply {
                            type = "image/*"
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                            action = Intent.ACTION_GET_CONTENT
                        }, getString(R.string.select_images)),
                        REQUEST_LOAD_IMAGE
                    )
                } catch (e: ActivityNotFoundException) {
                }
            },
        ).show()
    }

    private fun startActivityForResultImageCapture() {

        // EXTRA_OUTPUT makes the camera write the full image to outputFileUri; onActivityResult
        // reads it from there instead of from the returned intent.
        startActivityForResult(Intent("android.media.action.IMAGE_CAPTURE").apply {
            putExtra(
                MediaStore.EXTRA_OUTPUT,
                outputFileUri
            )
        }, REQUEST_CAMERA_PIC)
    }


    /**
     * Any edit clears the field's error at once, and the finished text is then passed to the
     * callback.
     */
    private fun addWatcherErr(til: CustomTIL, callAfterChange: ((String) -> Unit)? = null) =
        til.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                til.setErr(null)
            }

            override fun afterTextChanged(p0: Editable?) {
                callAfterChange?.invoke(p0.toString())
            }
        })

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_PERMISSION_CAMERA -> {
                // The grant is looked up at CAMERA's own index; getOrNull means an absent
                // permission (index -1) or an empty result from a cancelled request starts no
                // capture.
                if (grantResults.getOrNull(permissions.indexOf(Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResultImageCapture()
                }
            }

        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The capture is read back from the shared file. A null from loadBytesByUri or from
        // decoding just drops the photo without a message.
        if (requestCode == REQUEST_CAMERA_PIC && resultCode == Activity.RESULT_OK) {
            Utils.loadBytesByUri(requireContext(), outputFileUri)?.also {
                BitmapFactory.decodeByteArray(it, 0, it.size)?.apply { addImageToRecyclerAdapter(this) }
            }

        }
        if (requestCode == REQUEST_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            // A single pick arrives in data.data; once it decodes, the method returns so clipData
            // is not processed as well. If it fails to decode, control falls through to clipData.
            data?.data?.also { uri ->
                Utils.loadBytesByUri(requireContext(), uri)?.also {
                    BitmapFactory.decodeByteArray(it, 0, it.size)
                        ?.apply { addImageToRecyclerAdapter(this); return@onActivityResult }
                }
            }
            // A multi-select arrives as clipData, and each item goes through the same load, decode
            // and add path; the catch skips an index that getItemAt rejects.
            data?.clipData?.apply {
                for (i in 0..this.itemCount) {
                    try {
                        Utils.loadBytesByUri(requireContext(), this.getItemAt(i).uri)?.also {
                            BitmapFactory.decodeByteArray(it, 0, it.size)?.apply { addImageToRecyclerAdapter(this) }
                        }
                    } catch (e: IndexOutOfBoundsException) {
                    }
                }
            }
        }

    }


    /**
     * Resizing runs asynchronously toward RESIZE_IMG, so the result is handled on the main
     * dispatcher. The _binding check drops it if the view was destroyed in the meantime.
     */
    private fun addImageToRecyclerAdapter(bitmap: Bitmap) {
        Utils.asyncResizeImage(
            requireContext(),
            bitmap,
            RESIZE_IMG
        ) { bitmapResize ->
            CoroutineScope(Dispatchers.Main).launch {
                if (_binding == null) return@launch
                // The image is rejected with a toast when resizing returned null, the strip has no
                // VerificationPhotoAdapter, or the adapter already holds maxSize documents.
                if (bitmapResize == null || binding.rvDocumentPhoto == null || binding.rvDocumentPhoto.adapter !is VerificationPhotoAdapter ||
                    (binding.rvDocumentPhoto.adapter as? VerificationPhotoAdapter)?.let {
                        it.documents.size >= it.maxSize
                    } == true
                ) {
                    return@launch Toast.makeText(
                        requireContext(),
                        getString(R.string.err_load_image_description),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The size stored on the Document counts the base64 text, not the JPEG. Base64 is
                // ASCII, so UTF-8 bytes equal characters: 3 raw bytes become 4 characters and give
                // a size of 4.
                val baseString = Utils.toBase64CompressJpeg(bitmapResize, 100)
                val drawable = BitmapDrawable(resources, bitmapResize)
                (binding.rvDocumentPhoto.adapter as VerificationPhotoAdapter).apply {
                    addDocument(
                        Document(
                            drawable = drawable,
                            baseString,
                            (baseString.toByteArray(Charsets.UTF_8)).size
                        )
                    )
                    // The upload starts right after the add, so the new item is visible before it
                    // is marked Loading.
                    prepareSendToAwsS3(drawable, this)
                    // The form's images point at the adapter's document list, and send enablement
                    // is then rechecked.
                    vm.ldInstanceDocumentConfirmData.value?.apply {
                        images = documents
                        vm.checkEnableButtonSend()
                    }
                }

                binding.rvDocumentPhoto?.apply {
                    // Scrolls to the last index, itemCount - 1, where addDocument placed the new
                    // photo.
                    smoothScrollToPosition((adapter as VerificationPhotoAdapter).itemCount - 1)
                }
                if ((binding.rvDocumentPhoto.adapter as VerificationPhotoAdapter).documents.isNotEmpty()) {
                    binding.bDocumentPhoto.visibility = View.GONE
                    binding.rvDocumentPhoto?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun prepareSendToAwsS3(
        bitmapDrawable: BitmapDrawable,
        adapter: VerificationPhotoAdapter
    ) {
        // Documents are matched by their drawable object, since BitmapDrawable does not override
        // equals. Each item is therefore tracked by the drawable it was created with.
        adapter.documents.find { it.drawable == bitmapDrawable }?.apply {
            this.stateLoad = StateLoad.Loading
            adapter.notifyItemChanged(adapter.documents.indexOf(this))
        }
        // The upload sends a fresh JPEG at quality 100 of the drawable's bitmap, not the stored
        // base64 string; a null bitmap skips the upload entirely.
        bitmapDrawable.bitmap?.also {
            val bytes = ByteArrayOutputStream().apply {
                it.compress(Bitmap.CompressFormat.JPEG, 100, this)
            }.toByteArray()
            vm.sendImageToAws(bytes) { awsPathKey ->
                vm.ldEnableButtonSend.postValue(true)
                // The document is searched for again because the list may have changed during the
                // upload. It is marked Loaded even when the key is null, and the toast below is
                // the only failure signal.
                adapter.documents.find { it.drawable == bitmapDrawable }?.also {
                    it.awsPathKey = awsPathKey
                    it.stateLoad = StateLoad.Loaded
                    adapter.notifyItemChanged(adapter.documents.indexOf(it))
                }
                if (awsPathKey.isNullOrEmpty())
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.err_dont_send_to_aws_s3),
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }

    private fun setErrWatcher() {
        // List order must match the index cases below: 0 first name, 1 last name, 2 document
        // number, 3 date of issue, 4 date of birth.
        listOf(
            binding.tilFirstName,
            binding.tilLastName,
            binding.tiNumberDocument,
            binding.tiDateOfIssue,
            binding.tiDateOfBirth
        ).forEachIndexed { index, customTextInputLayout ->
            addWatcherErr(customTextInputLayout) { txt ->
                vm.ldInstanceDocumentConfirmData.value?.also {
                    when (index) {
                        0 -> it.firstName = txt
                        1 -> it.lastName = txt
                        2 -> it.documentNumber = txt
                        3 -> it.dateOfIssue = txt
                        4 -> it.dateOfBirth = txt
                    }
                }
                vm.checkEnableButtonSend()
            }
        }
    }

    private fun sendVerificationDialog(
        goBack: Boolean,
        label: String,
        cancel: ((View) -> Unit)? = null
    ) {
        // With goBack true, both the OK button and dismissal call vm.onBack. The optional cancel
        // handler is attached only when given, and no caller in this class passes one.
        DialogOk(context = requireContext()).also {
            it.setTitle(null)
            it.setContent(label)
            it.setOkClickListener { if (goBack) vm.onBack() }
            cancel?.also { cancel -> it.setOnClickCancel { view -> cancel(view) } }
            it.setOnDismissListener { if (goBack) vm.onBack() }
        }.show()
    }

    private fun setFormData(document: DocumentConfirmData) {

        // Null values become empty text. Each setText fires the field's watcher, so the same
        // values are written back into the form object.
        binding.tilFirstName.editText?.setText(
            Editable.Factory.getInstance().newEditable(
                document.firstName ?: ""
            )
        )
        binding.tilLastName.editText?.setText(
            Editable.Factory.getInstance().newEditable(
                document.lastName ?: ""
            )
        )
        binding.tiNumberDocument.editText?.setText(
            Editable.Factory.getInstance().newEditable(
                document.documentNumber ?: ""
            )
        )
        binding.tiDateOfBirth.editText?.setText(
            Editable.Factory.getInstance().newEditable(
                document.dateOfBirth ?: ""
            )
        )
        binding.tiDateOfIssue.editText?.setText(
            Editable.Factory.getInstance().newEditable(
                document.dateOfIssue ?: ""
            )
        )
        // Only a gender whose isMale() is false selects position 1; a null gender or male selects
        // position 0.
        binding.spinnerGender.setSelection(
            if (document.gender?.isMale() == false) 1 else 0
        )
    }

    /**
     * Every check runs without stopping at the first failure, so all invalid fields get their
     * error at once. If there is no form object, the callback gets true and nothing is sent.
     */
    private fun checkFormData(call: (isErr: Boolean) -> Unit) {
        var isErr = false
        vm.ldInstanceDocumentConfirmData.value?.apply {
            // The date checker's result seeds isErr, so a true return counts as a form error; the
            // field checks below can only add errors.
            isErr = checkDateBirthAndIssueOnError(
                requireContext(),
                binding.tiDateOfIssue,
                binding.tiDateOfBirth
            )
            // A name equal to the prefilled hint is treated as empty. The property is set to null,
            // and the field shows field_cannot_be_empty.
            firstName =
                binding.tilFirstName.editText?.text?.toString().takeIf {
                    !it.isNullOrEmpty() && it != getString(R.string.your_first_name_hint_fa)
                }
                    ?: run {
                        isErr = true
                        binding.tilFirstName.setErr(getString(R.string.field_cannot_be_empty))
                        null
                    }

            lastName =
                binding.tilLastName.editText?.text?.toString().takeIf {
                    !it.isNullOrEmpty() && it != getString(R.string.your_last_name_hint_fa)
                }
                    ?: run {
                        isErr = true
                        binding.tilLastName.setErr(getString(R.string.field_cannot_be_empty))
                        null
                    }
            documentNumber =
                binding.tiNumberDocument.editText?.text?.toString().takeIf { !it.isNullOrEmpty() }
                    ?: run {
                        isErr = true
                        binding.tiNumberDocument.setErr(getString(R.string.field_cannot_be_empty))
                        null
                    }
            dateOfBirth =
                binding.tiDateOfBirth.editText?.text?.toString().takeIf { !it.isNullOrEmpty() }
                    ?: run {
                        isErr = true
                        binding.tiDateOfBirth.setErr(getString(R.string.field_cannot_be_empty))
                        null
                    }
            dateOfIssue =
                binding.tiDateOfIssue.editText?.text?.toString().takeIf { !it.isNullOrEmpty() }
                    ?: run {
                        isErr = true
                        binding.tiDateOfIssue.setErr(getString(R.string.field_cannot_be_empty))
                        null
                    }
            // A non-empty document list from the photo adapter is copied into images. An empty
            // list or a missing adapter gives null, which marks the add-photo button with the
            // error background and sets isErr.
            if ((binding.rvDocumentPhoto.adapter as? VerificationPhotoAdapter)?.documents?.run {
                    if (this.isEmpty()) null else {
                        this
                    }
                }?.also { list ->
                    images = list
                } == null) {
                binding.bDocumentPhoto.background =
                    ContextCompat.getDrawable(requireContext(), com.valvonix.feature.profile.R.drawable.bg_photo_err)
                isErr = true
            }


            // The whole form, including the base64 images, is serialised to the debug log.
            Timber.d("checkFormData: isErr: $isErr; form : ${this.toJson()}")
            call(isErr)
        } ?: call(true)
    }

    /**
     * The three request codes tell apart the callbacks in onActivityResult and
     * onRequestPermissionsResult, and must stay distinct.
     */
    companion object {
        const val REQUEST_LOAD_IMAGE = 9001
        const val REQUEST_CAMERA_PIC = 9002
        const val REQUEST_PERMISSION_CAMERA = 9003
        val RESIZE_IMG = Pair(1920, 1080)
        const val NAME_PHOTO_DOCUMENT_JPEG = "name_photo_verification_document.jpeg"

        /**
         * Err and Success are outcomes of a send and open a dialog. The remaining types describe
         * the document's status and feed showTopMessage.
         */
        enum class TypeMessage {
            Err, Success, ReVerification, Review, Accepted, Reject, Cancelled, Revoked
        }
    }
}
