/*
 * Static helpers shared by every picker: inflate makes an empty list layout, add appends one row
 * and returns it, and speedLabel formats speed text. Callers must pass to add the view that
 * inflate returned, because add looks up the llOptions container inside it.
 */
package com.fenroria.ngsvideoplayer.Dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenroria.ngsvideoplayer.R;

import java.text.DecimalFormat;

/**
 * The option lists of the player's pickers: one text row per option in dialog_player_options,
 * the current one in the select colour.
 */
final class OptionList {
    /** The speeds offered; the players have icons for these four only. */
    static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f};

    private OptionList() {
    }

    static View inflate(android.content.Context context) {
        // Uses a null root, so no parent params are applied. The caller decides where the view
        // goes: dialog content, fragment view or popup.
        return LayoutInflater.from(context).inflate(R.layout.dialog_player_options, null);
    }

    /** Adds one row to the list of the given content view; selectColor is a colour resource. */
    static TextView add(View content, String label, boolean selected, int selectColor, View.OnClickListener onClick) {
        // The container is looked up again on every call, so the content view must contain
        // llOptions.
        LinearLayout options = content.findViewById(R.id.llOptions);
        // Inflated against options without attaching, so the row gets LinearLayout params. The
        // cast requires the root of item_player_option to be a TextView.
        TextView row = (TextView) LayoutInflater.from(content.getContext()).inflate(R.layout.item_player_option, options, false);
        row.setText(label);
        // Unselected rows keep the layout's colour. selectColor is resolved to a colour only for
        // the selected row.
        if (selected) {
            row.setTextColor(ContextCompat.getColor(content.getContext(), selectColor));
        }
        row.setOnClickListener(onClick);
        options.addView(row);
        return row;
    }

    static String speedLabel(float speed) {
        // Shows at most two decimals and drops trailing zeros: 1f gives 1x, 1.25f gives 1.25x and
        // 1.5f gives 1.5x. The decimal separator follows the default locale.
        return new DecimalFormat("0.##").format(speed) + "x";
    }
}
