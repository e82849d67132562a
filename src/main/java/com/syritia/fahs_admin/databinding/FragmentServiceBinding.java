/*
 * View binding for the services layout. inflate creates the view tree, and bind resolves the add
 * button and then the list by id. It returns a binding on success, or throws a
 * NullPointerException naming the first missing id. The fields are final, so each binding refers
 * to one inflated tree for its whole lifetime.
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
 * Binds fragment_service: the services list and the button that opens a new service.
 */
public final class FragmentServiceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button addService;

  public final RecyclerView servicesRecycle;

  private FragmentServiceBinding(ConstraintLayout rootView, Button addService,
      RecyclerView servicesRecycle) {
    this.rootView = rootView;
    this.addService = addService;
    this.servicesRecycle = servicesRecycle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached; with attachToParent the view is added afterwards, so bind gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentServiceBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The resource is add_service, bound under the field name addService.
      id = R.id.add_service;
      Button addService = ViewBindings.findChildViewById(rootView, id);
      if (addService == null) {
        break missingId;
      }

      id = R.id.servicesRecycle;
      RecyclerView servicesRecycle = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecycle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new FragmentServiceBinding((ConstraintLayout) rootView, addService, servicesRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
