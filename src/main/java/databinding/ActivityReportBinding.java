/*
 * Collects the report screen's back button, two text fields, refresh layout, image list and submit
 * button into final fields. Both inflate overloads inflate the layout and delegate to bind. bind
 * checks six ids in order and either returns a fully populated binding or throws, naming the first
 * view that is absent.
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

/** View binding of R.layout.activity_report. */
public final class ActivityReportBinding implements ViewBinding {

    /**
     * The fields carry no nullness annotations, but bind constructs the binding only after each
     * child field's view has been found non-null.
     */
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final EditText etContent;
    public final EditText etContact;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvImages;
    public final TextView tvSubmit;

    /**
     * Private, and bind is its only caller, so the field values always come from bind's lookups.
     */
    private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etContent, @NonNull EditText etContact, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvImages, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.etContent = etContent;
        this.etContact = etContact;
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
     * Inflates with no parent, so the root's layout_ attributes are ignored and the root stays
     * unattached.
     */
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself. Attaching happens on
        // the next lines, so bind still receives that root.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        // A non-null parent is required whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the remaining lookups and lands at the throw,
        // with id set to the lookup that failed.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }
            id = R.id.et_contact;
            EditText etContact = ViewBindings.findChildViewById(rootView, id);
            if (etContact == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv_images;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            // The cast to LinearLayout is the only check made on the root's type.
            return new ActivityReportBinding((LinearLayout) rootView, ivBack, etContent, etContact, refreshLayout, rvImages, tvSubmit);
        }
        // Builds the message from the failing id's resource name and throws NullPointerException,
        // for example with a name ending in id/et_contact when the contact field is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
