/*
 * Binds the activity_no_internet_page layout, exposing its RelativeLayout root and a single
 * LinearLayout, llRefresh. inflate creates the view tree, attaches it to a parent only when asked,
 * and then hands it to bind. bind requires llRefresh to exist and throws with the resource name if
 * it does not.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityNoInternetPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set only after bind confirms that a view with ID llRefresh exists under the root, so it is
   * never null.
   */
  @NonNull
  public final LinearLayout llRefresh;

  private ActivityNoInternetPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRefresh) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoInternetPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoInternetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than the parent, because its own attaching is
    // turned off. The parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_no_internet_page, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoInternetPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the labeled block still routes the missing-view case to the shared
    // error code after it.
    missingId: {
      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      return new ActivityNoInternetPageBinding((RelativeLayout) rootView, llRefresh);
    }
    // Here id can only be R.id.llRefresh, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
