/*
 * Binds the connection-lost screen's two child views, a LinearLayout and a TextView, to typed
 * fields. inflate builds the tree from the layout resource and calls bind. bind looks up each id
 * and throws a NullPointerException naming the first missing one; otherwise it wraps the root,
 * cast to RelativeLayout, together with both views.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityConnectionLostpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final TextView txtRefresh;

  private ActivityConnectionLostpageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRefresh, @NonNull TextView txtRefresh) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.txtRefresh = txtRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionLostpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionLostpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so a true attachToParent needs a
    // non-null parent, and the result still wraps the layout root.
    View root = inflater.inflate(R.layout.activity_connection_lostpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionLostpageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      // Reached only when llRefresh was found, so if both views are missing the message names
      // llRefresh.
      id = R.id.txtRefresh;
      TextView txtRefresh = ViewBindings.findChildViewById(rootView, id);
      if (txtRefresh == null) {
        break missingId;
      }

      return new ActivityConnectionLostpageBinding((RelativeLayout) rootView, llRefresh,
          txtRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
