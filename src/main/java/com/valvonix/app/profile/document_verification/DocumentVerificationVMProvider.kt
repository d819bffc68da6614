/*
 * Resolves DocumentVerificationVM through Koin's getViewModel for the given lifecycle owner,
 * qualifier and parameters on each invocation, so it fits wherever a factory function is expected.
 */
package com.valvonix.app.profile.document_verification

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DocumentVerificationVMProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DocumentVerificationVM {
    override fun invoke(): DocumentVerificationVM {
        return owner.getViewModel<DocumentVerificationVM>(qualifier, parameters)
    }
}
