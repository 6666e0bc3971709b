/*
 * Turns the test layout into typed references to its record button and recording surface. inflate
 * builds the view tree detached and adds it to a parent only when attachToParent is true. It then
 * hands the root to bind, which finds both views by id. bind returns a holder with every field
 * set, or throws a NullPointerException naming the first missing view.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

/**
 * Binding for activity_test: the recording surface and the record button.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button recordButton,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.recordButton = recordButton;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached anywhere and gets no layout
    // params from a parent, so the caller must add getRoot() to a window or group itself.
    return ActivityTestBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a null parent with attachToParent true
    // throws below.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityTestBinding.bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      // recordButton is checked before surfaceView, so when both are absent the exception names
      // recordButton.
      id = R.id.recordButton;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type fails here
      // with a ClassCastException rather than the missing-id error.
      return new ActivityTestBinding((LinearLayout) rootView, recordButton, surfaceView);
    }
    // Resolves the int id to its resource name in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
