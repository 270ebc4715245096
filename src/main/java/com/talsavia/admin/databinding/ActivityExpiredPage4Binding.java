/*
 * Binds the views of the activity_expired_page4 layout, a button, three LinearLayouts and five
 * TextViews, to typed fields. Unlike the other page bindings it holds no AppBarLayout or Toolbar.
 * inflate inflates the layout and hands the root to bind, which looks up each child by id in
 * order, returns a new binding only if all nine are found, and otherwise throws naming the first
 * missing id. The root must be a CoordinatorLayout and is returned by getRoot.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

/**
 * A final ViewBinding whose instances come only from bind, since the constructor is private.
 */
public final class ActivityExpiredPage4Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout succ;

  @NonNull
  public final TextView txtCurCode;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtSelPlan;

  @NonNull
  public final TextView txtSelRate;

  @NonNull
  public final TextView txtSubNo;

  /**
   * Takes views that bind has already found and checked against null, so no field of an instance
   * is null.
   */
  private ActivityExpiredPage4Binding(@NonNull CoordinatorLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout footer, @NonNull LinearLayout llDownload, @NonNull LinearLayout succ,
      @NonNull TextView txtCurCode, @NonNull TextView txtRate, @NonNull TextView txtSelPlan,
      @NonNull TextView txtSelRate, @NonNull TextView txtSubNo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.footer = footer;
    this.llDownload = llDownload;
    this.succ = succ;
    this.txtCurCode = txtCurCode;
    this.txtRate = txtRate;
    this.txtSelPlan = txtSelPlan;
    this.txtSelRate = txtSelRate;
    this.txtSubNo = txtSubNo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpiredPage4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpiredPage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; when attachToParent is true the root is
    // added to it after inflation, so bind still gets the inflated root.
    View root = inflater.inflate(R.layout.activity_expired_page4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpiredPage4Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and throws below.
    int id;
    // A null result from any lookup leaves this block early, skipping the constructor call.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.succ;
      LinearLayout succ = ViewBindings.findChildViewById(rootView, id);
      if (succ == null) {
        break missingId;
      }

      // Filled from R.id.txt_curCode; the field name drops the underscore.
      id = R.id.txt_curCode;
      TextView txtCurCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCurCode == null) {
        break missingId;
      }

      id = R.id.txtRate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txtSelPlan;
      TextView txtSelPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtSelPlan == null) {
        break missingId;
      }

      id = R.id.txtSelRate;
      TextView txtSelRate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelRate == null) {
        break missingId;
      }

      // Filled from R.id.txt_Sub_No, the last lookup, so it is reported only when every earlier
      // view is present.
      id = R.id.txt_Sub_No;
      TextView txtSubNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubNo == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if the layout's outer
      // element is of another type.
      return new ActivityExpiredPage4Binding((CoordinatorLayout) rootView, btnNext, footer,
          llDownload, succ, txtCurCode, txtRate, txtSelPlan, txtSelRate, txtSubNo);
    }
    // The id is turned into its full resource name, such as com.talsavia.admin:id/footer, for the
    // exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
