/*
 * Binds the servlog_list_row_item layout: a LinearLayout root with three text views for service
 * type, amount and info. Inflation always routes through bind, which finds the three children in
 * order and returns the binding, or throws naming the first id it could not find.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ServlogListRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtServtype;

  @NonNull
  public final TextView txtslAmount;

  @NonNull
  public final TextView txtslInfo;

  private ServlogListRowItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtServtype,
      @NonNull TextView txtslAmount, @NonNull TextView txtslInfo) {
    this.rootView = rootView;
    this.txtServtype = txtServtype;
    this.txtslAmount = txtslAmount;
    this.txtslInfo = txtslInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServlogListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServlogListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the row, not the parent, comes back to bind; the parent only supplies
    // layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.servlog_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServlogListRowItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup and read after the block; if, say, txtslInfo is
    // missing, the two earlier lookups pass and the message names txtslInfo.
    missingId: {
      id = R.id.txtServtype;
      TextView txtServtype = ViewBindings.findChildViewById(rootView, id);
      if (txtServtype == null) {
        break missingId;
      }

      id = R.id.txtslAmount;
      TextView txtslAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtslAmount == null) {
        break missingId;
      }

      id = R.id.txtslInfo;
      TextView txtslInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtslInfo == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if bind was given a view of
      // another type.
      return new ServlogListRowItemBinding((LinearLayout) rootView, txtServtype, txtslAmount,
          txtslInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
