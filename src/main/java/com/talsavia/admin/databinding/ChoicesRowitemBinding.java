/*
 * Binds the two TextViews of the choices_rowitem layout, txtChoicename and txtPassFail, to final
 * fields under a LinearLayout root. bind finds them in that order and builds the binding only if
 * both exist; otherwise it throws with the missing id's resource name.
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

public final class ChoicesRowitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtChoicename;

  @NonNull
  public final TextView txtPassFail;

  private ChoicesRowitemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtChoicename,
      @NonNull TextView txtPassFail) {
    this.rootView = rootView;
    this.txtChoicename = txtChoicename;
    this.txtPassFail = txtPassFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoicesRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoicesRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root; when attachToParent is true the
    // row is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.choices_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoicesRowitemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.txtChoicename;
      TextView txtChoicename = ViewBindings.findChildViewById(rootView, id);
      if (txtChoicename == null) {
        break missingId;
      }

      id = R.id.txtPassFail;
      TextView txtPassFail = ViewBindings.findChildViewById(rootView, id);
      if (txtPassFail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ChoicesRowitemBinding((LinearLayout) rootView, txtChoicename, txtPassFail);
    }
    // If txtChoicename is found but txtPassFail is not, id is R.id.txtPassFail at the break and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
