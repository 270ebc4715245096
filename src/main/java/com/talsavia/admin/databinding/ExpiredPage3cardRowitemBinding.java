/*
 * Binds the expired_page3card_rowitem layout, a LinearLayout root holding two ImageViews and three
 * TextViews, to typed fields. Both inflate methods end in bind, which can also be called on a view
 * inflated elsewhere. bind looks up each child by id in a fixed order and throws on the first one
 * absent. After construction the object only hands out the same view references.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ExpiredPage3cardRowitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView txtCard;

  @NonNull
  public final TextView txtRemove;

  @NonNull
  public final TextView txtexpiry;

  private ExpiredPage3cardRowitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCard,
      @NonNull ImageView imgSelect, @NonNull TextView txtCard, @NonNull TextView txtRemove,
      @NonNull TextView txtexpiry) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.imgSelect = imgSelect;
    this.txtCard = txtCard;
    this.txtRemove = txtRemove;
    this.txtexpiry = txtexpiry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredPage3cardRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredPage3cardRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated row is returned instead of the parent, while
    // the parent still supplies layout params. Attaching is then done by hand, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.expired_page3card_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiredPage3cardRowitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.txtCard;
      TextView txtCard = ViewBindings.findChildViewById(rootView, id);
      if (txtCard == null) {
        break missingId;
      }

      id = R.id.txtRemove;
      TextView txtRemove = ViewBindings.findChildViewById(rootView, id);
      if (txtRemove == null) {
        break missingId;
      }

      id = R.id.txtexpiry;
      TextView txtexpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtexpiry == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ExpiredPage3cardRowitemBinding((LinearLayout) rootView, imgCard, imgSelect,
          txtCard, txtRemove, txtexpiry);
    }
    // Example: if imgCard and imgSelect are found but txtCard is not, id still holds R.id.txtCard
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
