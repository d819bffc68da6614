/*
 * Keeps the ImageView's layout height in step with the container's desiredHeightProperty. Each
 * change is cast to Integer and applied on the UI thread through Dispatcher. setLayoutParams is
 * called again so the view takes the new height.
 */
package com.ixvevio.charting.visuals.annotations;

import android.view.ViewGroup;

import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.utility.Dispatcher;

class ImageContainerHeightListener implements ObservableSmartProperty.IPropertyChangeListener {
    public final ImageContainer container;

    public ImageContainerHeightListener(ImageContainer container) {
        this.container = container;
    }

    @Override
    public void onPropertyChanged(Object sender, Object value) {
        final Integer desiredSize = (Integer) value;
        Dispatcher.runOnUiThread(() -> updateLayoutHeight(desiredSize));
    }

    private void updateLayoutHeight(Object value) {
        final Integer desiredSize = (Integer) value;
        ViewGroup.LayoutParams layoutParams = ImageContainer.getImageView(container).getLayoutParams();
        layoutParams.height = desiredSize;
        ImageContainer.getImageView(container).setLayoutParams(layoutParams);
    }
}
