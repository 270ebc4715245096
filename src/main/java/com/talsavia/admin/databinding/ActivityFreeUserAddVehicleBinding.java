/*
 * Binds the views of activity_free_user_add_vehicle to typed public fields, with a
 * CoordinatorLayout root that getRoot returns and the baseLayout field also holds. inflate builds
 * the tree and hands it to bind. bind first casts the root, then checks nineteen child ids in the
 * order the fields are declared, and stops at the first one it cannot find. Because of that, every
 * field of a returned instance is non-null. Callers must keep the layout and this list of ids in
 * step, since any id dropped from the layout makes every bind call throw.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityFreeUserAddVehicleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it refers to the same object as baseLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Taken from the root by a cast, not by a child lookup, so this field cannot be the view that
   * bind reports as missing.
   */
  @NonNull
  public final CoordinatorLayout baseLayout;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final ImageView btnSave;

  /**
   * Declared as a TextView, unlike the ImageView btn fields, so the view with this id must be a
   * TextView or a subclass, or bind fails on its cast.
   */
  @NonNull
  public final TextView btnSavetxt;

  @NonNull
  public final ImageView btnVehicleMake;

  @NonNull
  public final ImageView btnVehicleModel;

  @NonNull
  public final EditText edtColor;

  @NonNull
  public final EditText edtPlate;

  @NonNull
  public final EditText edtVehName;

  @NonNull
  public final EditText edtYear;

  @NonNull
  public final TextView lblColor;

  @NonNull
  public final TextView lblMake;

  @NonNull
  public final TextView lblModel;

  @NonNull
  public final TextView lblPlate;

  @NonNull
  public final TextView lblVehName;

  @NonNull
  public final TextView lblYear;

  @NonNull
  public final LinearLayout pnlParent;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtVehMake;

  @NonNull
  public final TextView txtVehModel;

  /**
   * Private, so instances come only from bind, which passes the root twice: once as rootView and
   * once as baseLayout.
   */
  private ActivityFreeUserAddVehicleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout baseLayout, @NonNull ImageView btnGoback,
      @NonNull ImageView btnSave, @NonNull TextView btnSavetxt, @NonNull ImageView btnVehicleMake,
      @NonNull ImageView btnVehicleModel, @NonNull EditText edtColor, @NonNull EditText edtPlate,
      @NonNull EditText edtVehName, @NonNull EditText edtYear, @NonNull TextView lblColor,
      @NonNull TextView lblMake, @NonNull TextView lblModel, @NonNull TextView lblPlate,
      @NonNull TextView lblVehName, @NonNull TextView lblYear, @NonNull LinearLayout pnlParent,
      @NonNull TextView txtCaption, @NonNull TextView txtVehMake, @NonNull TextView txtVehModel) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.btnGoback = btnGoback;
    this.btnSave = btnSave;
    this.btnSavetxt = btnSavetxt;
    this.btnVehicleMake = btnVehicleMake;
    this.btnVehicleModel = btnVehicleModel;
    this.edtColor = edtColor;
    this.edtPlate = edtPlate;
    this.edtVehName = edtVehName;
    this.edtYear = edtYear;
    this.lblColor = lblColor;
    this.lblMake = lblMake;
    this.lblModel = lblModel;
    this.lblPlate = lblPlate;
    this.lblVehName = lblVehName;
    this.lblYear = lblYear;
    this.pnlParent = pnlParent;
    this.txtCaption = txtCaption;
    this.txtVehMake = txtVehMake;
    this.txtVehModel = txtVehModel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeUserAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeUserAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView explicitly when asked; parent must then be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_free_user_add_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeUserAddVehicleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recent id searched, so a break leaves it on the first missing view.
    // Example: with btnGoback through edtColor found and edtPlate absent, the six successful
    // lookups are kept, the remaining twelve are skipped, and the message names edtPlate.
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any id is checked.
      CoordinatorLayout baseLayout = (CoordinatorLayout) rootView;

      id = R.id.btnGoback;
      // findChildViewById returns a generic view that is cast to the declared type on assignment,
      // so an id bound to a different widget class throws ClassCastException here instead of
      // producing the missing-view message.
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSavetxt;
      TextView btnSavetxt = ViewBindings.findChildViewById(rootView, id);
      if (btnSavetxt == null) {
        break missingId;
      }

      id = R.id.btnVehicleMake;
      ImageView btnVehicleMake = ViewBindings.findChildViewById(rootView, id);
      if (btnVehicleMake == null) {
        break missingId;
      }

      id = R.id.btnVehicleModel;
      ImageView btnVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (btnVehicleModel == null) {
        break missingId;
      }

      id = R.id.edtColor;
      EditText edtColor = ViewBindings.findChildViewById(rootView, id);
      if (edtColor == null) {
        break missingId;
      }

      id = R.id.edtPlate;
      EditText edtPlate = ViewBindings.findChildViewById(rootView, id);
      if (edtPlate == null) {
        break missingId;
      }

      id = R.id.edtVehName;
      EditText edtVehName = ViewBindings.findChildViewById(rootView, id);
      if (edtVehName == null) {
        break missingId;
      }

      id = R.id.edtYear;
      EditText edtYear = ViewBindings.findChildViewById(rootView, id);
      if (edtYear == null) {
        break missingId;
      }

      id = R.id.lblColor;
      TextView lblColor = ViewBindings.findChildViewById(rootView, id);
      if (lblColor == null) {
        break missingId;
      }

      id = R.id.lblMake;
      TextView lblMake = ViewBindings.findChildViewById(rootView, id);
      if (lblMake == null) {
        break missingId;
      }

      id = R.id.lblModel;
      TextView lblModel = ViewBindings.findChildViewById(rootView, id);
      if (lblModel == null) {
        break missingId;
      }

      id = R.id.lblPlate;
      TextView lblPlate = ViewBindings.findChildViewById(rootView, id);
      if (lblPlate == null) {
        break missingId;
      }

      id = R.id.lblVehName;
      TextView lblVehName = ViewBindings.findChildViewById(rootView, id);
      if (lblVehName == null) {
        break missingId;
      }

      id = R.id.lblYear;
      TextView lblYear = ViewBindings.findChildViewById(rootView, id);
      if (lblYear == null) {
        break missingId;
      }

      id = R.id.pnlParent;
      LinearLayout pnlParent = ViewBindings.findChildViewById(rootView, id);
      if (pnlParent == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtVehMake;
      TextView txtVehMake = ViewBindings.findChildViewById(rootView, id);
      if (txtVehMake == null) {
        break missingId;
      }

      id = R.id.txtVehModel;
      TextView txtVehModel = ViewBindings.findChildViewById(rootView, id);
      if (txtVehModel == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; rootView is cast again, giving
      // the same reference already held in baseLayout.
      return new ActivityFreeUserAddVehicleBinding((CoordinatorLayout) rootView, baseLayout,
          btnGoback, btnSave, btnSavetxt, btnVehicleMake, btnVehicleModel, edtColor, edtPlate,
          edtVehName, edtYear, lblColor, lblMake, lblModel, lblPlate, lblVehName, lblYear, pnlParent,
          txtCaption, txtVehMake, txtVehModel);
    }
    // Builds the message from the resource name of the failed id and throws, so no partially
    // filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
