/*
 * Gives typed access to a screen made of a CoordinatorLayout root, an app bar, an included toolbar
 * and a PDFView. Callers get an instance from inflate, which passes the new root to bind, or from
 * bind on an existing view. bind checks the three views in order and throws with the name of the
 * first one it cannot find.
 */
package com.valvonix.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.account.R;
import com.valvonix.feature.common.databinding.LayoutToolbarBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;

public final class ViewAgreementBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final PDFView pdfView;

  /**
   * A nested binding for an included toolbar section rather than a raw view; its inner views are
   * reached through LayoutToolbarBinding's own fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  private ViewAgreementBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull PDFView pdfView, @NonNull LayoutToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pdfView = pdfView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not resolved and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the layout's own root; attaching happens by
    // hand below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Fetched as a plain View and handed to LayoutToolbarBinding.bind, which can throw on its
      // own if a view inside the toolbar is missing.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbarLayout = LayoutToolbarBinding.bind(toolbarLayout);

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ViewAgreementBinding((CoordinatorLayout) rootView, appBar, pdfView,
          binding_toolbarLayout);
    }
    // id holds the lookup that failed: if appBar is found but pdfView is not, the message names
    // pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
