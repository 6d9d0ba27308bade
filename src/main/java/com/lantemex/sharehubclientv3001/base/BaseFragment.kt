package com.lantemex.sharehubclientv3001.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import com.lantemex.sharehubclientv3001.util.ToastUtils

open class BaseFragment : Fragment() {
    /**
     * Holds the view models that a fragment builds with a factory capturing it and its binding;
     * cleared when its view goes, so a rebuilt view builds its own.
     */
    protected val screenViewModelStore = ViewModelStore()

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

    override fun onDestroyView() {
        super.onDestroyView()
        screenViewModelStore.clear()
    }
}
