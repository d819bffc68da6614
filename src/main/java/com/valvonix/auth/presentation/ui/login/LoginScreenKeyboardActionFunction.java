/*
 * Shares one Function1 type among thirty bodies that each take a captured FocusManager and one
 * call-time argument. The bodies cover the login main block, the bank, crypto and EPS payment
 * input forms, a phone drop-down card, the PIN code input and several design-system sample
 * screens. invoke selects the body by classId, casts the argument and returns the body's result.
 * All cases but 25 cast the argument to KeyboardActionScope, so instances serve mainly as keyboard
 * action handlers.
 */
package com.valvonix.auth.presentation.ui.login;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;

import com.valvonix.feature.design_system.presentation.input.DesignSystemInputScreenKt;
import com.valvonix.feature.design_system.presentation.phone_drop_down.DesignSystemPhoneDropDownScreenKt;
import com.valvonix.feature.design_system.presentation.radio_button.DesignSystemRadioButtonScreenKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props.InputBankDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props.InputCryptoDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props.InputEpsDataKt;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardKt;
import com.valvonix.uikit.design_system.view.pin_view.PinItemKt;

import kotlin.jvm.functions.Function1;

public final class LoginScreenKeyboardActionFunction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    /**
     * The only captured value; every branch passes it first so the target can act on focus.
     */
    public final FocusManager focusManager;

    /**
     * classId is the second parameter here, unlike the wrappers in this package that also capture
     * a second value.
     */
    public LoginScreenKeyboardActionFunction(FocusManager focusManager, int i) {
        this.classId = i;
        this.focusManager = focusManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Numbers are grouped by source file: 0 login, 1 to 3 bank data, 4 crypto, 5 EPS, 6 phone
        // card, 7 and 8 PIN input, 9 to 25 design-system input screen, 26 and 27 phone drop-down
        // screen, and 28 plus the default the radio-button screen.
        switch (this.classId) {
            case 0:
                return LoginScreenKt.invokeMainBlock$lambda$3$lambda$2(this.focusManager, (KeyboardActionScope) obj);
            case 1:
                return InputBankDataKt.InputBankData$lambda$37$lambda$27$lambda$16(this.focusManager, (KeyboardActionScope) obj);
            case 2:
                return InputBankDataKt.InputBankData$lambda$37$lambda$34$lambda$30(this.focusManager, (KeyboardActionScope) obj);
            case 3:
                return InputBankDataKt.InputBankData$lambda$37$lambda$30(this.focusManager, (KeyboardActionScope) obj);
            case 4:
                return InputCryptoDataKt.InputCryptoData$lambda$46$lambda$34$lambda$23(this.focusManager, (KeyboardActionScope) obj);
            case 5:
                return InputEpsDataKt.InputEpsData$lambda$57$lambda$38$lambda$28(this.focusManager, (KeyboardActionScope) obj);
            case 6:
                return PhoneDropDownCardKt.PhoneDropDownCard$lambda$10(this.focusManager, (KeyboardActionScope) obj);
            case 7:
                // Cases 7 and 8 are sibling bodies under the same CodeInput lambda that differ
                // only in the final index, so swapping their numbers swaps their behaviour.
                return PinItemKt.CodeInput$lambda$8$lambda$7$lambda$5$lambda$3(this.focusManager, (KeyboardActionScope) obj);
            case 8:
                return PinItemKt.CodeInput$lambda$8$lambda$7$lambda$5$lambda$4(this.focusManager, (KeyboardActionScope) obj);
            case 9:
                // Cases 9 to 25 are not in the order of their target indices; each number is fixed
                // to its body, not to its position in the file.
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$23$lambda$22(this.focusManager, (KeyboardActionScope) obj);
            case 10:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$29$lambda$28$lambda$27(this.focusManager, (KeyboardActionScope) obj);
            case 11:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$34$lambda$33$lambda$32(this.focusManager, (KeyboardActionScope) obj);
            case 12:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$42$lambda$41$lambda$40(this.focusManager, (KeyboardActionScope) obj);
            case 13:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$47$lambda$46$lambda$45(this.focusManager, (KeyboardActionScope) obj);
            case 14:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$62$lambda$61$lambda$60(this.focusManager, (KeyboardActionScope) obj);
            case 15:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$67$lambda$66$lambda$65(this.focusManager, (KeyboardActionScope) obj);
            case 16:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$14$lambda$13(this.focusManager, (KeyboardActionScope) obj);
            case 17:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$18$lambda$17(this.focusManager, (KeyboardActionScope) obj);
            case 18:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$3$lambda$2(this.focusManager, (KeyboardActionScope) obj);
            case 19:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$6$lambda$5(this.focusManager, (KeyboardActionScope) obj);
            case 20:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$8$lambda$7(this.focusManager, (KeyboardActionScope) obj);
            case 21:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$52$lambda$51$lambda$50(this.focusManager, (KeyboardActionScope) obj);
            case 22:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$57$lambda$56$lambda$55(this.focusManager, (KeyboardActionScope) obj);
            case 23:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$72$lambda$71$lambda$70(this.focusManager, (KeyboardActionScope) obj);
            case 24:
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$81$lambda$80(this.focusManager, (KeyboardActionScope) obj);
            case 25:
                // Case 25 is the only branch that casts to LazyListScope. Passing a
                // KeyboardActionScope here, or a LazyListScope to any other case, throws
                // ClassCastException.
                return DesignSystemInputScreenKt.DesignSystemInputScreen$lambda$81$lambda$76(this.focusManager, (LazyListScope) obj);
            case 26:
                return DesignSystemPhoneDropDownScreenKt.DesignSystemPhoneDropDownScreen$lambda$15$lambda$14(this.focusManager, (KeyboardActionScope) obj);
            case 27:
                return DesignSystemPhoneDropDownScreenKt.DesignSystemPhoneDropDownScreen$lambda$23$lambda$22(this.focusManager, (KeyboardActionScope) obj);
            case 28:
                return DesignSystemRadioButtonScreenKt.DesignSystemRadioButtonScreen$lambda$14$lambda$13(this.focusManager, (KeyboardActionScope) obj);
            default:
                // The default serves 29 and every unlisted number, so an out-of-range id silently
                // runs the radio-button header body.
                return DesignSystemRadioButtonScreenKt.invokeHeader$lambda$28$lambda$5(this.focusManager, (KeyboardActionScope) obj);
        }
    }
}
