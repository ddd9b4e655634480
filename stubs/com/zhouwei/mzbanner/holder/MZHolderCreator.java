// Stand-in for com.zhouwei.mzbanner.holder.MZHolderCreator (MZBannerView by pinguo-zhouwei), which no registry
// reached here serves: makes one page holder for the banner.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
