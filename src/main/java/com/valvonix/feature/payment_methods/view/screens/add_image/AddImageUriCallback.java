/*
 * Binds an AddImageVM and a Context into a one-argument callback that forwards a call-time value
 * to one of three add-image screen handlers. Selector 0 expects a Boolean for showPhotoPicker.
 * Selector 1 expects a Uri for addImageFromCamera, and every other selector expects a Uri for
 * addImageFromPicker.
 */
package com.valvonix.feature.payment_methods.view.screens.add_image;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class AddImageUriCallback implements Function1 {
    // Selects which image callback this instance runs.
    public final int actionId;
    public final AddImageVM viewModel;
    public final Context context;

    public AddImageUriCallback(AddImageVM addImageVM, Context context, int i) {
        this.actionId = i;
        this.viewModel = addImageVM;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                // Unboxing a null Boolean here throws NullPointerException.
                boolean showPicker = (Boolean) obj;
                return AddImageScreenKt.showPhotoPicker(this.viewModel, this.context, showPicker);
            case 1:
                Uri it = (Uri) obj;
                return AddImageScreenKt.addImageFromCamera(this.viewModel, this.context, it);
            default:
                Uri it2 = (Uri) obj;
                return AddImageScreenKt.addImageFromPicker(this.viewModel, this.context, it2);
        }
    }
}
