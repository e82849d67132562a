/*
 * View binding for one row of the services list. inflate creates the row, and bind resolves seven
 * children by id, city through price. It returns a binding holding them all, or throws with the
 * name of the first missing one. imageView is a SimpleDraweeView, so the row can load its picture
 * by URI.
 */
package com.syritia.fahs_admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritia.fahs_admin.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds item_service, one row of the services list.
 */
public final class ItemServiceBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must keep that root type.
   */
  private final LinearLayout rootView;

  public final TextView city;

  public final TextView delete;

  public final TextView details;

  public final TextView edit;

  /**
   * Must be a SimpleDraweeView in the layout; any other view type fails with ClassCastException at
   * its lookup.
   */
  public final SimpleDraweeView imageView;

  public final TextView name;

  public final TextView price;

  private ItemServiceBinding(LinearLayout rootView, TextView city, TextView delete,
      TextView details, TextView edit, SimpleDraweeView imageView, TextView name, TextView price) {
    this.rootView = rootView;
    this.city = city;
    this.delete = delete;
    this.details = details;
    this.edit = edit;
    this.imageView = imageView;
    this.name = name;
    this.price = price;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When given, parent only supplies layout params here; the view is attached below only if
    // asked.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemServiceBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The lookup order decides which id the error reports: with city and price both missing, it
      // names city.
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ItemServiceBinding((LinearLayout) rootView, city, delete, details, edit, imageView,
          name, price);
    }
    // getResourceName gives the package-qualified name, so the message identifies the layout id
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
