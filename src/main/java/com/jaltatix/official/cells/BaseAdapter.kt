/*
 * RecyclerView adapter base that keeps the view model given at construction for subclasses to
 * read.
 */
package com.jaltatix.official.cells

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<M : BaseViewModel<*>>(viewModel: M) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected lateinit var viewModel: M

    init {
        this.viewModel = viewModel
    }
}
