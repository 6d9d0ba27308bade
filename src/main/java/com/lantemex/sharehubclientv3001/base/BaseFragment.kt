package com.lantemex.sharehubclientv3001.base

import androidx.fragment.app.Fragment
import com.lantemex.sharehubclientv3001.util.ToastUtils

open class BaseFragment : Fragment() {
    fun showToast(string: String) {
        ToastUtils.getInstance(requireContext()).showToast(string)
    }

    // Hook for subclasses, called from onResume
    open fun onViewResumed(){

    }

    /**
     * Subclasses override onViewResumed instead, so super.onResume always runs first.
     */
    override fun onResume() {
        super.onResume()
        onViewResumed()
    }
}
