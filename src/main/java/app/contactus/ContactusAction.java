/*
 * Wraps one contact-screen action that takes no arguments, applying the stored view model and text
 * to sending an email, dialing a phone or opening Telegram, as chosen by kind.
 */
package app.contactus;

import com.valvonix.feature.contactus.presentation.contactus.ContactusScreenKt;
import com.valvonix.feature.contactus.presentation.contactus.ContactusVM;

import kotlin.jvm.functions.Function0;

public final class ContactusAction implements Function0 {

    public final int kind;
    public final ContactusVM vm;
    public final String text;

    public ContactusAction(ContactusVM vm, String text, int kind) {
        this.kind = kind;
        this.vm = vm;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends email and kind 1 dials; any other value, such as 2 or -1, opens Telegram
        // with the same text.
        switch (this.kind) {
            case 0:
                return ContactusScreenKt.sendEmail(this.vm, this.text);
            case 1:
                return ContactusScreenKt.dialPhone(this.vm, this.text);
            default:
                return ContactusScreenKt.openTelegram(this.vm, this.text);
        }
    }
}
