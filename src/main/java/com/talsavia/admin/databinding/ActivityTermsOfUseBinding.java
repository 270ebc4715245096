/*
 * Binds the activity_terms_of_use layout, whose root is a CoordinatorLayout holding an app bar, a
 * toolbar and three text views. inflate builds the tree from the layout resource and passes its
 * root to bind. bind finds the five children by id in a fixed order and throws at the first one
 * missing. Otherwise it builds an instance whose public fields are all non-null.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityTermsOfUseBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarTermsofuse;
    @NonNull
    public final TextView titleFeedback;
    @NonNull
    public final TextView titlePrivacyPolicy;
    @NonNull
    public final Toolbar toolbarTermsOfUse;
    @NonNull
    public final TextView txttermofuse;
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ActivityTermsOfUseBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull AppBarLayout appBarTermsofuse, @NonNull TextView titleFeedback,
                                      @NonNull TextView titlePrivacyPolicy, @NonNull Toolbar toolbarTermsOfUse,
                                      @NonNull TextView txttermofuse) {
        this.rootView = rootView;
        this.appBarTermsofuse = appBarTermsofuse;
        this.titleFeedback = titleFeedback;
        this.titlePrivacyPolicy = titlePrivacyPolicy;
        this.toolbarTermsOfUse = toolbarTermsOfUse;
        this.txttermofuse = txttermofuse;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is this layout's root. The optional
        // parent only shapes its LayoutParams, and the addView below does the attaching, throwing
        // NullPointerException if attachToParent is true with no parent.
        View root = inflater.inflate(R.layout.activity_terms_of_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsOfUseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On failure, control leaves this block with id holding the id that was not found. On
        // success, it returns from inside the block before the throw is reached.
        missingId: {
            // The id app_bar_termsofuse maps to the field appBarTermsofuse, so a search by field
            // name will not match the layout entry.
            id = R.id.app_bar_termsofuse;
            // findChildViewById looks only below rootView, and a view of a class other than the
            // declared one throws ClassCastException on assignment.
            AppBarLayout appBarTermsofuse = ViewBindings.findChildViewById(rootView, id);
            if (appBarTermsofuse == null) {
                break missingId;
            }

            id = R.id.titleFeedback;
            TextView titleFeedback = ViewBindings.findChildViewById(rootView, id);
            if (titleFeedback == null) {
                break missingId;
            }

            id = R.id.titlePrivacyPolicy;
            TextView titlePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (titlePrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.toolbarTermsOfUse;
            Toolbar toolbarTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTermsOfUse == null) {
                break missingId;
            }

            id = R.id.txttermofuse;
            TextView txttermofuse = ViewBindings.findChildViewById(rootView, id);
            if (txttermofuse == null) {
                break missingId;
            }

            // The cast requires the root to be a CoordinatorLayout.
            return new ActivityTermsOfUseBinding((CoordinatorLayout) rootView, appBarTermsofuse,
                    titleFeedback, titlePrivacyPolicy, toolbarTermsOfUse, txttermofuse);
        }
        // For example, a layout missing txttermofuse yields a message ending in id/txttermofuse.
        // Only that first gap is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
