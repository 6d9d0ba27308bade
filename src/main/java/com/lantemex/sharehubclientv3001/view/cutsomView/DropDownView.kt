package com.lantemex.sharehubclientv3001.view.cutsomView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.SimpleBinding
import com.lantemex.sharehubclientv3001.model.SelectableTextViewModel

/**
 * Filter bar of the classroom and meeting lists: two headers (cb_one: whose groups, or the records;
 * cb_two: status), each opening its list of options below. A header shows the option chosen in
 * it.
 */
class DropDownView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface DropDownCallback {
        fun onExpand()
        fun onCollapse()

        /**
         * Called after an option is chosen, with the texts of both headers; checkedOneString is ""
         * when the records option is chosen in the first header.
         */
        fun onChecked(checkedOneString: String, checkedTwoString: String)
    }

    private var dropDownCallback: DropDownCallback? = null
    private val checkOne: CheckBox
    private val checkTwo: CheckBox
    private val optionList: RecyclerView
    private val oneOptions = arrayListOf(
        SelectableTextViewModel("全部"),
        SelectableTextViewModel("我管理的"),
        SelectableTextViewModel("课堂记录")
    )
    private val twoOptions = arrayListOf(
        SelectableTextViewModel("全部"),
        SelectableTextViewModel("进行中"),
        SelectableTextViewModel("已结束")
    )

    /**
     * The options now listed; they belong to whichever header is checked.
     */
    private var shownOptions: List<SelectableTextViewModel> = oneOptions
    private val optionAdapter = OptionAdapter()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_drop_down, this, true)
        checkOne = findViewById(R.id.cb_one)
        checkTwo = findViewById(R.id.cb_two)
        optionList = findViewById(R.id.rv_drop_down)
        optionList.layoutManager = LinearLayoutManager(context)
        optionList.adapter = optionAdapter
        // The lists start on everything and, like a pull to refresh, on the groups in progress.
        oneOptions[0].isSelected = true
        twoOptions[1].isSelected = true
        checkOne.text = oneOptions[0].text
        checkTwo.text = twoOptions[1].text
        checkOne.setOnClickListener { toggle(checkOne, checkTwo, oneOptions) }
        checkTwo.setOnClickListener { toggle(checkTwo, checkOne, twoOptions) }
    }

    fun setIDropDown(callback: DropDownCallback?) {
        dropDownCallback = callback
    }

    /**
     * The records option of the first header names classroom or meeting records.
     */
    fun setCurrentClassroom(currentClassroom: Boolean) {
        val records = SelectableTextViewModel(if (currentClassroom) "课堂记录" else "会议记录")
        records.isSelected = oneOptions[2].isSelected
        oneOptions[2] = records
        if (records.isSelected) {
            checkOne.text = records.text
        }
        optionAdapter.notifyDataSetChanged()
    }

    /**
     * Closes the open option list, if any.
     */
    fun hide() {
        if (optionList.visibility == View.VISIBLE) {
            collapse()
        }
    }

    private fun toggle(header: CheckBox, other: CheckBox, options: List<SelectableTextViewModel>) {
        if (header.isChecked) {
            other.isChecked = false
            shownOptions = options
            optionAdapter.notifyDataSetChanged()
            optionList.visibility = View.VISIBLE
            dropDownCallback?.onExpand()
        } else {
            collapse()
        }
    }

    private fun collapse() {
        checkOne.isChecked = false
        checkTwo.isChecked = false
        optionList.visibility = View.GONE
        dropDownCallback?.onCollapse()
    }

    private fun choose(position: Int) {
        val options = shownOptions
        options.forEach { it.isSelected = false }
        options[position].isSelected = true
        if (options === oneOptions) {
            checkOne.text = options[position].text
        } else {
            checkTwo.text = options[position].text
        }
        collapse()
        val checkedOne = if (oneOptions[2].isSelected) "" else checkOne.text.toString()
        dropDownCallback?.onChecked(checkedOne, checkTwo.text.toString())
    }

    private inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

        inner class OptionViewHolder(val binding: SimpleBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                itemView.setOnClickListener {
                    choose(adapterPosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val binding = DataBindingUtil.inflate<SimpleBinding>(LayoutInflater.from(parent.context), R.layout.item_drop_down, parent, false)
            return OptionViewHolder(binding)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.binding.setViewModel(shownOptions[position])
        }

        override fun getItemCount(): Int = shownOptions.size
    }
}
