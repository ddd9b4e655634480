/*
 * Shows game or fuli data as a header row, one card row per entry and one trailing row. setData
 * replaces the whole data set and redraws the list. getItemCount and onBindViewHolder treat any
 * data that is not GameData as FuliData.
 */
package com.jaltatix.official.community.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jaltatix.official.Model.FuliData
import com.jaltatix.official.Model.GameData
import com.jaltatix.official.R

class CommunityAdapter(private val context: Context, contentType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headerView: View? = null

    private val headerViewType = 0
    private val headerCount = 1
    private val cardViewType = 1
    private val footerCount = 1

    /**
     * Holds either a GameData or a FuliData, and stays null until setData is first called.
     */
    private var data: Any? = null

    fun setData(data: Any) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With no data the cast to FuliData throws, so the catch gives 0 rows; with 3 cards the
        // count is 3 + 1 + 1 = 5.
        return try {
            if (data is GameData) {
                (data as GameData).card.size + headerCount + footerCount
            } else {
                (data as FuliData).card.size + headerCount + footerCount
            }
        } catch (_: Exception) {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The trailing row also gets the card type, so onCreateViewHolder gives it a
        // CardViewHolder that binding later hides.
        return if (position == 0) headerViewType else cardViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 禁用ViewHolder复用
        holder.setIsRecyclable(false)

        if (position == 0) {
            val main = if (data is GameData) (data as GameData).main else (data as FuliData).main
            val bigTitleHolder = holder as BigTitleViewHolder
            bigTitleHolder.bind(main)
            headerView = bigTitleHolder.itemView
        } else {
            if (data is GameData) {
                // Row positions run one ahead of card indices because of the header.
                val dataPosition = position - 1
                // Only the trailing row reaches this: with 3 cards, position 4 gives index 3,
                // which equals the size, so the holder is hidden instead of bound.
                if (dataPosition >= (data as GameData).card.size) {
                    (holder as CardViewHolder).hide()
                    return
                }
                val gameData = (data as GameData).card[dataPosition]
                val cardHolder = holder as CardViewHolder
                cardHolder.bind(gameData)
                // Gets the card's index in the list, not its row position.
                cardHolder.applyEdgeMargin(dataPosition)
            } else {
                val dataPosition = position - 1
                if (dataPosition >= (data as FuliData).card.size) {
                    (holder as CardViewHolder).hide()
                    return
                }
                val fuliDataItem = (data as FuliData).card[dataPosition]
                val cardHolder = holder as CardViewHolder
                cardHolder.bind(fuliDataItem)
                cardHolder.applyEdgeMargin(dataPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header type gets the header layout, and any other type gets the card layout.
        return if (viewType == headerViewType) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
            BigTitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_planet_community_card, parent, false)
            CardViewHolder(view, context)
        }
    }

}
