/*
 * Binds the views of the activity_send_feedback layout to typed fields under a RelativeLayout
 * root. Both inflate methods end in bind, which checks fifteen required children by id in a fixed
 * order and throws on the first one absent. Otherwise bind hands all fifteen to the private
 * constructor. Three TextInputEditText fields and three TextInputLayout fields are each looked up
 * separately by their own ids.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySendFeedbackBinding implements ViewBinding {
  /**
   * Root of the tree, stored after bind casts it to RelativeLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * btnGoback and btnSend are typed ImageView, while btnCancel is a Button; the view carrying each
   * id must match its declared type, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ListView lstTypeInterested;

  @NonNull
  public final RelativeLayout rlTypeList;

  @NonNull
  public final TextView textView1;

  /**
   * This edit text and the TextInputLayout fields that follow are separate lookups, so changing
   * one id in the layout affects only its own field.
   */
  @NonNull
  public final TextInputEditText txtFeedback;

  @NonNull
  public final TextInputLayout txtFeedbackhint;

  @NonNull
  public final TextInputEditText txtFeedbackintrest;

  @NonNull
  public final TextInputLayout txtFeedbackintresthint;

  @NonNull
  public final TextInputEditText txtFeedbacktitle;

  @NonNull
  public final TextInputLayout txtFeedbacktitlehint;

  @NonNull
  public final TextView txtSend;

  @NonNull
  public final LinearLayout viewTypeList;

  /**
   * Called only from bind, once every lookup has returned a view, so each of the fifteen fields is
   * non-null.
   */
  private ActivitySendFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView btnGoback, @NonNull ImageView btnSend, @NonNull LinearLayout llMain,
      @NonNull ListView lstTypeInterested, @NonNull RelativeLayout rlTypeList,
      @NonNull TextView textView1, @NonNull TextInputEditText txtFeedback,
      @NonNull TextInputLayout txtFeedbackhint, @NonNull TextInputEditText txtFeedbackintrest,
      @NonNull TextInputLayout txtFeedbackintresthint, @NonNull TextInputEditText txtFeedbacktitle,
      @NonNull TextInputLayout txtFeedbacktitlehint, @NonNull TextView txtSend,
      @NonNull LinearLayout viewTypeList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGoback = btnGoback;
    this.btnSend = btnSend;
    this.llMain = llMain;
    this.lstTypeInterested = lstTypeInterested;
    this.rlTypeList = rlTypeList;
    this.textView1 = textView1;
    this.txtFeedback = txtFeedback;
    this.txtFeedbackhint = txtFeedbackhint;
    this.txtFeedbackintrest = txtFeedbackintrest;
    this.txtFeedbackintresthint = txtFeedbackintresthint;
    this.txtFeedbacktitle = txtFeedbacktitle;
    this.txtFeedbacktitlehint = txtFeedbacktitlehint;
    this.txtSend = txtSend;
    this.viewTypeList = viewTypeList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent when one is given, but attaching waits for the check
    // below; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so a layout missing any required id fails at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivitySendFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A failed check breaks out of this block and skips the return; id then still names the lookup
    // that failed.
    missingId: {
      // The fixed order matters for reporting: if ll_main and txtSend are both absent, ll_main is
      // checked first and appears in the message.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.lstTypeInterested;
      ListView lstTypeInterested = ViewBindings.findChildViewById(rootView, id);
      if (lstTypeInterested == null) {
        break missingId;
      }

      id = R.id.rlTypeList;
      RelativeLayout rlTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rlTypeList == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txtFeedback;
      TextInputEditText txtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedback == null) {
        break missingId;
      }

      id = R.id.txtFeedbackhint;
      TextInputLayout txtFeedbackhint = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackhint == null) {
        break missingId;
      }

      id = R.id.txtFeedbackintrest;
      TextInputEditText txtFeedbackintrest = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackintrest == null) {
        break missingId;
      }

      id = R.id.txtFeedbackintresthint;
      TextInputLayout txtFeedbackintresthint = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackintresthint == null) {
        break missingId;
      }

      id = R.id.txtFeedbacktitle;
      TextInputEditText txtFeedbacktitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbacktitle == null) {
        break missingId;
      }

      id = R.id.txtFeedbacktitlehint;
      TextInputLayout txtFeedbacktitlehint = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbacktitlehint == null) {
        break missingId;
      }

      id = R.id.txtSend;
      TextView txtSend = ViewBindings.findChildViewById(rootView, id);
      if (txtSend == null) {
        break missingId;
      }

      id = R.id.viewTypeList;
      LinearLayout viewTypeList = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeList == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown here, even after all children were found.
      return new ActivitySendFeedbackBinding((RelativeLayout) rootView, btnCancel, btnGoback,
          btnSend, llMain, lstTypeInterested, rlTypeList, textView1, txtFeedback, txtFeedbackhint,
          txtFeedbackintrest, txtFeedbackintresthint, txtFeedbacktitle, txtFeedbacktitlehint,
          txtSend, viewTypeList);
    }
    // Only reached through a break; getResourceName turns id into its full package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
