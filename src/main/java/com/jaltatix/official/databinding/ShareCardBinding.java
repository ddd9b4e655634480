/*
 * View binding for a card layout with an ad image, background, close button, loading image and
 * countdown text. bind finds all five by id under a ConstraintLayout root, throws a
 * NullPointerException naming the first missing one, and keeps four. The loading animation image
 * must exist but is not exposed.
 */
package com.jaltatix.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaltatix.official.StringDecryptor;
import com.hjq.shape.view.ShapeView;

public final class ShareCardBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAd;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeView ivBg;

    @NonNull
    public final TextView tvCountDown;

    /**
     * ivLoadingAnim is passed in only to be dropped; the other four views and the root become
     * fields.
     */
    private ShareCardBinding(@NonNull ConstraintLayout rootView,  @NonNull ImageView ivAd,
                             @NonNull ShapeView ivBg, @NonNull ImageView ivClose,
                             @NonNull ImageView ivLoadingAnim, @NonNull TextView tvCountDown) {
        this.rootView = rootView;
        this.ivAd = ivAd;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.tvCountDown = tvCountDown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding only when all five children are present and the root is a
     * ConstraintLayout.
     */
    @NonNull
    public static ShareCardBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every null test, so after a break it names the first view that
        // findViewById could not locate.
        missingId: {
            ImageView ivAd = (ImageView) rootView.findViewById(2131362124);
                id = 2131362124;
                if (ivAd == null) {
                    break missingId;
                }

            ShapeView ivBg = (ShapeView) rootView.findViewById(2131362135);
                id = 2131362135;
                if (ivBg == null) {
                    break missingId;
                }

            ImageView ivClose = (ImageView) rootView.findViewById(2131362148);
                id = 2131362148;
                if (ivClose == null) {
                    break missingId;
                }

            ImageView ivLoadingAnim = (ImageView) rootView.findViewById(2131362174);
                id = 2131362174;
                if (ivLoadingAnim == null) {
                    break missingId;
                }

            TextView tvCountDown = (TextView) rootView.findViewById(2131362497);
                id = 2131362497;
                if (tvCountDown == null) {
                    break missingId;
                }

            return new ShareCardBinding((ConstraintLayout) rootView, ivAd, ivBg, ivClose,
                    ivLoadingAnim, tvCountDown);
        }
        // The numeric id is turned into its resource name so the exception says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    /**
     * Attaching is done by addView after inflating with attach false, so bind receives the card's
     * root instead of the parent.
     */
    @NonNull
    public static ShareCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558463, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
