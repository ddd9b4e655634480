/*
 * Fills one shared option layout from two lists of second offsets, my list first and the official
 * list after it. Each row is labelled through CommonUtil.stringForTime. A row closes the dialog
 * before calling back, and the callback may be null, in which case a tap only closes the dialog.
 */
package com.fenroria.ngsvideoplayer.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenroria.ngsvideoplayer.Player.JJKK.HighLight.HighLightUtil;
import com.fenroria.ngsvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;

/**
 * Lists my highlight times, then the official ones (in the select colour); a tap hands the time
 * in seconds and its list ("my" or "official") to onSeekToTimeClick.
 */
public class ChooseTimeDialog extends Dialog {
    /**
     * Holds seconds, not milliseconds. It must not be null, since addTimes iterates it directly.
     */
    private final ArrayList<Integer> mMyTimeList;
    private final ArrayList<Integer> mOfficialTimeList;
    private final HighLightUtil.HighLightCallBack mCallBack;

    public ChooseTimeDialog(Context context, ArrayList<Integer> myTimeList, ArrayList<Integer> officialTimeList, HighLightUtil.HighLightCallBack callBack) {
        super(context);
        mMyTimeList = myTimeList;
        mOfficialTimeList = officialTimeList;
        mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = OptionList.inflate(getContext());
        addTimes(content, mMyTimeList, "my");
        addTimes(content, mOfficialTimeList, "official");
        setContentView(content);
    }

    private void addTimes(View content, ArrayList<Integer> times, String type) {
        // Each Integer is unboxed, so a null element would throw here.
        for (int time : times) {
            // stringForTime takes milliseconds, hence the factor 1000: 75 becomes 75000. Only rows
            // of the official list get colorPrimary; rows of my list keep the layout's colour.
            OptionList.add(content, CommonUtil.stringForTime(time * 1000), type.equals("official"), R.color.colorPrimary, v -> {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onSeekToTimeClick(time, type);
                }
            });
        }
    }
}
