/*
 * Holds the apply sheet's views, which are found elsewhere and passed in; each button has a paired
 * text view, and the home, lock and both-screens groups plus save are exposed as fields.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout/bottom_sheet_apply. */
public final class ApplyBottomSheetBinding implements ViewBinding {
  public final LinearLayout root;
  public final LinearLayout bothScreensRoot;
  public final LinearLayout lockScreenRoot;
  public final MaterialButton saveBtn;
  public final MaterialTextView saveBtnAd;
  public final MaterialButton setBothScreensBtn;
  public final MaterialTextView setBothScreensBtnAd;
  public final MaterialButton setHomeScreenBtn;
  public final MaterialTextView setHomeScreenBtnAd;
  public final MaterialButton setLockScreenBtn;
  public final MaterialTextView setLockScreenBtnAd;
  public final View stub;

  /**
   * The twelve arguments are positional and repeat the same types, so the caller must pass them in
   * this exact order; swapping two buttons still compiles but wires the wrong view.
   */
  public ApplyBottomSheetBinding(LinearLayout root, LinearLayout bothScreensRoot, LinearLayout lockScreenRoot,
      MaterialButton saveBtn, MaterialTextView saveBtnAd, MaterialButton setBothScreensBtn,
      MaterialTextView setBothScreensBtnAd, MaterialButton setHomeScreenBtn, MaterialTextView setHomeScreenBtnAd,
      MaterialButton setLockScreenBtn, MaterialTextView setLockScreenBtnAd, View stub) {
    this.root = root;
    this.bothScreensRoot = bothScreensRoot;
    this.lockScreenRoot = lockScreenRoot;
    this.saveBtn = saveBtn;
    this.saveBtnAd = saveBtnAd;
    this.setBothScreensBtn = setBothScreensBtn;
    this.setBothScreensBtnAd = setBothScreensBtnAd;
    this.setHomeScreenBtn = setHomeScreenBtn;
    this.setHomeScreenBtnAd = setHomeScreenBtnAd;
    this.setLockScreenBtn = setLockScreenBtn;
    this.setLockScreenBtnAd = setLockScreenBtnAd;
    this.stub = stub;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
