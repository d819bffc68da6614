/*
 * Binds the contact screen view model to one of two back handlers so it can be passed wherever a
 * Function0 is expected.
 */
package app.contactus;

import com.valvonix.feature.contactus.presentation.contactus.ContactusScreenKt;
import com.valvonix.feature.contactus.presentation.contactus.ContactusVM;

import kotlin.jvm.functions.Function0;

public final class ContactusVmAction implements Function0 {

    public final int kind;
    public final ContactusVM vm;

    public ContactusVmAction(ContactusVM vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 calls onBackCompose; every other value calls onBack.
        switch (this.kind) {
            case 0:
                return ContactusScreenKt.onBackCompose(this.vm);
            default:
                return ContactusScreenKt.onBack(this.vm);
        }
    }
}
