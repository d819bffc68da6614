/*
 * Holds the annotation's ImageView, which is inflated from a layout resource. The image id,
 * desired width and desired height are observable properties. Each setter stores a value, and the
 * listener attached at construction applies it to the ImageView on the UI thread. attachTo links a
 * parent service container and looks up the annotation interaction service, which touch handling
 * uses to try to select the annotation. Invalidate and visibility requests go to
 * Dispatcher.runOnUiThread through runnables built once per container.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvevio.charting.R;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.layout.RotationLayout;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.utility.Dispatcher;

public class ImageContainer extends RotationLayout implements IAnnotationContainer {
    /**
     * Found by id after inflation; getImageView exposes it to the three listener classes.
     */
    private final ImageView imageView;
    @SuppressWarnings("FieldCanBeLocal")
    public final ObservableSmartProperty imageProperty;
    @SuppressWarnings("FieldCanBeLocal")
    public final ObservableSmartProperty desiredWidthProperty;
    @SuppressWarnings("FieldCanBeLocal")
    public final ObservableSmartProperty desiredHeightProperty;
    private final AttachableServiceContainer serviceContainer = new AttachableServiceContainer();
    private final Runnable invalidateRunnable =
            new Dispatcher.InvalidateRunnable(this);
    private final Runnable invisibleRunnable =
            new Dispatcher.InvisibleRunnable(this);
    private final Runnable visibleRunnable =
            new Dispatcher.VisibleRunnable(this);
    /**
     * Null until attachTo runs and again after detach; onTouchEvent checks for null before using
     * it.
     */
    private IAnnotationInteractionService interactionService;


    public ImageContainer(Context context) {
        super(context);
        this.imageProperty =
                new ObservableSmartProperty<Integer>(new ImageContainerResourceListener(this));
        this.desiredWidthProperty =
                new ObservableSmartProperty<Integer>(new ImageContainerWidthListener(this));
        this.desiredHeightProperty =
                new ObservableSmartProperty<Integer>(new ImageContainerHeightListener(this));
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated views become children of this container, so
        // findViewById can then find the image.
        inflater.inflate(R.layout.image_annotation_layout, this, true);
        imageView = (ImageView) findViewById(R.id.image);
    }

    public static ImageView getImageView(ImageContainer container) {
        return container.imageView;
    }

    public final Integer getImage() {
        return (Integer) imageProperty.getValue();
    }

    public final void setImage(Integer imageResourceId) {
        imageProperty.setStrongValue(imageResourceId);
    }

    public final void setDesiredWidth(int desiredWidth) {
        desiredWidthProperty.setStrongValue(desiredWidth);
    }

    public final void setDesiredHeight(int desiredHeight) {
        desiredHeightProperty.setStrongValue(desiredHeight);
    }

    /**
     * Sets the ImageView to MATCH_PARENT (-1) in both directions, which replaces any pixel size
     * the listeners applied. A later desired width or height change sets a fixed size again.
     */
    public final void setContentMode(ImageView.ScaleType scaleType) {
        ViewGroup.LayoutParams layoutParams1 = imageView.getLayoutParams();
        layoutParams1.width = -1;
        layoutParams1.height = -1;
        imageView.setScaleType(scaleType);
        imageView.setLayoutParams(layoutParams1);

    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {

    }

    /**
     * The image is focusable only while the annotation is selected.
     */
    @Override
    public void onAnnotationSelected() {
        imageView.setFocusable(true);
        imageView.setFocusableInTouchMode(true);
    }

    @Override
    public void onAnnotationUnselected() {
        imageView.setFocusable(false);
        imageView.setFocusableInTouchMode(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the interaction service accepts the selection, the event is consumed and the
        // layout's own touch handling is skipped.
        boolean select =
                interactionService != null && interactionService.onTrySelectAnnotationContainer();
        return select || super.onTouchEvent(ev);
    }

    @Override
    public IServiceContainer getServices() {
        return serviceContainer;
    }

    @Override
    public boolean isAttached() {
        return serviceContainer.isAttached();
    }

    @Override
    public void attachTo(IServiceContainer parentServiceContainer) {
        // The service container is attached first, then the interaction service is read from the
        // parent.
        serviceContainer.attachTo(parentServiceContainer);
        interactionService =
                parentServiceContainer.getService(IAnnotationInteractionService.class);

    }

    @Override
    public void detach() {
        // The service reference is cleared first, so touches stop trying to select the annotation
        // once detaching starts.
        interactionService = null;
        serviceContainer.detach();
    }

    @Override
    public void invalidateElement() {
        Dispatcher.runOnUiThread(invalidateRunnable);
    }

    @Override
    public void makeInvisible() {
        Dispatcher.runOnUiThread(invisibleRunnable);
    }

    @Override
    public void makeVisible() {
        Dispatcher.runOnUiThread(visibleRunnable);
    }
}
