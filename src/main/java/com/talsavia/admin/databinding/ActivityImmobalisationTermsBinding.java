/*
 * Binds the activity_immobalisation_terms layout, whose CoordinatorLayout root holds an
 * AppBarLayout, a Toolbar and a TextView. The inflate overloads create the tree and pass it to
 * bind. bind resolves the three ids in order and constructs the binding, or throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ActivityImmobalisationTermsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under app_bar_Immobilize, whose spelling and case differ from the field name;
   * renaming that id in the layout means changing it in bind as well.
   */
  @NonNull
  public final AppBarLayout appBarImmobilize;

  @NonNull
  public final Toolbar toolbarimmobterms;

  @NonNull
  public final TextView txtimmobterms;

  private ActivityImmobalisationTermsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarImmobilize, @NonNull Toolbar toolbarimmobterms,
      @NonNull TextView txtimmobterms) {
    this.rootView = rootView;
    this.appBarImmobilize = appBarImmobilize;
    this.toolbarimmobterms = toolbarimmobterms;
    this.txtimmobterms = txtimmobterms;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmobalisationTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmobalisationTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by hand below, so bind
    // receives the CoordinatorLayout itself.
    View root = inflater.inflate(R.layout.activity_immobalisation_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmobalisationTermsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.app_bar_Immobilize;
      AppBarLayout appBarImmobilize = ViewBindings.findChildViewById(rootView, id);
      if (appBarImmobilize == null) {
        break missingId;
      }

      id = R.id.toolbarimmobterms;
      Toolbar toolbarimmobterms = ViewBindings.findChildViewById(rootView, id);
      if (toolbarimmobterms == null) {
        break missingId;
      }

      id = R.id.txtimmobterms;
      TextView txtimmobterms = ViewBindings.findChildViewById(rootView, id);
      if (txtimmobterms == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; the cast throws ClassCastException if the bound
      // view is not a CoordinatorLayout.
      return new ActivityImmobalisationTermsBinding((CoordinatorLayout) rootView, appBarImmobilize,
          toolbarimmobterms, txtimmobterms);
    }
    // Names the first missing id, for example com.talsavia.admin:id/txtimmobterms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
