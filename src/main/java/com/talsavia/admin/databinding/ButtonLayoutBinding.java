/*
 * Wraps the button_layout layout, whose LinearLayout root doubles as the buttonLayout field.
 * inflate builds the tree and passes it to bind, which takes the root as buttonLayout and then
 * requires a single TextView by id.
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

public final class ButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView buttonTextView;

  private ButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull TextView buttonTextView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonTextView = buttonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLayoutBinding bind(@NonNull View rootView) {
    // The root itself serves as buttonLayout, so it needs no lookup and cannot be reported
    // missing; a root that is not a LinearLayout throws ClassCastException here, before the
    // TextView is checked.
    LinearLayout buttonLayout = (LinearLayout) rootView;

    int id = R.id.buttonTextView;
    // The only required lookup; its absence throws with the name ending in id/buttonTextView.
    TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
    if (buttonTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, once as rootView and once as buttonLayout.
    return new ButtonLayoutBinding((LinearLayout) rootView, buttonLayout, buttonTextView);
  }
}
