/*
 * Holds typed references to the views of the R.layout.q1 card so callers reach them without
 * repeated lookups. inflate builds the view tree from that layout and hands it to bind. bind looks
 * up each required child in a fixed order and either returns an instance with every field set or
 * throws, naming the first id it could not find. The root ConstraintLayout is stored twice, as
 * rootView and as cardLayout, so both fields point at the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belvarex.skit.R;

/**
 * 卡片按钮的 ViewBinding
 * 包含圆角图片、按钮和文字
 */
public final class CardButtonBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RoundedImageView cardImage;

    public final ConstraintLayout cardLayout;

    public final Button actionButton;

    public final TextView labelText;

    public final View divider;

    public CardButtonBinding(@NonNull ConstraintLayout rootView,
                             @NonNull RoundedImageView cardImage,
                             @NonNull ConstraintLayout cardLayout,
                             @NonNull Button actionButton,
                             @NonNull TextView labelText,
                             @NonNull View divider) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.cardLayout = cardLayout;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardButtonBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params but does not
        // add the view. The explicit addView below then needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.q1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardButtonBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress. A break therefore leaves it at the id that
        // failed, and the exception below names exactly that view.
        int id;
        none: {
            id = R.id.t0;
            RoundedImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break none;
            }

            // the root view itself serves as the card layout
            ConstraintLayout cardLayout = (ConstraintLayout) rootView;

            id = R.id.x3;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break none;
            }

            id = R.id.h7;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break none;
            }

            id = R.id.T8;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break none;
            }

            // cardLayout, the cast root, fills both the rootView and cardLayout arguments. The
            // cast runs right after t0 is found. A root of another type therefore fails with
            // ClassCastException, not with the missing-view message.
            return new CardButtonBinding(cardLayout, cardImage, cardLayout,
                    actionButton, labelText, divider);
        }
        // Reached only by a break out of the labelled block. Example: if t0 and x3 resolve but h7
        // does not, id is still R.id.h7 here and the message carries that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
