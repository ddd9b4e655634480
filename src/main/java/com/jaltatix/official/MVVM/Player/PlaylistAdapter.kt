/*
 * Adapter for a list of playlist titles. It keeps its own copy of the entries plus a reversed flag
 * and a selected index. The selection starts from viewModel.findPlayListIndex(). A tap stores the
 * old and new index, publishes the tapped entry as selectedPlayList, clears speedCache and re-sets
 * playLists. setItems and setReversed remap selectedIndex so it stays in range when the order
 * flips. Row style comes only from comparing a row's position with selectedIndex.
 */
package com.jaltatix.official.MVVM.Player

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseAdapter
import com.jaltatix.official.cells.ListItemCell

class PlaylistAdapter(
    viewModel: PlayerViewModel2,
    private val itemLayoutId: Int
) : BaseAdapter<PlayerViewModel2>(viewModel) {

    companion object {
        // 处理选项点击
        private fun selectItem(index: Int, adapter: PlaylistAdapter, itemView: View) {
            adapter.previousIndex = adapter.selectedIndex
            adapter.selectedIndex = index
            // Reads from items in its current displayed order, so in reversed mode the published
            // entry is the one the user sees.
            adapter.viewModel.selectedPlayList.value = adapter.items[index]

            adapter.viewModel.speedCache.clear()
            // Assigns playLists its own current value. The data is unchanged, but the fresh set
            // lets observers that react to every assignment run again.
            adapter.viewModel.playLists.value=adapter.viewModel.playLists.value
        }
    }

    /** 数据列表源 */
    private val items = mutableListOf<PlayList>()

    // 每个列表自己的反转状态
    private var reversed = false  // 是否已反转

    // 每个列表自己的选中状态
    private var selectedIndex = 0    // 当前选中的索引
    /**
     * Only read by notifySelectionChanged to redraw the row that lost the highlight.
     */
    private var previousIndex = 0    // 上一个选中的索引

    init{
        //本次选中从vm获得
        selectedIndex =viewModel.findPlayListIndex()
    }

    /** 设置列表数据 */
    fun setItems(newItems: List<PlayList>) {
        items.clear()
        items.addAll(newItems)

        // 如果当前是反转状态，需要同步反转列表
        if (reversed) {
            items.reverse()
            // The view model's index is in original order, so it is mirrored. With 5 items and
            // index 1 this gives 3. If the index is past the end, the result goes negative, e.g. 3
            // items and index 4 gives -2, so the next step moves it to the last row.
            selectedIndex = items.size - 1 - viewModel.findPlayListIndex()
            if (selectedIndex < 0) {
                selectedIndex = items.size - 1
            }
        } else {
            // When not reversed, the earlier selectedIndex is kept and is only reset to 0 if the
            // new list is too short for it.
            if (selectedIndex >= items.size) {
                selectedIndex = 0
            }
        }

        // Rebinds every row, which also refreshes the positions that click listeners capture.
        notifyDataSetChanged()
    }

    /** 更新ViewHolder的选中状态 */
    private fun updateItemStyle(holder: TextView, position: Int) {
        if (selectedIndex == position) {
            // 选中状态
            holder.background = ContextCompat.getDrawable(holder.context, R.drawable.bg_playlist_item_selected)
            holder.setTextColor(ContextCompat.getColor(holder.context, R.color.more_bg))
        } else {
            // 未选中状态
            holder.background = ContextCompat.getDrawable(holder.context, R.drawable.bg_playlist_item)
            holder.setTextColor(ContextCompat.getColor(holder.context, R.color.deep_text))
        }
    }


    /** ViewHolder类 */
    inner class TitleViewHolder(
        itemView: View,
        viewModel: PlayerViewModel2
    ) : ListItemCell<PlayerViewModel2>(
        view = itemView,
        viewModel = viewModel
    ) {
        val titleView: TextView = itemView.findViewById(R.id.id_item_txt)
    }

    /** 刷新选中状态（供外部调用） */
    fun refreshSelection() {
        // Re-reads the index from the view model and redraws all rows.
        selectedIndex=viewModel.findPlayListIndex()
        notifyDataSetChanged()
    }

    //两个刷新
    fun notifySelectionChanged() {
        // Redraws only the old and new rows, using the pair that selectItem just stored.
        notifyItemChanged(previousIndex)
        notifyItemChanged(selectedIndex)
    }

    fun setReversed(isReversed: Boolean) {
        // Acts only when the flag actually changes, so a repeated call does not flip the list
        // back.
        if (reversed != isReversed) {
            reversed = isReversed
            Log.e(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                        +reversed)
            // 更新当前选中索引：从i变为n-1-i
            selectedIndex = items.size - 1 - selectedIndex
            items.reverse()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(itemLayoutId, parent, false)
        return TitleViewHolder(view, viewModel)
    }


    /** 绑定数据 */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            // Removes every line break so the title shows on one line.
            if(items[position].name.contains("\n")){
                holder.titleView.text = items[position].name.replace("\n", "")
            }else{
                holder.titleView.text = items[position].name.toString()
            }

            // 设置点击事件
            holder.titleView.setOnClickListener {
                // The listener captures the position at bind time. Order changes go through
                // notifyDataSetChanged, which rebinds rows with their new positions.
                selectItem(position,this,it)
            }

            updateItemStyle(holder.titleView, position)

            // 只对特定layout应用
            if (itemLayoutId == R.layout.layout_item_play_list) {
                // Margins are applied only when the adapter was built with the
                // layout_item_play_list row layout.
                holder.applyPositionMargin(itemCount, holder, position)
            }
        }
    }
}
