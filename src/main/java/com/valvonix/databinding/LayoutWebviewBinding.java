/*
 * Wraps a layout whose only view is an AdvancedWebView, so the root and the webView field are the
 * same object. inflate loads the layout and passes it to bind. bind does no child lookups; it only
 * rejects null and casts.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvonix.R;

import im.delight.android.webview.AdvancedWebView;

public final class LayoutWebviewBinding implements ViewBinding {
  @NonNull
  private final AdvancedWebView rootView;

  @NonNull
  public final AdvancedWebView webView;

  private LayoutWebviewBinding(@NonNull AdvancedWebView rootView,
      @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public AdvancedWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the lookup-based binders, nothing can be reported missing here. There are two failure
   * modes. A null rootView gives a NullPointerException with the message rootView. A root of any
   * other type gives a ClassCastException at the cast below.
   */
  @NonNull
  public static LayoutWebviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdvancedWebView webView = (AdvancedWebView) rootView;

    return new LayoutWebviewBinding((AdvancedWebView) rootView, webView);
  }
}
