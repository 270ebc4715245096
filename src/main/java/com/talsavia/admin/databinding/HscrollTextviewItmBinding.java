/*
 * Binds the hscroll_textview_itm layout, a RelativeLayout root with one TextView, to a typed
 * field. Every inflate path passes through bind, which throws with the missing view's resource
 * name if the TextView is absent.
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

public final class HscrollTextviewItmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtHScrollItem;

  private HscrollTextviewItmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtHScrollItem) {
    this.rootView = rootView;
    this.txtHScrollItem = txtHScrollItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HscrollTextviewItmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HscrollTextviewItmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout row itself while still using the parent's
    // layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.hscroll_textview_itm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HscrollTextviewItmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtHScrollItem;
      TextView txtHScrollItem = ViewBindings.findChildViewById(rootView, id);
      if (txtHScrollItem == null) {
        break missingId;
      }

      // Reached only after the TextView was found; the cast throws ClassCastException unless the
      // layout's root is a RelativeLayout.
      return new HscrollTextviewItmBinding((RelativeLayout) rootView, txtHScrollItem);
    }
    // Only one id is checked, so the message always names txtHScrollItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
