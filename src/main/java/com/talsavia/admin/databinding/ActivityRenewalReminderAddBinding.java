/*
 * Gives typed access to the views of the activity_renewal_reminder_add layout: a CoordinatorLayout
 * root and twenty-eight children found by id. The inflate overloads build the tree and pass its
 * root to bind, which looks up every child in a fixed order. Twenty-six of those children are
 * required, and the first one missing aborts the bind with an exception naming it. btnDelete and
 * llDelete are looked up without a check, so the layout may omit them and the binding then holds
 * null. The private constructor stores each view exactly once, making every field final for the
 * life of the binding.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityRenewalReminderAddBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarRenwlRemndrAdd;

  /**
   * May be null when the inflated layout has no btnDelete view; callers must check before setting
   * listeners or visibility.
   */
  @Nullable
  public final TextView btnDelete;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtRenewalType;

  @NonNull
  public final EditText edtRenremCost;

  @NonNull
  public final EditText edtRenremReminder;

  @NonNull
  public final EditText edtRenremValid;

  @NonNull
  public final EditText edtrenremValidF;

  @NonNull
  public final LinearLayout layoutOk;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llCost;

  /**
   * Nullable for the same reason as btnDelete: bind stores whatever the lookup returns, including
   * null, without failing.
   */
  @Nullable
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDueSoon;

  @NonNull
  public final LinearLayout llRemndrMode;

  @NonNull
  public final LinearLayout llRenremValid;

  @NonNull
  public final LinearLayout llValidFrom;

  @NonNull
  public final LinearLayout llline;

  @NonNull
  public final LinearLayout llrenremValidF;

  @NonNull
  public final Switch schEmail;

  @NonNull
  public final Switch schSms;

  @NonNull
  public final Toolbar toolbarRenwlRemndrAdd;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextInputLayout txtRenewalType;

  @NonNull
  public final TextInputLayout txtRenremCost;

  @NonNull
  public final TextInputLayout txtRenremReminder;

  @NonNull
  public final TextInputLayout txtRenremValid;

  @NonNull
  public final TextInputLayout txtrenremValidF;

  /**
   * The parameter order is positional and must line up with the call in bind. Several neighbours
   * share a type, for example five EditTexts and five TextInputLayouts, so a reordering would
   * compile and silently bind the wrong views.
   */
  private ActivityRenewalReminderAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarRenwlRemndrAdd, @Nullable TextView btnDelete,
      @NonNull Button btnSubmit, @NonNull EditText edtRenewalType, @NonNull EditText edtRenremCost,
      @NonNull EditText edtRenremReminder, @NonNull EditText edtRenremValid,
      @NonNull EditText edtrenremValidF, @NonNull LinearLayout layoutOk,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout llCost,
      @Nullable LinearLayout llDelete, @NonNull LinearLayout llDueSoon,
      @NonNull LinearLayout llRemndrMode, @NonNull LinearLayout llRenremValid,
      @NonNull LinearLayout llValidFrom, @NonNull LinearLayout llline,
      @NonNull LinearLayout llrenremValidF, @NonNull Switch schEmail, @NonNull Switch schSms,
      @NonNull Toolbar toolbarRenwlRemndrAdd, @NonNull TextView toolbarSubtitle,
      @NonNull TextView toolbarTitle, @NonNull TextInputLayout txtRenewalType,
      @NonNull TextInputLayout txtRenremCost, @NonNull TextInputLayout txtRenremReminder,
      @NonNull TextInputLayout txtRenremValid, @NonNull TextInputLayout txtrenremValidF) {
    this.rootView = rootView;
    this.appbarRenwlRemndrAdd = appbarRenwlRemndrAdd;
    this.btnDelete = btnDelete;
    this.btnSubmit = btnSubmit;
    this.edtRenewalType = edtRenewalType;
    this.edtRenremCost = edtRenremCost;
    this.edtRenremReminder = edtRenremReminder;
    this.edtRenremValid = edtRenremValid;
    this.edtrenremValidF = edtrenremValidF;
    this.layoutOk = layoutOk;
    this.linearLayout1 = linearLayout1;
    this.llCost = llCost;
    this.llDelete = llDelete;
    this.llDueSoon = llDueSoon;
    this.llRemndrMode = llRemndrMode;
    this.llRenremValid = llRenremValid;
    this.llValidFrom = llValidFrom;
    this.llline = llline;
    this.llrenremValidF = llrenremValidF;
    this.schEmail = schEmail;
    this.schSms = schSms;
    this.toolbarRenwlRemndrAdd = toolbarRenwlRemndrAdd;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.txtRenewalType = txtRenewalType;
    this.txtRenremCost = txtRenremCost;
    this.txtRenremReminder = txtRenremReminder;
    this.txtRenremValid = txtRenremValid;
    this.txtrenremValidF = txtrenremValidF;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalReminderAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the returned root to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalReminderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false gives the root layout params from the
    // parent without adding it. The explicit addView below then needs a non-null parent whenever
    // the flag is true.
    View root = inflater.inflate(R.layout.activity_renewal_reminder_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewalReminderAddBinding bind(@NonNull View rootView) {
    // Looks up each view; the first missing required one breaks out with its id.
    // btnDelete and llDelete are optional and may be null.
    int id;
    missingId: {
      id = R.id.appbarRenwlRemndrAdd;
      AppBarLayout appbarRenwlRemndrAdd = ViewBindings.findChildViewById(rootView, id);
      if (appbarRenwlRemndrAdd == null) {
        break missingId;
      }

      // No null check follows, so a missing btnDelete just leaves the local null. id is reassigned
      // by the next lookup before any break, so the error message can never name this id.
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);

      // First required lookup after the optional one. If btnSubmit is absent, id equals
      // R.id.btnSubmit when the block breaks, and the message names btnSubmit.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtRenewalType;
      EditText edtRenewalType = ViewBindings.findChildViewById(rootView, id);
      if (edtRenewalType == null) {
        break missingId;
      }

      // The resource ids here use snake case while the fields use camel case; the field name alone
      // does not give the id to search for in the layout.
      id = R.id.edt_renrem_cost;
      EditText edtRenremCost = ViewBindings.findChildViewById(rootView, id);
      if (edtRenremCost == null) {
        break missingId;
      }

      id = R.id.edt_renrem_reminder;
      EditText edtRenremReminder = ViewBindings.findChildViewById(rootView, id);
      if (edtRenremReminder == null) {
        break missingId;
      }

      id = R.id.edt_renrem_valid;
      EditText edtRenremValid = ViewBindings.findChildViewById(rootView, id);
      if (edtRenremValid == null) {
        break missingId;
      }

      id = R.id.edtrenrem_valid_f;
      EditText edtrenremValidF = ViewBindings.findChildViewById(rootView, id);
      if (edtrenremValidF == null) {
        break missingId;
      }

      id = R.id.layout_ok;
      LinearLayout layoutOk = ViewBindings.findChildViewById(rootView, id);
      if (layoutOk == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.llCost;
      LinearLayout llCost = ViewBindings.findChildViewById(rootView, id);
      if (llCost == null) {
        break missingId;
      }

      // llDelete is optional, like btnDelete. It is fetched, kept even when null, and passed
      // straight to the constructor.
      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llDueSoon;
      LinearLayout llDueSoon = ViewBindings.findChildViewById(rootView, id);
      if (llDueSoon == null) {
        break missingId;
      }

      id = R.id.llRemndrMode;
      LinearLayout llRemndrMode = ViewBindings.findChildViewById(rootView, id);
      if (llRemndrMode == null) {
        break missingId;
      }

      id = R.id.ll_renrem_valid;
      LinearLayout llRenremValid = ViewBindings.findChildViewById(rootView, id);
      if (llRenremValid == null) {
        break missingId;
      }

      id = R.id.llValidFrom;
      LinearLayout llValidFrom = ViewBindings.findChildViewById(rootView, id);
      if (llValidFrom == null) {
        break missingId;
      }

      id = R.id.llline;
      LinearLayout llline = ViewBindings.findChildViewById(rootView, id);
      if (llline == null) {
        break missingId;
      }

      id = R.id.llrenrem_valid_f;
      LinearLayout llrenremValidF = ViewBindings.findChildViewById(rootView, id);
      if (llrenremValidF == null) {
        break missingId;
      }

      id = R.id.schEmail;
      // schEmail and schSms are platform Switch widgets; a view with the same id but another class
      // would fail the assignment with ClassCastException rather than be reported as missing.
      Switch schEmail = ViewBindings.findChildViewById(rootView, id);
      if (schEmail == null) {
        break missingId;
      }

      id = R.id.schSms;
      Switch schSms = ViewBindings.findChildViewById(rootView, id);
      if (schSms == null) {
        break missingId;
      }

      id = R.id.toolbarRenwlRemndrAdd;
      Toolbar toolbarRenwlRemndrAdd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRenwlRemndrAdd == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      // toolbar_title is the same id name used in the POI view layout. Each binding searches only
      // its own root, so the two never clash.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtRenewalType;
      TextInputLayout txtRenewalType = ViewBindings.findChildViewById(rootView, id);
      if (txtRenewalType == null) {
        break missingId;
      }

      id = R.id.txt_renrem_cost;
      TextInputLayout txtRenremCost = ViewBindings.findChildViewById(rootView, id);
      if (txtRenremCost == null) {
        break missingId;
      }

      id = R.id.txt_renrem_reminder;
      TextInputLayout txtRenremReminder = ViewBindings.findChildViewById(rootView, id);
      if (txtRenremReminder == null) {
        break missingId;
      }

      id = R.id.txt_renrem_valid;
      TextInputLayout txtRenremValid = ViewBindings.findChildViewById(rootView, id);
      if (txtRenremValid == null) {
        break missingId;
      }

      // Last required lookup. Passing it means every non-optional child exists, and only the root
      // cast below can still fail.
      id = R.id.txtrenrem_valid_f;
      TextInputLayout txtrenremValidF = ViewBindings.findChildViewById(rootView, id);
      if (txtrenremValidF == null) {
        break missingId;
      }

      // Twenty-nine arguments, the root plus every child in declaration order. The two optional
      // ones may be null here and are stored as they are.
      return new ActivityRenewalReminderAddBinding((CoordinatorLayout) rootView,
          appbarRenwlRemndrAdd, btnDelete, btnSubmit, edtRenewalType, edtRenremCost,
          edtRenremReminder, edtRenremValid, edtrenremValidF, layoutOk, linearLayout1, llCost,
          llDelete, llDueSoon, llRemndrMode, llRenremValid, llValidFrom, llline, llrenremValidF,
          schEmail, schSms, toolbarRenwlRemndrAdd, toolbarSubtitle, toolbarTitle, txtRenewalType,
          txtRenremCost, txtRenremReminder, txtRenremValid, txtrenremValidF);
    }
    // id is the most recent lookup that returned null for a required view, so the message names
    // exactly one view even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
