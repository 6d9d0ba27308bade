/*
 * Keeps the range in three fields, choice, startTime and endTime, which are seeded from the intent
 * and shown in two text views. The radio group, the two date dialogs and the confirm button all
 * write or read these same fields. A preset radio choice recomputes both dates, and a hand-picked
 * date switches the group to custom. Confirm returns the fields exactly as they stand.
 */
package com.lantemex.sharehubclientv3001.view.task

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.util.currentDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks the date range of the task list. It gets and returns startTime and endTime (yyyy-MM-dd,
 * both empty for all dates) and choiceTime: 0 today, 1 the last 7 days, 2 the last 30 days,
 * 3 a range picked by hand, 4 all dates.
 */
class DataPickerActivity : BaseAppCompatActivity() {

    /**
     * The index in this array is the choiceTime code, so the order of ids must stay 0 to 4.
     */
    private val choiceIds = intArrayOf(R.id.dateChoiceToday, R.id.dateChoiceWeek, R.id.dateChoiceMonth,
        R.id.dateChoiceCustom, R.id.dateChoiceAll)
    /**
     * Locale.US keeps the formatted digits ASCII whatever the device language is.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private lateinit var choiceGroup: RadioGroup
    private lateinit var startText: TextView
    private lateinit var endText: TextView
    /**
     * With no extras, the screen starts as all dates (4) with both strings empty.
     */
    private var choice = 4
    private var startTime = ""
    private var endTime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_picker)
        title = getString(R.string.date_picker_title)
        choiceGroup = findViewById(R.id.dateChoiceGroup)
        startText = findViewById(R.id.dateStartText)
        endText = findViewById(R.id.dateEndText)
        startTime = intent.getStringExtra("startTime") ?: ""
        endTime = intent.getStringExtra("endTime") ?: ""
        choice = intent.getIntExtra("choiceTime", 4)
        // The listener is attached only afterwards, so this check does not recompute anything and
        // the incoming dates are shown as given.
        choiceGroup.check(choiceIds[choice])
        showRange()
        // Choice 3 matches no branch of applyChoice, so selecting custom keeps the dates already
        // shown.
        choiceGroup.setOnCheckedChangeListener { _, checkedId ->
            choice = choiceIds.indexOf(checkedId)
            applyChoice()
        }
        startText.setOnClickListener { pickDate(true) }
        endText.setOnClickListener { pickDate(false) }
        findViewById<Button>(R.id.dateConfirmButton).setOnClickListener {
            val data = Intent()
            data.putExtra("startTime", startTime)
            data.putExtra("endTime", endTime)
            data.putExtra("choiceTime", choice)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Sets the range of a preset choice; a range picked by hand keeps the dates shown.
     */
    private fun applyChoice() {
        when (choice) {
            0, 1, 2 -> {
                val calendar = Calendar.getInstance()
                // Ranges include today. Choice 1 goes back 6 days, so from day 10 it starts on day
                // 4, seven days counting both ends; choice 2 goes back 29 days for thirty.
                calendar.add(Calendar.DAY_OF_MONTH, if (choice == 0) 0 else if (choice == 1) -6 else -29)
                startTime = dateFormat.format(calendar.time)
                endTime = currentDate()
            }
            // All dates is sent as two empty strings.
            4 -> {
                startTime = ""
                endTime = ""
            }
        }
        showRange()
    }

    private fun showRange() {
        startText.text = startTime
        endText.text = endTime
    }

    private fun pickDate(isStart: Boolean) {
        val calendar = Calendar.getInstance()
        val shown = if (isStart) startTime else endTime
        // An empty field opens the dialog at today; a filled one opens at that date.
        if (shown.isNotEmpty()) {
            dateFormat.parse(shown)?.let { calendar.time = it }
        }
        // The dialog's month is 0-based like Calendar's, so it is passed and set without
        // adjustment.
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            if (isStart) startTime = dateFormat.format(calendar.time) else endTime = dateFormat.format(calendar.time)
            // A date picked by hand makes the range a custom one
            choice = 3
            // choice is already 3, so if the listener fires it maps the custom id back to 3 and
            // leaves the dates alone.
            choiceGroup.check(R.id.dateChoiceCustom)
            showRange()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
