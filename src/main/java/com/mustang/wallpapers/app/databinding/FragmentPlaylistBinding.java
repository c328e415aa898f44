/*
 * Inflates fragment_playlist and finds its RecyclerView and intro view by id, once, at
 * construction.
 */
package com.mustang.wallpapers.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mustang.wallpapers.app.R;

/** View binding of layout/fragment_playlist. */
public final class FragmentPlaylistBinding implements ViewBinding {
  private final View root;
  public final RecyclerView playRecyclerView;
  public final View playIntroView;

  private FragmentPlaylistBinding(View root) {
    this.root = root;
    playRecyclerView = root.findViewById(R.id.playRecyclerView);
    // findViewById returns null if the layout has no such id.
    playIntroView = root.findViewById(R.id.playIntroView);
  }

  public static FragmentPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflater returns the parent, so both lookups search its
    // tree.
    return new FragmentPlaylistBinding(inflater.inflate(R.layout.fragment_playlist, parent, attachToParent));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
