/*
 * Holds the icon, text and divider of one chat pop-up entry under a LinearLayout root. The
 * constructor is private, so instances come only from inflate or bind. bind resolves icon_image,
 * content_text and divider_view in that order and throws on the first absent one. The fields lack
 * @NonNull marks, but bind never passes null, so they are non-null whenever an instance exists.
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

/** View binding of R.layout.item_chat_pop. */
public final class ItemChatPopBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView iconImage;
    public final TextView contentText;
    /**
     * A plain View that bind requires in every entry, so to hide the divider a caller changes its
     * visibility rather than removing it from the layout.
     */
    public final View dividerView;

    private ItemChatPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView contentText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentText = contentText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only resolves layout params; when attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.item_chat_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatPopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The cast requires item_chat_pop to have a LinearLayout root; anything else throws
            // ClassCastException.
            return new ItemChatPopBinding((LinearLayout) rootView, iconImage, contentText, dividerView);
        }
        // Builds the message inline from the failing lookup's id; if only dividerView is missing,
        // id still holds R.id.divider_view here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
