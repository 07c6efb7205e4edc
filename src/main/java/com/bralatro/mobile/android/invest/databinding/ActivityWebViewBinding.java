/*
 * Gives typed access to the web view screen's layout: a root FrameLayout holding a dark mode
 * layer, a Compose error view, a linear progress indicator and the WebView. Both inflate methods
 * inflate the layout and then hand the root to bind, which looks up each child by id and builds
 * the binding only when all four are found.
 */
package com.bralatro.mobile.android.invest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.bralatro.mobile.android.invest.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityWebViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View darkModeLayer;

  public final ComposeView errorComposeView;

  public final LinearProgressIndicator progressIndicator;

  public final WebView webView;

  private ActivityWebViewBinding(FrameLayout rootView, View darkModeLayer,
      ComposeView errorComposeView, LinearProgressIndicator progressIndicator, WebView webView) {
    this.rootView = rootView;
    this.darkModeLayer = darkModeLayer;
    this.errorComposeView = errorComposeView;
    this.progressIndicator = progressIndicator;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    // With no parent the root is inflated detached and is not added to any view.
    return inflate(inflater, null, false);
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, then added by hand when asked, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the last id looked up, so when a view is absent the exception names that first
   * missing view.
   */
  public static ActivityWebViewBinding bind(View rootView) {
    int id = R.id.darkModeLayer;
    View darkModeLayer = rootView.findViewById(id);
    if (darkModeLayer != null) {
      id = R.id.errorComposeView;
      ComposeView errorComposeView = rootView.findViewById(id);
      if (errorComposeView != null) {
        id = R.id.progressIndicator;
        LinearProgressIndicator progressIndicator = rootView.findViewById(id);
        if (progressIndicator != null) {
          id = R.id.webView;
          WebView webView = rootView.findViewById(id);
          if (webView != null) {
            // The root must be a FrameLayout; any other root fails this cast.
            return new ActivityWebViewBinding((FrameLayout) rootView, darkModeLayer,
                errorComposeView, progressIndicator, webView);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
