/*
 * Holds typed references to the six views of the content_main layout: a splash container, two ad
 * views, two text views and a web view. inflate builds the tree from the layout and passes it to
 * bind, which looks up each view by id under the given root. The holder is built only once all six
 * are found. Any absent id ends in a NullPointerException that names it, so a layout change that
 * drops or renames one of these views fails at bind time rather than later.
 */
package com.velrira.chatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.velrira.chatgpt.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout SplashScreenImage;

  @NonNull public final AdView bottomAdView;

  @NonNull public final TextView loading;

  @NonNull public final AdView topAdView;

  @NonNull public final TextView waitLoading;

  @NonNull public final WebView webview;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout SplashScreenImage, @NonNull AdView bottomAdView,
      @NonNull TextView loading, @NonNull AdView topAdView, @NonNull TextView waitLoading,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.SplashScreenImage = SplashScreenImage;
    this.bottomAdView = bottomAdView;
    this.loading = loading;
    this.topAdView = topAdView;
    this.waitLoading = waitLoading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params suited to it, and false keeps the
    // inflater from attaching, which the next step does on request.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null records its id and leaves
    // the block, so only that id is reported even if several are absent.
    missingId: {
      ConstraintLayout SplashScreenImage = ViewBindings.findChildViewById(rootView, R.id.SplashScreenImage);
      if (SplashScreenImage == null) {
        id = R.id.SplashScreenImage;
        break missingId;
      }

      AdView bottomAdView = ViewBindings.findChildViewById(rootView, R.id.bottomAdView);
      if (bottomAdView == null) {
        id = R.id.bottomAdView;
        break missingId;
      }

      TextView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        id = R.id.loading;
        break missingId;
      }

      AdView topAdView = ViewBindings.findChildViewById(rootView, R.id.topAdView);
      if (topAdView == null) {
        id = R.id.topAdView;
        break missingId;
      }

      // The field waitLoading maps to the id wait_loading.
      TextView waitLoading = ViewBindings.findChildViewById(rootView, R.id.wait_loading);
      if (waitLoading == null) {
        id = R.id.wait_loading;
        break missingId;
      }

      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        id = R.id.webview;
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new ContentMainBinding((ConstraintLayout) rootView, SplashScreenImage, bottomAdView,
          loading, topAdView, waitLoading, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
