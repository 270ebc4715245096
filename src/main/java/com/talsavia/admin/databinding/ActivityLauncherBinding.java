/*
 * Binds the activity_launcher layout, a LinearLayout root containing a RelativeLayout, a
 * ProgressBar and a TextView, to public final fields. inflate creates the views and hands the root
 * to bind. bind resolves the three ids in order and either builds the binding with all of them or
 * throws, naming the first one that is absent.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar progressBarCircle;

  @NonNull
  public final TextView txtLauncherText;

  /**
   * Only bind calls this, after every lookup has succeeded, so the three public fields are never
   * null on a live instance.
   */
  private ActivityLauncherBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull ProgressBar progressBarCircle,
      @NonNull TextView txtLauncherText) {
    this.rootView = rootView;
    this.container = container;
    this.progressBarCircle = progressBarCircle;
    this.txtLauncherText = txtLauncherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, is returned; attachToParent
    // set to true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBarCircle;
      ProgressBar progressBarCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCircle == null) {
        break missingId;
      }

      // The id txt_launcher_text feeds the field txtLauncherText; the lookup goes by id, so only
      // the layout id has to match.
      id = R.id.txt_launcher_text;
      TextView txtLauncherText = ViewBindings.findChildViewById(rootView, id);
      if (txtLauncherText == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException even though
      // all three children were found.
      return new ActivityLauncherBinding((LinearLayout) rootView, container, progressBarCircle,
          txtLauncherText);
    }
    // id holds the lookup that returned null, so the message names the first view missing in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
