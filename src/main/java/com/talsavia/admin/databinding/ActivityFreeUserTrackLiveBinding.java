/*
 * Binds the views of activity_free_user_track_live to typed public fields under a RelativeLayout
 * root. inflate builds the tree and passes it to bind, which checks five child ids in a fixed
 * order and throws on the first one it cannot find. A returned instance therefore holds all five
 * views.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityFreeUserTrackLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSendMail;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final ProgressBar pbSpinner;

  @NonNull
  public final TextView txtTrackingMsg;

  /**
   * Private, so bind is the only caller, and only once each view has been found.
   */
  private ActivityFreeUserTrackLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnSendMail, @NonNull LinearLayout layoutLogin,
      @NonNull ProgressBar pbSpinner, @NonNull TextView txtTrackingMsg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSendMail = btnSendMail;
    this.layoutLogin = layoutLogin;
    this.pbSpinner = pbSpinner;
    this.txtTrackingMsg = txtTrackingMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeUserTrackLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeUserTrackLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView afterwards when asked; with attachToParent true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_free_user_track_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeUserTrackLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id follows each lookup, so a break leaves it on the first missing view. Example: if btnClose
    // is found but btnSendMail is not, the last three checks are skipped and the message names
    // btnSendMail.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSendMail;
      Button btnSendMail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMail == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.pbSpinner;
      ProgressBar pbSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbSpinner == null) {
        break missingId;
      }

      id = R.id.txtTrackingMsg;
      TextView txtTrackingMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackingMsg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityFreeUserTrackLiveBinding((RelativeLayout) rootView, btnClose, btnSendMail,
          layoutLogin, pbSpinner, txtTrackingMsg);
    }
    // Resolves the failed id to its resource name and throws rather than returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
