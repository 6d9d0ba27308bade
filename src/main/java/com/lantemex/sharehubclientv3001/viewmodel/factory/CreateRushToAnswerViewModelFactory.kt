/*
 * Builds a RushToAnswerViewModel for a ViewModelProvider from an Option, the Application and a
 * VoteActionListener.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.Option
import com.lantemex.sharehubclientv3001.view.interaction.VoteActionListener
import com.lantemex.sharehubclientv3001.viewmodel.RushToAnswerViewModel

class CreateRushToAnswerViewModelFactory(
    private val db:Option,
    private val application: Application,
    private val createRushToAnswerView: VoteActionListener
) : ViewModelProvider.Factory {
    /**
     * Unlike RushToAnswerViewModelFactory, no counts are taken; the three stored values pass
     * straight through and the result is cast to T without checking modelClass.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RushToAnswerViewModel(db, application, createRushToAnswerView) as T
    }
}
