/*
 * Binds the add-contract layout, a ConstraintLayout root with a file name field, a frame container
 * and two buttons, to typed fields. inflate builds the root from R.layout.activity_add_contract
 * and passes it to bind. bind looks for file_name, fragment, save and select_file in that order
 * and stops at the first one that is absent, throwing with its resource name. A returned binding
 * therefore has all four views set.
 */
package com.syritia.fahs_admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritia.fahs_admin.R;

public final class ActivityAddContractBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from the view with id file_name; the field name is the camel-case form of that id.
   */
  public final EditText fileName;

  public final FrameLayout fragment;

  public final Button save;

  public final Button selectFile;

  private ActivityAddContractBinding(ConstraintLayout rootView, EditText fileName,
      FrameLayout fragment, Button save, Button selectFile) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.fragment = fragment;
    this.save = save;
    this.selectFile = selectFile;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAddContractBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  public static ActivityAddContractBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddContractBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each id is stored before its lookup, so the code after the block can report which view was
    // missing.
    missingId: {
      id = R.id.file_name;
      EditText fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.select_file;
      Button selectFile = ViewBindings.findChildViewById(rootView, id);
      if (selectFile == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root makes the cast throw.
      return new ActivityAddContractBinding((ConstraintLayout) rootView, fileName, fragment, save,
          selectFile);
    }
    // Resolving the name uses the view's resources, so an id those resources do not know raises
    // Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
