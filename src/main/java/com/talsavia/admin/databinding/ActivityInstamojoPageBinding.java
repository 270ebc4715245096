/*
 * Binds the activity_instamojo_page layout, a CoordinatorLayout root holding an app bar, a toolbar
 * and a WebView, to typed final fields. The inflate overloads build the tree and hand its root to
 * bind. bind checks the three children in order and builds the object only when none is missing;
 * otherwise it throws with the missing view's resource name.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityInstamojoPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarInsta;

  @NonNull
  public final Toolbar toolbarInsta;

  @NonNull
  public final WebView webView;

  private ActivityInstamojoPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarInsta, @NonNull Toolbar toolbarInsta, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarInsta = appBarInsta;
    this.toolbarInsta = toolbarInsta;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstamojoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstamojoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; addView below does that, so the returned root is
    // always the layout's own root, which is what bind casts.
    View root = inflater.inflate(R.layout.activity_instamojo_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstamojoPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_Insta;
      AppBarLayout appBarInsta = ViewBindings.findChildViewById(rootView, id);
      if (appBarInsta == null) {
        break missingId;
      }

      id = R.id.toolbarInsta;
      Toolbar toolbarInsta = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInsta == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView type is enforced by the cast at this assignment: a view with this id but a
      // different class raises ClassCastException, not the missing-view error.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only a CoordinatorLayout root gets past this cast; any other root type throws
      // ClassCastException.
      return new ActivityInstamojoPageBinding((CoordinatorLayout) rootView, appBarInsta,
          toolbarInsta, webView);
    }
    // id still holds the last value assigned, which is the lookup that came back null, so the
    // message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
