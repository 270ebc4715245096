/*
 * Wraps the list_itemname_rowitem layout, a LinearLayout root with one required TextView,
 * txtitemname. inflate builds the tree and passes it to bind, which finds the text view among the
 * root's descendants or throws a NullPointerException naming its id, so an instance always holds
 * both views.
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

public final class ListItemnameRowitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtitemname;

  private ListItemnameRowitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtitemname) {
    this.rootView = rootView;
    this.txtitemname = txtitemname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemnameRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemnameRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root, which bind casts to
    // LinearLayout; attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_itemname_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemnameRowitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtitemname;
      TextView txtitemname = ViewBindings.findChildViewById(rootView, id);
      if (txtitemname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ListItemnameRowitemBinding((LinearLayout) rootView, txtitemname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
