/*
 * Inflates fragment_details and looks up its background, pager and four buttons once by id, so
 * fragments and listeners such as FavoriteClickListener reach them as fields.
 */
package com.mustang.wallpapers.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mustang.wallpapers.app.R;

/** View binding of layout/fragment_details. */
public final class FragmentDetailsBinding implements ViewBinding {
  private final View root;
  public final ImageView backgroundImage;
  public final ViewPager2 detailsViewPager;
  public final Button backBtn;
  public final Button shareButton;
  public final Button applyButton;
  public final Button playlistButton;

  private FragmentDetailsBinding(View root) {
    this.root = root;
    // findViewById returns null for an id the layout lacks, which leaves that field null.
    backgroundImage = root.findViewById(R.id.backgroundImage);
    detailsViewPager = root.findViewById(R.id.detailsViewPager);
    backBtn = root.findViewById(R.id.backBtn);
    shareButton = root.findViewById(R.id.shareButton);
    applyButton = root.findViewById(R.id.applyButton);
    playlistButton = root.findViewById(R.id.playlistButton);
  }

  public static FragmentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, LayoutInflater returns the parent, so the lookups search the
    // parent's tree.
    return new FragmentDetailsBinding(inflater.inflate(R.layout.fragment_details, parent, attachToParent));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
