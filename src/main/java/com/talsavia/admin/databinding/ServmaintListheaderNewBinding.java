/*
 * Binds the servmaint_listheader_new layout: the RelativeLayout root, exposed again as
 * fuellistHead, plus a single header text view, which bind must find or it throws a
 * NullPointerException naming that id.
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

public final class ServmaintListheaderNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fuellistHead;

  @NonNull
  public final TextView txtHeader1;

  private ServmaintListheaderNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fuellistHead, @NonNull TextView txtHeader1) {
    this.rootView = rootView;
    this.fuellistHead = fuellistHead;
    this.txtHeader1 = txtHeader1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServmaintListheaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServmaintListheaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens separately so bind always
    // receives the inflated header rather than the parent.
    View root = inflater.inflate(R.layout.servmaint_listheader_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServmaintListheaderNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fuellistHead is the root itself, so a wrong root type fails here with ClassCastException
      // before any lookup.
      RelativeLayout fuellistHead = (RelativeLayout) rootView;

      id = R.id.txtHeader1;
      TextView txtHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader1 == null) {
        break missingId;
      }

      return new ServmaintListheaderNewBinding((RelativeLayout) rootView, fuellistHead, txtHeader1);
    }
    // With one lookup in the block, any break means txtHeader1 was not found, so the message
    // always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
