/*
 * Exposes the views of the activity_privacy_policy layout: a CoordinatorLayout root, an app bar, a
 * toolbar and three TextViews, all required. The inflate overloads build the tree and pass its
 * root to bind. bind searches below the root for each id in a fixed order and stops at the first
 * one absent, turning that id into a resource name for the exception message. Fields are public
 * and final, so callers read views directly but cannot swap them after construction.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarPrivacypolicy;

  @NonNull
  public final TextView titleFeedback;

  @NonNull
  public final TextView titlePrivacyPolicy;

  @NonNull
  public final Toolbar toolbarPrivacyPolicy;

  @NonNull
  public final TextView txtprivacypolicy;

  private ActivityPrivacyPolicyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarPrivacypolicy, @NonNull TextView titleFeedback,
      @NonNull TextView titlePrivacyPolicy, @NonNull Toolbar toolbarPrivacyPolicy,
      @NonNull TextView txtprivacypolicy) {
    this.rootView = rootView;
    this.appBarPrivacypolicy = appBarPrivacypolicy;
    this.titleFeedback = titleFeedback;
    this.titlePrivacyPolicy = titlePrivacyPolicy;
    this.toolbarPrivacyPolicy = toolbarPrivacyPolicy;
    this.txtprivacypolicy = txtprivacypolicy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded, so parent only shapes layout params.
    // Attachment, if requested, is done explicitly below, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the five ids, not only on a tree from inflate, as
   * long as rootView itself is a CoordinatorLayout.
   */
  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_bar_Privacypolicy;
      AppBarLayout appBarPrivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (appBarPrivacypolicy == null) {
        break missingId;
      }

      // titleFeedback is a required TextView in this layout; it is checked the same way as the
      // others, and its absence fails the whole bind.
      id = R.id.titleFeedback;
      TextView titleFeedback = ViewBindings.findChildViewById(rootView, id);
      if (titleFeedback == null) {
        break missingId;
      }

      id = R.id.titlePrivacyPolicy;
      TextView titlePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (titlePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.toolbarPrivacyPolicy;
      Toolbar toolbarPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtprivacypolicy;
      TextView txtprivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtprivacypolicy == null) {
        break missingId;
      }

      // All five children are non-null at this point. The positional order here must match the
      // constructor, because three of the arguments share the TextView type and a swap would still
      // compile.
      return new ActivityPrivacyPolicyBinding((CoordinatorLayout) rootView, appBarPrivacypolicy,
          titleFeedback, titlePrivacyPolicy, toolbarPrivacyPolicy, txtprivacypolicy);
    }
    // Reports only the first missing view. If both titleFeedback and txtprivacypolicy are absent,
    // the message names titleFeedback, since the lookup order stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
