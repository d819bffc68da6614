/*
 * Binds the quote screen's view_quote layout, whose CoordinatorLayout root holds twenty required
 * children. These include buttons, text views, a RecyclerView, a ShimmerFrameLayout, a Countdown,
 * an IxveVioSurface and ChartTypeButtons. inflate builds the tree and passes its root to bind,
 * which looks up each child by id in a fixed order and creates the binding only after all are
 * found. The first absent child stops bind with a NullPointerException carrying that child's
 * resource name.
 */
package com.valvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.quotes.R;
import com.valvonix.quotes.presentation.ui.view.ChartTypeButtons;
import com.valvonix.ui.views.Countdown;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvevio.charting.visuals.IxveVioSurface;

/**
 * All twenty public fields are final and non-null, set once by the constructor that bind calls
 * after every lookup succeeds.
 */
public final class ViewQuoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnStartDemo;

  /**
   * Unlike clContainer in the promo binding, this one is a child found by id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Countdown view from the shared ui views package, separate from the tvCountdown text view
   * below; bind requires both.
   */
  @NonNull
  public final Countdown countdown;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Found like any other child; bind sets no adapter or layout manager, so that setup is left to
   * callers.
   */
  @NonNull
  public final RecyclerView rvResolution;

  /**
   * Typed as IxveVioSurface; the lookup's result is cast to this type, so a view of another class
   * under this id makes bind throw a ClassCastException.
   */
  @NonNull
  public final IxveVioSurface ixveVio;

  @NonNull
  public final ShimmerFrameLayout skeletonLayout;

  @NonNull
  public final AppCompatTextView tvAsk;

  @NonNull
  public final AppCompatTextView tvAskValue;

  @NonNull
  public final AppCompatTextView tvBid;

  @NonNull
  public final AppCompatTextView tvBidValue;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView tvChangeValue;

  @NonNull
  public final AppCompatTextView tvCountdown;

  @NonNull
  public final AppCompatTextView tvSpread;

  @NonNull
  public final AppCompatTextView tvSpreadValue;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Custom ChartTypeButtons view; as with the other typed lookups, the view under this id must be
   * this class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ChartTypeButtons typeChart;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewQuoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnStartDemo, @NonNull ConstraintLayout clContainer,
      @NonNull Countdown countdown, @NonNull ImageView ivBack, @NonNull LinearLayout llContainer,
      @NonNull RecyclerView rvResolution, @NonNull IxveVioSurface ixveVio,
      @NonNull ShimmerFrameLayout skeletonLayout, @NonNull AppCompatTextView tvAsk,
      @NonNull AppCompatTextView tvAskValue, @NonNull AppCompatTextView tvBid,
      @NonNull AppCompatTextView tvBidValue, @NonNull AppCompatTextView tvChange,
      @NonNull AppCompatTextView tvChangeValue, @NonNull AppCompatTextView tvCountdown,
      @NonNull AppCompatTextView tvSpread, @NonNull AppCompatTextView tvSpreadValue,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle,
      @NonNull ChartTypeButtons typeChart) {
    this.rootView = rootView;
    this.btnStartDemo = btnStartDemo;
    this.clContainer = clContainer;
    this.countdown = countdown;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.rvResolution = rvResolution;
    this.ixveVio = ixveVio;
    this.skeletonLayout = skeletonLayout;
    this.tvAsk = tvAsk;
    this.tvAskValue = tvAskValue;
    this.tvBid = tvBid;
    this.tvBidValue = tvBidValue;
    this.tvChange = tvChange;
    this.tvChangeValue = tvChangeValue;
    this.tvCountdown = tvCountdown;
    this.tvSpread = tvSpread;
    this.tvSpreadValue = tvSpreadValue;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.typeChart = typeChart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the CoordinatorLayout root rather than parent;
    // attaching is done manually, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the id being tried, so after a break it names the first miss. Lookups run in field
    // order from btnStartDemo to typeChart. Example: if rvResolution and tvTitle are both absent,
    // the exception names rvResolution, the earlier of the two.
    missingId: {
      id = R.id.btnStartDemo;
      // Searches the root's descendants only. A view with this id but the wrong class throws a
      // ClassCastException at this assignment instead of returning null.
      AppCompatButton btnStartDemo = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDemo == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.countdown;
      Countdown countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rvResolution;
      RecyclerView rvResolution = ViewBindings.findChildViewById(rootView, id);
      if (rvResolution == null) {
        break missingId;
      }

      id = R.id.ixveVio;
      IxveVioSurface ixveVio = ViewBindings.findChildViewById(rootView, id);
      if (ixveVio == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      ShimmerFrameLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.tvAsk;
      AppCompatTextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tvAskValue;
      AppCompatTextView tvAskValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAskValue == null) {
        break missingId;
      }

      id = R.id.tvBid;
      AppCompatTextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tvBidValue;
      AppCompatTextView tvBidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBidValue == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvChangeValue;
      AppCompatTextView tvChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeValue == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      AppCompatTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvSpread;
      AppCompatTextView tvSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvSpread == null) {
        break missingId;
      }

      id = R.id.tvSpreadValue;
      AppCompatTextView tvSpreadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpreadValue == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.typeChart;
      ChartTypeButtons typeChart = ViewBindings.findChildViewById(rootView, id);
      if (typeChart == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty lookups succeed; a root that is not a
      // CoordinatorLayout throws a ClassCastException at this point.
      return new ViewQuoteBinding((CoordinatorLayout) rootView, btnStartDemo, clContainer,
          countdown, ivBack, llContainer, rvResolution, ixveVio, skeletonLayout, tvAsk, tvAskValue,
          tvBid, tvBidValue, tvChange, tvChangeValue, tvCountdown, tvSpread, tvSpreadValue,
          tvSubtitle, tvTitle, typeChart);
    }
    // getResourceName returns the package:id/entry form, so for the example above the message ends
    // in <package>:id/rvResolution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
