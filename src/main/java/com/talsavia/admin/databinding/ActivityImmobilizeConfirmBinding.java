/*
 * Holds typed references to the views of the activity_immobilize_confirm layout: an app bar and
 * toolbar, a password EditText, an OK Button, two TextViews and a footer LinearLayout, all under a
 * CoordinatorLayout root. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up all seven children by id and only then calls the private constructor, so an
 * instance exists only when every view was found. If any view is missing, bind throws instead of
 * returning a partial object.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityImmobilizeConfirmBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarImmobilize;

  @NonNull
  public final Button btnImmobOK;

  @NonNull
  public final EditText edtImmobPassword;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final Toolbar toolbarImmobilize;

  @NonNull
  public final TextView txtImmobReadMore;

  @NonNull
  public final TextView txtImmobShortText;

  /**
   * Private, so bind is the only way in, and bind has already checked every argument for null
   * before calling it.
   */
  private ActivityImmobilizeConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarImmobilize, @NonNull Button btnImmobOK,
      @NonNull EditText edtImmobPassword, @NonNull LinearLayout footer,
      @NonNull Toolbar toolbarImmobilize, @NonNull TextView txtImmobReadMore,
      @NonNull TextView txtImmobShortText) {
    this.rootView = rootView;
    this.appBarImmobilize = appBarImmobilize;
    this.btnImmobOK = btnImmobOK;
    this.edtImmobPassword = edtImmobPassword;
    this.footer = footer;
    this.toolbarImmobilize = toolbarImmobilize;
    this.txtImmobReadMore = txtImmobReadMore;
    this.txtImmobShortText = txtImmobShortText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmobilizeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's LayoutParams from, so the
    // root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmobilizeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than
    // parent, while parent still supplies matching LayoutParams; passing true for attachToParent
    // needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_immobilize_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmobilizeConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the return below, so the first null lookup ends the search and later ids are
    // never checked.
    missingId: {
      id = R.id.app_bar_Immobilize;
      AppBarLayout appBarImmobilize = ViewBindings.findChildViewById(rootView, id);
      if (appBarImmobilize == null) {
        break missingId;
      }

      id = R.id.btnImmobOK;
      Button btnImmobOK = ViewBindings.findChildViewById(rootView, id);
      if (btnImmobOK == null) {
        break missingId;
      }

      id = R.id.edtImmobPassword;
      EditText edtImmobPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtImmobPassword == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.toolbarImmobilize;
      Toolbar toolbarImmobilize = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImmobilize == null) {
        break missingId;
      }

      id = R.id.txtImmobReadMore;
      TextView txtImmobReadMore = ViewBindings.findChildViewById(rootView, id);
      if (txtImmobReadMore == null) {
        break missingId;
      }

      id = R.id.txtImmobShortText;
      TextView txtImmobShortText = ViewBindings.findChildViewById(rootView, id);
      if (txtImmobShortText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException even after every lookup has succeeded.
      return new ActivityImmobilizeConfirmBinding((CoordinatorLayout) rootView, appBarImmobilize,
          btnImmobOK, edtImmobPassword, footer, toolbarImmobilize, txtImmobReadMore,
          txtImmobShortText);
    }
    // This is reached only through a break, with id still holding the lookup that failed;
    // getResourceName gives a name of the form package:id/btnImmobOK.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
