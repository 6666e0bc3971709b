/*
 * Binds the activity_scene_admin layout to typed fields for seventeen child views under a
 * LinearLayout root. These include image buttons, four EditTexts named for x, y, w and h, a
 * SeekBar, a NiceSpinner from the angmarch views library, two RecyclerViews and a
 * PicsGestureLayout. inflate builds the view tree and passes it to bind. bind resolves every child
 * in a fixed order and constructs the binding only when all are present. Otherwise it throws,
 * naming the first ID that could not be found.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.view.PicsGestureLayout;

import org.angmarch.views.NiceSpinner;

public final class ActivitySceneAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addHdmi;

  @NonNull
  public final ImageView addSecne;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView diaphaneity;

  @NonNull
  public final LinearLayout flayout;

  @NonNull
  public final EditText hCoord;

  @NonNull
  public final LinearLayout parameterView;

  /**
   * Typed as the app's own PicsGestureLayout, so the lookup below returns that type directly.
   */
  @NonNull
  public final PicsGestureLayout picsView;

  @NonNull
  public final RecyclerView recyclerHdmi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sceneTitle;

  @NonNull
  public final SeekBar seekbar;

  /**
   * Comes from the org.angmarch.views library, not the Android framework.
   */
  @NonNull
  public final NiceSpinner sourcesSpinner;

  @NonNull
  public final EditText wCoord;

  @NonNull
  public final EditText xCoord;

  @NonNull
  public final EditText yCoord;

  @NonNull
  public final TextView yTitle;

  private ActivitySceneAdminBinding(@NonNull LinearLayout rootView, @NonNull ImageView addHdmi,
      @NonNull ImageView addSecne, @NonNull ImageView back, @NonNull TextView diaphaneity,
      @NonNull LinearLayout flayout, @NonNull EditText hCoord,
      @NonNull LinearLayout parameterView, @NonNull PicsGestureLayout picsView,
      @NonNull RecyclerView recyclerHdmi, @NonNull RecyclerView recyclerView,
      @NonNull TextView sceneTitle, @NonNull SeekBar seekbar, @NonNull NiceSpinner sourcesSpinner,
      @NonNull EditText wCoord, @NonNull EditText xCoord, @NonNull EditText yCoord,
      @NonNull TextView yTitle) {
    this.rootView = rootView;
    this.addHdmi = addHdmi;
    this.addSecne = addSecne;
    this.back = back;
    this.diaphaneity = diaphaneity;
    this.flayout = flayout;
    this.hCoord = hCoord;
    this.parameterView = parameterView;
    this.picsView = picsView;
    this.recyclerHdmi = recyclerHdmi;
    this.recyclerView = recyclerView;
    this.sceneTitle = sceneTitle;
    this.seekbar = seekbar;
    this.sourcesSpinner = sourcesSpinner;
    this.wCoord = wCoord;
    this.xCoord = xCoord;
    this.yCoord = yCoord;
    this.yTitle = yTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivitySceneAdminBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attaching is done manually afterwards.
    View root = inflater.inflate(R.layout.activity_scene_admin, parent, false);
    // A true flag with a null parent reaches parent.addView and fails there, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivitySceneAdminBinding.bind(root);
  }

  @NonNull
  public static ActivitySceneAdminBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order add_hdmi, add_secne, back, diaphaneity, flayout, h_coord,
    // parameter_view, pics_view, recycler_hdmi, recyclerView, scene_title, seekbar,
    // sources_spinner, w_coord, x_coord, y_coord, y_title. The first null breaks out with id still
    // set to that view's ID, and later lookups are skipped. For example, if seekbar were absent,
    // the preceding eleven succeed, the twelfth breaks, and the message names seekbar even if
    // later views are also missing.
    missingId: {
      id = R.id.add_hdmi;
      ImageView addHdmi = ViewBindings.findChildViewById(rootView, id);
      if (addHdmi == null) {
        break missingId;
      }

      id = R.id.add_secne;
      ImageView addSecne = ViewBindings.findChildViewById(rootView, id);
      if (addSecne == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.diaphaneity;
      TextView diaphaneity = ViewBindings.findChildViewById(rootView, id);
      if (diaphaneity == null) {
        break missingId;
      }

      id = R.id.flayout;
      LinearLayout flayout = ViewBindings.findChildViewById(rootView, id);
      if (flayout == null) {
        break missingId;
      }

      id = R.id.h_coord;
      EditText hCoord = ViewBindings.findChildViewById(rootView, id);
      if (hCoord == null) {
        break missingId;
      }

      id = R.id.parameter_view;
      LinearLayout parameterView = ViewBindings.findChildViewById(rootView, id);
      if (parameterView == null) {
        break missingId;
      }

      id = R.id.pics_view;
      // findChildViewById is generic, so the result is assigned to the PicsGestureLayout type
      // without a cast.
      PicsGestureLayout picsView = ViewBindings.findChildViewById(rootView, id);
      if (picsView == null) {
        break missingId;
      }

      id = R.id.recycler_hdmi;
      RecyclerView recyclerHdmi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHdmi == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scene_title;
      TextView sceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneTitle == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sources_spinner;
      // Same pattern for the third-party spinner: the declared type fixes what the lookup returns.
      NiceSpinner sourcesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sourcesSpinner == null) {
        break missingId;
      }

      id = R.id.w_coord;
      EditText wCoord = ViewBindings.findChildViewById(rootView, id);
      if (wCoord == null) {
        break missingId;
      }

      id = R.id.x_coord;
      EditText xCoord = ViewBindings.findChildViewById(rootView, id);
      if (xCoord == null) {
        break missingId;
      }

      id = R.id.y_coord;
      EditText yCoord = ViewBindings.findChildViewById(rootView, id);
      if (yCoord == null) {
        break missingId;
      }

      id = R.id.y_title;
      TextView yTitle = ViewBindings.findChildViewById(rootView, id);
      if (yTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. The root must be a LinearLayout
      // for this cast to hold.
      return new ActivitySceneAdminBinding((LinearLayout) rootView, addHdmi, addSecne, back,
          diaphaneity, flayout, hCoord, parameterView, picsView, recyclerHdmi, recyclerView,
          sceneTitle, seekbar, sourcesSpinner, wCoord, xCoord, yCoord, yTitle);
    }
    // Runs only after a break. getResourceName turns the stored ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
