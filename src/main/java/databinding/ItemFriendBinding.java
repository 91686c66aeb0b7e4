/*
 * Binds an item_friend row. bind resolves six required descendants under the LinearLayout root in
 * a fixed order and hands them to a private constructor. The field moreButton holds the TextView
 * found under id delete_button, so the layout id and the field name differ for that view. Both
 * inflate overloads end in bind, so every binding has all six views.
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

/** View binding of R.layout.item_friend. */
public final class ItemFriendBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView letterHeader;
    public final View contentLayout;
    public final LinearLayout itemLayout;
    public final ImageView avatarImage;
    public final TextView nickText;
    public final TextView moreButton;

    /**
     * Called only from bind, with every view already checked non-null.
     */
    private ItemFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView letterHeader, @NonNull View contentLayout, @NonNull LinearLayout itemLayout, @NonNull ImageView avatarImage, @NonNull TextView nickText, @NonNull TextView moreButton) {
        this.rootView = rootView;
        this.letterHeader = letterHeader;
        this.contentLayout = contentLayout;
        this.itemLayout = itemLayout;
        this.avatarImage = avatarImage;
        this.nickText = nickText;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the row root comes back and parent only supplies layout
        // params. Requesting attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the lookup that failed. If nick_text is absent, id is nick_text and
        // delete_button is never searched.
        missingId: {
            id = R.id.letter_header;
            TextView letterHeader = ViewBindings.findChildViewById(rootView, id);
            if (letterHeader == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.item_layout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.nick_text;
            TextView nickText = ViewBindings.findChildViewById(rootView, id);
            if (nickText == null) {
                break missingId;
            }
            id = R.id.delete_button;
            TextView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new ItemFriendBinding((LinearLayout) rootView, letterHeader, contentLayout, itemLayout, avatarImage, nickText, moreButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
