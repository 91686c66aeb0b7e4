/*
 * Holds the feedback layout's views as final fields, found once per inflated root. Both inflate
 * overloads produce the root and pass it to bind. bind looks up six children in a fixed order and
 * builds the binding only if all are present; otherwise it throws, naming the missing view's
 * resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The feedback form: title, content, picked images and the submit button.
 */
public final class ActivityFeedbackBinding implements ViewBinding {

    /**
     * bind casts the given view to LinearLayout only after every lookup succeeds, so a wrong root
     * type fails at that point with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Private: the only way to get an instance is bind, which passes each child only after it has
     * passed its null check.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etContent,
            @NonNull EditText etTitle,
            @NonNull ImageView ivBack,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvImages,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.rvImages = rvImages;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout_ attributes are dropped and
     * the caller decides where the root goes.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root, not the parent. A
        // given parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // A true flag with a null parent throws NullPointerException here, so callers that attach
        // must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block carries the error path. A break leaves id set to the view that was not
        // found, and no later lookup runs.
        missingId: {
            id = R.id.feedback_et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.feedback_et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.feedback_iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.feedback_refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.feedback_rv_images;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.feedback_tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // All six lookups succeeded; the cast assumes the layout root is a LinearLayout.
            return new ActivityFeedbackBinding((LinearLayout) rootView, etContent, etTitle, ivBack, refreshLayout, rvImages, tvSubmit);
        }
        // getResourceName turns the numeric id into a readable name for the message, for example
        // one ending in id/feedback_rv_images when the image list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
