/*
 * Gives typed access to the children of the activity_about_us layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up eight child ids in a fixed order
 * and, if all are found, creates the binding through the private constructor. A missing child
 * stops binding with an exception that names its id, and the root itself must be a RelativeLayout.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Each field is final and set once by the private constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarAboutus;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView imgFaceBook;

  @NonNull
  public final ImageView imgGooglePlus;

  @NonNull
  public final ImageView imgLinkedin;

  @NonNull
  public final ImageView imgTwitter;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final Toolbar toolbarAboutus;

  private ActivityAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarAboutus,
      @NonNull LinearLayout footer, @NonNull ImageView imgFaceBook,
      @NonNull ImageView imgGooglePlus, @NonNull ImageView imgLinkedin,
      @NonNull ImageView imgTwitter, @NonNull LinearLayout line,
      @NonNull Toolbar toolbarAboutus) {
    this.rootView = rootView;
    this.appBarAboutus = appBarAboutus;
    this.footer = footer;
    this.imgFaceBook = imgFaceBook;
    this.imgGooglePlus = imgGooglePlus;
    this.imgLinkedin = imgLinkedin;
    this.imgTwitter = imgTwitter;
    this.line = line;
    this.toolbarAboutus = toolbarAboutus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and the root stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes inflate return the new root rather than the parent, which is
    // what bind needs; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, leaving id on the view that was
    // not found.
    missingId: {
      id = R.id.app_bar_Aboutus;
      AppBarLayout appBarAboutus = ViewBindings.findChildViewById(rootView, id);
      if (appBarAboutus == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.imgFaceBook;
      ImageView imgFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (imgFaceBook == null) {
        break missingId;
      }

      id = R.id.imgGooglePlus;
      ImageView imgGooglePlus = ViewBindings.findChildViewById(rootView, id);
      if (imgGooglePlus == null) {
        break missingId;
      }

      id = R.id.imgLinkedin;
      ImageView imgLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkedin == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      ImageView imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.toolbarAboutus;
      Toolbar toolbarAboutus = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAboutus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityAboutUsBinding((RelativeLayout) rootView, appBarAboutus, footer,
          imgFaceBook, imgGooglePlus, imgLinkedin, imgTwitter, line, toolbarAboutus);
    }
    // Only the first missing view in lookup order is reported; if footer were absent, the message
    // would end with a name such as com.talsavia.admin:id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
