/*
 * Gives typed access to the child views of the activity_checkup_new_submission layout, whose root
 * is a RelativeLayout. The inflate overloads build the view tree and pass its root to bind, which
 * looks up thirteen children by ID and passes them to the private constructor. bind therefore
 * yields a complete binding or throws, and never returns one with a missing view. The instance
 * holds only final references, and getRoot hands the root back to the caller.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityCheckupNewSubmissionBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is guaranteed non-null, because bind throws before construction if its view
   * is absent.
   */
  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final TextView btnStarttxt;

  @NonNull
  public final LinearLayout llDatetime;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final ListView lvCheckupFormItem;

  @NonNull
  public final TextView txtCheckupFormName;

  @NonNull
  public final TextView txtDatetime;

  @NonNull
  public final TextView txtDriverName;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVehicleName;

  /**
   * Six TextView parameters follow one another, from txtCheckupFormName to txtVehicleName, so a
   * reordering at the call in bind would still compile and wire the wrong views to these fields.
   */
  private ActivityCheckupNewSubmissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnGoback, @NonNull ImageView btnStart, @NonNull TextView btnStarttxt,
      @NonNull LinearLayout llDatetime, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llUsername, @NonNull ListView lvCheckupFormItem,
      @NonNull TextView txtCheckupFormName, @NonNull TextView txtDatetime,
      @NonNull TextView txtDriverName, @NonNull TextView txtDuration, @NonNull TextView txtTitle,
      @NonNull TextView txtVehicleName) {
    this.rootView = rootView;
    this.btnGoback = btnGoback;
    this.btnStart = btnStart;
    this.btnStarttxt = btnStarttxt;
    this.llDatetime = llDatetime;
    this.llDuration = llDuration;
    this.llUsername = llUsername;
    this.lvCheckupFormItem = lvCheckupFormItem;
    this.txtCheckupFormName = txtCheckupFormName;
    this.txtDatetime = txtDatetime;
    this.txtDriverName = txtDriverName;
    this.txtDuration = txtDuration;
    this.txtTitle = txtTitle;
    this.txtVehicleName = txtVehicleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckupNewSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckupNewSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachToRoot is false so that attaching
    // depends on the flag below alone.
    View root = inflater.inflate(R.layout.activity_checkup_new_submission, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckupNewSubmissionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break from any lookup skips the constructor call; only when all thirteen views are found
    // does control reach the return.
    missingId: {
      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btnStart;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStarttxt;
      TextView btnStarttxt = ViewBindings.findChildViewById(rootView, id);
      if (btnStarttxt == null) {
        break missingId;
      }

      id = R.id.llDatetime;
      LinearLayout llDatetime = ViewBindings.findChildViewById(rootView, id);
      if (llDatetime == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.llUsername;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.lvCheckupFormItem;
      ListView lvCheckupFormItem = ViewBindings.findChildViewById(rootView, id);
      if (lvCheckupFormItem == null) {
        break missingId;
      }

      id = R.id.txtCheckupFormName;
      TextView txtCheckupFormName = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckupFormName == null) {
        break missingId;
      }

      id = R.id.txtDatetime;
      TextView txtDatetime = ViewBindings.findChildViewById(rootView, id);
      if (txtDatetime == null) {
        break missingId;
      }

      // The XML ID is txt_driverName while the field is txtDriverName, so an error for this view
      // reports the underscored name.
      id = R.id.txt_driverName;
      TextView txtDriverName = ViewBindings.findChildViewById(rootView, id);
      if (txtDriverName == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVehicleName;
      TextView txtVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleName == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // RelativeLayout fails with a ClassCastException rather than the missing-view error.
      return new ActivityCheckupNewSubmissionBinding((RelativeLayout) rootView, btnGoback, btnStart,
          btnStarttxt, llDatetime, llDuration, llUsername, lvCheckupFormItem, txtCheckupFormName,
          txtDatetime, txtDriverName, txtDuration, txtTitle, txtVehicleName);
    }
    // The id variable keeps the ID of the lookup that failed, so getResourceName turns it into the
    // full resource name of that view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; the exception propagates out of bind and
    // through both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
