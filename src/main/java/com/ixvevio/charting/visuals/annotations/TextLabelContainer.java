/*
 * Inflates a layout whose EditText shows an annotation's text, and mirrors the observable text,
 * font style and gravity properties into that EditText whenever they change. Text and gravity
 * updates are handed to Dispatcher.runOnUiThread, while font style is applied directly inside its
 * listener. Touches are kept from the EditText until the container is both selected and editable.
 * Until then, onTouchEvent asks the interaction service, obtained in attachTo and cleared in
 * detach, to select the container. Selection makes the EditText focusable, and unselection removes
 * focusability and hides the soft keyboard.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixvevio.charting.R;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.layout.RotationLayout;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.framework.ObservableSmartPropertyInteger;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.FontStyle;

public class TextLabelContainer extends RotationLayout implements IAnnotationContainer {
    /**
     * The new value is cast to CharSequence and handed to Dispatcher.runOnUiThread, so the
     * EditText is changed on the UI thread whichever thread sets the property.
     */
    public final ObservableSmartProperty<CharSequence> text = new ObservableSmartProperty<CharSequence>(new ObservableSmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(Object prevValue, final Object value) {
            final CharSequence textValue = (CharSequence) value;

            Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    editText.setText(textValue);
                }
            });
        }
    });
    /**
     * Starts at FontStyle.DEFAULT_FONT_STYLE. A value is applied only when Guard.as yields a
     * non-null FontStyle for it. Unlike text and gravity, the style is applied on whatever thread
     * fires the listener.
     */
    public final ObservableSmartProperty<FontStyle> fontStyle = new ObservableSmartProperty<FontStyle>(
            new ObservableSmartProperty.IPropertyChangeListener() {
                @Override
                public void onPropertyChanged(Object prevValue, Object value) {
                    FontStyle fontStyleValue = Guard.as(value, FontStyle.class);
                    if (fontStyleValue != null) {

                        fontStyleValue.initTextView(editText);
                    }
                }
            },
            FontStyle.DEFAULT_FONT_STYLE);

    public final ObservableSmartPropertyInteger textGravity = new ObservableSmartPropertyInteger(
            new ObservableSmartPropertyInteger.IPropertyChangeListener() {
                @Override
                public void onPropertyChanged(int prevValue, final int newValue) {
                    Dispatcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editText.setGravity(newValue);
                        }
                    });
                }
            });

    /**
     * Defaults to false; onInterceptTouchEvent reads it together with selected to decide whether
     * the EditText may receive touches.
     */
    public final SmartPropertyBoolean canEditText = new SmartPropertyBoolean(false);

    /**
     * Runnables are built once and reused by makeInvisible, makeVisible and invalidateElement, so
     * those calls allocate nothing.
     */
    private final Runnable invisibleRunnable = new Dispatcher.InvisibleRunnable(this);
    private final Runnable visibleRunnable = new Dispatcher.VisibleRunnable(this);
    private final Runnable invalidateRunnable = new Dispatcher.InvalidateRunnable(this);
    private final AttachableServiceContainer serviceContainer = new AttachableServiceContainer();
    private final EditText editText;
    private IAnnotationInteractionService interactionService;
    /**
     * Set only by onAnnotationSelected and onAnnotationUnselected; combined with canEditText to
     * enter edit mode.
     */
    private boolean selected;

    /**
     * The inflated layout must contain an EditText with id text, because every property listener
     * and both selection handlers use editText.
     */
    public TextLabelContainer(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.text_annotation_layout, this, true);

        this.editText = (EditText) this.findViewById(R.id.text);
    }

    public static EditText getEditText(TextLabelContainer container) {
        return container.editText;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        // The theme style goes in through setWeakValue, whereas setFontStyle and the other public
        // setters use setStrongValue.
        this.fontStyle.setWeakValue(themeProvider.getDefaultTextAnnotationStyle());
    }

    public final boolean getCanEditText() {
        return canEditText.getValue();
    }

    public final FontStyle getFontStyle() {
        return fontStyle.getValue();
    }

    @Override
    public final IServiceContainer getServices() {
        return this.serviceContainer;
    }

    public final CharSequence getText() {
        return text.getValue();
    }

    public final int getTextGravity() {
        return textGravity.getValue();
    }

    @Override
    public final boolean isAttached() {
        return this.serviceContainer.isAttached();
    }

    @Override
    public void attachTo(IServiceContainer services) {
        this.serviceContainer.attachTo(services);

        // Cached so onTouchEvent can request selection without a lookup on each touch.
        this.interactionService = services.getService(IAnnotationInteractionService.class);
    }

    @Override
    public void detach() {
        // Cleared before detaching, so touches arriving afterwards fall straight through to
        // super.onTouchEvent.
        this.interactionService = null;

        this.serviceContainer.detach();
    }

    @Override
    public void invalidateElement() {
        Dispatcher.runOnUiThread(this.invalidateRunnable);
    }

    @Override
    public void makeInvisible() {
        Dispatcher.runOnUiThread(this.invisibleRunnable);
    }

    @Override
    public void makeVisible() {
        Dispatcher.runOnUiThread(this.visibleRunnable);
    }

    @Override
    public void onAnnotationSelected() {
        this.selected = true;

        // Focus is allowed only while selected, so an unselected label cannot pull up the
        // keyboard.
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
    }

    @Override
    public void onAnnotationUnselected() {
        this.selected = false;

        this.editText.setFocusable(false);
        this.editText.setFocusableInTouchMode(false);

        // Hides any soft keyboard opened for this EditText, using its window token and no flags.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Outside edit mode this returns true, so the container consumes every gesture and the
        // EditText never sees it. In edit mode the default interception applies and the EditText
        // can take taps and text input.
        boolean isEditTextMode = getCanEditText() && this.selected;
        if (isEditTextMode) {
            return super.onInterceptTouchEvent(ev);
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The field is read once, so the null check and the call use the same reference. Because
        // && binds tighter than ||, a successful selection returns true and skips
        // super.onTouchEvent.
        IAnnotationInteractionService interactionService = this.interactionService;
        return interactionService != null && interactionService.onTrySelectAnnotationContainer() || super.onTouchEvent(event);
    }

    public final void setCanEditText(boolean value) {
        this.canEditText.setStrongValue(value);
    }

    public final void setFontStyle(FontStyle fontStyle) {
        this.fontStyle.setStrongValue(fontStyle);
    }

    public final void setText(CharSequence text) {
        this.text.setStrongValue(text);
    }

    public final void setTextGravity(int textGravity) {
        this.textGravity.setStrongValue(textGravity);
    }
}
