/*
 * A DialogFragment that turns a list of SwitchVideoModel into rows in onCreateView. Each source's
 * name is the row label, and a caller-given colour resource marks the current one. A tap dismisses
 * the dialog and then reports the row index. All it shows comes from constructor fields, so only
 * the four-argument constructor gives a working list.
 */
package com.fenroria.ngsvideoplayer.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.fenroria.ngsvideoplayer.Model.SwitchVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the quality sources, the current one in the select colour, and hands the chosen index
 * back.
 */
public class ResolutionSwitchDialog extends DialogFragment {

    public interface OnResolutionSelectListener {
        void onResolutionSelect(int index);
    }

    /**
     * Held by reference. Changes to the list after onCreateView are not shown unless the view is
     * made again.
     */
    private final List<SwitchVideoModel> mList;
    private final OnResolutionSelectListener mListener;
    private final int mCurrentIndex;
    /**
     * A colour resource id, which OptionList.add resolves; it is not a colour value.
     */
    private final int mSelectTextColor;

    public ResolutionSwitchDialog(List<SwitchVideoModel> list, OnResolutionSelectListener listener, int currentIndex, int selectTextColor) {
        mList = list;
        mListener = listener;
        mCurrentIndex = currentIndex;
        mSelectTextColor = selectTextColor;
    }

    /** Made by the framework when it restores the dialog: the sources and callback are gone, so it closes. */
    public ResolutionSwitchDialog() {
        this(new ArrayList<>(), null, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closing here keeps a restored copy, which has an empty list and a null listener, from
        // staying on screen.
        if (savedInstanceState != null) dismiss();
    }

    /**
     * Returns the simple class name, the same for every instance.
     */
    public String getSelfTag() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = OptionList.inflate(requireContext());
        // An empty list gives an empty menu. The no-argument instance has an empty list, so its
        // null listener is never called.
        for (int i = 0; i < mList.size(); i++) {
            final int index = i;
            OptionList.add(content, mList.get(i).getName(), i == mCurrentIndex, mSelectTextColor, v -> {
                dismiss();
                mListener.onResolutionSelect(index);
            });
        }
        return content;
    }
}
