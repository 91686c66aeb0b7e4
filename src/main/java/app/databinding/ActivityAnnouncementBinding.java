/*
 * Holds typed references to the views of the announcement layout. inflate reads the layout and
 * hands its root to bind, which looks each required view up by id, wraps the s3 view in a
 * TitleBarBinding, and either builds the binding or throws an exception naming the first id it
 * could not find. The root must be a LinearLayout, since bind casts it.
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
import app.databinding.TitleBarBinding;
import com.belvarex.skit.R;

/** View binding of R.layout.activity_announcement. */
public final class ActivityAnnouncementBinding implements ViewBinding {

    /**
     * Each field is set once by the private constructor, which only bind calls, and only after
     * every lookup has succeeded.
     */
    public final LinearLayout rootView;
    public final TitleBarBinding titleBar;
    public final ImageView groupAvatar;
    public final TextView groupName;
    public final TextView noticeText;
    public final TextView readOnlyTip;

    private ActivityAnnouncementBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull ImageView groupAvatar, @NonNull TextView groupName, @NonNull TextView noticeText, @NonNull TextView readOnlyTip) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.groupAvatar = groupAvatar;
        this.groupName = groupName;
        this.noticeText = noticeText;
        this.readOnlyTip = readOnlyTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and then added to parent by hand, so
        // parent still supplies the root's layout parameters; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAnnouncementBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break out of this block leaves it holding the id
        // that was missing, and the message after the block names that id.
        missingId: {
            id = R.id.s3;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The s3 view is not stored directly; its own binding is built from it and kept
            // instead.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.group_avatar;
            ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar == null) {
                break missingId;
            }
            id = R.id.group_name;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }
            id = R.id.notice_text;
            TextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }
            id = R.id.read_only_tip;
            TextView readOnlyTip = ViewBindings.findChildViewById(rootView, id);
            if (readOnlyTip == null) {
                break missingId;
            }
            // Reached only when all five lookups have succeeded.
            return new ActivityAnnouncementBinding((LinearLayout) rootView, titleBar, groupAvatar, groupName, noticeText, readOnlyTip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
