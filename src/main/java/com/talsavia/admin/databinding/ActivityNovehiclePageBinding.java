/*
 * Binds the activity_novehicle_page layout, exposing a Button and two TextViews under a
 * RelativeLayout root. inflate produces the view tree and passes it to bind. bind resolves btnOK,
 * txtcontent1 and txtcontent2 in that order, throws for the first one it cannot find, and
 * otherwise wraps all three with the cast root.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class ActivityNovehiclePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView txtcontent1;

  @NonNull
  public final TextView txtcontent2;

  private ActivityNovehiclePageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOK,
      @NonNull TextView txtcontent1, @NonNull TextView txtcontent2) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.txtcontent1 = txtcontent1;
    this.txtcontent2 = txtcontent2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNovehiclePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovehiclePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false so the returned View is the layout root; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_novehicle_page, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovehiclePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null leaves the block early with id unchanged, and the error path
    // below reads that id.
    missingId: {
      // Lookup order decides what is reported: with txtcontent1 and txtcontent2 both absent, the
      // error names txtcontent1 only.
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.txtcontent1;
      TextView txtcontent1 = ViewBindings.findChildViewById(rootView, id);
      if (txtcontent1 == null) {
        break missingId;
      }

      id = R.id.txtcontent2;
      TextView txtcontent2 = ViewBindings.findChildViewById(rootView, id);
      if (txtcontent2 == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ActivityNovehiclePageBinding((RelativeLayout) rootView, btnOK, txtcontent1,
          txtcontent2);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
