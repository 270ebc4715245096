/*
 * Gives typed access to the views of the activity_service_reminder_done_new layout, so callers
 * need no findViewById calls of their own. Either inflate overload builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each of the eighteen child views by id
 * and stops at the first one it cannot find, reporting that view by resource name. When every
 * lookup succeeds, bind passes the views and the root to the private constructor. So an instance
 * exists only when all its fields are non-null, and they can be read without checks.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once in the constructor, so a binding always points at the same
 * view objects for its whole life, even if the layout's views are later changed.
 */
public final class ActivityServiceReminderDoneNewBinding implements ViewBinding {
    @NonNull
    public final ImageView btnAmountclose;
    @NonNull
    public final ImageView btnEngHrclose;
    @NonNull
    public final ImageView btnGoback;
    @NonNull
    public final ImageView btnOdoclose;
    @NonNull
    public final ImageView btnServicedOn;
    @NonNull
    public final ImageView btnSubmit;
    @NonNull
    public final TextInputEditText edtAmount;
    @NonNull
    public final TextInputEditText edtEngineHr;
    @NonNull
    public final TextInputEditText edtOdometer;
    @NonNull
    public final EditText edtServicedOn;
    @NonNull
    public final LinearLayout frameMain;
    @NonNull
    public final TextInputLayout layoutAmount;
    @NonNull
    public final TextInputLayout layoutEngineHr;
    @NonNull
    public final TextInputLayout layoutOdometer;
    @NonNull
    public final LinearLayout llFooter;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtvehiclename;
    @NonNull
    public final ScrollView vScrollMain;
    /**
     * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than
     * the plain View the ViewBinding interface promises.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Private, so bind is the only caller, and it calls this only after every lookup has returned
     * a non-null view.
     */
    private ActivityServiceReminderDoneNewBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull ImageView btnAmountclose, @NonNull ImageView btnEngHrclose, @NonNull ImageView btnGoback,
                                                  @NonNull ImageView btnOdoclose, @NonNull ImageView btnServicedOn, @NonNull ImageView btnSubmit,
                                                  @NonNull TextInputEditText edtAmount, @NonNull TextInputEditText edtEngineHr,
                                                  @NonNull TextInputEditText edtOdometer, @NonNull EditText edtServicedOn,
                                                  @NonNull LinearLayout frameMain, @NonNull TextInputLayout layoutAmount,
                                                  @NonNull TextInputLayout layoutEngineHr, @NonNull TextInputLayout layoutOdometer,
                                                  @NonNull LinearLayout llFooter, @NonNull TextView txtTitle, @NonNull TextView txtvehiclename,
                                                  @NonNull ScrollView vScrollMain) {
        this.rootView = rootView;
        this.btnAmountclose = btnAmountclose;
        this.btnEngHrclose = btnEngHrclose;
        this.btnGoback = btnGoback;
        this.btnOdoclose = btnOdoclose;
        this.btnServicedOn = btnServicedOn;
        this.btnSubmit = btnSubmit;
        this.edtAmount = edtAmount;
        this.edtEngineHr = edtEngineHr;
        this.edtOdometer = edtOdometer;
        this.edtServicedOn = edtServicedOn;
        this.frameMain = frameMain;
        this.layoutAmount = layoutAmount;
        this.layoutEngineHr = layoutEngineHr;
        this.layoutOdometer = layoutOdometer;
        this.llFooter = llFooter;
        this.txtTitle = txtTitle;
        this.txtvehiclename = txtvehiclename;
        this.vScrollMain = vScrollMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServiceReminderDoneNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServiceReminderDoneNewBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the layout's own root
        // instead of the parent. A non-null parent is still used to build that root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_service_reminder_done_new, parent, false);
        // The view is added to the parent by hand after inflating. If attachToParent is true while
        // parent is null, addView fails with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServiceReminderDoneNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was not
        // found. A full success returns from inside the block, so the lines after it run only on
        // failure.
        missingId: {
            // The lookups run in a fixed order, and only the first missing view is reported, even
            // if several are absent.
            id = R.id.btnAmountclose;
            // findChildViewById searches below rootView, not rootView itself. The result is cast
            // to the declared type, so a view of another class under this id throws
            // ClassCastException here.
            ImageView btnAmountclose = ViewBindings.findChildViewById(rootView, id);
            if (btnAmountclose == null) {
                break missingId;
            }

            id = R.id.btnEngHrclose;
            ImageView btnEngHrclose = ViewBindings.findChildViewById(rootView, id);
            if (btnEngHrclose == null) {
                break missingId;
            }

            id = R.id.btnGoback;
            ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
            if (btnGoback == null) {
                break missingId;
            }

            id = R.id.btnOdoclose;
            ImageView btnOdoclose = ViewBindings.findChildViewById(rootView, id);
            if (btnOdoclose == null) {
                break missingId;
            }

            id = R.id.btnServicedOn;
            ImageView btnServicedOn = ViewBindings.findChildViewById(rootView, id);
            if (btnServicedOn == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            ImageView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.edtAmount;
            TextInputEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
            if (edtAmount == null) {
                break missingId;
            }

            id = R.id.edtEngineHr;
            TextInputEditText edtEngineHr = ViewBindings.findChildViewById(rootView, id);
            if (edtEngineHr == null) {
                break missingId;
            }

            id = R.id.edtOdometer;
            TextInputEditText edtOdometer = ViewBindings.findChildViewById(rootView, id);
            if (edtOdometer == null) {
                break missingId;
            }

            id = R.id.edtServicedOn;
            // This one field is a plain EditText, unlike the three TextInputEditText inputs, so
            // the view under this id only has to be an EditText.
            EditText edtServicedOn = ViewBindings.findChildViewById(rootView, id);
            if (edtServicedOn == null) {
                break missingId;
            }

            id = R.id.frameMain;
            LinearLayout frameMain = ViewBindings.findChildViewById(rootView, id);
            if (frameMain == null) {
                break missingId;
            }

            id = R.id.layoutAmount;
            TextInputLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutAmount == null) {
                break missingId;
            }

            id = R.id.layoutEngineHr;
            TextInputLayout layoutEngineHr = ViewBindings.findChildViewById(rootView, id);
            if (layoutEngineHr == null) {
                break missingId;
            }

            id = R.id.layoutOdometer;
            TextInputLayout layoutOdometer = ViewBindings.findChildViewById(rootView, id);
            if (layoutOdometer == null) {
                break missingId;
            }

            id = R.id.llFooter;
            LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
            if (llFooter == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtvehiclename;
            TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
            if (txtvehiclename == null) {
                break missingId;
            }

            id = R.id.vScrollMain;
            ScrollView vScrollMain = ViewBindings.findChildViewById(rootView, id);
            if (vScrollMain == null) {
                break missingId;
            }

            return new ActivityServiceReminderDoneNewBinding((RelativeLayout) rootView, btnAmountclose,
                    btnEngHrclose, btnGoback, btnOdoclose, btnServicedOn, btnSubmit, edtAmount, edtEngineHr,
                    edtOdometer, edtServicedOn, frameMain, layoutAmount, layoutEngineHr, layoutOdometer, llFooter,
                    txtTitle, txtvehiclename, vScrollMain);
        }
        // Turns the numeric id into its full resource name. For example, if btnGoback is absent,
        // the message ends in id/btnGoback, which points to the layout entry to restore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
