/*
 * Builds one row per entry of OptionList.SPEEDS in onCreate and marks the row equal to the current
 * speed with the planet colour. Tapping a row dismisses the dialog and then passes that row's
 * float to the listener.
 */
package com.fenroria.ngsvideoplayer.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenroria.ngsvideoplayer.Player.NgsPlanetPlayer;

/**
 * Speed picker of the planet player: the current speed in the theme colour; the chosen speed is
 * handed back.
 */
public class ChangeSpeedDialog extends Dialog {

    public interface OnSpeedSelectListener {
        void onSpeedSelect(float speed);
    }

    private final float mCurrentSpeed;
    private final OnSpeedSelectListener mListener;

    public ChangeSpeedDialog(Context context, int themeResId, float currentSpeed, OnSpeedSelectListener listener) {
        super(context, themeResId);
        mCurrentSpeed = currentSpeed;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = OptionList.inflate(getContext());
        for (float speed : OptionList.SPEEDS) {
            // This is an exact float comparison. A current speed of 1.75 or 0.5 matches no entry,
            // so no row is highlighted, while 1.25 from the same literal does match.
            OptionList.add(content, OptionList.speedLabel(speed), speed == mCurrentSpeed, NgsPlanetPlayer.planetColor, v -> {
                dismiss();
                mListener.onSpeedSelect(speed);
            });
        }
        setContentView(content);
    }
}
