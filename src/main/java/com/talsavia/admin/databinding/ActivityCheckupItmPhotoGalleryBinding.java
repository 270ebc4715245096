/*
 * Binds the checkup-item photo gallery layout to typed fields. The layout includes a photo grid, a
 * ViewPager with a TabLayout, and several LinearLayout and RelativeLayout panels. inflate builds
 * the tree from the layout resource and passes the root to bind. bind must find all seventeen
 * listed children by id before it constructs an instance, and the first missing id stops binding
 * with an exception naming it. Every panel is held as its own fixed reference, so callers reach
 * each part of the screen through these fields for the life of the instance.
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

public final class ActivityCheckupItmPhotoGalleryBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, matching the cast at the end of bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and every public field after it are set once in the constructor from a lookup that
   * bind has checked for null.
   */
  @NonNull
  public final ImageView btnBack2Gal;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView btnDelete;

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
   * Typed as TabLayout; bind checks only that a view with this id exists, not how it relates to
   * the pager.
   */
  @NonNull
  public final TabLayout dots;

  @NonNull
  public final GridView grdviewCheckupItmPhotos;

  @NonNull
  public final LinearLayout llPhotoOpt;

  /**
   * A nested RelativeLayout found below the root; it is a separate view from rootView even though
   * both have the same type.
   */
  @NonNull
  public final RelativeLayout rlChoices;

  @NonNull
  public final LinearLayout viewChoices;

  @NonNull
  public final LinearLayout viewPhotoGalList;

  @NonNull
  public final LinearLayout viewPhotoGalZoom;

  @NonNull
  public final ViewPager vpgrCheckupFormPhoto;

  /**
   * Several parameters share a type, with four ImageViews, four TextViews and four LinearLayouts,
   * so swapping two arguments in the call from bind would compile yet wire the wrong views.
   */
  private ActivityCheckupItmPhotoGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack2Gal, @NonNull Button btnCancel, @NonNull ImageView btnDelete,
      @NonNull TextView btnDeletetxt, @NonNull ImageView btnDone, @NonNull TextView btnDonetxt,
      @NonNull TextView btnFrmLibrary, @NonNull ImageView btnGoback, @NonNull TextView btnTakePhoto,
      @NonNull TabLayout dots, @NonNull GridView grdviewCheckupItmPhotos,
      @NonNull LinearLayout llPhotoOpt, @NonNull RelativeLayout rlChoices,
      @NonNull LinearLayout viewChoices, @NonNull LinearLayout viewPhotoGalList,
      @NonNull LinearLayout viewPhotoGalZoom, @NonNull ViewPager vpgrCheckupFormPhoto) {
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
    this.grdviewCheckupItmPhotos = grdviewCheckupItmPhotos;
    this.llPhotoOpt = llPhotoOpt;
    this.rlChoices = rlChoices;
    this.viewChoices = viewChoices;
    this.viewPhotoGalList = viewPhotoGalList;
    this.viewPhotoGalZoom = viewPhotoGalZoom;
    this.vpgrCheckupFormPhoto = vpgrCheckupFormPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root element's layout_ attributes are not applied; pass a container
   * through the three-argument form when there is one.
   */
  @NonNull
  public static ActivityCheckupItmPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckupItmPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's own root for bind; passing true would
    // return parent instead.
    View root = inflater.inflate(R.layout.activity_checkup_itm_photo_gallery, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seventeen lookups run in field order: with both the grid and the pager absent, the message
   * names grdviewCheckupItmPhotos because it is searched before vpgrCheckupFormPhoto.
   */
  @NonNull
  public static ActivityCheckupItmPhotoGalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Any failed lookup breaks out with id still set to it, skipping the return at the end of this
    // block.
    missingId: {
      id = R.id.btnBack2Gal;
      ImageView btnBack2Gal = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2Gal == null) {
        break missingId;
      }

      // The id is named btn_cancel while the field is btnCancel; error messages use the id name.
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

      id = R.id.grdviewCheckupItmPhotos;
      GridView grdviewCheckupItmPhotos = ViewBindings.findChildViewById(rootView, id);
      if (grdviewCheckupItmPhotos == null) {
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

      id = R.id.vpgrCheckupFormPhoto;
      ViewPager vpgrCheckupFormPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpgrCheckupFormPhoto == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other type throws ClassCastException here
      // after all children were found.
      return new ActivityCheckupItmPhotoGalleryBinding((RelativeLayout) rootView, btnBack2Gal,
          btnCancel, btnDelete, btnDeletetxt, btnDone, btnDonetxt, btnFrmLibrary, btnGoback,
          btnTakePhoto, dots, grdviewCheckupItmPhotos, llPhotoOpt, rlChoices, viewChoices,
          viewPhotoGalList, viewPhotoGalZoom, vpgrCheckupFormPhoto);
    }
    // For a missing delete icon the name reads "com.talsavia.admin:id/btnDelete", which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
