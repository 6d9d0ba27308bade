package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.view.interaction.BarChartAdapter
import com.lantemex.sharehubclientv3001.view.interaction.ItemClickAdapter
import com.lantemex.sharehubclientv3001.view.interaction.ItemListAdapter

/**
 * Observable state of a questionnaire's results: the question tabs, the shown question with its
 * type (1 single choice, 2 multiple choice, 3 blank, 4 score, 5 answer) and attachments, its
 * statistics or the answers one respondent at a time, and the attendance counts. isVisible is
 * fixed when the screen opens and allows sending the results to the board.
 */
class InteractionView(val isVisible: Boolean) : BaseObservable() {

    /**
     * True while the statistics are shown by option, false by result.
     */
    var showByOption: Boolean = true

    /**
     * showByOption above is not Bindable and never notifies, so changing it alone does not redraw
     * the statistics.
     */
    @get:Bindable
    var currentPage: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(18)
        }

    @get:Bindable
    var imageUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(34)
        }

    /**
     * Starts at 0, which is none of the types 1 to 5, until the first question is loaded.
     */
    @get:Bindable
    var questionType: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(135)
        }

    @get:Bindable
    var typeLabel: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(123)
        }

    @get:Bindable
    var questionText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(72)
        }

    /**
     * The adapters start null, so the bound lists are empty until a question is shown.
     */
    @get:Bindable
    var questionAdapter: ItemClickAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(52)
        }

    @get:Bindable
    var attachAdapter: ItemListAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(45)
        }

    @get:Bindable
    var statisticsAdapter: BarChartAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(60)
        }

    /**
     * Both result flags start false, so no result section shows until one is set.
     */
    @get:Bindable
    var choiceResultVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(109)
        }

    @get:Bindable
    var blankResultVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(87)
        }

    /**
     * Both navigation flags start false, so previous and next stay off until set.
     */
    @get:Bindable
    var hasPrevious: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(116)
        }

    @get:Bindable
    var hasNext: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(42)
        }

    @get:Bindable
    var userName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(86)
        }

    @get:Bindable
    var userId: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(105)
        }

    @get:Bindable
    var answerText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(95)
        }

    /**
     * True once the questionnaire has ended (interactStatus 1).
     */
    @get:Bindable
    var interacting: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(79)
        }

    /**
     * The attend and total counts are set separately. Nothing here keeps attendCount at or below
     * totalCount.
     */
    @get:Bindable
    var attendCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(56)
        }

    @get:Bindable
    var totalCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(39)
        }
}
