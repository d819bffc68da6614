/*
 * Lets the user draw an annotation by touch. A touch down asks the factory for an annotation of
 * the configured type, binds it to the configured axis ids, adds it to the surface and places its
 * first point at the touch. Anchor-point annotations are finished there. Others stay pending, with
 * their second point following each move until touch up fixes it. The creation listener, when set,
 * is told of each annotation once it is finished. One PointF is reused for every touch event.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.annotations.AnchorPointAnnotation;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.framework.IDisposable;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

/**
 * An {@link IChartModifier chart modifier} that creates an {@link com.ixvevio.charting.visuals.annotations.IAnnotation annotation} on <b>TouchDown</b>.
 * <p />
 * Position of the {@link com.ixvevio.charting.visuals.annotations.IAnnotation annotation} is set by the position of the <b>TouchDown</b>.
 */
public class AnnotationCreationModifier extends TouchModifierBase {

  private final PointF touchPoint = new PointF();

  private String xAxisId = "DefaultAxisId";
  private String yAxisId = "DefaultAxisId";

  private IAnnotationFactory annotationFactory = new DefaultAnnotationFactory();
  /**
   * Passed unchanged to the factory's createAnnotation on every touch down.
   */
  private int annotationType = 1;

  /**
   * The annotation being drawn between touch down and touch up; while it is null, move and up do
   * nothing.
   */
  private IAnnotation pendingAnnotation = null;
  private OnAnnotationCreatedListener annotationCreatedListener;

  private static void setFirstPoint(IAnnotation annotation, PointF point) {
    // Updates are suspended so X1 and Y1 are applied together, and the finally block resumes them
    // even if the conversion fails.
    final IDisposable disposable = annotation.suspendUpdates();
    try {
      final IAxis xAxis = annotation.getXAxis();
      final IAxisCore yAxis = annotation.getYAxis();

      final float x, y;
      // A vertical X axis runs along screen y, so the touch coordinates are swapped before they
      // are converted to data values.
      if (xAxis.isHorizontalAxis()) {
        x = point.x;
        y = point.y;
      } else {
        x = point.y;
        y = point.x;
      }
      final Comparable x1 = xAxis.getDataValue(x);
      final Comparable y1 = yAxis.getDataValue(y);

      annotation.setX1(x1);
      annotation.setY1(y1);

    } finally {
      disposable.dispose();
    }
  }

  private static void setSecondPoint(IAnnotation annotation, PointF point) {
    // Uses the same conversion as setFirstPoint but writes X2 and Y2.
    final IDisposable disposable = annotation.suspendUpdates();
    try {
      final IAxis xAxis = annotation.getXAxis();
      final IAxisCore yAxis = annotation.getYAxis();

      final float x, y;
      if (xAxis.isHorizontalAxis()) {
        x = point.x;
        y = point.y;
      } else {
        x = point.y;
        y = point.x;
      }
      final Comparable x2 = xAxis.getDataValue(x);
      final Comparable y2 = yAxis.getDataValue(y);

      annotation.setX2(x2);
      annotation.setY2(y2);
    } finally {
      disposable.dispose();
    }
  }

  @Override
  public final boolean handleTouchDown(ModifierTouchEventArgs args) {
    args.setEventPointRelativeTo(touchPoint, getModifierSurface());

    final IIxveVioSurface surface = getParentSurface();
    final IAnnotation annotation = annotationFactory.createAnnotation(surface, annotationType);
    annotation.setXAxisId(xAxisId);
    annotation.setYAxisId(yAxisId);

    surface.getAnnotations().add(annotation);
    pendingAnnotation = annotation;

    setFirstPoint(annotation, touchPoint);

    // Anchor-point annotations need a single point, so they are reported and released at once, and
    // later moves leave them alone.
    if (pendingAnnotation instanceof AnchorPointAnnotation) {
      if (annotationCreatedListener != null) {
        annotationCreatedListener.onAnnotationCreated(pendingAnnotation);
      }
      pendingAnnotation = null;
    } else {
      // The second point starts on the first, so the annotation has zero size until the finger
      // moves.
      setSecondPoint(pendingAnnotation, touchPoint);
    }

    // Returns true whatever the annotation type, so every touch down is consumed.
    return true;
  }

  @Override
  public final boolean handleTouchMove(ModifierTouchEventArgs args) {
    if (pendingAnnotation != null) {
      // The raw event coordinates are loaded into the shared point and then translated relative to
      // the modifier surface.
      touchPoint.set(args.e.getX(), args.e.getY());
      args.getPointRelativeTo(touchPoint, getModifierSurface());

      setSecondPoint(pendingAnnotation, touchPoint);
    }

    return true;
  }

  @Override
  public final boolean handleTouchUp(ModifierTouchEventArgs args) {
    if (pendingAnnotation != null) {
      touchPoint.set(args.e.getX(), args.e.getY());
      args.getPointRelativeTo(touchPoint, getModifierSurface());

      setSecondPoint(pendingAnnotation, touchPoint);

      final IAnnotation annotation = pendingAnnotation;
      if (annotationCreatedListener != null) {
        annotationCreatedListener.onAnnotationCreated(annotation);
      }
      // Clearing this ends the drawing, so a later move without a new touch down does nothing.
      this.pendingAnnotation = null;
    }

    return true;
  }

  public final IAnnotationFactory getAnnotationFactory() {
    return annotationFactory;
  }

  public final int getAnnotationType() {
    return annotationType;
  }

  public final String getXAxisId() {
    return xAxisId;
  }

  public final String getYAxisId() {
    return yAxisId;
  }

  public final void setAnnotationCreationListener(OnAnnotationCreatedListener annotationCreatedListener) {
    this.annotationCreatedListener = annotationCreatedListener;
  }

  public final void setAnnotationFactory(IAnnotationFactory annotationFactory) {
    this.annotationFactory = annotationFactory;
  }

  public final void setAnnotationType(int annotationType) {
    this.annotationType = annotationType;
  }

  public final void setXAxisId(String xAxisId) {
    this.xAxisId = xAxisId;
  }

  public final void setYAxisId(String yAxisId) {
    this.yAxisId = yAxisId;
  }
}
