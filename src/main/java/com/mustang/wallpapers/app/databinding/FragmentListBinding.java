/*
 * Inflates fragment_list and finds its one RecyclerView by id.
 */
package com.mustang.wallpapers.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mustang.wallpapers.app.R;

/** View binding of layout/fragment_list. */
public final class FragmentListBinding implements ViewBinding {
  private final View root;
  public final RecyclerView listRecyclerView;

  private FragmentListBinding(View root) {
    this.root = root;
    listRecyclerView = root.findViewById(R.id.listRecyclerView);
  }

  public static FragmentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflater returns the parent and the lookup runs over the
    // parent's tree; a missing id gives null.
    return new FragmentListBinding(inflater.inflate(R.layout.fragment_list, parent, attachToParent));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
