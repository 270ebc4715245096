/*
 * Gives typed access to the three required children of the checkupform_list_row_item layout.
 * inflate creates the tree and passes its root to bind. bind looks up llcheckupform,
 * txtCheckupformEnable and txtCheckupformName in that order and builds the binding only when all
 * three exist; the first one missing ends the search with a NullPointerException naming its id.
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

public final class CheckupformListRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llcheckupform;

  @NonNull
  public final TextView txtCheckupformEnable;

  @NonNull
  public final TextView txtCheckupformName;

  private CheckupformListRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llcheckupform, @NonNull TextView txtCheckupformEnable,
      @NonNull TextView txtCheckupformName) {
    this.rootView = rootView;
    this.llcheckupform = llcheckupform;
    this.txtCheckupformEnable = txtCheckupformEnable;
    this.txtCheckupformName = txtCheckupformName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckupformListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckupformListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the row root rather than parent;
    // the addView below does any attaching.
    View root = inflater.inflate(R.layout.checkupform_list_row_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckupformListRowItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.llcheckupform;
      LinearLayout llcheckupform = ViewBindings.findChildViewById(rootView, id);
      if (llcheckupform == null) {
        break missingId;
      }

      id = R.id.txtCheckupformEnable;
      TextView txtCheckupformEnable = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckupformEnable == null) {
        break missingId;
      }

      id = R.id.txtCheckupformName;
      TextView txtCheckupformName = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckupformName == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast, so a layout whose root is not a LinearLayout
      // fails here with a ClassCastException.
      return new CheckupformListRowItemBinding((LinearLayout) rootView, llcheckupform,
          txtCheckupformEnable, txtCheckupformName);
    }
    // If llcheckupform is found but txtCheckupformEnable is not, id is R.id.txtCheckupformEnable
    // at the break, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
