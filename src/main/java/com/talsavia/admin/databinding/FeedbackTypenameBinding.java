/*
 * Binds the feedback_typename layout, a LinearLayout root with a single TextView, to a typed
 * field; both inflate methods funnel into bind.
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

public final class FeedbackTypenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtfbtypename;

  private FeedbackTypenameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtfbtypename) {
    this.rootView = rootView;
    this.txtfbtypename = txtfbtypename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackTypenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackTypenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply while keeping
    // the row as the returned view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_typename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackTypenameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtfbtypename;
      TextView txtfbtypename = ViewBindings.findChildViewById(rootView, id);
      if (txtfbtypename == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast throws ClassCastException for a root of
      // any other type.
      return new FeedbackTypenameBinding((LinearLayout) rootView, txtfbtypename);
    }
    // With a single lookup, id can only be R.id.txtfbtypename here, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
