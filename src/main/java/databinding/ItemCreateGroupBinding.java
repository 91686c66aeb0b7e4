/*
 * Binds an item_create_group row. bind looks up five required descendants by id (letter_text,
 * content_layout, select_icon, avatar_view and nick_text) and passes them, with the LinearLayout
 * root, to a private constructor. Both inflate overloads finish in bind, so a binding exists only
 * when every one of those children is present. content_layout is kept as a plain View, so callers
 * need a cast to use anything type-specific on it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;

/** View binding of R.layout.item_create_group. */
public final class ItemCreateGroupBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView letterText;
    public final View contentLayout;
    public final ImageView selectIcon;
    public final ImageView avatarView;
    public final TextView nickText;

    /**
     * Only bind calls this, and only after every lookup has succeeded.
     */
    private ItemCreateGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView letterText, @NonNull View contentLayout, @NonNull ImageView selectIcon, @NonNull ImageView avatarView, @NonNull TextView nickText) {
        this.rootView = rootView;
        this.letterText = letterText;
        this.contentLayout = contentLayout;
        this.selectIcon = selectIcon;
        this.avatarView = avatarView;
        this.nickText = nickText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument only supplies layout params because attachToRoot is false. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_create_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreateGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the id just tried. A row lacking
        // only avatar_view therefore throws naming avatar_view, after letter_text, content_layout
        // and select_icon were found.
        missingId: {
            id = R.id.letter_text;
            TextView letterText = ViewBindings.findChildViewById(rootView, id);
            if (letterText == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.select_icon;
            ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectIcon == null) {
                break missingId;
            }
            id = R.id.avatar_view;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.nick_text;
            TextView nickText = ViewBindings.findChildViewById(rootView, id);
            if (nickText == null) {
                break missingId;
            }
            return new ItemCreateGroupBinding((LinearLayout) rootView, letterText, contentLayout, selectIcon, avatarView, nickText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
