/*
 * Keeps the web page layout's views in final fields, found once when the binding is made. Both
 * inflate overloads create the root and end in bind, and bind can also take a root inflated
 * elsewhere. bind looks up six children by id in a fixed order and builds the binding only if
 * every one is found; otherwise it throws with the missing id's resource name. The container field
 * is not looked up: it is the root itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;

/**
 * The web page screen: a title bar with back and feedback buttons, a progress bar and the WebView.
 */
public final class ActivityBillWebBinding implements ViewBinding {

    /**
     * bind casts the view it receives to LinearLayout, so a root of another type fails with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView feedbackButton;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView titleText;

    /**
     * Same object as rootView, because bind assigns the root here rather than searching for a
     * child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * Private, so instances come only from bind, after each looked-up view has passed its null
     * check.
     */
    private ActivityBillWebBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backButton,
            @NonNull TextView feedbackButton,
            @NonNull RelativeLayout titleBar,
            @NonNull TextView titleText,
            @NonNull LinearLayout container,
            @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.feedbackButton = feedbackButton;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.container = container;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the root's layout_ attributes, and the root is
     * returned unattached.
     */
    @NonNull
    public static ActivityBillWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which is what bind needs. The parent still supplies layout params, and attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.activity_bill_web, parent, false);
        // When attachToParent is true, parent must be non-null because it is used without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBillWebBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching. A break therefore leaves id naming the first
        // view not found and skips all later lookups.
        missingId: {
            id = R.id.v0;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.T7;
            TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackButton == null) {
                break missingId;
            }

            id = R.id.bill_web_title_bar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.bill_web_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Taken from the root with no null check, so it can never trigger the missing-id
            // error.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.bill_web_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.bill_web_web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view.
            return new ActivityBillWebBinding((LinearLayout) rootView, backButton, feedbackButton, titleBar, titleText, container, progressBar, webView);
        }
        // Turns the failing numeric id into its resource name for the message, for example one
        // ending in id/bill_web_progress_bar when the progress bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
