/*
 * Binds the placeholder_checkuplog layout, a LinearLayout root with a single required ImageView,
 * btnGotoReview. inflate builds the tree and calls bind, which either returns a binding holding
 * both views or throws a NullPointerException naming btnGotoReview's resource id.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class PlaceholderCheckuplogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnGotoReview;

  private PlaceholderCheckuplogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnGotoReview) {
    this.rootView = rootView;
    this.btnGotoReview = btnGotoReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCheckuplogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCheckuplogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; with attachToParent true the
    // root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.placeholder_checkuplog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCheckuplogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnGotoReview;
      ImageView btnGotoReview = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoReview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PlaceholderCheckuplogBinding((LinearLayout) rootView, btnGotoReview);
    }
    // getResourceName gives a name of the form package:id/btnGotoReview for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
