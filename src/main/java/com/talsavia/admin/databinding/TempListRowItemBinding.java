/*
 * Binds the temp_list_row_item layout: a LinearLayout root holding an inner LinearLayout lltemp
 * and two text views, txtcount and txtname. bind resolves these three in that order and constructs
 * the binding only when all are present.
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

public final class TempListRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lltemp;

  @NonNull
  public final TextView txtcount;

  @NonNull
  public final TextView txtname;

  private TempListRowItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lltemp,
      @NonNull TextView txtcount, @NonNull TextView txtname) {
    this.rootView = rootView;
    this.lltemp = lltemp;
    this.txtcount = txtcount;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the row is then added with
    // parent.addView.
    View root = inflater.inflate(R.layout.temp_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempListRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if both txtcount and txtname are missing, the
    // break happens at txtcount and only that name reaches the exception.
    missingId: {
      id = R.id.lltemp;
      LinearLayout lltemp = ViewBindings.findChildViewById(rootView, id);
      if (lltemp == null) {
        break missingId;
      }

      id = R.id.txtcount;
      TextView txtcount = ViewBindings.findChildViewById(rootView, id);
      if (txtcount == null) {
        break missingId;
      }

      id = R.id.txtname;
      TextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      // The three found views and the cast root are kept as final fields, so the binding stays
      // tied to this one inflated view.
      return new TempListRowItemBinding((LinearLayout) rootView, lltemp, txtcount, txtname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
