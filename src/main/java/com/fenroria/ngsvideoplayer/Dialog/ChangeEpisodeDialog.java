/*
 * A plain Dialog that builds its list in onCreate from the shared option layout, with one row per
 * episode labelled with its name. The row at the current position gets both the planet colour and
 * the planet drawable as its background. A tap dismisses the dialog first and only then reports
 * the row's index to the listener.
 */
package com.fenroria.ngsvideoplayer.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.fenroria.ngsvideoplayer.Model.PlayList;
import com.fenroria.ngsvideoplayer.Player.NgsPlanetPlayer;

import java.util.List;

/**
 * Episode picker of the planet player: the episode playing in the theme colour and background;
 * the chosen position is handed back.
 */
public class ChangeEpisodeDialog extends Dialog {

    /**
     * Receives an index into the list that the LiveData held when the dialog was created.
     */
    public interface OnEpisodeSelectListener {
        void onEpisodeSelect(int position);
    }

    /**
     * Read only once, in onCreate, through getValue. Later changes to the LiveData do not rebuild
     * the rows.
     */
    private final MutableLiveData<List<PlayList>> mPlayList;
    private final int mCurrentPosition;
    private final OnEpisodeSelectListener mListener;

    public ChangeEpisodeDialog(Context context, int themeResId, MutableLiveData<List<PlayList>> playList, int currentPosition, OnEpisodeSelectListener listener) {
        super(context, themeResId);
        mPlayList = playList;
        mCurrentPosition = currentPosition;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = OptionList.inflate(getContext());
        List<PlayList> episodes = mPlayList.getValue();
        // A null value gives an empty list instead of a crash. A current position outside
        // 0..size-1 simply highlights no row.
        for (int i = 0; episodes != null && i < episodes.size(); i++) {
            // A copy of i, because the lambda needs an effectively final value.
            final int position = i;
            View row = OptionList.add(content, episodes.get(i).getName(), i == mCurrentPosition, NgsPlanetPlayer.planetColor, v -> {
                dismiss();
                mListener.onEpisodeSelect(position);
            });
            if (i == mCurrentPosition) {
                row.setBackgroundResource(NgsPlanetPlayer.planetDrawable);
            }
        }
        setContentView(content);
    }
}
