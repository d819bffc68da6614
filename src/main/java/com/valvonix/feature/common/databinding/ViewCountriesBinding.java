/*
 * Binds the country picker layout: a ConstraintLayout root containing a RelativeLayout content
 * area, a RecyclerView list, a SearchView and a text view for an empty search result. Both inflate
 * overloads end in bind, which looks up the four children by id in order and throws on the first
 * one missing. The root is exposed twice, through getRoot and as rootLayout.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.R;

public final class ViewCountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the id country_content_id; the field name drops the underscores, as
   * countrySearch does for country_search.
   */
  @NonNull
  public final RelativeLayout countryContentId;

  @NonNull
  public final RecyclerView countryRv;

  @NonNull
  public final SearchView countrySearch;

  @NonNull
  public final AppCompatTextView emptySearchTextView;

  /**
   * The same object that getRoot returns, not a separate child; no lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ViewCountriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout countryContentId, @NonNull RecyclerView countryRv,
      @NonNull SearchView countrySearch, @NonNull AppCompatTextView emptySearchTextView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.countryContentId = countryContentId;
    this.countryRv = countryRv;
    this.countrySearch = countrySearch;
    this.emptySearchTextView = emptySearchTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it in the next step, and
    // only when requested.
    View root = inflater.inflate(R.layout.view_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountriesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Ids mix underscore and camel-case spellings, so a missing view is reported by the layout's
      // spelling, such as country_search rather than countrySearch.
      id = R.id.country_content_id;
      RelativeLayout countryContentId = ViewBindings.findChildViewById(rootView, id);
      if (countryContentId == null) {
        break missingId;
      }

      id = R.id.countryRv;
      RecyclerView countryRv = ViewBindings.findChildViewById(rootView, id);
      if (countryRv == null) {
        break missingId;
      }

      id = R.id.country_search;
      SearchView countrySearch = ViewBindings.findChildViewById(rootView, id);
      if (countrySearch == null) {
        break missingId;
      }

      id = R.id.emptySearchTextView;
      AppCompatTextView emptySearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchTextView == null) {
        break missingId;
      }

      // Taken only after all lookups succeed, so a root of the wrong type throws
      // ClassCastException only when every child is present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ViewCountriesBinding((ConstraintLayout) rootView, countryContentId, countryRv,
          countrySearch, emptySearchTextView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
