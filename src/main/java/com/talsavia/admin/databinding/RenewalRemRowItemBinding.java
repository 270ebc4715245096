/*
 * Wraps the renewal_rem_row_item layout: a LinearLayout root with an inner LinearLayout and three
 * TextViews beneath it. Callers obtain an instance through inflate or bind; the private
 * constructor only stores references. bind is where each child is located and checked, in the
 * order lladdRemndr, txtOverdue, txtRType, txtaddRemndr.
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

public final class RenewalRemRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lladdRemndr;

  @NonNull
  public final TextView txtOverdue;

  @NonNull
  public final TextView txtRType;

  @NonNull
  public final TextView txtaddRemndr;

  private RenewalRemRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lladdRemndr, @NonNull TextView txtOverdue,
      @NonNull TextView txtRType, @NonNull TextView txtaddRemndr) {
    this.rootView = rootView;
    this.lladdRemndr = lladdRemndr;
    this.txtOverdue = txtOverdue;
    this.txtRType = txtRType;
    this.txtaddRemndr = txtaddRemndr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalRemRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalRemRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that a single addView does it when asked; calling with
    // attachToParent true and a null parent throws from addView.
    View root = inflater.inflate(R.layout.renewal_rem_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalRemRowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id first; when a break occurs, id is the id of the view just
      // searched for, which the failure path turns into a name.
      id = R.id.lladdRemndr;
      LinearLayout lladdRemndr = ViewBindings.findChildViewById(rootView, id);
      if (lladdRemndr == null) {
        break missingId;
      }

      id = R.id.txtOverdue;
      TextView txtOverdue = ViewBindings.findChildViewById(rootView, id);
      if (txtOverdue == null) {
        break missingId;
      }

      id = R.id.txtRType;
      TextView txtRType = ViewBindings.findChildViewById(rootView, id);
      if (txtRType == null) {
        break missingId;
      }

      // Example: if the first three views exist and txtaddRemndr does not, three checks pass and
      // the message ends with the resource name of txtaddRemndr.
      id = R.id.txtaddRemndr;
      TextView txtaddRemndr = ViewBindings.findChildViewById(rootView, id);
      if (txtaddRemndr == null) {
        break missingId;
      }

      return new RenewalRemRowItemBinding((LinearLayout) rootView, lladdRemndr, txtOverdue,
          txtRType, txtaddRemndr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
