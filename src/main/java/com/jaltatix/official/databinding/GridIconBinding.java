/*
 * View binding for a layout of banner, QR code and share images. bind finds twelve child views by
 * id, throws a NullPointerException naming the first missing one, and keeps eight of them plus the
 * root. Views with the bottom background, duck share and second and third banner margin ids are
 * checked for presence but not stored. The single inflate method inflates the layout and passes
 * its root to bind.
 */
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
    public final ImageView ivBanner1;

    @NonNull
    public final ImageView ivBanner2;

    @NonNull
    public final ImageView ivBanner3;

    @NonNull
    public final ImageView ivQRcode;

    @NonNull
    public final ImageView ivSaveQRcode;

    @NonNull
    public final ImageView ivShareBtn;

    @NonNull
    public final ImageView vBanner1Margin;

    @NonNull
    public final View vSloganMargin;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All twelve located views arrive here, but only eight are assigned; ivBottomBg, ivDuckShare,
     * vBanner2Margin and vBanner3Margin end with the constructor.
     */
    private GridIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBanner1,
            @NonNull ImageView ivBanner2, @NonNull ImageView ivBanner3, @NonNull ImageView ivBottomBg,
            @NonNull ImageView ivDuckShare, @NonNull ImageView ivQRcode, @NonNull ImageView ivSaveQRcode,
            @NonNull ImageView ivShareBtn, @NonNull ImageView vBanner1Margin, @NonNull ImageView vBanner2Margin,
            @NonNull ImageView vBanner3Margin, @NonNull View vSloganMargin) {
        this.rootView = rootView;
        this.ivBanner1 = ivBanner1;
        this.ivBanner2 = ivBanner2;
        this.ivBanner3 = ivBanner3;
        this.ivQRcode = ivQRcode;
        this.ivSaveQRcode = ivSaveQRcode;
        this.ivShareBtn = ivShareBtn;
        this.vBanner1Margin = vBanner1Margin;
        this.vSloganMargin = vSloganMargin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Works on an already inflated root that must be a ConstraintLayout. Any missing child aborts
     * binding rather than leaving a null field.
     */
    @NonNull
    public static GridIconBinding bind(@NonNull View rootView) {
        int id;
        // Writing id before each null check means a break leaves id set to the view that was not
        // found. For example, if ivQRcode is absent, id ends as 2131362187 and ivSaveQRcode is
        // never searched.
        missingId: {
            ImageView ivBanner1 = (ImageView) rootView.findViewById(2131362132);
                id = 2131362132;
                if (ivBanner1 == null) {
                    break missingId;
                }

            ImageView ivBanner2 = (ImageView) rootView.findViewById(2131362133);
                id = 2131362133;
                if (ivBanner2 == null) {
                    break missingId;
                }

            ImageView ivBanner3 = (ImageView) rootView.findViewById(2131362134);
                id = 2131362134;
                if (ivBanner3 == null) {
                    break missingId;
                }

            ImageView ivBottomBg = (ImageView) rootView.findViewById(2131362137);
                id = 2131362137;
                if (ivBottomBg == null) {
                    break missingId;
                }

            ImageView ivDuckShare = (ImageView) rootView.findViewById(2131362154);
                id = 2131362154;
                if (ivDuckShare == null) {
                    break missingId;
                }

            // 2131362187 is also the id that QrPosterHelper.createQrPoster uses to find the
            // ImageView it fills with the QR bitmap.
            ImageView ivQRcode = (ImageView) rootView.findViewById(2131362187);
                id = 2131362187;
                if (ivQRcode == null) {
                    break missingId;
                }

            ImageView ivSaveQRcode = (ImageView) rootView.findViewById(2131362197);
                id = 2131362197;
                if (ivSaveQRcode == null) {
                    break missingId;
                }

            ImageView ivShareBtn = (ImageView) rootView.findViewById(2131362201);
                id = 2131362201;
                if (ivShareBtn == null) {
                    break missingId;
                }

            ImageView vBanner1Margin = (ImageView) rootView.findViewById(2131362589);
                id = 2131362589;
                if (vBanner1Margin == null) {
                    break missingId;
                }

            ImageView vBanner2Margin = (ImageView) rootView.findViewById(2131362590);
                id = 2131362590;
                if (vBanner2Margin == null) {
                    break missingId;
                }

            ImageView vBanner3Margin = (ImageView) rootView.findViewById(2131362591);
                id = 2131362591;
                if (vBanner3Margin == null) {
                    break missingId;
                }

            View vSloganMargin = rootView.findViewById(2131362603);
                id = 2131362603;
                if (vSloganMargin == null) {
                    break missingId;
                }

            // The ConstraintLayout cast fails with ClassCastException if the root is a different
            // view type.
            return new GridIconBinding((ConstraintLayout) rootView, ivBanner1, ivBanner2, ivBanner3, ivBottomBg,
                    ivDuckShare, ivQRcode, ivSaveQRcode, ivShareBtn, vBanner1Margin, vBanner2Margin, vBanner3Margin, vSloganMargin);
        }
        // The missing id's resource name is appended to the exception message so the absent view
        // can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    /**
     * Inflates without attaching, then adds the view to parent only when attachToParent is true.
     * bind therefore always gets the layout's own root rather than the parent, and parent's layout
     * params still apply.
     */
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
