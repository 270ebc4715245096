/*
 * Maps the checkup_newsubmission_row_item layout onto final view fields, so callers reach its nine
 * named children without repeated lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds each child by id in a fixed order and hands them, with the root, to
 * the private constructor. A binding is returned only when every child was found; otherwise bind
 * throws, so no field is ever left null.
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

public final class CheckupNewsubmissionRowItemBinding implements ViewBinding {
  /**
   * Set to the LinearLayout that bind cast rootView to, so getRoot returns that same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView iconComment;

  @NonNull
  public final ImageView iconFail;

  @NonNull
  public final ImageView iconPass;

  @NonNull
  public final ImageView iconPhoto;

  @NonNull
  public final LinearLayout llFormItem;

  @NonNull
  public final TextView txtFormItemName;

  @NonNull
  public final TextView txtItemVal;

  @NonNull
  public final TextView txtSecHeader;

  /**
   * Private so that instances come only from bind, which passes only non-null views found under
   * rootView.
   */
  private CheckupNewsubmissionRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnForward, @NonNull ImageView iconComment, @NonNull ImageView iconFail,
      @NonNull ImageView iconPass, @NonNull ImageView iconPhoto, @NonNull LinearLayout llFormItem,
      @NonNull TextView txtFormItemName, @NonNull TextView txtItemVal,
      @NonNull TextView txtSecHeader) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.iconComment = iconComment;
    this.iconFail = iconFail;
    this.iconPass = iconPass;
    this.iconPhoto = iconPhoto;
    this.llFormItem = llFormItem;
    this.txtFormItemName = txtFormItemName;
    this.txtItemVal = txtItemVal;
    this.txtSecHeader = txtSecHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckupNewsubmissionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckupNewsubmissionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because otherwise the inflater would return
    // parent instead of the row root; parent is still passed so the root's layout params are built
    // for it.
    View root = inflater.inflate(R.layout.checkup_newsubmission_row_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckupNewsubmissionRowItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnForward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.iconComment;
      ImageView iconComment = ViewBindings.findChildViewById(rootView, id);
      if (iconComment == null) {
        break missingId;
      }

      id = R.id.iconFail;
      ImageView iconFail = ViewBindings.findChildViewById(rootView, id);
      if (iconFail == null) {
        break missingId;
      }

      id = R.id.iconPass;
      ImageView iconPass = ViewBindings.findChildViewById(rootView, id);
      if (iconPass == null) {
        break missingId;
      }

      id = R.id.iconPhoto;
      ImageView iconPhoto = ViewBindings.findChildViewById(rootView, id);
      if (iconPhoto == null) {
        break missingId;
      }

      id = R.id.llFormItem;
      LinearLayout llFormItem = ViewBindings.findChildViewById(rootView, id);
      if (llFormItem == null) {
        break missingId;
      }

      id = R.id.txtFormItemName;
      TextView txtFormItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtFormItemName == null) {
        break missingId;
      }

      id = R.id.txtItemVal;
      TextView txtItemVal = ViewBindings.findChildViewById(rootView, id);
      if (txtItemVal == null) {
        break missingId;
      }

      id = R.id.txtSecHeader;
      TextView txtSecHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSecHeader == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast needs the layout's root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new CheckupNewsubmissionRowItemBinding((LinearLayout) rootView, btnForward,
          iconComment, iconFail, iconPass, iconPhoto, llFormItem, txtFormItemName, txtItemVal,
          txtSecHeader);
    }
    // id still holds the lookup that failed: if btnForward is found but iconComment is not, the
    // message names iconComment as a package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
