/*
 * Binds a heading view tree with five required descendants: three LinearLayout items and two
 * TextView badges. bind resolves them in the order new_friend_item, wait_badge,
 * group_request_item, join_badge, group_list_item, and builds the binding only once all five are
 * found. Both inflate overloads end in bind, so the same checks apply to freshly inflated trees
 * and to existing ones.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;

/** View binding of R.layout.heading. */
public final class HeadingBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout newFriendItem;
    public final TextView waitBadge;
    public final LinearLayout groupRequestItem;
    public final TextView joinBadge;
    public final LinearLayout groupListItem;

    /**
     * Private; bind is the only caller and passes the root already cast to LinearLayout.
     */
    private HeadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout newFriendItem, @NonNull TextView waitBadge, @NonNull LinearLayout groupRequestItem, @NonNull TextView joinBadge, @NonNull LinearLayout groupListItem) {
        this.rootView = rootView;
        this.newFriendItem = newFriendItem;
        this.waitBadge = waitBadge;
        this.groupRequestItem = groupRequestItem;
        this.joinBadge = joinBadge;
        this.groupListItem = groupListItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent and no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the heading root itself. A parent is needed
        // only to size it, but it becomes mandatory when attachToParent is true, because addView
        // is called on it.
        View root = inflater.inflate(R.layout.heading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadingBinding bind(@NonNull View rootView) {
        int id;
        // A break carries the failed id out of the block. For example, if new_friend_item and
        // wait_badge exist but group_request_item does not, id is group_request_item when the
        // throw runs, and join_badge and group_list_item are never searched.
        missingId: {
            id = R.id.new_friend_item;
            LinearLayout newFriendItem = ViewBindings.findChildViewById(rootView, id);
            if (newFriendItem == null) {
                break missingId;
            }
            id = R.id.wait_badge;
            TextView waitBadge = ViewBindings.findChildViewById(rootView, id);
            if (waitBadge == null) {
                break missingId;
            }
            id = R.id.group_request_item;
            LinearLayout groupRequestItem = ViewBindings.findChildViewById(rootView, id);
            if (groupRequestItem == null) {
                break missingId;
            }
            id = R.id.join_badge;
            TextView joinBadge = ViewBindings.findChildViewById(rootView, id);
            if (joinBadge == null) {
                break missingId;
            }
            id = R.id.group_list_item;
            LinearLayout groupListItem = ViewBindings.findChildViewById(rootView, id);
            if (groupListItem == null) {
                break missingId;
            }
            return new HeadingBinding((LinearLayout) rootView, newFriendItem, waitBadge, groupRequestItem, joinBadge, groupListItem);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
