/*
 * Wraps the about screen's layout, a LinearLayout root with one text view and four image views, as
 * typed fields. Callers use inflate, which inflates R.layout.activity_about and hands the root to
 * bind, or call bind on a view they already have. bind looks up each child by id and either
 * returns a binding with every field filled or throws, naming the first view it could not find.
 * Fields are final and set once in the private constructor, so a returned binding never holds a
 * null view.
 */
package com.syritia.fahs_admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritia.fahs_admin.R;

public final class ActivityAboutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView instagram;

  public final ImageView snapchat;

  public final TextView tvAbout;

  public final ImageView twitter;

  public final ImageView whatsapp;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityAboutBinding(LinearLayout rootView, ImageView instagram, ImageView snapchat,
      TextView tvAbout, ImageView twitter, ImageView whatsapp) {
    this.rootView = rootView;
    this.instagram = instagram;
    this.snapchat = snapchat;
    this.tvAbout = tvAbout;
    this.twitter = twitter;
    this.whatsapp = whatsapp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets a non-null parent supply layout
    // params, while attachToParent alone decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the first is named, for
    // example instagram ahead of snapchat.
    missingId: {
      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.snapchat;
      ImageView snapchat = ViewBindings.findChildViewById(rootView, id);
      if (snapchat == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutBinding((LinearLayout) rootView, instagram, snapchat, tvAbout,
          twitter, whatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
