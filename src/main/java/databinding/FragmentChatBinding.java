/*
 * Binds a fragment_chat view tree. bind looks up four required children by id under the root and,
 * only when all four are found, builds an immutable binding holding them and the LinearLayout
 * root. Both inflate overloads create the tree and then go through bind, so a missing child shows
 * up at inflate time as an exception naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;

/** View binding of R.layout.fragment_chat. */
public final class FragmentChatBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView searchView;
    public final ImageView statusIcon;
    public final ImageView moreView;
    public final FrameLayout conversationContainer;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * is non-null.
     */
    private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull TextView searchView, @NonNull ImageView statusIcon, @NonNull ImageView moreView, @NonNull FrameLayout conversationContainer) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.statusIcon = statusIcon;
        this.moreView = moreView;
        this.conversationContainer = conversationContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The new tree is not attached here; parent only lends layout params. Passing true for
        // attachToParent requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so a break leaves it at the first child that was
        // not found. The checks run in field order: with search_view present and status_icon
        // absent, the message names status_icon and the last two lookups never run.
        missingId: {
            id = R.id.search_view;
            TextView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.more_view;
            ImageView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }
            id = R.id.conversation_container;
            FrameLayout conversationContainer = ViewBindings.findChildViewById(rootView, id);
            if (conversationContainer == null) {
                break missingId;
            }
            return new FragmentChatBinding((LinearLayout) rootView, searchView, statusIcon, moreView, conversationContainer);
        }
        // Reached only through a break. The failed id is turned back into its resource name so
        // that it can appear in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
