/*
 * Binds the web-view screen layout, holding its WebView, toolbar and toolbar title. The inflate
 * methods build the layout and hand its root to bind. bind requires all three views and the
 * RelativeLayout root, and it returns a fully populated instance or throws.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webviewActivityWebview;

  @NonNull
  public final Toolbar webviewToolbar;

  @NonNull
  public final TextView webviewToolbarTitle;

  /**
   * The constructor is reachable only from bind, which has already null-checked each argument.
   */
  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webviewActivityWebview, @NonNull Toolbar webviewToolbar,
      @NonNull TextView webviewToolbarTitle) {
    this.rootView = rootView;
    this.webviewActivityWebview = webviewActivityWebview;
    this.webviewToolbar = webviewToolbar;
    this.webviewToolbarTitle = webviewToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params are derived from a container and the returned
   * root is not attached anywhere.
   */
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the return is the layout root itself;
    // attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the exception, and id still holds the resource
    // that was not found; the first missing view in this order is the one named.
    missingId: {
      id = R.id.webviewActivity_webview;
      WebView webviewActivityWebview = ViewBindings.findChildViewById(rootView, id);
      if (webviewActivityWebview == null) {
        break missingId;
      }

      id = R.id.webview_toolbar;
      Toolbar webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      id = R.id.webview_toolbar_title;
      TextView webviewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbarTitle == null) {
        break missingId;
      }

      // The cast needs the bound root to be a RelativeLayout, otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityWebviewBinding((RelativeLayout) rootView, webviewActivityWebview,
          webviewToolbar, webviewToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
