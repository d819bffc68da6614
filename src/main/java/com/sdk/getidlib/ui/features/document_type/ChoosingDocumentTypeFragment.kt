/*
 * Shows a screen where the user picks a country from a drop-down and one document type from a
 * radio list, then confirms with a themed accept button. setup wires the listeners, gives the
 * presenter the phone locale, registers the view and starts the presenter, which then calls back
 * into showDropDownView, setCountriesDropDown, showDocumentList and changeAcceptButtonState. User
 * choices go back through presenter.selectedCountry and presenter.selectedDocument. Each radio
 * stores its document title in its hint, so the presenter receives titles, not translated labels.
 * All colors come from ThemeInstance.theme, and presenter.isRTL decides which side icons are
 * placed on.
 */
package com.sdk.getidlib.ui.features.document_type

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.reginald.editspinner.EditSpinner
import com.sdk.getidlib.R
import com.sdk.getidlib.app.common.objects.Localization
import com.sdk.getidlib.app.common.objects.ThemeInstance
import com.sdk.getidlib.app.common.objects.TranslationKey
import com.sdk.getidlib.app.utils.ColorTransparentUtils
import com.sdk.getidlib.app.utils.addTint
import com.sdk.getidlib.app.utils.setTextColor
import com.sdk.getidlib.app.utils.show
import com.sdk.getidlib.databinding.FragmentChoosingDocumentTypeBinding
import com.sdk.getidlib.databinding.ViewDocumentFieldBinding
import com.sdk.getidlib.model.app.form.FormField
import com.sdk.getidlib.model.entity.countries.Document
import com.sdk.getidlib.presentation.features.document_type.ChoosingDocumentTypeContract
import com.sdk.getidlib.presentation.features.document_type.ChoosingDocumentTypePresenter
import com.sdk.getidlib.ui.common.CustomArrayAdapter
import com.sdk.getidlib.ui.global.BaseFragment
import com.sdk.getidlib.utils.ColorUtils
import java.util.ArrayList
import java.util.Locale

