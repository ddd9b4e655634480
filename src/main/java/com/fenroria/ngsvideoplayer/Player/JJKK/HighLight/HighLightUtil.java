/*
 * Keeps the user's and the recommended highlight times, a cap on user additions, and two
 * listeners. addMyTime appends to the user list and re-sorts it, then passes only the new time to
 * the seek bar listener; setTimeList copies both lists and forwards them. The seek bar listener
 * must be set before these calls, or its bar misses the data.
 */
package com.fenroria.ngsvideoplayer.Player.JJKK.HighLight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class HighLightUtil implements HighLightImp
{
    /**我的最多可添加的集锦数目*/
    public int mLimit = 5;

    /**我可以添加的（已添加）的集锦时刻集合*/
    public ArrayList<Integer> selfTimeList = new ArrayList<>();
    /**推荐集锦时刻集合*/
    public ArrayList<Integer> recommendTimeList = new ArrayList<>();

    public HighLightCallBack mHighLightCallBack = null;
    public SeekBarCallBack mSeekBarCallBack = null;

    @Override
    public void addHighLightCallBack(HighLightCallBack callback) {
        mHighLightCallBack = callback;
    }

    /**添加我的集锦时刻*/
    public void addMyTime(int time){
        // 添加的我的集锦时刻，显示在圆点上
        selfTimeList.add(time);
        // 按照时间排序，从小到大
        Collections.sort(selfTimeList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        // addMyTime does not check mLimit; isOverLimit reports it separately.
        if (mSeekBarCallBack!=null){
            mSeekBarCallBack.addTimeList(time);
        }
    }

    /**添加的的集锦时刻超出了限制吗？(默认是5)*/
    public Boolean isOverLimit(){
        // With the default of 5, this is true once five times are stored, before a sixth would be
        // added.
        return selfTimeList.size() >= mLimit;
    }

    /**设置我添加的集锦的数目上限，默认为5*/
    @Override
    public void setAddLimit(int limit){
        mLimit = limit;
    }

    /**声明SeekBar以实现回调*/
    public void setSeekBarCallBack(SeekBarCallBack callback) {
        mSeekBarCallBack = callback;
    }

    /**设置我的集锦时间list（自己的和推荐的）*/
    @Override
    public void setTimeList(ArrayList<Integer> selfList,ArrayList<Integer> recommendList){
        selfTimeList.clear();
        recommendTimeList.clear();
        selfTimeList.addAll(selfList);
        recommendTimeList.addAll(recommendList);
        if (mSeekBarCallBack!=null){
            // Hands on the caller's lists, not the copies held here.
            mSeekBarCallBack.setTimeList(selfList,recommendList);
        }
    }

    /**
     * Listener for the host screen; addHighLightCallBack stores it, but nothing in this class
     * calls it.
     */
    public interface HighLightCallBack{
        // 添加集锦时刻成功
        void onAddTimeSuccess(int time);
        // 添加集锦时刻失败，超出最大上限
        void onAddTimeFail(int limit);
        // 分割点点击
        void onSeekToTimeClick(int time,String type);
        // 选择集锦时刻
        void onChooseTimeClick();
    }

    public interface SeekBarCallBack{
        void addTimeList(int time);
        // 设置集锦数据，包括自己的和推荐的
        void setTimeList(ArrayList<Integer> selfList,ArrayList<Integer> recommendList);
    }
}
