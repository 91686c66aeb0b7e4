/*
 * Binds the layout R.layout.q, rooted in a LinearLayout, to typed fields for twelve children: five
 * text views, an image and a rounded image, two Switches, two RelativeLayouts and an included
 * title bar. Both inflate overloads end in bind. bind looks the children up in a fixed order,
 * wraps the view under R.id.s3 in a nested TitleBarBinding, and throws with the name of the first
 * id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.belvarex.skit.R;

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLTextView blName;

  @NonNull
  public final RoundedImageView ivGroupMember;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final Switch switchNotificationsForIgnored;

  /**
   * A nested binding, not a View. The title bar's own children are reached through it, and its
   * root is the view found under R.id.s3.
   */
  @NonNull
  public final TitleBarBinding titleBarSetting;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final RelativeLayout topView2;

  @NonNull
  public final Switch switchNotifications;

  @NonNull
  public final BLTextView tvGroupAnnouncement;

  @NonNull
  public final TextView tvGroupId;

  @NonNull
  public final BLTextView tvGroupName;

  @NonNull
  public final TextView tvGroupNickname;

  public SettingsItemBinding(@NonNull LinearLayout rootView, @NonNull BLTextView blName,
      @NonNull RoundedImageView ivGroupMember, @NonNull ImageView ivInfo,
      @NonNull Switch switchNotificationsForIgnored, @NonNull TitleBarBinding titleBarSetting,
      @NonNull RelativeLayout topView, @NonNull RelativeLayout topView2,
      @NonNull Switch switchNotifications,
      @NonNull BLTextView tvGroupAnnouncement, @NonNull TextView tvGroupId,
      @NonNull BLTextView tvGroupName, @NonNull TextView tvGroupNickname) {
    this.rootView = rootView;
    this.blName = blName;
    this.ivGroupMember = ivGroupMember;
    this.ivInfo = ivInfo;
    this.switchNotificationsForIgnored = switchNotificationsForIgnored;
    this.titleBarSetting = titleBarSetting;
    this.topView = topView;
    this.topView2 = topView2;
    this.switchNotifications = switchNotifications;
    this.tvGroupAnnouncement = tvGroupAnnouncement;
    this.tvGroupId = tvGroupId;
    this.tvGroupName = tvGroupName;
    this.tvGroupNickname = tvGroupNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent. Attaching below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Each lookup sets id first, so a failed check leaves the missing child's id in id for the
    // shared throw. For example, if the first five children resolve but R.id.C3 does not, the
    // message names R.id.C3 and the TitleBarBinding already built for R.id.s3 is discarded.
    missingId: {
      id = R.id.b0;
      BLTextView blName = ViewBindings.findChildViewById(rootView, id);
      if (blName == null) {
        break missingId;
      }

      id = R.id.t0;
      RoundedImageView ivGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupMember == null) {
        break missingId;
      }

      id = R.id.z1;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.B1;
      // An android.widget.Switch is assigned from the generic lookup, so a child of another class
      // under R.id.B1 fails with ClassCastException rather than the missing-view message.
      Switch switchNotificationsForIgnored = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationsForIgnored == null) {
        break missingId;
      }

      id = R.id.s3;
      View titleBarSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSetting == null) {
        break missingId;
      }
      // This runs only after the null check, so TitleBarBinding.bind always receives an existing
      // view. The same R.id.s3 pattern appears in ClipLayoutBinding and SwitchContainerBinding.
      TitleBarBinding titleBarSettingBinding = TitleBarBinding.bind(titleBarSetting);

      id = R.id.C3;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.g4;
      RelativeLayout topView2 = ViewBindings.findChildViewById(rootView, id);
      if (topView2 == null) {
        break missingId;
      }

      id = R.id.q4;
      Switch switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.H4;
      BLTextView tvGroupAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAnnouncement == null) {
        break missingId;
      }

      id = R.id.h7;
      TextView tvGroupId = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupId == null) {
        break missingId;
      }

      id = R.id.R7;
      BLTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.u8;
      TextView tvGroupNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNickname == null) {
        break missingId;
      }

      // The root cast comes last, after all twelve lookups, so a wrong root type is reported only
      // once every child was found.
      return new SettingsItemBinding((LinearLayout) rootView, blName, ivGroupMember, ivInfo,
          switchNotificationsForIgnored, titleBarSettingBinding, topView, topView2,
          switchNotifications, tvGroupAnnouncement, tvGroupId, tvGroupName, tvGroupNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
