/*
 * Runs a screen where the user fills in identity-document details (first and last name, document
 * number, birth and issue dates, gender) and attaches photos taken with the camera or picked from
 * the gallery. Each photo is resized, listed in a horizontal RecyclerView, and can be uploaded
 * through the view model, which returns a key that is stored on the matching item. LiveData from
 * the view model drives the screen: form data, the send button's state, field errors from the
 * server, the photo list, and server messages shown as a dialog or a coloured banner. On send,
 * checkFormData copies the fields into the view model's DocumentConfirmData, marks errors and
 * hands the result to SendFormCheck. Camera, gallery and permission results come back through the
 * request codes in the companion object.
 */
package com.valvonix.app.profile.document_verification

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.data.model.UserDataModelDocumentErr
import com.valvonix.ext.toggleVisibility
import com.valvonix.server.request.DocumentConfirmData
import com.valvonix.server.request.Gender
import com.valvonix.server.request.StateLoad
import com.valvonix.ui.adapters.VerificationPhotoAdapter
import com.valvonix.ui.views.CustomTIL
import com.valvonix.ui.views.DialogBottomChooseVertical
import com.valvonix.ui.views.DialogOk
import com.valvonix.feature.common.presentation.ui.view.FixedTextInputEditText
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.util.checkPermission
import com.valvonix.util.utils.Utils
import com.valvonix.util.utils.checkDateBirthAndIssueOnError
import com.valvonix.util.utils.setDateTextWatcher
import com.valvonix.util.utils.showDialogDate
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DocumentVerificationView : BaseFragment(R.layout.view_new_document_verification) {

    // region Variable
    override val vm: DocumentVerificationVM by viewModel()
    /**
     * Navigation arguments; docIdentity is optional, so its uid may reach the view model as null.
     */
    val args: DocumentVerificationViewArgs by navArgs()
    // end region

    //region BaseFragment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the view model to refresh the confirmation status for the document uid, before any
        // views or observers are set up.
        vm.updateStatusDocumentConfirm(requireContext(), args.docIdentity?.uid)
        // prepareView runs before prepareObserver, so click listeners, error watchers and the
        // gender spinner exist before observers push data into the fields.
        prepareView()
        prepareObserver()
        view.findViewById<View>(R.id.toolbarLayout).findViewById<ImageView>(R.id.ivBack)
            .setOnClickListener {
                back()
            }
        view.findViewById<View>(R.id.toolbarLayout).findViewById<AppCompatTextView>(R.id.tvTitle)
            .setText(R.string.verification_document_title)
    }
    //endregion

    // region init
    /**
     * ##Prepare -> [VM] LiveData observers
     */
    private fun prepareObserver() {
        // Every observer reaches its views through view!!, so it relies on the fragment's view
        // being alive whenever LiveData delivers.
        observe(vm.state) {
            handleState(it)
        }
        observe(vm.ldGoBack) {
            navController.popBackStack()
        }
        observe(vm.ldEnableButtonSend) {
            // A null or false value disables sending: the button is dimmed to 30% alpha and stops
            // taking clicks. Only true restores full opacity and clicks.
            view?.findViewById<AppCompatButton>(R.id.btnSend)!!.apply {
                alpha = if (it == true) 1f else .3f
                isClickable = it == true
            }
        }
        // The empty DocumentConfirmData instance is ignored, so only real data fills the form.
        // Each image's base64 JPEG dataUrl is decoded into a drawable before the list is handed to
        // the adapter.
        observe<DocumentConfirmData?>(vm.ldInstanceDocumentConfirmData) {
            it?.takeIf {
                it != DocumentConfirmData.empty
            }?.run {
                images.forEach {
                    it.drawable = BitmapDrawable(requireContext().resources, Utils.base64JpegToBitmap(it.dataUrl))
                }
                vm.rvDocumentPhotoDataAdapter = images
                setFormData(this)
                // Inside run, it is still the observed value, so sending is enabled only when the
                // current data differs from the copy the view model keeps as
                // documentConfirmDataFromStorage.
                vm.ldEnableButtonSend.value = it != vm.documentConfirmDataFromStorage
            }
        }

        // Err and Success open a modal dialog. Accepted, Reject, Revoked, Cancelled and
        // ReVerification go to the banner. Review and a null type show nothing from this observer.
        observe<Pair<TypeMessage?, String?>?>(vm.ldResponseMessageServer) {
            it?.let { (t, message) ->
                when (t) {
                    TypeMessage.Err -> {
                        // An empty or null server message falls back to the generic unknown-error
                        // text.
                        sendVerificationDialog(
                            false, message?.takeIf { it.isNotEmpty() }
                                ?: getString(R.string.unknown_error)
                        )
                    }
                    TypeMessage.Success -> sendVerificationDialog(true, getString(R.string.verification_document_successful_to_server_description))
                    TypeMessage.Accepted,
                    TypeMessage.Reject,
                    TypeMessage.Revoked,
                    TypeMessage.Cancelled,
                    TypeMessage.ReVerification,
                    -> {
                        showTopMessage(it)
                    }
                    else -> {}
                }
            }
        }
        // The field starts out holding the hint string as real text. This placeholder is why
        // checkFormData treats that exact text as empty.
        view?.findViewById<CustomTIL>(R.id.tilFirstName)!!.editText?.setText(R.string.your_first_name_hint_fa)
        // On focus, the placeholder is cleared so the user types into an empty field. When the
        // text is empty, the placeholder comes back in gray13. Otherwise the text is drawn in
        // black1.
        view?.findViewById<CustomTIL>(R.id.tilFirstName)!!.editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val editableText = view?.findViewById<CustomTIL>(R.id.tilFirstName)!!.editText?.text

            if (hasFocus && getString(R.string.your_first_name_hint_fa) == editableText.toString()) {
                view?.findViewById<CustomTIL>(R.id.tilFirstName)!!.editText?.text?.clear()
            } else if (editableText?.isEmpty() == true) {
                view?.findViewById<CustomTIL>(R.id.tilFirstName)!!.editText?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray13
                        )
                    )
                    setText(getString(R.string.your_first_name_hint_fa))
                }
            } else {
                view?.findViewById<CustomTIL>(R.id.tilFirstName)!!.editText?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black1
                        )
                    )
                }
            }
        }
        // The last-name field uses the same placeholder scheme as the first name, with its own
        // hint string.
        view?.findViewById<CustomTIL>(R.id.tilLastName)!!.editText?.setText(R.string.your_last_name_hint_fa)
        view?.findViewById<CustomTIL>(R.id.tilLastName)!!.editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val editableText = view?.findViewById<CustomTIL>(R.id.tilLastName)!!.editText?.text
            if (hasFocus && getString(R.string.your_last_name_hint_fa) == editableText.toString()) {
                view?.findViewById<CustomTIL>(R.id.tilLastName)!!.editText?.text?.clear()
            } else if (editableText?.isEmpty() == true) {
                view?.findViewById<CustomTIL>(R.id.tilLastName)!!.editText?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray13
                        )
                    )
                    setText(getString(R.string.your_last_name_hint_fa))
                }
            } else {
                view?.findViewById<CustomTIL>(R.id.tilLastName)!!.editText?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black1
                        )
                    )
                }
            }
        }
        // Only the first server error per field is shown; a null list passes null to setErr. The
        // image error label is made visible only when there is an image error, and this observer
        // never hides it again.
        observe<UserDataModelDocumentErr?>(vm.ldErrDialogFormFromServer) {
            it?.run {
                view?.findViewById<CustomTIL>(R.id.tilFirstName)!!.setErr(errors.firstName?.firstOrNull())
                view?.findViewById<CustomTIL>(R.id.tilLastName)!!.setErr(errors.lastName?.firstOrNull())
                view?.findViewById<CustomTIL>(R.id.tiNumberDocument)!!.setErr(errors.documentNumber?.firstOrNull())
                view?.findViewById<CustomTIL>(R.id.tiDateOfBirth)!!.setErr(errors.dateOfBirth?.firstOrNull())
                view?.findViewById<CustomTIL>(R.id.tiDateOfIssue)!!.setErr(errors.dateOfIssue?.firstOrNull())
                errors.imageGetFirst()?.let {
                    view?.findViewById<AppCompatTextView>(R.id.rvDocumentPhotoLabelErr)!!.apply {
                        visibility = View.VISIBLE
                        text = it
                    }
                }
            }
        }

        // A new VerificationPhotoAdapter is built on every emission, with click, remove and upload
        // actions tied back to this fragment. A null list becomes an empty one.
        observe(vm.ldRvDocumentPhotoDataAdapter) {
            view?.findViewById<RecyclerView>(R.id.rvDocumentPhoto)!!.run {
                adapter = VerificationPhotoAdapter(
                    requireContext(),
                    it ?: arrayListOf(),
                    VerificationPhotoClickAction(this@DocumentVerificationView),
                    VerificationPhotoRemoveAction(this@DocumentVerificationView),
                    VerificationPhotoUploadAction(this@DocumentVerificationView)
                )
                itemAnimator = DefaultItemAnimator()
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }

            // A non-empty list shows the RecyclerView and hides the add-photo button. An empty
            // list leaves both as they were.
            if (!it.isNullOrEmpty()) {
                view?.findViewById<RecyclerView>(R.id.rvDocumentPhoto)!!.visibility = View.VISIBLE
                view?.findViewById<AppCompatButton>(R.id.bDocumentPhoto)!!.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the top banner only when there is both a type and a non-empty text; any other input
     * hides it.
     */
    private fun showTopMessage(it: Pair<TypeMessage?, String?>?) {
        if (it?.first != null && !it.second.isNullOrEmpty()) {
            toggleVisibility(requireView().findViewById(R.id.cvMessageTop), true)
            requireView().findViewById<AppCompatTextView>(R.id.tvMessageTop).text =
                it.second
            requireView().findViewById<CardView>(R.id.cvMessageTop).setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    when (it.first) {
                        // Cancelled, Revoked and Reject are red. ReVerification and Review are
                        // yellow. Every other type, for example Accepted, is green.
                        TypeMessage.Cancelled,
                        TypeMessage.Revoked,
                        TypeMessage.Reject,
                        -> R.color.red6
                        TypeMessage.ReVerification,
                        TypeMessage.Review,
                        -> R.color.yellow
                        else -> R.color.green4
                    }
                )
            )
        } else toggleVisibility(requireView().findViewById(R.id.cvMessageTop), false)
    }

    /**
     * Wires the send and add-photo buttons, attaches error watchers to the five text fields, sets
     * up both date inputs, and fills the gender spinner.
     */
    private fun prepareView() {
        view?.run {
            findViewById<AppCompatButton>(R.id.btnSend)
                .setOnClickListener {
                    checkFormData(SendFormCheck(this@DocumentVerificationView))
                }
            findViewById<AppCompatButton>(R.id.bDocumentPhoto)
                .setOnClickListener {
                    showDialogGetImage()
                }
            setErrWatcher()
            findViewById<FixedTextInputEditText>(R.id.ietDateOfIssue).let { ietDateOfIssue ->
                setDateTextWatcher(ietDateOfIssue) {
                    // The birth and issue dates are cross-checked only once the typed date reaches
                    // ten characters, so partial input raises no date errors.
                    if (10 == it.length) {
                        checkDateBirthAndIssueOnError(
                            requireContext(),
                            requireView().findViewById(R.id.tiDateOfIssue),
                            requireView().findViewById(R.id.tiDateOfBirth)
                        )
                    }
                }
                // Tapping the field or its calendar icon opens the date picker for the same edit
                // text.
                findViewById<FixedTextInputEditText>(R.id.ietDateOfIssue).setOnClickListener {
                    showDialogDate(ietDateOfIssue)
                }
                findViewById<AppCompatImageView>(R.id.ivDateOfIssue).setOnClickListener {
                    showDialogDate(ietDateOfIssue)
                }
            }

            // The birth-date input is wired like the issue date and runs the same two-field check,
            // so a change to either date revalidates the pair.
            findViewById<FixedTextInputEditText>(R.id.ietDateOfBirth).let { ietDateOfBirth ->
                setDateTextWatcher(ietDateOfBirth) {
                    if (10 == it.length) {
                        checkDateBirthAndIssueOnError(
                            requireContext(),
                            requireView().findViewById(R.id.tiDateOfIssue),
                            requireView().findViewById(R.id.tiDateOfBirth)
                        )
                    }
                }
                findViewById<FixedTextInputEditText>(R.id.ietDateOfBirth).setOnClickListener {
                    showDialogDate(ietDateOfBirth)
                }
                findViewById<AppCompatImageView>(R.id.ivDateOfBirth).setOnClickListener {
                    showDialogDate(ietDateOfBirth)
                }
            }
            // Spinner position 0 is male and position 1 is female, matching the order of
            // spinnerAdapterLabel and the index used in setFormData.
            findViewById<AppCompatSpinner>(R.id.spinnerGender).run {
                val adapter = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    spinnerAdapterLabel
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                this.adapter = adapter
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Writes the gender straight into the view model's current data; when that
                        // value is null, nothing is stored. The send button is then re-evaluated.
                        vm.ldInstanceDocumentConfirmData.value?.gender = if (position == 0) Gender.MALE else Gender.FEMALE
                        vm.checkEnableButtonSend()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
        }
    }

// end region

    private val spinnerAdapterLabel: Array<String> by lazy {
        // The order is fixed, male then female, because spinner positions are mapped to Gender by
        // index.
        arrayOf(
            getString(R.string.male),
            getString(R.string.female)
        )
    }

    fun showDialogGetImage() {

        // The first action is for the camera, the second for the gallery. If no activity can
        // handle the intent, the exception is caught and nothing is shown.
        DialogBottomChooseVertical(requireContext(),
            {
                try {
                    // Without the camera permission, it is requested first; capture then resumes
                    // in onRequestPermissionsResult.
                    if (!requireContext().checkPermission(Manifest.permission.CAMERA)) {
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION_CAMERA
                        )
                    } else {
                        startActivityForResultImageCapture()
                    }
                } catch (exception: ActivityNotFoundException) {
                }
            },
            {
                try {
                    val getImageIntent = Intent()
                    getImageIntent.type = "image/*"
                    // Allows multiple selection, so the result may arrive either as a single data
                    // URI or as clipData.
                    getImageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    getImageIntent.action = Intent.ACTION_GET_CONTENT
                    startActivityForResult(
                        Intent.createChooser(
                            getImageIntent,
                            getString(R.string.select_images)
                        ), REQUEST_LOAD_IMAGE
                    )
                } catch (exception: ActivityNotFoundException) {
                }
            }
        ).show()
    }

    private val outputFileUri by lazy {
        // The URI is created once and reused, so the camera writes to the same cache file that
        // onActivityResult later reads. The authority string must match a FileProvider declared
        // for the app.
        FileProvider.getUriForFile(
            requireActivity(),
            "com.valvonix.provider",
            File(requireContext().externalCacheDir, NAME_PHOTO_DOCUMENT_JPEG)
        )
    }

    private fun startActivityForResultImageCapture() {
        // The camera saves the full image to outputFileUri instead of returning it in the result
        // intent.
        val takePictureIntent = Intent("android.media.action.IMAGE_CAPTURE")
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
        startActivityForResult(takePictureIntent, REQUEST_CAMERA_PIC)
    }

    // region Watcher
    /**
     * watcher for [CustomTIL]
     * @param til [CustomTIL], for that add listener
     * @param callAfterChange callback used after execution watcher
     */
    private fun addWatcherErr(til: CustomTIL, callAfterChange: ((String) -> Unit)? = null) {
        // Attaches an ErrorWatcher that wraps the given field and callback.
        til.editText?.addTextChangedListener(ErrorWatcher(til, callAfterChange))
    }
    // endregion

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_PERMISSION_CAMERA -> {
                // indexOf gives -1 when CAMERA is missing from the result; getOrNull(-1) then
                // returns null, so capture starts only on an explicit grant.
                if (grantResults.getOrNull(permissions.indexOf(Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResultImageCapture()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAMERA_PIC && resultCode == RESULT_OK) {
            // Reads back the file the camera wrote. Missing bytes or data that cannot be decoded
            // are skipped without any message.
            val bytes = Utils.loadBytesByUri(requireContext(), outputFileUri)

            if (bytes != null) {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bitmap != null) addImageToRecyclerAdapter(bitmap)
            }
        }

        if (requestCode == REQUEST_LOAD_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                var isHandledImage = false

                // если прилетел один объект
                if (data.data != null) {
                    // A single picked image arrives in data.data. The image counts as handled once
                    // its bytes are read, even if decoding then fails.
                    val bytes = data.data?.let {
                        Utils.loadBytesByUri(requireContext(), it)
                    }
                    if (bytes != null) {
                        isHandledImage = true
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        if (bitmap != null) addImageToRecyclerAdapter(bitmap)
                    }
                }

                // если один объект не был обработан, возможно прилетел массив
                if(!isHandledImage){
                    // clipData is read only when the single URI gave no bytes.
                    val clipData = data.clipData
                    if (clipData != null) {
                        // The range is inclusive, so it also visits index itemCount. getItemAt
                        // throws there and the catch skips it; every real item is still loaded
                        // once. For example, with 2 items, indices 0 and 1 load and index 2 is
                        // caught.
                        for (i in 0..clipData.itemCount) {
                            try {
                                val bytes = Utils.loadBytesByUri(requireContext(), clipData.getItemAt(i).uri)
                                if (bytes != null) {
                                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                    if (bitmap != null) addImageToRecyclerAdapter(bitmap)
                                }
                            } catch (ex: IndexOutOfBoundsException) {
                                // Do nothing
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Downscales the bitmap in the background to RESIZE_IMG bounds, then passes the result to
     * saveResizedImage on the main dispatcher.
     */
    private fun addImageToRecyclerAdapter(bitmap: Bitmap) {
        Utils.asyncResizeImage(
            requireContext(),
            bitmap,
            RESIZE_IMG
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                saveResizedImage(it, this@DocumentVerificationView)
            }
        }
    }

    fun prepareSendToAwsS3(bitmapDrawable: BitmapDrawable, adapter: VerificationPhotoAdapter) {
        // The item is found by its drawable instance, marked Loading, and only its row is redrawn.
        adapter.documents.firstOrNull { it.drawable == bitmapDrawable }?.run {
            stateLoad = StateLoad.Loading
            adapter.notifyItemChanged(adapter.documents.indexOf(this))
        }
        bitmapDrawable.bitmap?.let { bitmap ->
            val stream = ByteArrayOutputStream()
            // The bitmap is encoded again as JPEG at quality 100 before upload, so the bytes sent
            // come from the resized in-memory bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val byteArray = stream.toByteArray()
            // postValue enables sending from whatever thread the callback runs on. The returned
            // key and the Loaded state are stored on the same item, looked up again by drawable in
            // case the list changed meanwhile.
            vm.sendImageToAws(byteArray) {
                vm.ldEnableButtonSend.postValue(true)
                adapter.documents.firstOrNull { it.drawable == bitmapDrawable }?.run {
                    awsPathKey = it
                    stateLoad = StateLoad.Loaded
                    adapter.notifyItemChanged(adapter.documents.indexOf(this))
                }
                // A null or empty key still marks the item Loaded, but also shows a short
                // upload-failure toast.
                if(it.isNullOrEmpty())
                    Toast.makeText(requireContext(), getString(R.string.err_dont_send_to_aws_s3), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setErrWatcher() = view.run {
        // The list order fixes each watcher's index: 0 is first name, 1 last name, 2 document
        // number, 3 issue date and 4 birth date. ErrClearAction receives that index.
        listOf(
            this!!.findViewById<CustomTIL>(R.id.tilFirstName),
            this.findViewById<CustomTIL>(R.id.tilLastName),
            this.findViewById<CustomTIL>(R.id.tiNumberDocument),
            this.findViewById<CustomTIL>(R.id.tiDateOfIssue),
            this.findViewById<CustomTIL>(R.id.tiDateOfBirth)
        ).forEachIndexed { index, customTIL -> addWatcherErr(customTIL, ErrClearAction(index,this@DocumentVerificationView)) }
    }

    /**
     * Shows a one-button dialog without a title. The OK action gets the success flag, and a cancel
     * handler is attached only when one is given.
     */
    private fun sendVerificationDialog(isSuccess: Boolean?, msg: String, callbackCancel: ((View) -> Unit)? = null) {
        DialogOk(requireContext()).apply {
            setTitle(null)
            setContent(msg)
            setOkClickListener(OkClickAction(isSuccess, this@DocumentVerificationView))
            if (callbackCancel != null)
                setOnClickCancel { callbackCancel(it) }
            // Any dismissal after a successful send asks the view model to go back; after an
            // error, the dialog just closes.
            setOnDismissListener {
                if (isSuccess == true)
                    vm.onBack()
            }
            show()
        }
    }

    /**
     * Null fields become empty text. This replaces the name placeholders, so the focus listeners
     * then treat the fields as real input.
     */
    private fun setFormData(data: DocumentConfirmData) {
        requireView().run {
            findViewById<CustomTIL>(R.id.tilFirstName).editText?.setText(data.firstName ?: "")
            findViewById<CustomTIL>(R.id.tilLastName).editText?.setText(data.lastName ?: "")
            findViewById<CustomTIL>(R.id.tiNumberDocument).editText?.setText(
                data.documentNumber ?: ""
            )
            findViewById<CustomTIL>(R.id.tiDateOfBirth).editText?.setText(data.dateOfBirth ?: "")
            findViewById<CustomTIL>(R.id.tiDateOfIssue).editText?.setText(data.dateOfIssue ?: "")
            findViewById<AppCompatSpinner>(R.id.spinnerGender).run {
                // A null gender counts as male: isMale() != false is true for both null and true,
                // giving index 0.
                val index = if (data.gender?.isMale() != false) 0 else 1
                setSelection(index)
            }
        }
    }
    /**
     * Checks every field, even after the first error, so that all problems are marked at once, and
     * reports the overall result through call.
     */
    private fun checkFormData(call: (isErr: Boolean) -> Unit) {
        // Without current form data, nothing is checked and the callback gets an error at once.
        val form = vm.ldInstanceDocumentConfirmData.value
        if (form == null) {
            call(true)
            return
        }
        // The date cross-check seeds isErr, so a bad birth/issue pair alone blocks sending.
        var isErr =
            checkDateBirthAndIssueOnError(
                requireContext(),
                requireView().findViewById(R.id.tiDateOfIssue),
                requireView().findViewById(R.id.tiDateOfBirth)
            )
        // Empty text or the untouched placeholder counts as missing; for example, sending with the
        // hint string still in place sets the empty-field error.
        if (requireView().findViewById<CustomTIL>(R.id.tilFirstName).editText?.text?.toString()
                ?.isNotEmpty() != true || requireView().findViewById<CustomTIL>(R.id.tilFirstName).editText?.text?.toString() == getString(R.string.your_first_name_hint_fa)
        ) {
            requireView().findViewById<CustomTIL>(R.id.tilFirstName)
                .setErr(getString(R.string.field_cannot_be_empty))
            isErr = true
        }
        // Field values are written into the form even when invalid; empty or placeholder text is
        // stored as null.
        form.firstName =
            requireView().findViewById<CustomTIL>(R.id.tilFirstName).editText?.text?.toString()
                ?.takeIf { it.isNotEmpty() && it != getString(R.string.your_first_name_hint_fa) }
        if (requireView().findViewById<CustomTIL>(R.id.tilLastName).editText?.text?.toString()
                ?.isNotEmpty() != true || requireView().findViewById<CustomTIL>(R.id.tilLastName).editText?.text?.toString() == getString(R.string.your_last_name_hint_fa)
        ) {
            requireView().findViewById<CustomTIL>(R.id.tilLastName)
                .setErr(getString(R.string.field_cannot_be_empty))
            isErr = true
        }
        form.lastName =
            requireView().findViewById<CustomTIL>(R.id.tilLastName).editText?.text?.toString()
                ?.takeIf { it.isNotEmpty() && it != getString(R.string.your_last_name_hint_fa) }
        if (requireView().findViewById<CustomTIL>(R.id.tiNumberDocument).editText?.text?.toString()
                ?.isNotEmpty() != true
        ) {
            requireView().findViewById<CustomTIL>(R.id.tiNumberDocument)
                .setErr(getString(R.string.field_cannot_be_empty))
            isErr = true
        }
        form.documentNumber =
            requireView().findViewById<CustomTIL>(R.id.tiNumberDocument).editText?.text?.toString()
                ?.takeIf { it.isNotEmpty() }
        if (requireView().findViewById<CustomTIL>(R.id.tiDateOfBirth).editText?.text?.toString()
                ?.isNotEmpty() != true
        ) {
            requireView().findViewById<CustomTIL>(R.id.tiDateOfBirth)
                .setErr(getString(R.string.field_cannot_be_empty))
            isErr = true
        }
        form.dateOfBirth =
            requireView().findViewById<CustomTIL>(R.id.tiDateOfBirth).editText?.text?.toString()
                ?.takeIf { it.isNotEmpty() }
        if (requireView().findViewById<CustomTIL>(R.id.tiDateOfIssue).editText?.text?.toString()
                ?.isNotEmpty() != true
        ) {
            requireView().findViewById<CustomTIL>(R.id.tiDateOfIssue)
                .setErr(getString(R.string.field_cannot_be_empty))
            isErr = true
        }
        form.dateOfIssue =
            requireView().findViewById<CustomTIL>(R.id.tiDateOfIssue).editText?.text?.toString()
                ?.takeIf { it.isNotEmpty() }
        (requireView().findViewById<RecyclerView>(R.id.rvDocumentPhoto)?.adapter as? VerificationPhotoAdapter)?.documents?.takeIf { it.isNotEmpty() }?.apply {
            // Images are taken from the live adapter, not from the view model's list, so photos
            // added since the last load are included.
            form.images = this
        } ?: run {
            // With no adapter or no photos, the add-photo button gets the error background and the
            // form is marked as failing.
            requireView().findViewById<AppCompatButton>(R.id.bDocumentPhoto)
                .setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_photo_err))
            isErr = true
        }
        // Logs the final flag and the form as JSON before handing the result to the caller.
        Timber.d("checkFormData: isErr: $isErr; form : ${form.toJson()}")
        call(isErr)
    }

    companion object {
        /**
         * Request codes that route onActivityResult and onRequestPermissionsResult; each must stay
         * distinct.
         */
        const val REQUEST_CAMERA_PIC = 9002
        const val REQUEST_LOAD_IMAGE = 9001
        const val REQUEST_PERMISSION_CAMERA = 9003
        const val NAME_PHOTO_DOCUMENT_JPEG = "name_photo_verification_document.jpeg"
        /**
         * Bounds passed to Utils.asyncResizeImage for every added photo.
         */
        val RESIZE_IMG = Pair(1920, 1080)

        /**
         * Message kinds from the server; the observer and showTopMessage choose a dialog, a banner
         * colour or no action from these.
         */
        enum class TypeMessage {
            Err,
            Success,
            ReVerification,
            Review,
            Accepted,
            Reject,
            Cancelled,
            Revoked
        }
    }
}
