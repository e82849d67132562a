/*
 * Binds the home screen layout, whose ConstraintLayout root holds a fragment container for
 * navigation and a bottom navigation bar. inflate builds R.layout.activity_home and calls bind.
 * bind uses the root itself as container and looks up only the two children, throwing with the
 * missing id's resource name if either is absent. After a successful bind, rootView and container
 * refer to the same view.
 */
package com.syritia.fahs_admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritia.fahs_admin.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind never searches for it by id.
   */
  public final ConstraintLayout container;

  public final FragmentContainerView navHostFragmentActivityHome;

  public final BottomNavigationView navView;

  private ActivityHomeBinding(ConstraintLayout rootView, ConstraintLayout container,
      FragmentContainerView navHostFragmentActivityHome, BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.navHostFragmentActivityHome = navHostFragmentActivityHome;
    this.navView = navView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHomeBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // No lookup is needed because the root is the container, so this step can only fail through
      // the cast, never through the missing-view path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nav_host_fragment_activity_home;
      // Looked up before navView, so when both are missing the message names
      // nav_host_fragment_activity_home.
      FragmentContainerView navHostFragmentActivityHome = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityHome == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new ActivityHomeBinding((ConstraintLayout) rootView, container,
          navHostFragmentActivityHome, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
