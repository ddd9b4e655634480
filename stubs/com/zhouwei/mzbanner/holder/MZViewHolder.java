// Stand-in for com.zhouwei.mzbanner.holder.MZViewHolder (MZBannerView by pinguo-zhouwei), which no registry
// reached here serves: makes a banner page's view and binds one item to it.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
