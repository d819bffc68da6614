/*
 * Base for placement strategies; it keeps the annotation being positioned in a public field.
 */
package com.ixvevio.charting.visuals.annotations;

public abstract class AnnotationPlacementStrategyBase<T extends AnnotationBase> implements IAnnotationPlacementStrategy
{
    public final AnnotationBase annotation;

    public AnnotationPlacementStrategyBase(final AnnotationBase annotation)
    {
        this.annotation = annotation;
    }
}
