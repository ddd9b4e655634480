/*
 * Base screen for a record list, either the history page or the collect page, with an edit mode
 * for selecting and deleting rows. onCreate inflates the layout, asks the subclass for its
 * adapter, styles the header by recordType and wires LiveData observers. The view model holds the
 * shared state: recordList feeds the adapter, selectedRecords drives the delete label color and
 * choiceState drives the select-all icon. Header clicks toggle edit mode in both the label and the
 * adapter, toggle select-all, or delete the selection through the subclass's deleteSelected.
 */
package com.jaltatix.official.MVVM.Record

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.animation.SlideItemAnimator
import com.jaltatix.official.cells.BaseActivity
import com.jaltatix.official.tools.FlurryKt

/**
 * Subclasses choose the concrete view model and adapter types and provide createAdapter,
 * recordType and recordTitle.
 */
abstract class RecordActivity<VM : RecordViewModel<*>, Adapter : RecordAdapter<*>> : BaseActivity<VM>(),
    View.OnClickListener {

    /**
     * Both are lateinit and are assigned in onCreate and setupViews, so reading them before
     * onCreate finishes throws UninitializedPropertyAccessException.
     */
    protected lateinit var noDataView: TextView
    protected lateinit var adapter: Adapter
    /**
     * These are the values recordType is compared against; they are a separate numbering from the
     * item view types in RecordAdapter (1 and 2).
     */
    val historyPage = 0
    val collectPage = 1

    /**
     * Called in onCreate before setupViews attaches the result to the RecyclerView.
     */
    abstract fun createAdapter(): Adapter

    abstract val recordType: Int
    abstract val recordTitle: String

    // Page types of the two record pages (see setupViews), and the empty-list label
    fun historyPageType() = historyPage
    fun collectPageType() = collectPage
    fun emptyView(): TextView = noDataView

    /**
     * Binds the header controls to onClick, sets up the list, and then styles the header by
     * recordType; a recordType matching neither page value leaves the header as the layout defines
     * it.
     */
    private fun setupViews() {
        findViewById<TextView>(R.id.tvRecordTitle).text = recordTitle
        noDataView = findViewById(2131362528)

        findViewById<ImageView>(R.id.imgRecordFinish).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRecordEditor).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRecordChoice).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRecordDelete).setOnClickListener(this)

        // setHasFixedSize tells RecyclerView its own size does not depend on adapter contents;
        // SlideItemAnimator animates the inserts and removals that updateItems dispatches.
        findViewById<RecyclerView>(R.id.rvRecord).apply {
            layoutManager = LinearLayoutManager(this@RecordActivity)
            setHasFixedSize(true)
            itemAnimator = SlideItemAnimator()
            adapter = this@RecordActivity.adapter
            addItemDecoration(DividerDecoration(this@RecordActivity))
        }

        // The history page shows vBg and uses the top color with the _w back icon, while the
        // collect page hides vBg and uses record_text colors; both pages show the editor and
        // select-all icons.
        when (recordType) {
            historyPage -> {
                findViewById<View>(R.id.vBg).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvRecordTitle).setTextColor(resources.getColor(R.color.top))
                findViewById<ImageView>(R.id.imgRecordFinish).setImageResource(R.drawable.nav_ic_top_bar_back_w)
                findViewById<TextView>(R.id.tvRecordEditor).setTextColor(resources.getColor(R.color.top))
                findViewById<ImageView>(R.id.ivRecordEditorIcon).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.nav_ic_histroy_erase_ing)
                }
                findViewById<TextView>(R.id.tvRecordChoice).text =
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                findViewById<ImageView>(R.id.ivRecordChoice).apply {
                    visibility = View.VISIBLE
                    isClickable = true
                }
            }

            collectPage -> {
                findViewById<View>(R.id.vBg).visibility = View.GONE
                findViewById<TextView>(R.id.tvRecordTitle).setTextColor(resources.getColor(R.color.record_text))
                findViewById<ImageView>(R.id.imgRecordFinish).setImageResource(R.drawable.nav_ic_top_bar_back)
                findViewById<TextView>(R.id.tvRecordEditor).setTextColor(resources.getColor(R.color.record_text))
                findViewById<ImageView>(R.id.ivRecordEditorIcon).apply {
                    setImageResource(R.drawable.nav_ic_histroy_erase_ing)
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tvRecordChoice).text =
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                findViewById<ImageView>(R.id.ivRecordChoice).apply {
                    visibility = View.VISIBLE
                    isClickable = true
                }
            }
        }
    }

    /**
     * Select-all toggle. When the list is non-empty and the selection count differs from the list
     * size, it selects every row; otherwise it clears the selection. For example, with 2 of 5 rows
     * selected it selects all 5, and pressing again with 5 of 5 selected clears them. An empty
     * list always takes the clearing branch, and a null list does nothing. It recolors the choice
     * label and icon directly instead of through choiceState, then rebinds all rows so their check
     * marks follow.
     */
    private fun updateSelection() {
        viewModel.recordList.value?.let { list ->
            if (viewModel.selectedItems.size != list.size && list.isNotEmpty()) {
                // A fresh set is posted so observers see a new value, and the selectedRecords
                // observer then switches the delete label to its active color.
                viewModel.selectedRecords.value = viewModel.selectedItems.toMutableSet().apply {
                    addAll(list)
                }
                findViewById<TextView>(R.id.tvRecordChoice).setTextColor(resources.getColor(R.color.refresh_text))
                findViewById<ImageView>(R.id.ivRecordChoice).setImageResource(R.drawable.nav_ic_histroy_master_selected_select)
            } else {
                viewModel.selectedRecords.value = emptySet()
                findViewById<TextView>(R.id.tvRecordChoice).setTextColor(resources.getColor(R.color.top_bottom))
                findViewById<ImageView>(R.id.ivRecordChoice).setImageResource(R.drawable.nav_ic_histroy_master_selected_default)
            }
            adapter.notifyItemRangeChanged(0, list.size)
        }
    }

    /**
     * Shows or hides the bottom edit panel conRecord; visibility is set first, then the slide-in
     * or slide-out animation is started on it.
     */
    private fun animateEditPanel(visible: Boolean) {
        if (visible) {
            findViewById<ConstraintLayout>(R.id.conRecord).visibility = View.VISIBLE
            AnimationUtils.loadAnimation(this, R.anim.slide_up_in).also { anim ->
                findViewById<ConstraintLayout>(R.id.conRecord).startAnimation(anim)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.conRecord).visibility = View.GONE
            AnimationUtils.loadAnimation(this, R.anim.slide_up_out).also { anim ->
                findViewById<ConstraintLayout>(R.id.conRecord).startAnimation(anim)
            }
        }
    }

    /**
     * Observers are registered with the activity as lifecycle owner, so they stop when it is
     * destroyed.
     */
    private fun observeViewModel() {
        // Each new list is diffed against the adapter's current rows by updateItems.
        viewModel.recordList.observe(this) { list ->
            adapter.updateItems(list)
        }

        viewModel.choiceState.observe(this) { state ->
            if (state) {
                findViewById<TextView>(R.id.tvRecordChoice).setTextColor(resources.getColor(R.color.refresh_text))
                findViewById<ImageView>(R.id.ivRecordChoice).setImageResource(R.drawable.nav_ic_histroy_master_selected_select)
            } else {
                findViewById<TextView>(R.id.tvRecordChoice).setTextColor(resources.getColor(R.color.top_bottom))
                findViewById<ImageView>(R.id.ivRecordChoice).setImageResource(R.drawable.nav_ic_histroy_master_selected_default)
            }
        }

        // An empty selection turns the delete label to the top_bottom color, and any selected row
        // turns it to the refresh color.
        viewModel.selectedRecords.observe(this) { items ->
            if (items.size == 0) {
                findViewById<TextView>(R.id.tvRecordDelete).setTextColor(resources.getColor(R.color.top_bottom))
            } else {
                findViewById<TextView>(R.id.tvRecordDelete).setTextColor(resources.getColor(R.color.refresh))
            }
        }

        // The icon gets its own listener here instead of the activity's onClick, with the same
        // select-all effect as the choice label.
        findViewById<ImageView>(R.id.ivRecordChoice).setOnClickListener {
            updateSelection()
        }
    }

    /**
     * Handles the header and edit-panel clicks registered in setupViews.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvRecordEditor, R.id.ivRecordEditorIcon -> {
                // The label's text serves as the edit-mode flag: it reads toolBar_edit when not
                // editing and the refresh string while editing. adapter.toggleEditing flips its
                // own separate flag, so each branch must call it exactly once to stay in step with
                // the label.
                if (findViewById<TextView>(R.id.tvRecordEditor).text == resources.getString(R.string.toolBar_edit)) {
                    findViewById<TextView>(R.id.tvRecordEditor).text = resources.getString(R.string.refresh)
                    adapter.toggleEditing()
                    animateEditPanel(true)
                    findViewById<TextView>(R.id.tvRecordEditor).setTextColor(resources.getColor(R.color.record))
                    findViewById<ImageView>(R.id.ivRecordEditorIcon).setImageResource(R.drawable.nav_ic_histroy_erase_ing_n)
                    // Analytics are sent only on the history page.
                    if (recordType == historyPage) {
                        FlurryKt.agent().putMap(
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                        ).logEvent(
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                } else {
                    findViewById<TextView>(R.id.tvRecordEditor).text = resources.getString(R.string.toolBar_edit)
                    adapter.toggleEditing()
                    animateEditPanel(false)
                    findViewById<TextView>(R.id.tvRecordEditor).setTextColor(resources.getColor(R.color.record_normal))
                    findViewById<ImageView>(R.id.ivRecordEditorIcon).setImageResource(R.drawable.nav_ic_histroy_erase_ing)
                    if (recordType == historyPage) {
                        FlurryKt.agent().putMap(
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                        ).logEvent(
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                }
            }

            R.id.tvRecordChoice, R.id.ivRecordChoice -> updateSelection()

            // Delete logs one of two analytics events. The second is logged when every row is
            // selected (selection count equal to list size), and in that case choiceState is reset
            // so the select-all icon returns to default. With a null list no event is logged, but
            // deletion still runs.
            R.id.tvRecordDelete -> {
                val list = viewModel.recordList.value
                list?.let {
                    if (viewModel.selectedItems.size != it.size) {
                        FlurryKt.agent().putMap(
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                        ).logEvent(
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        FlurryKt.agent().putMap(
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                        ).logEvent(
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                        )
                        viewModel.choiceState.value = false
                    }
                }

                // deleteSelected runs while selectedRecords still holds the selection; clearing it
                // afterwards returns the delete label to its inactive color through the observer.
                viewModel.deleteSelected()
                viewModel.selectedRecords.value = emptySet()
            }

            R.id.imgRecordFinish -> finish()
        }
    }

    /**
     * The order matters: the layout must be set before any findViewById, and the adapter must
     * exist before setupViews hands it to the RecyclerView and observeViewModel feeds it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record)

        adapter = createAdapter()
        setupViews()
        observeViewModel()
    }
}
