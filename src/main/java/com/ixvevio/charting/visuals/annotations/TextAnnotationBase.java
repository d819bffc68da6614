/*
 * Hosts a TextLabelContainer child that is created and added in every constructor, and passes the
 * text, font, gravity, rotation and editability properties straight through to it. The container
 * follows the annotation's lifecycle: it attaches after the annotation's own attach, detaches
 * before the annotation's detach, and receives selection and theme changes after the base class
 * has handled them. Touch interception leaves events to the container only when editing is allowed
 * and the annotation is selected. The nested placement strategy returns no default adorner action
 * while the text is editable.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.drawing.common.FontStyle;

public abstract class TextAnnotationBase extends AnchorPointAnnotation {

    /**
     * The field is null until initLabelContainer runs at the end of each constructor, so every
     * accessor below needs construction to have finished.
     */
    private TextLabelContainer labelContainer;

    public final boolean getCanEditText() {
        return labelContainer.getCanEditText();
    }

    public final void setCanEditText(boolean canEditText) {
        labelContainer.setCanEditText(canEditText);
    }

    public final float getRotationAngle() {
        return labelContainer.getRotationAngle();
    }

    public final void setRotationAngle(float rotationAngle) {
        labelContainer.setRotationAngle(rotationAngle);
    }

    public final CharSequence getText() {
        return labelContainer.getText();
    }

    public final void setText(CharSequence text) {
        labelContainer.setText(text);
    }

    public final int getTextGravity() {
        return labelContainer.getTextGravity();
    }

    public final void setTextGravity(int textGravity) {
        labelContainer.setTextGravity(textGravity);
    }

    public final FontStyle getFontStyle() {
        return labelContainer.getFontStyle();
    }

    public final void setFontStyle(FontStyle fontStyle) {
        labelContainer.setFontStyle(fontStyle);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        // getServices is read after super.attachTo, so the container receives the services the
        // annotation has just been attached with.
        labelContainer.attachTo(getServices());
    }

    @Override
    public void detach() {
        // The container is detached first, while the annotation is still attached.
        labelContainer.detach();
        super.detach();
    }

    @Override
    public void onAnnotationSelected() {
        super.onAnnotationSelected();

        labelContainer.onAnnotationSelected();
    }

    @Override
    public void onAnnotationUnselected() {
        super.onAnnotationUnselected();

        labelContainer.onAnnotationUnselected();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // This returns true, intercepting the touch, when the text is not editable or the
        // annotation is not selected. Only an editable, selected annotation falls through to the
        // base result and lets touches reach the label container.
        return !getCanEditText() || !isSelected() || super.onInterceptTouchEvent(event);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        labelContainer.applyThemeProvider(themeProvider);
    }

    public TextAnnotationBase(Context context) {
        super(context);

        initLabelContainer(context);
    }

    public TextAnnotationBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLabelContainer(context);
    }

    public TextAnnotationBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLabelContainer(context);
    }

    public TextAnnotationBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initLabelContainer(context);
    }

    private void initLabelContainer(Context context) {
        labelContainer = new TextLabelContainer(context);
        addView(labelContainer);
    }

    public static abstract class CartesianTextAnnotationPlacementStrategyBase<TAnnotation extends TextAnnotationBase> extends CartesianAnchorPointAnnotationPlacementStrategyBase<TAnnotation> {

        public CartesianTextAnnotationPlacementStrategyBase(AnnotationBase annotation, boolean enableDrag) {
            super(annotation, enableDrag);
        }

        @Override
        public final IAnnotationAdornerAction createAdornerAction() {
            // An editable annotation gets a null default action, while a read-only one gets the
            // base strategy's action.
            final IAnnotationAdornerAction defaultAction = ((TextAnnotationBase) annotation).getCanEditText() ? null : super.createAdornerAction();
            return defaultAction;
        }
    }
}
