/*
 * Holds typed references to the add-service screen's views under a ConstraintLayout root. These
 * are a city spinner, details, name and price text fields, an edit label, a Fresco
 * SimpleDraweeView for the image, a frame container and an update button. Callers get a binding
 * through inflate, which builds R.layout.activity_add_service and passes the root to bind, or
 * through bind on an existing root. bind checks eight ids one after another and returns only when
 * all of them resolve. On the first miss it throws a NullPointerException carrying that id's
 * resource name.
 */
package com.syritia.fahs_admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritia.fahs_admin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityAddServiceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Spinner city;

  public final EditText details;

  public final TextView edit;

  public final FrameLayout fragment;

  public final SimpleDraweeView image;

  public final EditText name;

  public final EditText price;

  public final Button update;

  /**
   * Parameters follow field order, which is also the order in which bind looks the views up.
   */
  private ActivityAddServiceBinding(ConstraintLayout rootView, Spinner city, EditText details,
      TextView edit, FrameLayout fragment, SimpleDraweeView image, EditText name, EditText price,
      Button update) {
    this.rootView = rootView;
    this.city = city;
    this.details = details;
    this.edit = edit;
    this.fragment = fragment;
    this.image = image;
    this.name = name;
    this.price = price;
    this.update = update;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAddServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same flow as the single-argument overload, but with an optional parent that supplies layout
   * params and can receive the view.
   */
  public static ActivityAddServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddServiceBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Trace: if the layout lacks price but has the six views before it, control breaks out with id
    // set to R.id.price, and update is never searched for.
    missingId: {
      id = R.id.city;
      Spinner city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.details;
      EditText details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.image;
      // The found view is cast to SimpleDraweeView when it is assigned here, so a view of another
      // class under this id throws ClassCastException rather than taking the missing-view path.
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      return new ActivityAddServiceBinding((ConstraintLayout) rootView, city, details, edit,
          fragment, image, name, price, update);
    }
    // id still holds the last value set before the break, so the message names exactly the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
