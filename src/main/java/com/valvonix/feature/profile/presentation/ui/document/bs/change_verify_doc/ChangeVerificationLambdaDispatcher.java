/*
 * Turns one int into a two-argument callback that forwards to one of thirty preview and surface
 * functions held in the profile feature's singleton holders. The index is fixed at construction,
 * so every invoke on an instance reaches the same target, letting one class stand in for many
 * callbacks. Indices 0 to 27 and the default pass a Composer and a boxed Integer of changed flags,
 * while index 28 instead expects a String and a Boolean. Each index must therefore be paired with
 * arguments of the matching types.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.profile.presentation.ui.document.verify.ComposableSingletons$DocumentVerifyScreenKt;
import com.valvonix.feature.profile.presentation.ui.email.change.ComposableSingletons$EmailChangeScreenKt;
import com.valvonix.feature.profile.presentation.ui.email.confirm.ComposableSingletons$EmailConfirmScreenKt;
import com.valvonix.feature.profile.presentation.ui.email.verify.ComposableSingletons$EmailVerifyScreenKt;
import com.valvonix.feature.profile.presentation.ui.main.ComposableSingletons$ProfileScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.confirm.ComposableSingletons$PhoneConfirmScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.new_.ComposableSingletons$PhoneNewScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.phone.verify.ComposableSingletons$PhoneVerifyScreenKt;

import kotlin.jvm.functions.Function2;

public final class ChangeVerificationLambdaDispatcher implements Function2 {
    /**
     * The index is not validated, so any value outside 0 to 28, including negatives, falls to the
     * default branch and calls previewPhoneVerifyScreen.
     */
    public final /* synthetic */ int index;

    public /* synthetic */ ChangeVerificationLambdaDispatcher(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // For example, new ChangeVerificationLambdaDispatcher(5) invoked with a composer and 0
        // calls renderSurfaceWithRejectedPreview(composer, 0) and returns its result unchanged.
        switch (this.index) {
            case 0:
                // Targets come in pairs by screen: each even index from 0 to 26 calls the screen
                // or preview entry, and the odd index after it calls the matching surface entry.
                // For example, 4 and 5 give the rejected document verify preview and its surface.
                return ComposableSingletons$ChangeDocumentVerificationBottomSheetKt.previewBottomSheet((Composer) first, (Integer) second);
            case 1:
                return ComposableSingletons$ChangeDocumentVerificationBottomSheetKt.previewSurface((Composer) first, (Integer) second);
            case 2:
                return ComposableSingletons$DocumentVerifyScreenKt.renderDefaultPreview((Composer) first, (Integer) second);
            case 3:
                return ComposableSingletons$DocumentVerifyScreenKt.renderSurfaceWithInitialPreview((Composer) first, (Integer) second);
            case 4:
                return ComposableSingletons$DocumentVerifyScreenKt.renderRejectedPreview((Composer) first, (Integer) second);
            case 5:
                return ComposableSingletons$DocumentVerifyScreenKt.renderSurfaceWithRejectedPreview((Composer) first, (Integer) second);
            case 6:
                return ComposableSingletons$DocumentVerifyScreenKt.renderCancelledPreview((Composer) first, (Integer) second);
            case 7:
                return ComposableSingletons$DocumentVerifyScreenKt.renderSurfaceWithCancelledPreview((Composer) first, (Integer) second);
            case 8:
                return ComposableSingletons$EmailChangeScreenKt.invokeEmailChangeScreenLambda((Composer) first, (Integer) second);
            case 9:
                return ComposableSingletons$EmailChangeScreenKt.invokeSurfaceLambda((Composer) first, (Integer) second);
            case 10:
                return ComposableSingletons$EmailConfirmScreenKt.previewEmailConfirmScreen((Composer) first, (Integer) second);
            case 11:
                return ComposableSingletons$EmailConfirmScreenKt.previewEmailConfirmSurface((Composer) first, (Integer) second);
            case 12:
                return ComposableSingletons$EmailVerifyScreenKt.previewEmailVerifyScreen((Composer) first, (Integer) second);
            case 13:
                return ComposableSingletons$EmailVerifyScreenKt.previewEmailVerifySurface((Composer) first, (Integer) second);
            case 14:
                return ComposableSingletons$EmailVerifyScreenKt.previewEmailVerifyScreenVariant((Composer) first, (Integer) second);
            case 15:
                return ComposableSingletons$EmailVerifyScreenKt.previewEmailVerifySurfaceVariant((Composer) first, (Integer) second);
            case 16:
                return ComposableSingletons$ProfileScreenKt.profileScreenLambda((Composer) first, (Integer) second);
            case 17:
                return ComposableSingletons$ProfileScreenKt.surfaceLambda((Composer) first, (Integer) second);
            case 18:
                return ComposableSingletons$PhoneConfirmScreenKt.previewPhoneConfirmScreen((Composer) first, (Integer) second);
            case 19:
                return ComposableSingletons$PhoneConfirmScreenKt.previewPhoneConfirmSurface((Composer) first, (Integer) second);
            case 20:
                return ComposableSingletons$PhoneConfirmScreenKt.previewPhoneConfirmScreenSecond((Composer) first, (Integer) second);
            case 21:
                return ComposableSingletons$PhoneConfirmScreenKt.previewPhoneConfirmSurfaceSecond((Composer) first, (Integer) second);
            case 22:
                return ComposableSingletons$PhoneConfirmScreenKt.previewPhoneConfirmScreenThird((Composer) first, (Integer) second);
            case 23:
                return ComposableSingletons$PhoneConfirmScreenKt.previewPhoneConfirmSurfaceThird((Composer) first, (Integer) second);
            case 24:
                return ComposableSingletons$PhoneConfirmScreenKt.previewPhoneConfirmScreenFourth((Composer) first, (Integer) second);
            case 25:
                return ComposableSingletons$PhoneConfirmScreenKt.previewPhoneConfirmSurfaceFourth((Composer) first, (Integer) second);
            case 26:
                return ComposableSingletons$PhoneNewScreenKt.previewPhoneNewScreen((Composer) first, (Integer) second);
            case 27:
                return ComposableSingletons$PhoneNewScreenKt.previewPhoneNewScreenSurface((Composer) first, (Integer) second);
            case 28:
                // This is the only branch with non-Compose arguments: the first is cast to String
                // and the second to Boolean, so passing a Composer here throws ClassCastException,
                // and passing a String to any other index fails the same way.
                return PhoneNewScreenUiStateKt.emptyOnPhoneChanged((String) first, (Boolean) second);
            default:
                // The default also covers index 29 and above. Unlike the pairs above,
                // previewPhoneVerifyScreen has no following surface entry in this dispatcher.
                return ComposableSingletons$PhoneVerifyScreenKt.previewPhoneVerifyScreen((Composer) first, (Integer) second);
        }
    }
}
