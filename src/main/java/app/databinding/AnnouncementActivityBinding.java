/*
 * Binds the announcement layout with its input and button. inflate reads the layout and hands the
 * root to bind, which finds the s3 title bar, the notice input and the publish button by id, in
 * that order, and either builds the binding or throws an exception naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.TitleBarBinding;
import com.belvarex.skit.R;

/** View binding of R.layout.announcement_activity. */
public final class AnnouncementActivityBinding implements ViewBinding {

    /**
     * Set once by the private constructor; bind only calls it after all three lookups succeed, so
     * none of these fields is null in a built binding.
     */
    public final LinearLayout rootView;
    public final TitleBarBinding titleBar;
    public final EditText etNotice;
    public final Button btnPublish;

    private AnnouncementActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull EditText etNotice, @NonNull Button btnPublish) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.etNotice = etNotice;
        this.btnPublish = btnPublish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnnouncementActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnnouncementActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false and added by hand, so parent still gives the root its
        // layout parameters; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.announcement_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnnouncementActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id; breaking out leaves the missing one in id for the
        // message below.
        missingId: {
            id = R.id.s3;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.et_notice;
            EditText etNotice = ViewBindings.findChildViewById(rootView, id);
            if (etNotice == null) {
                break missingId;
            }
            id = R.id.btn_publish;
            // A view under btn_publish that is not a Button fails at this assignment with a
            // ClassCastException instead of the message.
            Button btnPublish = ViewBindings.findChildViewById(rootView, id);
            if (btnPublish == null) {
                break missingId;
            }
            return new AnnouncementActivityBinding((LinearLayout) rootView, titleBar, etNotice, btnPublish);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
