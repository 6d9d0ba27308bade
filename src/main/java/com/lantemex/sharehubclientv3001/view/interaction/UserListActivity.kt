/*
 * Shows who chose a given answer. onCreate reads the answer text, its count and a prepared name
 * list from the Intent and writes them into two text views. A FlagViewModel built from the
 * showScreenShoot extra backs the list binding. The activity itself is the sheet's action handler,
 * and its screenShoot action forwards the interaction details and the selected answer through
 * BoardMessageSender.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.SheetBinding
import com.lantemex.sharehubclientv3001.click.ShareActionHandler
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.serversocket.ServerScreenShootData
import com.lantemex.sharehubclientv3001.biz.BoardMessageSender
import com.lantemex.sharehubclientv3001.model.FlagViewModel

class UserListActivity : BaseAppCompatActivity(), ShareActionHandler {

    private lateinit var binding: SheetBinding
    private lateinit var userListActivityDB: FlagViewModel

    /**
     * 從 Intent 中讀取答案、人數與名單
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_list)
        // The flag defaults to false when the extra is missing.
        userListActivityDB = FlagViewModel(intent.getBooleanExtra("showScreenShoot", false))
        binding.listModel = userListActivityDB
        binding.sheetModel = this
        val selectAnswer = intent.getStringExtra("selectAnswer")
        // The count defaults to 0 when absent, while the answer and the name list are null for
        // missing keys, since getStringExtra returns null.
        val selectAnswerNum = intent.getIntExtra("selectAnswerNum", 0)
        val selectAnswerNameList = intent.getStringExtra("selectAnswerNameList")

        // The answer and the count fill the select_answer_user_list format string in that order.
        findViewById<TextView>(R.id.tv_select_answer).text = String.format(getString(R.string.select_answer_user_list),
            selectAnswer, selectAnswerNum)
        findViewById<TextView>(R.id.tv_name_list).text = selectAnswerNameList

    }

    override fun screenShoot(view: View) {
        // Nothing is sent unless the caller put an InteractionDetail under "interactionDetail".
        // displayObject falls back to 3 when its extra is missing, and the option sent is the same
        // selected answer shown on screen.
        intent.getParcelableExtra<InteractionDetail>("interactionDetail")?.let { detail ->
            BoardMessageSender.sendScreenShoot(
                ServerScreenShootData(
                    detail.id,
                    detail.interactStatus,
                    detail.interactType,
                    detail.name,
                    startTime = detail.startTime,
                    displayObject = intent.getIntExtra("displayObject", 3),
                    objectOption = intent.getStringExtra("selectAnswer")
                )
            )
        }
    }

    override fun refresh(view: View) {
    }

}
