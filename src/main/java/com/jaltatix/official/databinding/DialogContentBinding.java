/*
 * View binding for a dialog layout. bind looks up eleven child views by id under a
 * ConstraintLayout root and fails with a NullPointerException naming the first id it cannot find.
 * The inflate methods create the layout and route it through bind. Only seven of those views are
 * kept as public fields; the container, extra image, scroll view and extra text must exist, but
 * they are dropped after the check.
 */
package com.jaltatix.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaltatix.official.StringDecryptor;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeButton;
import com.fenroria.ngsvideoplayer.R;

public final class DialogContentBinding implements ViewBinding {
    @NonNull
    public final TextView actionText;

    @NonNull
    public final ShapeButton saveButton;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ShapeButton confirmButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView messageText;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Receives every view that bind found but stores only the root and seven children. The
     * ConstraintLayout, extra ImageView, ScrollView and extra TextView are accepted and then
     * discarded.
     */
    private DialogContentBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton confirmButton,
                                 @NonNull ShapeButton saveButton, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView extraImage,
                                 @NonNull ShapeableImageView coverImage, @NonNull ScrollView scrollView,
                                 @NonNull TextView messageText, @NonNull TextView titleText, @NonNull TextView actionText, @NonNull TextView extraText,
                                 @NonNull View divider) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.saveButton = saveButton;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes the inflated layout root, which must itself be a ConstraintLayout. Every listed child
     * must be present for a binding to be returned.
     */
    @NonNull
    public static DialogContentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the null test. Breaking out of this block
        // therefore leaves id holding exactly the id that was missing. Checks run in a fixed
        // order, so only the first missing view is reported.
        missingId: {
            ShapeButton confirmButton = (ShapeButton) rootView.findViewById(2131361923);
                id = 2131361923;
                if (confirmButton == null) {
                    break missingId;
                }

            ShapeButton saveButton = (ShapeButton) rootView.findViewById(2131361924);
                id = 2131361924;
                if (saveButton == null) {
                    break missingId;
                }

            ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.container);
                id = R.id.container;
                if (container == null) {
                    break missingId;
                }

            ImageView extraImage = (ImageView) rootView.findViewById(2131362216);
                id = 2131362216;
                if (extraImage == null) {
                    break missingId;
                }

            ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(2131362217);
                id = 2131362217;
                if (coverImage == null) {
                    break missingId;
                }

            ScrollView scrollView = (ScrollView) rootView.findViewById(2131362415);
                id = 2131362415;
                if (scrollView == null) {
                    break missingId;
                }

            TextView messageText = (TextView) rootView.findViewById(2131362573);
                id = 2131362573;
                if (messageText == null) {
                    break missingId;
                }

            TextView titleText = (TextView) rootView.findViewById(2131362574);
                id = 2131362574;
                if (titleText == null) {
                    break missingId;
                }

            TextView actionText = (TextView) rootView.findViewById(2131362577);
                id = 2131362577;
                if (actionText == null) {
                    break missingId;
                }

            TextView extraText = (TextView) rootView.findViewById(2131362578);
                id = 2131362578;
                if (extraText == null) {
                    break missingId;
                }

            View divider = rootView.findViewById(2131362611);
                id = 2131362611;
                if (divider == null) {
                    break missingId;
                }

            // The cast throws ClassCastException when the root is some other view type, even after
            // every child was found.
            return new DialogContentBinding((ConstraintLayout) rootView, confirmButton, saveButton, container,
                    extraImage, coverImage, scrollView, messageText, titleText, actionText, extraText, divider);
        }
        // getResourceName turns the numeric id into its resource name so the message shows which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout attributes are not
     * resolved against any container.
     */
    @NonNull
    public static DialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogContentBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and then adding the view by hand keeps parent-based layout
        // params. It also lets bind receive the layout's root rather than the parent, which
        // inflate returns when attaching.
        View root = inflater.inflate(2131558473, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
