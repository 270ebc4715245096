/*
 * Binds the service_item_row layout, whose LinearLayout root must contain the TextView
 * lblServTypeDesc. inflate produces the view tree and passes it to bind, which finds that child
 * and builds the instance or throws when it is absent.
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

public final class ServiceItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblServTypeDesc;

  private ServiceItemRowBinding(@NonNull LinearLayout rootView, @NonNull TextView lblServTypeDesc) {
    this.rootView = rootView;
    this.lblServTypeDesc = lblServTypeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching is left to the addView
    // call, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.service_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when the child view is missing.
    int id;
    // Only one child is required, so a break always means lblServTypeDesc was not found.
    missingId: {
      id = R.id.lblServTypeDesc;
      TextView lblServTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblServTypeDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new ServiceItemRowBinding((LinearLayout) rootView, lblServTypeDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
