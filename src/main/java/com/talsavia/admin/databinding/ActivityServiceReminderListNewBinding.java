/*
 * Holds typed references to the views of the activity_service_reminder_list_new layout. The views
 * include a list, a pull-to-refresh container, a shimmer placeholder, a toolbar, an empty-state
 * block and several menu containers. Both inflate overloads build the tree from the layout
 * resource and give its root to bind. bind looks up the seventeen child views by id in a fixed
 * order and throws at the first one missing. Otherwise it hands them with the root to the private
 * constructor, so every public field of an instance is non-null.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talsavia.admin.R;

/**
 * Instances cannot be changed: the fields are final and are assigned only in the private
 * constructor.
 */
public final class ActivityServiceReminderListNewBinding implements ViewBinding {
    @NonNull
    public final ImageView btnNavigation;
    @NonNull
    public final ImageView btnNewServiceReminder;
    @NonNull
    public final ImageButton btnvehiclelist;
    @NonNull
    public final RelativeLayout emptyServiceReminder;
    @NonNull
    public final ImageView imgBlankSlate;
    @NonNull
    public final TextView lblVersion;
    @NonNull
    public final LinearLayout llBottomView;
    @NonNull
    public final LinearLayout llMenuItems;
    @NonNull
    public final LinearLayout llPopupMenu;
    @NonNull
    public final LinearLayout llServiceReminder;
    @NonNull
    public final ListView lvServiceReminder;
    @NonNull
    public final TextView myText;
    @NonNull
    public final SwipeRefreshLayout pullToRefresh;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final Toolbar toolbarServiceReminder;
    @NonNull
    public final TextView txtBlankSlateText;
    @NonNull
    public final TextView txtvehiclename;
    /**
     * The top view of the inflated tree. It is returned by getRoot and is never null once bind has
     * succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;
    private ActivityServiceReminderListNewBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull ImageView btnNavigation, @NonNull ImageView btnNewServiceReminder,
                                                  @NonNull ImageButton btnvehiclelist, @NonNull RelativeLayout emptyServiceReminder,
                                                  @NonNull ImageView imgBlankSlate, @NonNull TextView lblVersion,
                                                  @NonNull LinearLayout llBottomView, @NonNull LinearLayout llMenuItems,
                                                  @NonNull LinearLayout llPopupMenu, @NonNull LinearLayout llServiceReminder,
                                                  @NonNull ListView lvServiceReminder, @NonNull TextView myText,
                                                  @NonNull SwipeRefreshLayout pullToRefresh,
                                                  @NonNull ShimmerFrameLayout shimmerViewContainer,
                                                  @NonNull Toolbar toolbarServiceReminder, @NonNull TextView txtBlankSlateText,
                                                  @NonNull TextView txtvehiclename) {
        this.rootView = rootView;
        this.btnNavigation = btnNavigation;
        this.btnNewServiceReminder = btnNewServiceReminder;
        this.btnvehiclelist = btnvehiclelist;
        this.emptyServiceReminder = emptyServiceReminder;
        this.imgBlankSlate = imgBlankSlate;
        this.lblVersion = lblVersion;
        this.llBottomView = llBottomView;
        this.llMenuItems = llMenuItems;
        this.llPopupMenu = llPopupMenu;
        this.llServiceReminder = llServiceReminder;
        this.lvServiceReminder = lvServiceReminder;
        this.myText = myText;
        this.pullToRefresh = pullToRefresh;
        this.shimmerViewContainer = shimmerViewContainer;
        this.toolbarServiceReminder = toolbarServiceReminder;
        this.txtBlankSlateText = txtBlankSlateText;
        this.txtvehiclename = txtvehiclename;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServiceReminderListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServiceReminderListNewBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return this layout's root rather
        // than the parent. The parent, when given, still supplies the LayoutParams type for that
        // root.
        View root = inflater.inflate(R.layout.activity_service_reminder_list_new, parent, false);
        // Attaching is done here by hand so bind still receives the layout root. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServiceReminderListNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A missing view breaks out of this labelled block with id set to the failed lookup.
        // Success returns inside it, so the code after the block runs only on failure.
        missingId: {
            // The resource id here is btn_navigation while the field is btnNavigation, so
            // searching the layout for the field name will not find this view.
            id = R.id.btn_navigation;
            // findChildViewById searches the views under rootView, not rootView itself. A view
            // found with a different class than ImageView throws ClassCastException on assignment.
            ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigation == null) {
                break missingId;
            }

            id = R.id.btnNewServiceReminder;
            ImageView btnNewServiceReminder = ViewBindings.findChildViewById(rootView, id);
            if (btnNewServiceReminder == null) {
                break missingId;
            }

            id = R.id.btnvehiclelist;
            // Declared as ImageButton, so the view under this id must be an ImageButton or a
            // subclass of it, not just any ImageView.
            ImageButton btnvehiclelist = ViewBindings.findChildViewById(rootView, id);
            if (btnvehiclelist == null) {
                break missingId;
            }

            id = R.id.emptyServiceReminder;
            RelativeLayout emptyServiceReminder = ViewBindings.findChildViewById(rootView, id);
            if (emptyServiceReminder == null) {
                break missingId;
            }

            id = R.id.imgBlankSlate;
            ImageView imgBlankSlate = ViewBindings.findChildViewById(rootView, id);
            if (imgBlankSlate == null) {
                break missingId;
            }

            id = R.id.lblVersion;
            TextView lblVersion = ViewBindings.findChildViewById(rootView, id);
            if (lblVersion == null) {
                break missingId;
            }

            id = R.id.llBottomView;
            LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
            if (llBottomView == null) {
                break missingId;
            }

            id = R.id.llMenuItems;
            LinearLayout llMenuItems = ViewBindings.findChildViewById(rootView, id);
            if (llMenuItems == null) {
                break missingId;
            }

            id = R.id.llPopupMenu;
            LinearLayout llPopupMenu = ViewBindings.findChildViewById(rootView, id);
            if (llPopupMenu == null) {
                break missingId;
            }

            id = R.id.llServiceReminder;
            LinearLayout llServiceReminder = ViewBindings.findChildViewById(rootView, id);
            if (llServiceReminder == null) {
                break missingId;
            }

            id = R.id.lvServiceReminder;
            ListView lvServiceReminder = ViewBindings.findChildViewById(rootView, id);
            if (lvServiceReminder == null) {
                break missingId;
            }

            id = R.id.myText;
            TextView myText = ViewBindings.findChildViewById(rootView, id);
            if (myText == null) {
                break missingId;
            }

            id = R.id.pullToRefresh;
            SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            // The underscored id maps to the camel-case field shimmerViewContainer, a
            // ShimmerFrameLayout from the Facebook shimmer library.
            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.toolbarServiceReminder;
            Toolbar toolbarServiceReminder = ViewBindings.findChildViewById(rootView, id);
            if (toolbarServiceReminder == null) {
                break missingId;
            }

            id = R.id.txtBlankSlateText;
            TextView txtBlankSlateText = ViewBindings.findChildViewById(rootView, id);
            if (txtBlankSlateText == null) {
                break missingId;
            }

            id = R.id.txtvehiclename;
            TextView txtvehiclename = ViewBindings.findChildViewById(rootView, id);
            if (txtvehiclename == null) {
                break missingId;
            }

            // Only reached when all seventeen lookups succeeded. The order of the arguments must
            // match the constructor's parameter order, since several neighbouring parameters share
            // a type and a swap would still compile.
            return new ActivityServiceReminderListNewBinding((RelativeLayout) rootView, btnNavigation,
                    btnNewServiceReminder, btnvehiclelist, emptyServiceReminder, imgBlankSlate, lblVersion,
                    llBottomView, llMenuItems, llPopupMenu, llServiceReminder, lvServiceReminder, myText,
                    pullToRefresh, shimmerViewContainer, toolbarServiceReminder, txtBlankSlateText, txtvehiclename);
        }
        // Reports only the first missing id by its full resource name. For example, a layout
        // without lvServiceReminder gives a message ending in id/lvServiceReminder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
