/*
 * Wraps an inflated cell_schedule layout and exposes its ConstraintLayout root plus two required
 * children as typed fields. Both inflate methods build the view tree and hand it to bind. bind
 * looks up every child by id and throws if one is absent, so any binding it returns holds non-null
 * references.
 */
package com.example.greetingonboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.greetingonboarding.R;
import com.example.greetingonboarding.utils.ScheduleAnim;

public final class CellScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScheduleAnim ivSchedule;

  @NonNull
  public final AppCompatTextView tvLogo;

  private CellScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull ScheduleAnim ivSchedule,
      @NonNull AppCompatTextView tvLogo) {
    this.rootView = rootView;
    this.ivSchedule = ivSchedule;
    this.tvLogo = tvLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params generated for that parent.
    // Attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cell_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellScheduleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view, so the
    // exception below names the first absent id. For example, if only tvLogo is missing, the
    // message ends with com.example.greetingonboarding:id/tvLogo.
    missingId: {
      id = R.id.ivSchedule;
      ScheduleAnim ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.tvLogo;
      AppCompatTextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      return new CellScheduleBinding((ConstraintLayout) rootView, ivSchedule, tvLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
