/*
 * Shows screenshots in a horizontal list and requests them from the HTTP service named in
 * AppState. onCreateView creates one AppDatabase and gives it both to the layout and to the
 * PictureViewModel factory, so the layout and the view model work on the same object. It also
 * hands this fragment to BigScreenClickHandler as its BigScreenShootView. loadScreenShoots builds
 * the request URLs from AppState and asks the view model for one or two images.
 */
package com.lantemex.sharehubclientv3001.view.meeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.ImageListBinding
import com.lantemex.sharehubclientv3001.model.AppDatabase
import com.lantemex.sharehubclientv3001.click.BigScreenClickHandler
import com.lantemex.sharehubclientv3001.viewmodel.PictureViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.ApplicationViewModelFactory

class BigScreenShootFragment : BaseFragment(), BigScreenShootView {

    private lateinit var binding: ImageListBinding

    private lateinit var bigScreenShootFragmentDB: AppDatabase

    private lateinit var bigScreenShootViewModel: PictureViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_big_screen_shoot, container, false)
        bigScreenShootFragmentDB = AppDatabase()
        binding.setImageModel(bigScreenShootFragmentDB)
        binding.setPresenter(BigScreenClickHandler(this))

        // activity!! throws if the fragment is not attached to an activity; onCreateView runs
        // while it is attached.
        val application = activity!!.application
        val viewModelFactory = ApplicationViewModelFactory(bigScreenShootFragmentDB, application)
        // The view model is held in a store of this screen's own, cleared when its view goes, so
        // each new view gets one built on its own AppDatabase.
        bigScreenShootViewModel = ViewModelProvider(screenViewModelStore, viewModelFactory)
            .get(PictureViewModel::class.java)

        setupRecyclerView()

        return binding.root
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The options menu is enabled here, so the delete item appears only after the view has
        // been created.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == R.id.appMainRefresh) {
            // The delete item deletes the selected screenshot, then still defers to the superclass
            // for the return value.
            bigScreenShootViewModel.refreshSelection()

            super.onOptionsItemSelected(item)
        } else super.onOptionsItemSelected(item)

    override fun loadScreenShoots() {
        val appData = AppState.getInstance()
        val sessionAddress = appData.serviceInfo.let { info ->
            String.format("http://%s:%s/sharehub/", info?.host?.hostAddress, appData.httpPort)
        }

        // When isPaired is set, two requests are made, for screenId 0 and then screenId 1.
        // Otherwise a single request goes to the bare screenshot path.
        if (appData.isPaired) {
            bigScreenShootViewModel.loadImage("${sessionAddress}screenshot?screenId=0")
            bigScreenShootViewModel.loadImage("${sessionAddress}screenshot?screenId=1")
        }
        else bigScreenShootViewModel.loadImage(sessionAddress + "screenshot")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the main menu's items, including the one that onOptionsItemSelected checks for.
        inflater.inflate(R.menu.menu_app_main, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    companion object BigScreenShootFactory {

        /**
         * Builds the fragment with no arguments; all its state is set up in onCreateView.
         */
        fun newInstance(): BigScreenShootFragment {
            return BigScreenShootFragment()
        }
    }
}
