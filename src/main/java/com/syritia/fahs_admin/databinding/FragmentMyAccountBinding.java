/*
 * View binding for the account layout. inflate creates the views, and bind resolves seven children
 * by id, stopping at the first missing one and throwing with its name. On success the binding
 * keeps final references to the views, and getRoot returns the LinearLayout root. The binding
 * holds no state beyond these references.
 */
package com.syritia.fahs_admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritia.fahs_admin.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds fragment_my_account. image must be a SimpleDraweeView in the layout, since the account
 * screen loads the logo into it by URI.
 */
public final class FragmentMyAccountBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts it unchecked.
   */
  private final LinearLayout rootView;

  public final EditText account;

  public final TextView edit;

  /**
   * Typed as SimpleDraweeView, so a different view class under this id fails with
   * ClassCastException at the findChildViewById assignment.
   */
  public final SimpleDraweeView image;

  public final TextView location;

  public final EditText name;

  public final EditText phone;

  public final Button update;

  private FragmentMyAccountBinding(LinearLayout rootView, EditText account, TextView edit,
      SimpleDraweeView image, TextView location, EditText name, EditText phone, Button update) {
    this.rootView = rootView;
    this.account = account;
    this.edit = edit;
    this.image = image;
    this.location = location;
    this.name = name;
    this.phone = phone;
    this.update = update;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMyAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's own root; it is
    // attached below only when asked.
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyAccountBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if account and update are both missing, the message names
      // only account.
      id = R.id.account;
      EditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      return new FragmentMyAccountBinding((LinearLayout) rootView, account, edit, image, location,
          name, phone, update);
    }
    // Reached only through a break, with id still holding the failed lookup; a missing update
    // button yields its own name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
