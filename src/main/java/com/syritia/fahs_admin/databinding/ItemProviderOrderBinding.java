/*
 * View binding for one row of the orders list. inflate creates the row, and bind resolves the
 * date, order id, status and phone labels by id, throwing with the resource name of the first one
 * missing. holder is filled from the root without any lookup, so it can never be the view reported
 * missing. All fields are final and fixed at bind time.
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

/**
 * Binds item_provider_order, one row of the orders list. holder and the root are the same view,
 * so both refer to one LinearLayout.
 */
public final class ItemProviderOrderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView createdAt;

  /**
   * The same object as rootView, so a listener or background set on either one affects both.
   */
  public final LinearLayout holder;

  public final TextView orderId;

  public final TextView orderStatus;

  public final TextView phoneNumber;

  private ItemProviderOrderBinding(LinearLayout rootView, TextView createdAt, LinearLayout holder,
      TextView orderId, TextView orderStatus, TextView phoneNumber) {
    this.rootView = rootView;
    this.createdAt = createdAt;
    this.holder = holder;
    this.orderId = orderId;
    this.orderStatus = orderStatus;
    this.phoneNumber = phoneNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProviderOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProviderOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind receives the row root; with attachToParent the row is added
    // to parent afterwards.
    View root = inflater.inflate(R.layout.item_provider_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProviderOrderBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The first lookup, so if created_at is absent the error names it even when later labels are
      // missing too.
      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      // The root is the holder itself, so it needs no lookup.
      LinearLayout holder = (LinearLayout) rootView;

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // A root that is not a LinearLayout already fails at the holder cast, right after the
      // created_at lookup, before any later label is checked.
      return new ItemProviderOrderBinding((LinearLayout) rootView, createdAt, holder, orderId,
          orderStatus, phoneNumber);
    }
    // Reachable only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
