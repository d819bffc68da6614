/*
 * A text label that belongs to a line annotation with labels. On attach it looks up that parent
 * from the service container, styles itself and adds itself to the parent's label surface for its
 * placement; on detach it removes itself from that surface and drops the parent. Styling is done
 * by pluggable actions: updateStyle resolves Auto placement to the parent's default and runs the
 * axis style for Axis placement, or the normal style for any other placement. Replacing either
 * style action re-runs updateStyle. Changing the placement while attached moves the label between
 * surfaces, restyles it and refreshes the parent.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.IPropertyChangeListener;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.ColorUtil;

public class AnnotationLabel extends TextLabelContainer
{
    /**
     * Default style for placements other than Axis: clears any background and colours the text
     * with the parent's stroke colour.
     */
    public static final Action1<AnnotationLabel> DEFAULT_LABEL_STYLE_ACTION = new Action1<AnnotationLabel>()
    {
        @Override
        public void execute(final AnnotationLabel annotationLabel)
        {
            annotationLabel.setBackground(null);
            final int color = getLabelColor(annotationLabel);
            applyLabelColor(annotationLabel, color);
        }
    };

    /**
     * Default style for Axis placement: a background filled with the stroke colour and rounded by
     * a 2dp radius, with the text in ColorUtil's inverted version of that colour.
     */
    public static final Action1<AnnotationLabel> DEFAULT_AXIS_LABEL_STYLE_ACTION = new Action1<AnnotationLabel>()
    {
        @Override
        public void execute(final AnnotationLabel annotationLabel)
        {
            final int color = getLabelColor(annotationLabel);
            final int cornerRadiusPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, annotationLabel.getContext().getResources().getDisplayMetrics()));

            final PaintDrawable paintDrawable = new PaintDrawable(color);
            paintDrawable.setCornerRadius(cornerRadiusPx);
            annotationLabel.setBackground(paintDrawable);

            final int newLabelColor = ColorUtil.getInvertedColor(color);
            applyLabelColor(annotationLabel, newLabelColor);
        }
    };

    private static int getStrokeColor(final AnnotationLabel annotationLabel)
    {
        // Falls back to black when the parent has no stroke; it reads parentAnnotation, which is
        // set only between attachTo and detach.
        final PenStyle stroke = annotationLabel.parentAnnotation.getStroke();
        return stroke != null ? stroke.getColor() : Color.BLACK;
    }

    private static void setFontColor(final AnnotationLabel annotationLabel, final int color)
    {
        final FontStyle fontStyle = annotationLabel.getFontStyle();
        // Builds a new FontStyle that keeps the typeface, size and anti-aliasing and changes only
        // the colour, then stores it as a weak value.
        final FontStyle newStyle = new FontStyle(fontStyle.typeface, fontStyle.textSize, color, fontStyle.antiAliasing);
        annotationLabel.fontStyle.setWeakValue(newStyle);
    }

    public LineAnnotationWithLabelsBase parentAnnotation;

    public final ObservableSmartProperty<LabelPlacement> labelPlacementProperty = new ObservableSmartProperty<>(new ObservableSmartProperty.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue)
        {
            // Before attach there is no parent or surface, so only the stored value changes;
            // attachTo later adds the label to the surface for whatever placement is current then.
            if(!isAttached())
            {
                return;
            }
            final LabelPlacement oldPlacement = (LabelPlacement)oldValue;
            final LabelPlacement newPlacement = (LabelPlacement)newValue;
            final AnnotationLabel annotationLabel = AnnotationLabel.this;
            final LineAnnotationWithLabelsBase parentAnnotation = annotationLabel.parentAnnotation;
            // The label leaves the old placement's surface before joining the new one; it is then
            // restyled, because the new placement may select the other style action.
            parentAnnotation.getLabelSurface(oldPlacement).safeRemove(annotationLabel);
            parentAnnotation.getLabelSurface(newPlacement).safeAdd(annotationLabel);
            annotationLabel.updateStyle();
            parentAnnotation.refresh();
        }
    }, LabelPlacement.Auto);

    /**
     * Shared by both style properties, so replacing either action re-applies styling at once.
     */
    private final IPropertyChangeListener propertyChangeListener = new IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged()
        {
            updateStyle();
        }
    };

    public final NotifiableSmartProperty<Action1<AnnotationLabel>> labelStyleProperty = new NotifiableSmartProperty<>(propertyChangeListener, DEFAULT_LABEL_STYLE_ACTION);
    public final NotifiableSmartProperty<Action1<AnnotationLabel>> axisLabelStyleProperty = new NotifiableSmartProperty<>(propertyChangeListener, DEFAULT_AXIS_LABEL_STYLE_ACTION);

    /**
     * Installed as this view's layout params in the constructor, so changes to this object change
     * the label's layout.
     */
    public final CanvasLayout.LayoutParams labelLayoutParams = new CanvasLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public AnnotationLabel(Context context)
    {
        super(context);
        setLayoutParams(labelLayoutParams);
        // 2dp converted to whole pixels and used as padding on all four sides.
        final int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.getResources().getDisplayMetrics()));

        setPadding(padding, padding, padding, padding);
    }

    private IAnnotationSurface getSurface()
    {
        return parentAnnotation.getLabelSurface(getLabelPlacement());
    }

    @Override
    public void attachTo(final IServiceContainer services)
    {
        super.attachTo(services);
        // Guard.instanceOf requires the IAnnotation service to be a LineAnnotationWithLabelsBase;
        // parentAnnotation must be set before updateStyle and getSurface, since both read it.
        parentAnnotation = Guard.instanceOf(services.getService(IAnnotation.class), LineAnnotationWithLabelsBase.class);
        updateStyle();
        getSurface().safeAdd(this);
    }

    @Override
    public void detach()
    {
        // Removed from the surface while parentAnnotation is still set, because getSurface looks
        // the surface up through it.
        getSurface().safeRemove(this);
        parentAnnotation = null;

        super.detach();
    }

    public final void updateStyle()
    {
        // Without a parent there is nothing to style, for example when a style property changes
        // before attachTo.
        if(parentAnnotation == null)
        {
            return;
        }

        LabelPlacement placement = getLabelPlacement();
        // Auto is resolved through the parent on each call, so the parent's current default
        // placement decides which style runs.
        if(placement == LabelPlacement.Auto)
        {
            placement = parentAnnotation.getDefaultLabelPlacement();
        }
        if(placement == LabelPlacement.Axis)
        {
            getAxisLabelStyle().execute(this);
        }
        else
        {
            getLabelStyle().execute(this);
        }
    }

    public static int getLabelColor(final AnnotationLabel parent)
    {
        return getStrokeColor(parent);
    }

    public static void applyLabelColor(final AnnotationLabel label, final int color)
    {
        setFontColor(label, color);
    }

    public final LabelPlacement getLabelPlacement()
    {
        return labelPlacementProperty.getValue();
    }

    public final void setLabelPlacement(final LabelPlacement labelPlacement)
    {
        labelPlacementProperty.setStrongValue(labelPlacement);
    }

    public final Action1<AnnotationLabel> getLabelStyle()
    {
        return labelStyleProperty.getValue();
    }

    public final void setLabelStyle(final Action1<AnnotationLabel> labelStyle)
    {
        this.labelStyleProperty.setStrongValue(labelStyle);
    }

    public final Action1<AnnotationLabel> getAxisLabelStyle()
    {
        return axisLabelStyleProperty.getValue();
    }

    public final void setAxisLabelStyle(final Action1<AnnotationLabel> axisLabelStyle)
    {
        this.axisLabelStyleProperty.setStrongValue(axisLabelStyle);
    }
}
