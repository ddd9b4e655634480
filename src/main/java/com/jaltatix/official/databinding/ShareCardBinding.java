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
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeView shapeView;

    @NonNull
    public final TextView titleText;

    private ShareCardBinding(@NonNull ConstraintLayout rootView,  @NonNull ImageView avatarImage,
                             @NonNull ShapeView shapeView, @NonNull ImageView badgeImage,
                             @NonNull ImageView shapeView7, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.shapeView = shapeView;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView avatarImage = (ImageView) rootView.findViewById(2131362124);
                id = 2131362124;
                if (avatarImage == null) {
                    break missingId;
                }

            ShapeView shapeView = (ShapeView) rootView.findViewById(2131362135);
                id = 2131362135;
                if (shapeView == null) {
                    break missingId;
                }

            ImageView badgeImage = (ImageView) rootView.findViewById(2131362148);
                id = 2131362148;
                if (badgeImage == null) {
                    break missingId;
                }

            ImageView shapeView7 = (ImageView) rootView.findViewById(2131362174);
                id = 2131362174;
                if (shapeView7 == null) {
                    break missingId;
                }

            TextView titleText = (TextView) rootView.findViewById(2131362497);
                id = 2131362497;
                if (titleText == null) {
                    break missingId;
                }

            return new ShareCardBinding((ConstraintLayout) rootView, avatarImage, shapeView, badgeImage,
                    shapeView7, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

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
