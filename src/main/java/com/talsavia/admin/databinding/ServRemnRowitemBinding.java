/*
 * Binds one serv_remn_rowitem layout: a LinearLayout root plus five TextView children held as
 * public final fields. inflate builds the view tree and passes it to bind; bind alone does the
 * lookups and calls the private constructor, so every instance has all five views non-null.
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

public final class ServRemnRowitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtInterval;

  @NonNull
  public final TextView txtOverdue;

  @NonNull
  public final TextView txtRemnInfo;

  @NonNull
  public final TextView txtType;

  private ServRemnRowitemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDate,
      @NonNull TextView txtInterval, @NonNull TextView txtOverdue, @NonNull TextView txtRemnInfo,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtInterval = txtInterval;
    this.txtOverdue = txtOverdue;
    this.txtRemnInfo = txtRemnInfo;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServRemnRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServRemnRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater only borrows parent's layout params; the
    // optional attach happens in the next step, and attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.serv_remn_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServRemnRowitemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when the child view is missing.
    int id;
    // Lookups run in field order: txtDate, txtInterval, txtOverdue, txtRemnInfo, txtType. If, say,
    // the third is missing, id still holds R.id.txtOverdue when the break lands below, and
    // txtRemnInfo and txtType are never searched.
    missingId: {
      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtInterval;
      TextView txtInterval = ViewBindings.findChildViewById(rootView, id);
      if (txtInterval == null) {
        break missingId;
      }

      id = R.id.txtOverdue;
      TextView txtOverdue = ViewBindings.findChildViewById(rootView, id);
      if (txtOverdue == null) {
        break missingId;
      }

      id = R.id.txtRemnInfo;
      TextView txtRemnInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRemnInfo == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      return new ServRemnRowitemBinding((LinearLayout) rootView, txtDate, txtInterval, txtOverdue,
          txtRemnInfo, txtType);
    }
    // Resolves the stored id to its resource name so the exception names the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
