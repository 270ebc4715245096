/*
 * Binds the checkup-form list layout to typed fields. inflate builds the tree and passes its root
 * to bind, which looks up the four required children. bind returns an instance only when all four
 * are present, and otherwise throws with the first missing id. The fields and getRoot stay fixed
 * for the life of the instance.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityCheckupFormListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ListView lvCheckupFormList;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ActivityCheckupFormListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnGoback, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llMain, @NonNull ListView lvCheckupFormList) {
    this.rootView = rootView;
    this.btnGoback = btnGoback;
    this.llBottomView = llBottomView;
    this.llMain = llMain;
    this.lvCheckupFormList = lvCheckupFormList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckupFormListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckupFormListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_checkup_form_list, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first failure: with btnGoback missing, the other three ids are never
   * searched and the message names id/btnGoback.
   */
  @NonNull
  public static ActivityCheckupFormListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.lvCheckupFormList;
      ListView lvCheckupFormList = ViewBindings.findChildViewById(rootView, id);
      if (lvCheckupFormList == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed; otherwise
      // ClassCastException is thrown.
      return new ActivityCheckupFormListBinding((RelativeLayout) rootView, btnGoback, llBottomView,
          llMain, lvCheckupFormList);
    }
    // A missing list container gives the message suffix "com.talsavia.admin:id/ll_main".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
