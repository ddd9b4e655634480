/*
 * Shows two lists of highlight times, given in seconds, in a full-screen dialog: the viewer's own
 * highlights and everyone's. The isVerticalFullScreenMode flag picks the layout, the column count
 * of the own list, the window gravity and whether there is a close icon. onCreateView inflates the
 * layout and, for each list, shows either a no-data label or a RecyclerView filled by
 * ContentAdapter. onViewCreated then wires the dismiss taps. Tapping a row sends its raw seconds
 * and its source list to callBack, then closes the dialog.
 */
package com.fenroria.ngsvideoplayer.Dialog

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenroria.ngsvideoplayer.R

/**
 * The lists and the callback come in through the constructor, not through fragment arguments, so a
 * recreated instance gets only the empty no-argument versions.
 */
class HighLightDialog(
    private val myHighlight: List<Int>,
    private val allHighlight: List<Int>,
    private val isVerticalFullScreenMode:Boolean,
    val callBack:HighLightListener
) : DialogFragment() {

    /** Made by the framework when it restores the dialog: the lists and callback are gone, so it closes. */
    constructor() : this(emptyList(), emptyList(), false, object : HighLightListener {
        override fun onTimeClick(time: Int, isMyHighlight: Boolean) {}
    })

    private lateinit var rvAllContent: RecyclerView
    private lateinit var rvMyContent: RecyclerView
    private lateinit var tvMyNoData: TextView
    private lateinit var tvAllNoData: TextView
    private lateinit var vBlankArea: View
    /**
     * Only assigned in vertical mode, so touching it in horizontal mode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivClose: ImageView






    /**
     * The layout is chosen once, from the constructor flag, so a configuration change closes the
     * dialog instead of laying it out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the framework builds the dialog, or the full-screen style
        // is not applied.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullScreen)
        // A non-null state means the framework recreated this fragment through the empty
        // constructor, so there is no data to show.
        if (savedInstanceState != null) dismiss()


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The vertical layout also contains ivClose; the horizontal one is only bound for the
        // views shared by both.
        val view = if(isVerticalFullScreenMode){
            inflater.inflate(R.layout.dialog_highlight_vertical, container, false)
        }else{
            inflater.inflate(R.layout.dialog_highlight_horizontal, container, false)
        }

        rvMyContent = view.findViewById(R.id.rvMyContent)
        rvAllContent = view.findViewById(R.id.rvAllContent)
        tvMyNoData = view.findViewById(R.id.tvMyNoData)
        tvAllNoData = view.findViewById(R.id.tvAllNoData)
        vBlankArea = view.findViewById(R.id.vBlankArea)
        if(isVerticalFullScreenMode){
            ivClose = view.findViewById(R.id.ivClose)
        }

        // Colours the no-data label in three ranges: 0–4, 4–7, and 7 up to length-1, with end
        // indices exclusive. The label's text therefore needs at least 8 characters, or setSpan
        // throws.
        val originalText = tvMyNoData.text
        val spannableString = SpannableStringBuilder(originalText)

        // 设置第一段文字的颜色
        val firstColor = Color.parseColor("")
        spannableString.setSpan(ForegroundColorSpan(firstColor), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置第二段文字的颜色
        val secondColor = Color.parseColor("")
        spannableString.setSpan(ForegroundColorSpan(secondColor), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置第三段文字的颜色
        val thirdColor = Color.parseColor("")
        spannableString.setSpan(ForegroundColorSpan(thirdColor), 7, tvMyNoData.text.length-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvMyNoData.text =spannableString

        // An empty list shows the label and makes the list INVISIBLE, so the list keeps its space
        // in the layout.
        if(myHighlight.isEmpty()){
            tvMyNoData.visibility = View.VISIBLE
            rvMyContent.visibility = View.INVISIBLE
        }else{
            tvMyNoData.visibility = View.INVISIBLE
            rvMyContent.visibility = View.VISIBLE
            // The own list gets two columns in vertical mode and one otherwise; the list of
            // everyone's highlights always uses one column.
            val layoutManager = GridLayoutManager(context,if (isVerticalFullScreenMode) { 2 } else { 1 })
            rvMyContent.layoutManager = layoutManager
            rvMyContent.adapter = ContentAdapter(myHighlight,true)
        }
        if(allHighlight.isEmpty()){
            tvAllNoData.visibility = View.VISIBLE
            rvAllContent.visibility = View.INVISIBLE
        }else{
            tvAllNoData.visibility = View.INVISIBLE
            rvAllContent.visibility = View.VISIBLE
            val layoutManager = GridLayoutManager(context,1)
            rvAllContent.layoutManager = layoutManager
            rvAllContent.adapter = ContentAdapter(allHighlight,false)
        }

        return view
    }

    /**
     * Window settings are applied on each resume: a right-side panel in horizontal mode, a bottom
     * sheet in vertical mode, both matching the parent size.
     */
    override fun onResume() {
        super.onResume()
        val dialog = dialog
        if (dialog != null) {
            if (!isVerticalFullScreenMode) {
                dialog.window?.attributes?.gravity = Gravity.RIGHT
            }else{
                dialog.window?.attributes?.gravity = Gravity.BOTTOM
            }
            dialog.window!!.attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // Writing the edited attributes back through the setter is what pushes them to the
            // window; changing the fields alone does not apply them.
            dialog.window!!.attributes = dialog.window!!.attributes
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val decorView = dialog.window!!.decorView
            // Hides the navigation bar; with the sticky immersive flag, the bar hides again after
            // the user swipes it into view.
            val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            decorView.systemUiVisibility = uiOptions
        }
    }

    /**
     * The listeners are set here because onCreateView has already bound vBlankArea and, in
     * vertical mode only, ivClose.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vBlankArea.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
        if(isVerticalFullScreenMode){
            ivClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                }
            })
        }
    }

    interface  HighLightListener {
        fun onTimeClick(time:Int,isMyHighlight:Boolean)
    }
    /**
     * isMyHighlight tags every row with its source list. The class is inner so that rows can reach
     * callBack and dismiss.
     */
    inner class ContentAdapter(val list:List<Int>,val isMyHighlight:Boolean) : RecyclerView.Adapter<ContentAdapter.ContentVH>() {

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ContentVH, position: Int) {
            holder.init(list[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_highlight_item, parent, false)
            return ContentVH(view)
        }

        inner class ContentVH(view: View ) :
            RecyclerView.ViewHolder(view) {
            private val tvTime = view.findViewById<TextView>(R.id.tvTime)


            /**
             * Splits the seconds into hours, minutes and seconds, each zero-padded to two digits.
             * For example, 3725 gives 1, 125/60=2 and 5, which formats as "01:02:05". Hours are
             * not capped, so 360000 formats as "100:00:00".
             */
            private fun getVideoTime(sec: Int): String {
                val hours = sec / 3600
                val mins = sec % 3600 / 60
                val secs: Int = sec % 60

                return "${if (hours<10){"0"+hours.toString()}else{hours}}:${if (mins<10){"0"+mins.toString()}else{mins}}:${if (secs<10){"0"+secs.toString()}else{secs}}"
            }

            fun init(item: Int ) {
                // 设置文本
                tvTime.text = getVideoTime(item)
                // The listener is replaced on every bind, so a recycled row reports its current
                // item. The dialog closes right after the callback runs.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        callBack.onTimeClick(item,isMyHighlight)
                        dismiss()
                    }
                })
            }

        }
    }
}
