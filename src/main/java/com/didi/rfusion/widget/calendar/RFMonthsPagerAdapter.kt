/*
 * Supplies one RecyclerView page per month in the calendar constraints, each page a
 * RFCalendarGridView backed by a MonthGridAdapter. A position is an offset in months from the
 * constraints' start month; the item id comes from the month at that offset, which pairs with the
 * stable-ids setting. Binding reuses a grid's adapter when it already shows the same month and
 * builds a new one otherwise. Clicks on selectable days go to onDayClickListener.
 * updateSelectorAndConstraints swaps both inputs and rebinds every page.
 */
package com.didi.rfusion.widget.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.recyclerview.widget.RecyclerView

import com.didi.rfusion.R

internal class RFMonthsPagerAdapter(
    val context: Context, dateSelector: RFDateSelector<*>,
    calendarConstraints: RFCalendarConstraints,
    private val onDayClickListener: RFCalendar.OnDayClickListener
) : RecyclerView.Adapter<RFMonthsPagerAdapter.ViewHolder>() {

    var dateSelector: RFDateSelector<*>
    var calendarConstraints: RFCalendarConstraints

    /**
     * openAt must be set (the !! throws otherwise) and must lie within start..end inclusive. For
     * example, start March and openAt February gives compareTo > 0, which throws
     * IllegalArgumentException.
     */
    init {
        val firstMonth: Month = calendarConstraints.start
        val lastMonth: Month = calendarConstraints.end
        val openAt: Month = calendarConstraints.openAt!!
        if (firstMonth.compareTo(openAt) > 0) {
            throw IllegalArgumentException("firstPage cannot be after currentPage")
        } else if (openAt.compareTo(lastMonth) > 0) {
            throw IllegalArgumentException("currentPage cannot be after lastPage")
        }
        this.calendarConstraints = calendarConstraints
        this.dateSelector = dateSelector
        setHasStableIds(true)
    }

    fun getMonthAt(position: Int): Month {
        return calendarConstraints.start.monthsLater(position)
    }

    fun getPositionForMonth(month: Month): Int {
        return calendarConstraints.start.monthsUntil(month)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val monthTextView = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.rf_item_calendar_month, viewGroup, false) as RFCalendarGridView
        return ViewHolder(monthTextView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val month: Month = calendarConstraints.start.monthsLater(position)
        val monthGrid = viewHolder.monthGrid
        // When the same month is rebound, the existing adapter is only refreshed and the grid
        // redrawn. This avoids rebuilding the adapter while still picking up selector changes.
        if (monthGrid.adapter == null || month != monthGrid.adapter.month) {
            val monthAdapter = MonthGridAdapter(month, dateSelector, calendarConstraints)
            // The column count is set before the adapter so the grid lays out the new month's
            // cells with the right width.
            monthGrid.numColumns = month.numColumns
            monthGrid.adapter = monthAdapter
        } else {
            monthGrid.invalidate()
            monthGrid.adapter.refresh(monthGrid)
        }
        // The listener is set on every bind so it always refers to the grid held by this holder.
        monthGrid.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                handleItemClick(
                    monthGrid, this@RFMonthsPagerAdapter,
                    parent, view, position, id
                )
            }
        }
    }

    fun updateSelectorAndConstraints(
        dateSelector: RFDateSelector<*>,
        calendarConstraints: RFCalendarConstraints
    ) {
        this.dateSelector = dateSelector
        this.calendarConstraints = calendarConstraints
        // Both the item count and the month at each position can change with new constraints, so
        // every page is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return calendarConstraints.monthCount
    }

    override fun getItemId(position: Int): Long {
        return calendarConstraints.start.monthsLater(position).id
    }

    fun getPageTitle(position: Int): CharSequence {
        return getMonthAt(position).getLongName(context)
    }

    internal class ViewHolder(container: RFCalendarGridView) :
        RecyclerView.ViewHolder(container) {
        val monthGrid: RFCalendarGridView = container
    }

    companion object {
        fun handleItemClick(
            monthsView: RFCalendarGridView,
            monthsAdapter: RFMonthsPagerAdapter,
            parent: AdapterView<*>?, view: View?, position: Int, id: Long
        ) {
            // Taps on positions the grid adapter reports as not selectable are ignored. For
            // selectable positions, getItem is expected to be non-null, or the !! throws.
            if (monthsView.adapter.isSelectable(position)) {
                monthsAdapter.onDayClickListener
                    .onDayClick(monthsView.adapter.getItem(position)!!)
            }
        }
    }
}
