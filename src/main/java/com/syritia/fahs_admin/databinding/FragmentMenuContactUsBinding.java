/*
 * View binding for the contact-us layout. inflate builds the view tree and hands it to bind. bind
 * looks up each required child by id in a fixed order and either returns a binding holding every
 * view or throws. Nothing is looked up again later; the public fields are final references to
 * views found once.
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

/**
 * Binds fragment_menu_contact_us: the about text, the bank account and the four social icons.
 */
public final class FragmentMenuContactUsBinding implements ViewBinding {
  /**
   * Cast from the inflated root, so the layout's top element has to be a LinearLayout or bind
   * fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView instagram;

  public final ImageView snapchat;

  public final TextView tvAbout;

  public final TextView tvBankAccount;

  public final ImageView twitter;

  public final ImageView whatsapp;

  private FragmentMenuContactUsBinding(LinearLayout rootView, ImageView instagram,
      ImageView snapchat, TextView tvAbout, TextView tvBankAccount, ImageView twitter,
      ImageView whatsapp) {
    this.rootView = rootView;
    this.instagram = instagram;
    this.snapchat = snapchat;
    this.tvAbout = tvAbout;
    this.tvBankAccount = tvBankAccount;
    this.twitter = twitter;
    this.whatsapp = whatsapp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMenuContactUsBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  public static FragmentMenuContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached. Attaching is done by hand below so that bind receives the layout
    // root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_menu_contact_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMenuContactUsBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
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

      id = R.id.tv_bank_account;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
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

      return new FragmentMenuContactUsBinding((LinearLayout) rootView, instagram, snapchat, tvAbout,
          tvBankAccount, twitter, whatsapp);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the exception
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
