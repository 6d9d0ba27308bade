package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.InteractionDatabase
import com.lantemex.sharehubclientv3001.view.interaction.InteractionPresenter
import com.lantemex.sharehubclientv3001.viewmodel.RushToAnswerViewModel2

/**
 * This is the only factory here that also carries two Ints, totalCount and joinedCount, which are
 * passed to RushToAnswerViewModel2 unchanged.
 */
class RushToAnswerViewModelFactory(
    private val db: InteractionDatabase,
    private val application: Application,
    private val rushToAnswerView: InteractionPresenter,
    private val totalCount:Int,
    private val joinedCount:Int
) : ViewModelProvider.Factory {
    /**
     * The provider caches the created instance, so new counts given to a later factory have
     * no effect until that instance is cleared.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RushToAnswerViewModel2(db, application, rushToAnswerView, totalCount, joinedCount) as T
    }
}
