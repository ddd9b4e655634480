package com.jaltatix.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaltatix.official.StringDecryptor;

public final class GridIconBinding implements ViewBinding {
    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final ImageView icon6;

    @NonNull
    public final ImageView icon7;

    @NonNull
    public final View divider;

    @NonNull
    private final ConstraintLayout rootView;

    private GridIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
            @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView extraIcon1,
            @NonNull ImageView extraIcon2, @NonNull ImageView icon4, @NonNull ImageView icon5,
            @NonNull ImageView icon6, @NonNull ImageView icon7, @NonNull ImageView extraIcon3,
            @NonNull ImageView extraIcon4, @NonNull View divider) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView icon1 = (ImageView) rootView.findViewById(2131362132);
                id = 2131362132;
                if (icon1 == null) {
                    break missingId;
                }

            ImageView icon2 = (ImageView) rootView.findViewById(2131362133);
                id = 2131362133;
                if (icon2 == null) {
                    break missingId;
                }

            ImageView icon3 = (ImageView) rootView.findViewById(2131362134);
                id = 2131362134;
                if (icon3 == null) {
                    break missingId;
                }

            ImageView extraIcon1 = (ImageView) rootView.findViewById(2131362137);
                id = 2131362137;
                if (extraIcon1 == null) {
                    break missingId;
                }

            ImageView extraIcon2 = (ImageView) rootView.findViewById(2131362154);
                id = 2131362154;
                if (extraIcon2 == null) {
                    break missingId;
                }

            ImageView icon4 = (ImageView) rootView.findViewById(2131362187);
                id = 2131362187;
                if (icon4 == null) {
                    break missingId;
                }

            ImageView icon5 = (ImageView) rootView.findViewById(2131362197);
                id = 2131362197;
                if (icon5 == null) {
                    break missingId;
                }

            ImageView icon6 = (ImageView) rootView.findViewById(2131362201);
                id = 2131362201;
                if (icon6 == null) {
                    break missingId;
                }

            ImageView icon7 = (ImageView) rootView.findViewById(2131362589);
                id = 2131362589;
                if (icon7 == null) {
                    break missingId;
                }

            ImageView extraIcon3 = (ImageView) rootView.findViewById(2131362590);
                id = 2131362590;
                if (extraIcon3 == null) {
                    break missingId;
                }

            ImageView extraIcon4 = (ImageView) rootView.findViewById(2131362591);
                id = 2131362591;
                if (extraIcon4 == null) {
                    break missingId;
                }

            View divider = rootView.findViewById(2131362603);
                id = 2131362603;
                if (divider == null) {
                    break missingId;
                }

            return new GridIconBinding((ConstraintLayout) rootView, icon1, icon2, icon3, extraIcon1,
                    extraIcon2, icon4, icon5, icon6, icon7, extraIcon3, extraIcon4, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    @NonNull
    public static GridIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558494, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
