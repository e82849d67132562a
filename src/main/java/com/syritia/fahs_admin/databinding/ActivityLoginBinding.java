/*
 * Binds the login or registration layout, a ConstraintLayout root with name, phone and details
 * fields, city and category spinners, an agreement checkbox, a privacy text, a location button, a
 * submit button and an image. inflate builds R.layout.activity_login and passes its root to bind.
 * bind resolves ten ids in field order and builds the binding only after all of them succeed. The
 * first id that fails ends the search and is named in the thrown NullPointerException, so the
 * views after it are never looked up. Callers get either a binding with every field non-null or
 * that exception.
 */
package com.syritia.fahs_admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritia.fahs_admin.R;

public final class ActivityLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as CheckBox; a view of another class under id agree makes bind throw ClassCastException
   * at the assignment.
   */
  public final CheckBox agree;

  public final Button bSubmit;

  public final EditText etDetails;

  public final EditText etName;

  public final EditText etPhone;

  public final ImageView imageView3;

  public final Button location;

  public final TextView privacy;

  public final Spinner spCategory;

  public final Spinner spCity;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private ActivityLoginBinding(ConstraintLayout rootView, CheckBox agree, Button bSubmit,
      EditText etDetails, EditText etName, EditText etPhone, ImageView imageView3, Button location,
      TextView privacy, Spinner spCategory, Spinner spCity) {
    this.rootView = rootView;
    this.agree = agree;
    this.bSubmit = bSubmit;
    this.etDetails = etDetails;
    this.etName = etName;
    this.etPhone = etPhone;
    this.imageView3 = imageView3;
    this.location = location;
    this.privacy = privacy;
    this.spCategory = spCategory;
    this.spCity = spCity;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and false, so the view is neither attached
   * nor given parent layout params.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is added to parent only when attachToParent is true; the binding is returned
   * in both cases.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Trace: with agree and bSubmit present but etDetails missing, id holds R.id.etDetails at the
    // break, and the seven later lookups are skipped.
    missingId: {
      id = R.id.agree;
      CheckBox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.bSubmit;
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.etDetails;
      EditText etDetails = ViewBindings.findChildViewById(rootView, id);
      if (etDetails == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.location;
      Button location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.spCategory;
      Spinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.spCity;
      Spinner spCity = ViewBindings.findChildViewById(rootView, id);
      if (spCity == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agree, bSubmit, etDetails, etName,
          etPhone, imageView3, location, privacy, spCategory, spCity);
    }
    // getResourceName returns the package:type/entry form, for example
    // "com.syritia.fahs_admin:id/spCity" when spCity is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause, but unless they catch it an
    // absent view ends their setup here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
