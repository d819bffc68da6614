/*
 * Adapts a stored integer into a two-argument Kotlin function for Compose, shared by many screens.
 * Compose calls invoke with a Composer and an Integer, and the index picks one of thirty static
 * composable entry points. These span the no-internet screen, notifications, onboarding, orders,
 * the payment instruction view, top app bar samples and the payment-method props screens. Each
 * target gets the stored value, the Composer and the call-time integer, so one class replaces many
 * small lambdas. The index is fixed at construction.
 */
package com.valvonix.feature.nointernet.presentation.ui;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.notifications.presentation.main.NotificationsMainScreenKt;
import com.valvonix.feature.notifications.presentation.main.item.NotificationItemKt;
import com.valvonix.feature.onboarding.presentation.ui.OnBoardingKt;
import com.valvonix.feature.orders.presentation.OrdersScreenKt;
import com.valvonix.feature.orders.presentation.ui.main.OrdersBlockKt;
import com.valvonix.feature.orders.presentation.ui.margin_bar.MarginBarKt;
import com.valvonix.feature.payment_methods.view.components.instruction.PaymentInstructionViewKt;
import com.valvonix.feature.payment_methods.view.components.old.ViewTopAppBarKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props.AddAcardGlobalPropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props.EditAcardGlobalPropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props.InputAcardGlobalDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props.AddAcardMePropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props.EditAcardMePropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props.InputAcardMeDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props.AddBankPropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props.EditBankPropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props.InputBankDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.card_props.AddCardPropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.card_props.EditCardPropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.card_props.InputCardDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props.AddCryptoPropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props.EditCryptoPropsKt;

import kotlin.jvm.functions.Function2;

public final class NoInternetComposableLambda implements Function2 {
    public final int index;
    /**
     * Passed unchanged as the first argument to whichever target the index selects.
     */
    public final int value;

    /**
     * The argument order is value first, then index: new NoInternetComposableLambda(7, 2) stores
     * value 7 and index 2. It later calls noInternetInnerScreenUpdate(7, composer, n). Swapping
     * the arguments would send the call to a different screen.
     */
    public NoInternetComposableLambda(int i, int i2) {
        this.index = i2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The index is read before the casts, but a wrong argument type still fails before any
        // target runs.
        int i = this.index;
        Composer composer = (Composer) obj;
        // Unboxing throws if Compose passes a null second argument.
        int intValue = ((Integer) obj2).intValue();
        // Cases 0 to 2 cover the no-internet screen, 3 to 8 notifications, 9 onboarding, 10 to 12
        // orders, 13 to 15 the payment instruction and top app bar, and 16 to 29 the add, edit and
        // input props screens.
        switch (i) {
            case 0:
                return NoInternetScreenKt.noInternetScreenUpdate(this.value, composer, intValue);
            case 1:
                return NoInternetScreenKt.testNoInternetInnerScreenUpdate(this.value, composer, intValue);
            case 2:
                return NoInternetScreenKt.noInternetInnerScreenUpdate(this.value, composer, intValue);
            case 3:
                return NotificationsMainScreenKt.recomposeNotificationsMainScreen(this.value, composer, intValue);
            case 4:
                return NotificationsMainScreenKt.recomposeTestNotificationsMainScreenSkeleton(this.value, composer, intValue);
            case 5:
                return NotificationsMainScreenKt.recomposeTestNotificationsMainScreen(this.value, composer, intValue);
            case 6:
                return NotificationItemKt.recomposeTestNotificationItem(this.value, composer, intValue);
            case 7:
                return NotificationItemKt.recomposeTestNotificationItemLongText(this.value, composer, intValue);
            case 8:
                return NotificationItemKt.recomposeTestNotificationItemSkeleton(this.value, composer, intValue);
            case 9:
                return OnBoardingKt.refreshOnBoardingScreen(this.value, composer, intValue);
            case 10:
                return OrdersScreenKt.recomposeOrdersScreen(this.value, composer, intValue);
            case 11:
                return OrdersBlockKt.restartOrdersBlock(this.value, composer, intValue);
            case 12:
                return MarginBarKt.recomposeMarginBar(this.value, composer, intValue);
            case 13:
                return PaymentInstructionViewKt.restartPaymentInstructionView(this.value, composer, intValue);
            case 14:
                return ViewTopAppBarKt.forwardTestViewTopAppBar3(this.value, composer, intValue);
            case 15:
                return ViewTopAppBarKt.forwardTestViewTopAppBar4(this.value, composer, intValue);
            case 16:
                return AddAcardGlobalPropsKt.AddAcardGlobalPropsContent(this.value, composer, intValue);
            case 17:
                return EditAcardGlobalPropsKt.editAcardGlobalPropsContent(this.value, composer, intValue);
            case 18:
                return InputAcardGlobalDataKt.inputAcardGlobalDataContent(this.value, composer, intValue);
            case 19:
                return AddAcardMePropsKt.rerunAddAcardMeProps(this.value, composer, intValue);
            case 20:
                return EditAcardMePropsKt.rerunEditAcardMeProps(this.value, composer, intValue);
            case 21:
                return InputAcardMeDataKt.recomposeInputAcardMeData(this.value, composer, intValue);
            case 22:
                return AddBankPropsKt.invokeAddBankProps(this.value, composer, intValue);
            case 23:
                return EditBankPropsKt.invokeEditBankProps(this.value, composer, intValue);
            case 24:
                return InputBankDataKt.recomposeInputBankData(this.value, composer, intValue);
            case 25:
                return AddCardPropsKt.addCardPropsContent(this.value, composer, intValue);
            case 26:
                return EditCardPropsKt.editCardPropsContent(this.value, composer, intValue);
            case 27:
                return InputCardDataKt.restartInputCardData(this.value, composer, intValue);
            case 28:
                return AddCryptoPropsKt.restartAddCryptoProps(this.value, composer, intValue);
            // Index 29 and every value not matched above, negatives included, recompose the crypto
            // props edit screen.
            default:
                return EditCryptoPropsKt.restartEditCryptoProps(this.value, composer, intValue);
        }
    }
}
