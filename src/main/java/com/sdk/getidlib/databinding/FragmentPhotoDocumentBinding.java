/*
 * Holds typed references to the views of the fragment_photo_document layout: a camera preview, a
 * capture button, a blink view, a logo, an overlay frame image and several plain edge views. Four
 * children are included sub-layouts, and each of these is wrapped in its own nested binding.
 * inflate builds the tree and hands it to bind. bind checks each required view in a fixed order;
 * for the included sub-layouts, it passes the found view on to that binding's own bind. The first
 * absent view ends the lookup with an exception that names it, and otherwise all results go into
 * the private constructor.
 */
package com.sdk.getidlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.sdk.getidlib.R;
import com.sdk.getidlib.ui.view.blink.BlinkView;

public final class FragmentPhotoDocumentBinding implements ViewBinding {
  /**
   * The top view returned by getRoot; bind casts the view it receives to ConstraintLayout when it
   * builds the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlinkView blinkView;

  @NonNull
  public final AppCompatImageButton btnCapture;

  @NonNull
  public final CameraView camera;

  /**
   * This field and the other Layout and Control bindings below are nested bindings, not views.
   * Their own fields reach the views inside each included sub-layout, and their getRoot returns
   * the include's root view.
   */
  @NonNull
  public final LayoutCameraPermissionBinding cameraPermission;

  @NonNull
  public final LayoutDocumentErrorDialogBinding documentErrorDialog;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LayoutPhotoPreviewBinding photoPreview;

  @NonNull
  public final ControlRotateRectangleBinding rectangleButtonBackground;

  @NonNull
  public final View viewBottom;

  /**
   * Two ids in the layout differ only in style: view_bottom is stored in viewBottom, and
   * viewBottom is stored in this field, viewBottom1.
   */
  @NonNull
  public final View viewBottom1;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final AppCompatImageView viewOverlayFrame;

  @NonNull
  public final View viewStart;

  @NonNull
  public final View viewTop;

  /**
   * Called only from bind, after every view and nested binding has been found, so no field here is
   * null.
   */
  private FragmentPhotoDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlinkView blinkView, @NonNull AppCompatImageButton btnCapture,
      @NonNull CameraView camera, @NonNull LayoutCameraPermissionBinding cameraPermission,
      @NonNull LayoutDocumentErrorDialogBinding documentErrorDialog,
      @NonNull AppCompatImageView ivLogo, @NonNull LayoutPhotoPreviewBinding photoPreview,
      @NonNull ControlRotateRectangleBinding rectangleButtonBackground, @NonNull View viewBottom,
      @NonNull View viewBottom1, @NonNull View viewEnd,
      @NonNull AppCompatImageView viewOverlayFrame, @NonNull View viewStart,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.blinkView = blinkView;
    this.btnCapture = btnCapture;
    this.camera = camera;
    this.cameraPermission = cameraPermission;
    this.documentErrorDialog = documentErrorDialog;
    this.ivLogo = ivLogo;
    this.photoPreview = photoPreview;
    this.rectangleButtonBackground = rectangleButtonBackground;
    this.viewBottom = viewBottom;
    this.viewBottom1 = viewBottom1;
    this.viewEnd = viewEnd;
    this.viewOverlayFrame = viewOverlayFrame;
    this.viewStart = viewStart;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller places getRoot() into a container.
   */
  @NonNull
  public static FragmentPhotoDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout
    // root and not the parent. The parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_photo_document, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoDocumentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that was not found.
      // For example, if blinkView and btnCapture are found but camera is not, the message names
      // camera.
      id = R.id.blinkView;
      BlinkView blinkView = ViewBindings.findChildViewById(rootView, id);
      if (blinkView == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      AppCompatImageButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cameraPermission;
      // The include's root is looked up as a plain View, and its typed children are resolved by
      // the nested binding in the next statement.
      View cameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermission == null) {
        break missingId;
      }
      // The nested bind runs before the remaining views here are checked. If it throws, that
      // exception leaves this method directly instead of going through the break path. If a later
      // view here is missing, this nested binding is discarded.
      LayoutCameraPermissionBinding binding_cameraPermission = LayoutCameraPermissionBinding.bind(cameraPermission);

      id = R.id.documentErrorDialog;
      View documentErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (documentErrorDialog == null) {
        break missingId;
      }
      LayoutDocumentErrorDialogBinding binding_documentErrorDialog = LayoutDocumentErrorDialogBinding.bind(documentErrorDialog);

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.photoPreview;
      View photoPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }
      // LayoutPhotoPreviewBinding.bind throws NullPointerException naming its own missing child.
      // It needs the include root to be a ConstraintLayout that holds buttonContainer, ivPreview,
      // tvRetake and tvUsePhoto.
      LayoutPhotoPreviewBinding binding_photoPreview = LayoutPhotoPreviewBinding.bind(photoPreview);

      id = R.id.rectangleButtonBackground;
      View rectangleButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (rectangleButtonBackground == null) {
        break missingId;
      }
      ControlRotateRectangleBinding binding_rectangleButtonBackground = ControlRotateRectangleBinding.bind(rectangleButtonBackground);

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // This is a different id from R.id.view_bottom above; both must exist for bind to succeed.
      id = R.id.viewBottom;
      View viewBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom1 == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.viewOverlayFrame;
      AppCompatImageView viewOverlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayFrame == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The root is cast here, so a root that
      // is not a ConstraintLayout fails with ClassCastException at this point.
      return new FragmentPhotoDocumentBinding((ConstraintLayout) rootView, blinkView, btnCapture,
          camera, binding_cameraPermission, binding_documentErrorDialog, ivLogo, binding_photoPreview,
          binding_rectangleButtonBackground, viewBottom, viewBottom1, viewEnd, viewOverlayFrame,
          viewStart, viewTop);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
