/*
 * Collects the twenty required child views of layout R.layout.p1, rooted at a LinearLayout, into a
 * holder with one public final field each. inflate builds the tree detached, adds it to the parent
 * only when asked, and calls bind. bind resolves every id in declaration order and throws on the
 * first missing one. Types repeat heavily (six RelativeLayout, four ImageView, three Switch, five
 * TextView), so correct wiring depends on the ids and on the argument order in the constructor
 * call, not on types.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belvarex.skit.R;

public final class SettingsBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  /**
   * One of three Switch fields. bind assigns each from its own id, so a swapped id in the layout
   * would silently swap which switch this field refers to.
   */
  @NonNull
  public final Switch pushSwitch;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final Switch soundSwitch;

  @NonNull
  public final Switch vibrateSwitch;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout cacheRow;

  /**
   * The only ConstraintLayout field. It is a child looked up by id like the rest, not the root.
   */
  @NonNull
  public final ConstraintLayout profileCard;

  @NonNull
  public final RelativeLayout aboutRow;

  @NonNull
  public final RelativeLayout feedbackRow;

  @NonNull
  public final RelativeLayout logoutRow;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Declared as BLTextView, so the view at its id must be that class or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final BLTextView logoutButton;

  @NonNull
  public final TextView cacheText;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView feedbackText;

  /**
   * With twenty parameters and many shared types, a transposed argument still compiles. Keep this
   * order matching both the field declarations and the call in bind.
   */
  public SettingsBinding3(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull RelativeLayout firstRow, @NonNull RelativeLayout secondRow,
      @NonNull Switch pushSwitch, @NonNull ImageView arrowImage,
      @NonNull ImageView chevronImage, @NonNull Switch soundSwitch, @NonNull Switch vibrateSwitch,
      @NonNull ImageView iconImage, @NonNull RelativeLayout cacheRow,
      @NonNull ConstraintLayout profileCard, @NonNull RelativeLayout aboutRow,
      @NonNull RelativeLayout feedbackRow, @NonNull RelativeLayout logoutRow,
      @NonNull TextView versionText, @NonNull TextView nicknameText,
      @NonNull BLTextView logoutButton, @NonNull TextView cacheText, @NonNull TextView aboutText,
      @NonNull TextView feedbackText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.pushSwitch = pushSwitch;
    this.arrowImage = arrowImage;
    this.chevronImage = chevronImage;
    this.soundSwitch = soundSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.iconImage = iconImage;
    this.cacheRow = cacheRow;
    this.profileCard = profileCard;
    this.aboutRow = aboutRow;
    this.feedbackRow = feedbackRow;
    this.logoutRow = logoutRow;
    this.versionText = versionText;
    this.nicknameText = nicknameText;
    this.logoutButton = logoutButton;
    this.cacheText = cacheText;
    this.aboutText = aboutText;
    this.feedbackText = feedbackText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, so the parent only supplies layout params. addView attaches the root
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.p1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Checked first, so when several children are absent the message names this id's resource
      // before any later one.
      id = R.id.h;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.i;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.c0;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.d0;
      // The variable's type drives findChildViewById's inference, so a non-Switch view at this id
      // raises ClassCastException at this assignment.
      Switch pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.z0;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.Q0;
      ImageView chevronImage = ViewBindings.findChildViewById(rootView, id);
      if (chevronImage == null) {
        break missingId;
      }

      id = R.id.q1;
      Switch soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.B1;
      Switch vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.P1;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.Q1;
      RelativeLayout cacheRow = ViewBindings.findChildViewById(rootView, id);
      if (cacheRow == null) {
        break missingId;
      }

      id = R.id.w2;
      ConstraintLayout profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.k4;
      RelativeLayout aboutRow = ViewBindings.findChildViewById(rootView, id);
      if (aboutRow == null) {
        break missingId;
      }

      id = R.id.l4;
      RelativeLayout feedbackRow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRow == null) {
        break missingId;
      }

      id = R.id.m4;
      RelativeLayout logoutRow = ViewBindings.findChildViewById(rootView, id);
      if (logoutRow == null) {
        break missingId;
      }

      // If every earlier view is found but this id is absent, id holds R.id.M4 at the break and
      // the thrown message names that resource.
      id = R.id.M4;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.N4;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.I5;
      BLTextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.h7;
      TextView cacheText = ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      id = R.id.k7;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.S7;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      // This line is reached only after every lookup succeeded. Casting the root requires the
      // layout to have a LinearLayout at its top.
      return new SettingsBinding3((LinearLayout) rootView, avatarImage, firstRow, secondRow,
          pushSwitch, arrowImage, chevronImage, soundSwitch, vibrateSwitch, iconImage, cacheRow,
          profileCard, aboutRow, feedbackRow, logoutRow, versionText, nicknameText, logoutButton,
          cacheText, aboutText, feedbackText);
    }
    // This runs only via a break; getResourceName expands the last assigned id to
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
