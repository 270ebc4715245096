/*
 * Binds the activity_help_screen layout, whose LinearLayout root holds a TabLayout, a ViewPager
 * and a LinearLayout, into one object with a field per view. inflate creates the tree and hands it
 * to bind. bind resolves the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first id that is missing.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsavia.admin.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHelpScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TabLayout found under the id dots; nothing in this class links it to viewpager, so any
   * pairing of the two is left to the caller.
   */
  @NonNull
  public final TabLayout dots;

  @NonNull
  public final LinearLayout layoutSkip;

  @NonNull
  public final ViewPager viewpager;

  private ActivityHelpScreenBinding(@NonNull LinearLayout rootView, @NonNull TabLayout dots,
      @NonNull LinearLayout layoutSkip, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.dots = dots;
    this.layoutSkip = layoutSkip;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens on the next lines, so
    // root stays the inflated LinearLayout rather than becoming parent.
    View root = inflater.inflate(R.layout.activity_help_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.layoutSkip;
      LinearLayout layoutSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a LinearLayout,
      // even if all three children exist.
      return new ActivityHelpScreenBinding((LinearLayout) rootView, dots, layoutSkip, viewpager);
    }
    // The message carries the qualified resource name, such as com.talsavia.admin:id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