class ChoosingDocumentTypeFragment : BaseFragment<FragmentChoosingDocumentTypeBinding, ChoosingDocumentTypeContract.Presenter>(),
    ChoosingDocumentTypeContract.View {
    override val presenter: ChoosingDocumentTypeContract.Presenter by lazy { ChoosingDocumentTypePresenter() }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChoosingDocumentTypeBinding
        get() = FragmentChoosingDocumentTypeBinding::inflate

    /**
     * Listeners are attached and the button is disabled before the presenter starts, and the
     * locale is passed before onStart, so the presenter's first callbacks find the views ready and
     * the locale set.
     */
    override fun setup() {
        setViews()
        setCurrentCountry()
        presenter.setView(this)
        presenter.onStart()
        setDesign()
    }

    override fun setAgreeButtonTitle(title: String) {
        binding.btnChooseDocument.text = title
    }

    override fun setTranslation() {
        binding.tvChooseDocumentDescription.text = Localization.translation(TranslationKey.DOCUMENT_CHOICE_DESCRIPTION)
        binding.eSField.hint = Localization.translation(TranslationKey.DOCUMENT_CHOICE_COUNTRYPLACEHOLDER)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun showDropDownView(currentCountry: FormField) {
        // A blank title leaves the field empty with the normal border; otherwise the title is
        // filled in with the active border.
        binding.eSField.apply {
            show()
            hint = currentCountry.title
            setTextColor(ColorUtils.getHex(ThemeInstance.theme.primaryTextColor))
            setFieldType(this)
            if (currentCountry.title.isBlank()) setupBackgroundState(this)
            else {
                // setText runs before the watcher is added below, so filling in the initial title
                // does not call presenter.selectedCountry.
                setText(currentCountry.title)
                setupBackgroundState(this, true)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                // Every later text change, such as a pick from the drop-down, marks the field
                // active and passes the new text to the presenter as the chosen country.
                override fun afterTextChanged(p0: Editable?) {
                    setupBackgroundState(binding.eSField, true)
                    presenter.selectedCountry(p0.toString())
                }
            })
        }
    }

    override fun setCountriesDropDown(countryList: ArrayList<String>) {
        val adapter = CustomArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_item_white,
            countryList,
            ColorUtils.parse(ThemeInstance.theme.primaryTextColor),
            ColorUtils.parse(ThemeInstance.theme.inputBackgroundColor)
        )
        binding.eSField.run {
            setAdapter(adapter)
        }
    }

    override fun showDocumentList(documentList: ArrayList<Document>, selectedDocument: Document) {
        binding.radioGroup.run {
            // Old radios are removed first, so repeated calls replace the list rather than append
            // to it.
            removeAllViews()
            documentList.forEach {
                val radio = initRadioButton().also { radioButton ->
                    setupRadio(radioButton, it)
                }
                addView(radio)
                // The radio is checked only after addView, so the group's change listener sees it
                // and the presenter is told of the preselected document. If two documents share a
                // title, each is checked in turn and the RadioGroup keeps the last one.
                radio.isChecked = it.title == selectedDocument.title
            }
        }
    }

    /** change an accept button state */
    override fun changeAcceptButtonState(isActive: Boolean) {
        changeAcceptBackground(isActive)
        setBtnAcceptTextColor(isActive)
        // A disabled button ignores clicks, so onClickAgree is reached only while the presenter
        // marks the choice valid.
        binding.btnChooseDocument.isEnabled = isActive
    }

    private fun setDesign() {
        binding.tvChooseDocumentDescription.setTextColor(ColorUtils.parse(ThemeInstance.theme.secondaryTextColor))
        changeAcceptBackground()
    }

    /**
     * This no-argument overload always uses the full gradient with the active tint flag, whatever
     * the current button state.
     */
    private fun changeAcceptBackground() {
        binding.btnChooseDocument.background = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_btn_main_gradient)?.apply {
            addTint(color = ColorUtils.getHex(ThemeInstance.theme.primaryButtonBackgroundColor), true)
        }
    }

    private fun setCurrentCountry() {
        presenter.setPhoneLocale(phoneLocale())
    }

    /**
     * API 24 and later expose a locale list, so the first entry is used; older versions read the
     * single legacy locale.
     */
    private fun phoneLocale(): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        resources.configuration.locales[0]
    } else {
        resources.configuration.locale
    }

    @SuppressLint("UseCompatLoadingForDrawables", "WrongConstant")
    private fun setViews() {

        binding.radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            val radio = radioGroup.findViewById<AppCompatRadioButton>(checkedId)
            // The hint holds the document title set in setupRadio, which is what the presenter
            // matches against.
            val documentName = radio.hint.toString()
            presenter.selectedDocument(documentName)
        }

        binding.btnChooseDocument.setOnClickListener {
            presenter.onClickAgree()
        }

        // The accept button starts inactive until the presenter enables it.
        changeAcceptButtonState(false)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun changeAcceptBackground(isActive: Boolean) {
        binding.btnChooseDocument.background = AppCompatResources.getDrawable(
            requireContext(),
            if (isActive) R.drawable.ic_btn_main_gradient else R.drawable.ic_btn_main_gradient_alpha
        )?.apply {
            addTint(color = ColorUtils.getHex(ThemeInstance.theme.primaryButtonBackgroundColor), isActive)
        }
    }

    private fun setBtnAcceptTextColor(isActive: Boolean) {
        // When inactive, the text uses the primary button text color passed through
        // transparentColor80.
        val color =
            if (isActive) ColorUtils.parse(ThemeInstance.theme.primaryButtonTextColor) else ColorTransparentUtils.transparentColor80(
                ColorUtils.getHex(ThemeInstance.theme.primaryButtonTextColor)
            )
        // The color is applied only while the fragment has a context.
        context?.let {
            binding.btnChooseDocument.setTextColor(color)
        }
    }

    private fun setupGradientDrawable(tintColor: Int): GradientDrawable {
        val radius = resources.getDimension(R.dimen.eight_dp)
        val strokeWidth = resources.getDimension(R.dimen.one_and_half).toInt()
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // A GradientDrawable takes an x and a y radius for each of the four corners, so eight
            // equal values round every corner the same way.
            cornerRadii = floatArrayOf(
                radius, radius, radius, radius, radius,
                radius, radius, radius
            )
            // Only a stroke is set, so the border color alone signals the active or normal state.
            setStroke(strokeWidth, tintColor)
        }
    }

    private fun initRadioButton(): AppCompatRadioButton {
        // The item is inflated without a parent, so its XML layout params are not applied;
        // setupRadio assigns params from initLayoutParams instead.
        return ViewDocumentFieldBinding.inflate(
            LayoutInflater.from(context)
        ).radioButton
    }

    private fun inActiveDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.ic_cb_main_circle_inactive
        )?.apply {
            // SRC_IN keeps the icon's shape and alpha but replaces its color with the button
            // background color run through transparentColor30.
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ColorTransparentUtils.transparentColor30(
                    ColorUtils.getHex(ThemeInstance.theme.primaryButtonBackgroundColor)
                ),
                BlendModeCompat.SRC_IN
            )
        }
    }

    private fun setDrawableDirection(
        radioButton: AppCompatRadioButton,
        drawable: Drawable?
    ) {
        // Under RTL the indicator goes into the left compound slot; otherwise it goes into the
        // right slot.
        if (presenter.isRTL())
            radioButton.setCompoundDrawablesWithIntrinsicBounds(
                drawable, null, null, null
            )
        else
            radioButton.setCompoundDrawablesWithIntrinsicBounds(
                null, null, drawable, null
            )
    }

    private fun getTranslatedDocument(name: String?): String {
        // Known document keys map to localized labels; any other non-null name is shown as given.
        when (name) {
            "passport" -> return Localization.translation(TranslationKey.DOCUMENT_TYPES_PASSPORT)
            "id-card" -> return Localization.translation(TranslationKey.DOCUMENT_TYPES_IDCARD)
            "driving-licence" -> return Localization.translation(TranslationKey.DOCUMENT_TYPES_DRIVINGLICENCE)
            "residence-permit" -> return Localization.translation(TranslationKey.DOCUMENT_TYPES_RESIDENCEPERMIT)
            "voter-card" -> return Localization.translation(TranslationKey.DOCUMENT_TYPES_VOTERCARD)
            "tax-card" -> return Localization.translation(TranslationKey.DOCUMENT_TYPES_TAXCARD)
            "address-card" -> return Localization.translation(TranslationKey.DOCUMENT_TYPES_ADDRESSCARD)
            "domestic-passport" -> return Localization.translation(TranslationKey.DOCUMENT_TYPES_DOMESTICPASSPORT)
        }
        // A null name matches no case and throws here, so callers must pass a name.
        return name!!
    }

    private fun initLayoutParams(
        radioButton: AppCompatRadioButton
    ): RadioGroup.LayoutParams {
        // Full width, a fixed height and a top margin come from dimension resources, which space
        // the radios apart.
        val height = radioButton.resources.getDimension(R.dimen.sixty_dp).toInt()
        val topMargin = radioButton.resources.getDimension(R.dimen.sixteen_dp).toInt()
        return RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            height
        ).apply {
            this.topMargin = topMargin
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupRadio(radioButton: AppCompatRadioButton, it: Document) {
        radioButton.apply {
            // A fresh unique id lets the RadioGroup track the checked child and lets its listener
            // find the button through findViewById.
            id = View.generateViewId()
            layoutParams = initLayoutParams(this@apply)
            text = getTranslatedDocument(it.name)
            hint = it.title
            textDirection = View.TEXT_DIRECTION_FIRST_STRONG
            setTextColor(ColorUtils.parse(ThemeInstance.theme.primaryTextColor))

            // A newly inflated radio is normally unchecked here, so it starts with the normal
            // border; the listener below updates it later.
            setupBackgroundState(this@apply, isChecked)

            setDrawableDirection(this@apply, inActiveDrawable(context))

            // Each radio swaps its own icon and border when its state changes: the filled circle
            // tinted with the button color when checked, the faded circle when unchecked.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    val drawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_circle_checked
                    )?.apply {
                        colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ColorUtils.parse(ThemeInstance.theme.primaryButtonBackgroundColor),
                            BlendModeCompat.SRC_IN
                        )
                    }
                    setDrawableDirection(this@apply, drawable)
                } else {
                    setDrawableDirection(this@apply, inActiveDrawable(context))
                }
                setupBackgroundState(this@apply, isChecked)
            }
        }
    }

    private fun setFieldType(spinner: EditSpinner) {
        spinner.apply {
            // The field is not editable, so text changes come only from picking an item in the
            // drop-down.
            setEditable(false)
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_white)?.apply {
                setTint(ColorUtils.parse(ThemeInstance.theme.primaryButtonBackgroundColor))
            }
            // The arrow goes on the left and the layout direction is forced to RTL when the
            // presenter reports RTL; otherwise both are set for LTR.
            if (presenter.isRTL()) {
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
    }

    private fun setupBackgroundState(
        view: View,
        isSetActiveState: Boolean = false
    ) {
        // The default false gives the normal input border; true gives the active border color.
        view.background = setupGradientDrawable(
            if (isSetActiveState) ColorUtils.parse(
                ThemeInstance.theme.inputActiveBorderColor
            ) else ColorUtils.parse(ThemeInstance.theme.inputBorderColor)
        )
    }
}
