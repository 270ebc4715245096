/*
 * Binds the checkupitm_photogal_rowitm layout, exposing its photo ImageView and its LinearLayout
 * border container as final fields. bind searches for imgCheckupItmPhoto and then ll_imgBorder. It
 * either returns a binding holding both plus the cast root, or throws naming the first id it could
 * not find.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class CheckupitmPhotogalRowitmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheckupItmPhoto;

  @NonNull
  public final LinearLayout llImgBorder;

  private CheckupitmPhotogalRowitmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCheckupItmPhoto, @NonNull LinearLayout llImgBorder) {
    this.rootView = rootView;
    this.imgCheckupItmPhoto = imgCheckupItmPhoto;
    this.llImgBorder = llImgBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckupitmPhotogalRowitmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckupitmPhotogalRowitmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the row root; when attaching is requested it
    // happens through addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.checkupitm_photogal_rowitm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckupitmPhotogalRowitmBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgCheckupItmPhoto;
      ImageView imgCheckupItmPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckupItmPhoto == null) {
        break missingId;
      }

      // The resource id ll_imgBorder is held in the field llImgBorder, so the layout uses the
      // underscored name.
      id = R.id.ll_imgBorder;
      LinearLayout llImgBorder = ViewBindings.findChildViewById(rootView, id);
      if (llImgBorder == null) {
        break missingId;
      }

      return new CheckupitmPhotogalRowitmBinding((LinearLayout) rootView, imgCheckupItmPhoto,
          llImgBorder);
    }
    // If the photo view is present but the border is not, id is R.id.ll_imgBorder here and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
