/*
 * Wraps the bottomsheet_service_items layout, a RelativeLayout holding one required TextView.
 * inflate builds the tree and passes it to bind, which performs a single lookup and throws if the
 * view is absent, so no labeled block is needed.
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

public final class BottomsheetServiceItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertdialogFragmailNewmessage;

  /**
   * Called only from bind once the TextView was found.
   */
  private BottomsheetServiceItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertdialogFragmailNewmessage) {
    this.rootView = rootView;
    this.alertdialogFragmailNewmessage = alertdialogFragmailNewmessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetServiceItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetServiceItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params; the returned view is this layout's root,
    // attached afterwards if asked, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_service_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetServiceItemsBinding bind(@NonNull View rootView) {
    // With only one required view there is one lookup, and a missing view throws directly instead
    // of breaking out of a block.
    int id = R.id.alertdialog_fragmail_newmessage;
    TextView alertdialogFragmailNewmessage = ViewBindings.findChildViewById(rootView, id);
    if (alertdialogFragmailNewmessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the full resource name, e.g.
      // "com.talsavia.admin:id/alertdialog_fragmail_newmessage".
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The RelativeLayout cast happens after the lookup, so a root of another type fails here.
    return new BottomsheetServiceItemsBinding((RelativeLayout) rootView,
        alertdialogFragmailNewmessage);
  }
}
