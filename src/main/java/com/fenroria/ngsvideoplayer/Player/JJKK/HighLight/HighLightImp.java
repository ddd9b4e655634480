/*
 * Contract for a highlight-marker holder: it takes the user's and recommended marker times, a cap
 * on user additions, and a callback.
 */
package com.fenroria.ngsvideoplayer.Player.JJKK.HighLight;

import java.util.ArrayList;

public interface HighLightImp
{
    /**
     * 设置我的集锦时间list（自己的和推荐的）
     */
    void setTimeList(ArrayList<Integer> selfList, ArrayList<Integer> recommendList);

    /**设置我添加的集锦的数目上限，默认为5*/
    void setAddLimit(int limit);

    /**添加回调*/
    void addHighLightCallBack(HighLightUtil.HighLightCallBack callback);
}
