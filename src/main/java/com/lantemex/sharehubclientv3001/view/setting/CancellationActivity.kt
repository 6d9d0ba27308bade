/*
 * Closes the user's account. A button tap enqueues the closeAccount request on the shared
 * ApiService and handles the result in a Retrofit callback. A body with code 0 logs out through
 * MyApplication. Any other outcome shows a toast, using the server message when present and the
 * cancellation_fail string otherwise. The latest call is kept in a field.
 */
package com.lantemex.sharehubclientv3001.view.setting

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.lantemex.sharehubclientv3001.MyApplication
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancellationActivity : BaseAppCompatActivity() {

    private var call: Call<BaseJsonEntity<Any>>? = null
    /**
     * Obtained once, when the activity is constructed, from the shared ApiClient instance.
     */
    private val service: ApiService = ApiClient.getInstance().defaultClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancellation)
        findViewById<Button>(R.id.btn_cancellation).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Each tap creates a new Call and overwrites the field; earlier calls are not
                // cancelled here and still deliver their callbacks.
                call = service.closeAccount();
                call?.enqueue(object :Callback<BaseJsonEntity<Any>>{
                    // Network or conversion failures arrive here; the stack trace is logged and
                    // only the generic failure text is shown.
                    override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                        LogUtils.error(StackTraceUtils.stackTraceToString(t))
                        val errorMsg: String = getString(R.string.cancellation_fail)
                        showToast(errorMsg)
                    }

                    override fun onResponse(
                        call: Call<BaseJsonEntity<Any>>,
                        response: Response<BaseJsonEntity<Any>>
                    ) {
                        val responseBody = response.body()
                        // Retrofit gives a null body for HTTP error statuses, so those fall into
                        // the else branch; only a body with code 0 counts as success.
                        if (responseBody != null && responseBody.code == 0) {
                            (application as MyApplication).logoutToLogin()
                        } else {
                            // For example, a body with code 1 and message "x" shows "x"; a null
                            // body or null message shows cancellation_fail.
                            val errorMsg = response.body()?.message
                                ?: getString(R.string.cancellation_fail)
                            showToast(errorMsg)
                        }
                    }

                })
            }

        })
    }

}
