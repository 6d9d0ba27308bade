/*
 * Hosts a UserListFragment for one interaction inside the content container. The fragment's second
 * argument is true only when currentMaster is set and intentFrom is not intentFromTask.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.os.Bundle
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity

class SignDetailActivity : BaseAppCompatActivity() {

    private lateinit var userListFragment : UserListFragment

    private fun showUserList(){
        userListFragment = UserListFragment.newInstance(false,intent.getBooleanExtra("currentMaster",false)&& intent.getStringExtra("intentFrom") !="intentFromTask",true,intent.getLongExtra("interactId",0))
        supportFragmentManager.beginTransaction().run {
            // Added, hidden and shown again, then committed in one transaction.
            add(R.id.content,userListFragment)
            hide(userListFragment)
            show(userListFragment)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_detail)
        // On recreation the fragment manager restores the fragment, so it is added only on a fresh
        // start, which avoids a second copy.
        if (savedInstanceState == null) showUserList()
    }
}
