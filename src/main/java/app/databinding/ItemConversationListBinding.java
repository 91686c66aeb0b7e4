/*
 * Binds one conversation row: a selection image, avatar, name text and divider under a
 * LinearLayout root. The constructor is private, so callers get an instance only from inflate or
 * bind. bind checks four ids in order and throws with the first missing id's name. The
 * divider_view id is shared with ItemChatPopBinding, and each binding searches only inside its own
 * root.
 */
package app.databinding;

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

/** View binding of R.layout.item_conversation_list. */
public final class ItemConversationListBinding implements ViewBinding {

    public final LinearLayout rootView;
    /**
     * Separate from avatarImage and required, so even a layout that shows no selection mark must
     * still provide a select_image child.
     */
    public final ImageView selectImage;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final View dividerView;

    /**
     * Only bind calls this, after every lookup has succeeded, which keeps the unannotated fields
     * non-null.
     */
    private ItemConversationListBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectImage, @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.selectImage = selectImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout params; a true attachToParent
        // with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_conversation_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationListBinding bind(@NonNull View rootView) {
        // id tracks the current lookup; with select_image present but avatar_image absent, the
        // break leaves id at R.id.avatar_image.
        int id;
        missingId: {
            id = R.id.select_image;
            ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The cast assumes item_conversation_list has a LinearLayout root; another root type
            // throws ClassCastException.
            return new ItemConversationListBinding((LinearLayout) rootView, selectImage, avatarImage, nameText, dividerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
