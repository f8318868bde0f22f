/*
 * Looks up three views by id under the source view, casts each to its field's type and stores it
 * on the fragment. Unbind drops the reference to the fragment before nulling those same fields, so
 * each binding serves one view lifetime.
 */
package com.quatelin.mobility.ui.favourites;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the favourites list, its refresh layout and the empty-state group of FavouritesFragment.
 */
public class FavouritesFragment_ViewBinding implements Unbinder {
  private FavouritesFragment target;

  @UiThread
  public FavouritesFragment_ViewBinding(FavouritesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the source or the view has another type; the
    // quoted field name goes into that error message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.recycler_favorites_list, "field 'mListView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_favorites, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFavoritesEmptyGroup = Utils.findRequiredViewAsType(source, R.id.group_favorites_empty, "field 'mFavoritesEmptyGroup'", Group.class);
  }

  @Override
  public void unbind() {
    FavouritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mFavoritesEmptyGroup = null;
  }
}
