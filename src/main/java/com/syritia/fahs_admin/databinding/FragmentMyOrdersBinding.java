/*
 * View binding for the orders layout. inflate builds the ConstraintLayout tree, and bind finds the
 * logout button and the list by id. bind returns a binding or throws, naming the missing id.
 * Callers reach both views through the final fields and the screen root through getRoot.
 */
package com.syritia.fahs_admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritia.fahs_admin.R;

/**
 * Binds fragment_my_orders: the orders list and the logout button.
 */
public final class FragmentMyOrdersBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button logout;

  public final RecyclerView myOrders;

  private FragmentMyOrdersBinding(ConstraintLayout rootView, Button logout, RecyclerView myOrders) {
    this.rootView = rootView;
    this.logout = logout;
    this.myOrders = myOrders;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMyOrdersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false here so that inflate returns the layout root, which bind needs; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyOrdersBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.logout;
      // Checked before the list, so when both views are absent the error names logout.
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.myOrders;
      RecyclerView myOrders = ViewBindings.findChildViewById(rootView, id);
      if (myOrders == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentMyOrdersBinding((ConstraintLayout) rootView, logout, myOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
