/*
 * Copies each change of the container's imageProperty onto the ImageView with setImageResource,
 * run on the UI thread through Dispatcher.
 */
package com.ixvevio.charting.visuals.annotations;

import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.utility.Dispatcher;

class ImageContainerResourceListener implements ObservableSmartProperty.IPropertyChangeListener {
    public final ImageContainer container;

    public ImageContainerResourceListener(ImageContainer container) {
        this.container = container;
    }

    @Override
    public void onPropertyChanged(Object sender, Object value) {
        final Integer imageResourceId = (Integer) value;
        Dispatcher.runOnUiThread(() -> updateImageResource(imageResourceId));
    }

    /**
     * The boxed resource id is unboxed to an int for setImageResource.
     */
    private void updateImageResource(Integer imageResourceId) {
        ImageContainer.getImageView(container).setImageResource(imageResourceId);
    }
}
