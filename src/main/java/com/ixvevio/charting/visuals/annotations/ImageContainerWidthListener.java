/*
 * Keeps the ImageView's layout width in step with the container's desiredWidthProperty. Each
 * change is cast to Integer and applied on the UI thread through Dispatcher. setLayoutParams is
 * called again so the view takes the new width.
 */
package com.ixvevio.charting.visuals.annotations;

import android.view.ViewGroup;

import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.utility.Dispatcher;

class ImageContainerWidthListener implements ObservableSmartProperty.IPropertyChangeListener {
    public final ImageContainer container;

    public ImageContainerWidthListener(ImageContainer container) {
        this.container = container;
    }

    @Override
    public void onPropertyChanged(Object sender, Object value) {
        final Integer desiredWidth = (Integer) value;
        Dispatcher.runOnUiThread(() -> updateLayoutWidth(desiredWidth));
    }

    private void updateLayoutWidth(Object value) {
        final Integer desiredWidth = (Integer) value;
        ViewGroup.LayoutParams layoutParams = ImageContainer.getImageView(container).getLayoutParams();
        layoutParams.width = desiredWidth;
        ImageContainer.getImageView(container).setLayoutParams(layoutParams);
    }
}
