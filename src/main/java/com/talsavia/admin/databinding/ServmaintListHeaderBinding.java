/*
 * Binds the servmaint_list_header layout, whose RelativeLayout root is also exposed as
 * fuellistHead, with two header text views below it. bind takes the root by cast and looks up only
 * the two text views, throwing with the missing id's name if either is absent.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ServmaintListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root, so it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout fuellistHead;

  @NonNull
  public final TextView txtHeader1;

  @NonNull
  public final TextView txtHeader2;

  private ServmaintListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fuellistHead, @NonNull TextView txtHeader1,
      @NonNull TextView txtHeader2) {
    this.rootView = rootView;
    this.fuellistHead = fuellistHead;
    this.txtHeader1 = txtHeader1;
    this.txtHeader2 = txtHeader2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServmaintListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServmaintListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.servmaint_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServmaintListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is stored; it cannot trigger the missing-id path, and if it
      // fails with ClassCastException the id variable is never read.
      RelativeLayout fuellistHead = (RelativeLayout) rootView;

      id = R.id.txtHeader1;
      TextView txtHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader1 == null) {
        break missingId;
      }

      id = R.id.txtHeader2;
      TextView txtHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader2 == null) {
        break missingId;
      }

      return new ServmaintListHeaderBinding((RelativeLayout) rootView, fuellistHead, txtHeader1,
          txtHeader2);
    }
    // id here is txtHeader1 or txtHeader2, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
