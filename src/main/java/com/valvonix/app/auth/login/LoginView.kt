/*
 * Runs the login screen. It checks the email and password fields, passes them to LoginVM, and
 * reacts to what the VM emits: screen state, navigation events, whether the login button is
 * enabled, and requests for a reCAPTCHA check. A successful reCAPTCHA check repeats the login call
 * with the token it returns. An OpenPinScreen event starts the PIN container for a result, and
 * that result goes to the shared ActivityResultListener. The PinCodeCreated and
 * PinCodeCreationFailed events both open MainView and close this activity. When the activity is
 * the task root, the back action sends the task to the background; otherwise it finishes the
 * activity.
 */
package com.valvonix.app.auth.login

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.valvonix.R
import com.valvonix.app.MainView
import com.valvonix.app.pincontainer.PinContainerView
import com.valvonix.ext.getText
import com.valvonix.ext.observeForClearState
import com.valvonix.ext.toggleAvailability
import com.valvonix.ext.toggleVisibility
import com.valvonix.ui.views.CustomTIL
import com.valvonix.unclassifiedcommonmodels.ActivityResult
import com.valvonix.unclassifiedcommonmodels.ActivityResultListener
import com.valvonix.unclassifiedcommonmodels.AppFailure
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.util.ValidUtils
import com.valvonix.util.utils.Utils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.main.view_login.view.*
import org.jetbrains.anko.support.v4.intentFor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class LoginView : BaseFragment(R.layout.view_login) {

    /**
     * Set in onCreate, which runs before onViewCreated reads it and registers observers on it.
     */
    override lateinit var vm: LoginVM

    private val activityResultListener: ActivityResultListener by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved bundle is passed to the VM as a Koin parameter, so state written in
        // onSaveInstanceState can come back after the activity is recreated.
        vm = getViewModel {
            parametersOf(savedInstanceState)
        }

        // The callback is tied to this fragment's lifecycle. At the task root there is no screen
        // to return to, so the task moves to the background and the activity stays alive.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (requireActivity().isTaskRoot) {
                    requireActivity().moveTaskToBack(true)
                } else {
                    requireActivity().finish()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The VM gets this message from the fragment because reading string resources needs a
        // context.
        vm.errorText = getString(R.string.wrong_login_or_pass)

        observe(vm.state, ::handleState)
        observe(vm.eventCommand) {
            when (it) {
                is Event.OpenPinScreen -> {
                    // The request code comes from the event. The result comes back through
                    // onActivityResult below.
                    startActivityForResult(
                        intentFor<PinContainerView>()
                            .setAction(PinContainerView.ACTION_CREATE_PIN),
                        it.createPinRequestCode
                    )
                }
                null -> TODO()
                // CLEAR_TOP together with NEW_TASK opens MainView with the authorized flag. The
                // activity reports RESULT_OK to whatever started it, then closes.
                Event.PinCodeCreated -> {
                    val activity = requireActivity()
                    startActivity(
                        intentFor<MainView>()
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(MainView.EXTRA_USER_AUTHORIZED, true)
                    )
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                // The flag is not sent and no result is set, so whatever started the activity gets
                // the default result.
                Event.PinCodeCreationFailed -> {
                    val activity = requireActivity()
                    startActivity(
                        intentFor<MainView>()
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    activity.finish()
                }
            }
        }
        observe(vm.btnLoginEnabled) {
            requireView().findViewById<View>(R.id.btnLogin).toggleAvailability(it!!)
        }
        // Any non-null value starts the reCAPTCHA flow.
        observe(vm.showReCaptchaEvent) {
            it?.let { showReCaptcha() }
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.login)
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { back() }
        setupView()
    }

    override fun stateBackground() = ColorDrawable(ContextCompat.getColor(requireActivity(), android.R.color.transparent))

    /**
     * Only a 400 response whose error list is not null is shown through notify. A 401, or a 400
     * with no errors, goes to the base handling.
     */
    override fun handleFailure(failure: AppFailure) {
        if (failure is AppFailure.HttpException) {
            if (failure.throwable.code() == 400) {
                failure.error?.errors?.let {
                    notify(it)
                    return
                }
            }
            super.handleFailure(failure)
        } else {
            super.handleFailure(failure)
        }
    }

    private fun setupView() = with(requireView()) {
        // The back arrow shows only when other activities sit below this one in the task. The
        // right toolbar button shows only when this activity is the task root.
        ivBack.toggleVisibility(!requireActivity().isTaskRoot)
        toolbarRightBtn.toggleVisibility(requireActivity().isTaskRoot)

        tilPassword.observeForClearState()
        tilLogin.observeForClearState()

        // setupView runs after onViewCreated set the ivBack listener, so this listener replaces
        // that one.
        ivBack.setOnClickListener { activity!!.finish() }
        // At the task root, finishing alone would leave the app with nothing open, so MainView is
        // started first. Otherwise finishing returns to the previous activity.
        toolbarRightBtn.setOnClickListener {
            requireActivity().apply {
                if (isTaskRoot) {
                    this@LoginView.startActivity(
                        intentFor<MainView>()
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                finish()
            }
        }
        llForgotPassword.setOnClickListener { navController.navigate(LoginViewDirections.navigateOpenPassReset()) }
        btnLogin.setOnClickListener { authUser("") }
        // When a field loses focus, it shows the error the VM currently holds for it, so errors
        // don't appear while the user is still typing.
        tilPassword.editText!!.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) tilPassword.setError(vm.passError.value)
        }
        tilLogin.editText!!.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) tilLogin.setError(vm.loginError.value)
        }
        tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.passChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The same whitespace filter is set on both fields, so spaces can't be typed into the
        // password or the email.
        tilPassword.editText?.filters = arrayOf<InputFilter>(Utils.whitespaceFilter)
        tilLogin.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.loginChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        tilLogin.editText?.filters = arrayOf<InputFilter>(Utils.whitespaceFilter)
    }

    /**
     * Every result is forwarded whatever its request code. Listeners decide which codes they
     * handle.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultListener.sendResult(requestCode, ActivityResult(resultCode, data))
    }

    private fun authUser(reCaptchaToken: String) = if (isFieldsValid()) {
        val pass = requireView().findViewById<TextInputLayout>(R.id.tilPassword).getText()
        val login = requireView().findViewById<TextInputLayout>(R.id.tilLogin).getText().lowercase()

        vm.authUser(pass, login, reCaptchaToken)
    } else Unit

    /**
     * Every field that is present is checked before the results are combined, so errors show on
     * all invalid fields at once and checking doesn't stop at the first failure. If neither field
     * is found, the list is empty and all returns true.
     */
    private fun isFieldsValid(): Boolean {
        val list = mutableListOf<Boolean>()

        if (view?.findViewById<CustomTIL>(R.id.tilPassword) != null) {
            list.add(ValidUtils.checkValue(requireView().findViewById<TextInputLayout>(R.id.tilPassword), 1, getString(R.string.pls_enter_your_password)))
        }
        if (view?.findViewById<CustomTIL>(R.id.tilLogin) != null) {
            // The email field also has to pass ValidUtils.isEmail.
            list.add(ValidUtils.checkValue(requireView().findViewById<TextInputLayout>(R.id.tilLogin), 1, getString(R.string.enter_valid_email)) {
                ValidUtils.isEmail(it)
            })
        }

        return list.all { it }
    }

    /**
     * The VM writes its state into the bundle before the base class saves it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        vm.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Does nothing while the fragment is not attached to an activity. Failures are only logged, so
     * the login is not retried after them.
     */
    private fun showReCaptcha() {
        activity?.let {
            SafetyNet.getClient(it).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                    .addOnSuccessListener { response ->
                        val userResponseToken = response.tokenResult
                        // An empty token does not trigger a new login attempt.
                        if (userResponseToken.isNotEmpty()) {
                            authUser(userResponseToken)
                        }
                    }
                    .addOnFailureListener { e ->
                        if (e is ApiException) {
                            Log.e("ReCaptcha", "Error: " + CommonStatusCodes.getStatusCodeString(e.statusCode))
                        } else {
                            Log.e("ReCaptcha", "Error: " + e.message)
                        }
                    }
        }
    }
}
