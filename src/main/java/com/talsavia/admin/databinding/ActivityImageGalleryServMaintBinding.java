/*
 * Binds the activity_image_gallery_serv_maint layout, giving callers typed fields for its
 * seventeen required views under a RelativeLayout root. Both inflate overloads create the tree and
 * end in bind, which resolves the ids one by one in field order and hands them to the private
 * constructor. A single missing id stops binding with a NullPointerException that names it, so a
 * returned object has no null field. Fields whose names start with btn are typed as ImageView,
 * TextView or Button, and each type must match its layout element, or the assignment in bind
 * throws ClassCastException.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsavia.admin.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityImageGalleryServMaintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack2Gal;

  /**
   * Found under btn_cancel, while most other ids in this layout match their field names exactly.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView btnDelete;

  /**
   * btnDelete and btnDeletetxt, like btnDone and btnDonetxt, are separate views with separate ids;
   * this class does not link them, so a change made to one leaves the other as it was.
   */
  @NonNull
  public final TextView btnDeletetxt;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final TextView btnDonetxt;

  @NonNull
  public final TextView btnFrmLibrary;

  @NonNull
  public final ImageView btnGoback;

  @NonNull
  public final TextView btnTakePhoto;

  /**
   * Uses the same id name, dots, as the help screen layout; each binding searches only under its
   * own root, so the two lookups do not collide.
   */
  @NonNull
  public final TabLayout dots;

  /**
   * The grid, the pager vpgrPhoto and both gallery containers are all required, so the layout must
   * keep every one of them present at bind time, whatever its visibility.
   */
  @NonNull
  public final GridView grdviewPhotos;

  @NonNull
  public final LinearLayout llPhotoOpt;

  @NonNull
  public final RelativeLayout rlChoices;

  @NonNull
  public final LinearLayout viewChoices;

  @NonNull
  public final LinearLayout viewPhotoGalList;

  @NonNull
  public final LinearLayout viewPhotoGalZoom;

  @NonNull
  public final ViewPager vpgrPhoto;

  /**
   * Called only from bind once all seventeen views are found; each argument is stored unchanged in
   * the field of the same name.
   */
  private ActivityImageGalleryServMaintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack2Gal, @NonNull Button btnCancel, @NonNull ImageView btnDelete,
      @NonNull TextView btnDeletetxt, @NonNull ImageView btnDone, @NonNull TextView btnDonetxt,
      @NonNull TextView btnFrmLibrary, @NonNull ImageView btnGoback, @NonNull TextView btnTakePhoto,
      @NonNull TabLayout dots, @NonNull GridView grdviewPhotos, @NonNull LinearLayout llPhotoOpt,
      @NonNull RelativeLayout rlChoices, @NonNull LinearLayout viewChoices,
      @NonNull LinearLayout viewPhotoGalList, @NonNull LinearLayout viewPhotoGalZoom,
      @NonNull ViewPager vpgrPhoto) {
    this.rootView = rootView;
    this.btnBack2Gal = btnBack2Gal;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDeletetxt = btnDeletetxt;
    this.btnDone = btnDone;
    this.btnDonetxt = btnDonetxt;
    this.btnFrmLibrary = btnFrmLibrary;
    this.btnGoback = btnGoback;
    this.btnTakePhoto = btnTakePhoto;
    this.dots = dots;
    this.grdviewPhotos = grdviewPhotos;
    this.llPhotoOpt = llPhotoOpt;
    this.rlChoices = rlChoices;
    this.viewChoices = viewChoices;
    this.viewPhotoGalList = viewPhotoGalList;
    this.viewPhotoGalZoom = viewPhotoGalZoom;
    this.vpgrPhoto = vpgrPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGalleryServMaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGalleryServMaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that root is the layout's own RelativeLayout; with true the
    // inflater would return parent, and bind would then cast and search parent instead.
    View root = inflater.inflate(R.layout.activity_image_gallery_serv_maint, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGalleryServMaintBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // id is updated before each lookup, so the throw below reports the step that failed; if both
      // btnDone and vpgrPhoto are absent, only btnDone is named.
      id = R.id.btnBack2Gal;
      ImageView btnBack2Gal = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2Gal == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeletetxt;
      TextView btnDeletetxt = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletetxt == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnDonetxt;
      TextView btnDonetxt = ViewBindings.findChildViewById(rootView, id);
      if (btnDonetxt == null) {
        break missingId;
      }

      id = R.id.btnFrmLibrary;
      TextView btnFrmLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnFrmLibrary == null) {
        break missingId;
      }

      id = R.id.btnGoback;
      ImageView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      TextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.grdviewPhotos;
      GridView grdviewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (grdviewPhotos == null) {
        break missingId;
      }

      id = R.id.llPhotoOpt;
      LinearLayout llPhotoOpt = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoOpt == null) {
        break missingId;
      }

      id = R.id.rlChoices;
      RelativeLayout rlChoices = ViewBindings.findChildViewById(rootView, id);
      if (rlChoices == null) {
        break missingId;
      }

      id = R.id.viewChoices;
      LinearLayout viewChoices = ViewBindings.findChildViewById(rootView, id);
      if (viewChoices == null) {
        break missingId;
      }

      id = R.id.viewPhotoGalList;
      LinearLayout viewPhotoGalList = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoGalList == null) {
        break missingId;
      }

      id = R.id.viewPhotoGalZoom;
      LinearLayout viewPhotoGalZoom = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoGalZoom == null) {
        break missingId;
      }

      id = R.id.vpgrPhoto;
      ViewPager vpgrPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpgrPhoto == null) {
        break missingId;
      }

      return new ActivityImageGalleryServMaintBinding((RelativeLayout) rootView, btnBack2Gal,
          btnCancel, btnDelete, btnDeletetxt, btnDone, btnDonetxt, btnFrmLibrary, btnGoback,
          btnTakePhoto, dots, grdviewPhotos, llPhotoOpt, rlChoices, viewChoices, viewPhotoGalList,
          viewPhotoGalZoom, vpgrPhoto);
    }
    // Reports only the first missing id, for example com.talsavia.admin:id/vpgrPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
