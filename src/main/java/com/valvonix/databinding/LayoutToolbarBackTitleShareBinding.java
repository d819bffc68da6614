/*
 * Binds the back/title/share toolbar layout, whose root is a Toolbar holding two ImageViews and an
 * AppCompatTextView. inflate loads the layout, optionally attaches it, and then hands the root to
 * bind. bind finds each child by id in a fixed order. It constructs the binding only once all
 * three are present; otherwise it throws naming the first id it could not find.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;

public final class LayoutToolbarBackTitleShareBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutToolbarBackTitleShareBinding(@NonNull Toolbar rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBackTitleShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call fails at addView. The inflater itself
   * is never asked to attach, so the root is added as parent's last child.
   */
  @NonNull
  public static LayoutToolbarBackTitleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar_back_title_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBackTitleShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups run in the order ivBack, ivShare, tvTitle and stop at the first null. If ivBack is
    // found but ivShare is absent, id still holds R.id.ivShare at the break, and the error names
    // that resource even if tvTitle is also missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // findChildViewById is generic, so the cast to AppCompatTextView happens at this assignment.
      // A view of another type under this id throws ClassCastException rather than being reported
      // missing.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a Toolbar but has
      // every child present fails here with ClassCastException.
      return new LayoutToolbarBackTitleShareBinding((Toolbar) rootView, ivBack, ivShare, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
