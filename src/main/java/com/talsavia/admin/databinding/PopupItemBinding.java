/*
 * Wraps the popup_item layout: a LinearLayout root holding an ImageView, a nested LinearLayout and
 * a TextView. inflate creates the tree and delegates to bind. bind is the single place that
 * validates the tree, so a binding object exists only when every referenced child was found.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class PopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDowload;

  @NonNull
  public final LinearLayout llSavetophone;

  @NonNull
  public final TextView txtdownload;

  private PopupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDowload,
      @NonNull LinearLayout llSavetophone, @NonNull TextView txtdownload) {
    this.rootView = rootView;
    this.imgDowload = imgDowload;
    this.llSavetophone = llSavetophone;
    this.txtdownload = txtdownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done afterwards by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_dowload;
      ImageView imgDowload = ViewBindings.findChildViewById(rootView, id);
      if (imgDowload == null) {
        break missingId;
      }

      // Example: a tree with img_dowload and txtdownload but no ll_savetophone passes the first
      // check, then breaks here with id set to R.id.ll_savetophone; txtdownload is never looked
      // up.
      id = R.id.ll_savetophone;
      LinearLayout llSavetophone = ViewBindings.findChildViewById(rootView, id);
      if (llSavetophone == null) {
        break missingId;
      }

      id = R.id.txtdownload;
      TextView txtdownload = ViewBindings.findChildViewById(rootView, id);
      if (txtdownload == null) {
        break missingId;
      }

      return new PopupItemBinding((LinearLayout) rootView, imgDowload, llSavetophone, txtdownload);
    }
    // The name lookup happens only on failure, so a successful bind does no resource-name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
