/*
 * Takes a register code from one text field, typed or filled from a scan result, and passes it to
 * AddDeviceViewModel when the single toolbar action is tapped. The layout and the view model share
 * one AppState. onTimeSelected, the TimePickListener callback, opens a password dialog and
 * completes the add with the string it received and the typed password.
 */
package com.lantemex.sharehubclientv3001.view.devices

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.EditTextBinding
import com.lantemex.sharehubclientv3001.binding.SimpleTextBinding
import com.lantemex.sharehubclientv3001.click.ScanClickHandler
import com.lantemex.sharehubclientv3001.data.scan.RegisterCode
import com.lantemex.sharehubclientv3001.model.AppState
import com.lantemex.sharehubclientv3001.model.InputBinding
import com.lantemex.sharehubclientv3001.viewmodel.AddDeviceViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.AddDeviceViewModelFactory

/**
 * Adds a device by its register code, typed or scanned (request code 10). When the device has a
 * password, onTimeSelected asks for it before the device is added.
 */
class AddDeviceActivity : BaseAppCompatActivity(), TimePickListener {
    private lateinit var binding: EditTextBinding
    private lateinit var addDeviceActivityDB: AppState
    private lateinit var addDeviceViewModel: AddDeviceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device)
        // One AppState instance is bound to the layout and given to the factory, so the view model
        // sees the same state the screen shows.
        addDeviceActivityDB = AppState()
        binding.setItemModel(addDeviceActivityDB)
        binding.setListModel(ScanClickHandler())
        val factory = AddDeviceViewModelFactory(addDeviceActivityDB, application, this)
        addDeviceViewModel = ViewModelProvider(screenViewModelStore, factory).get(AddDeviceViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The item gets the id Menu.FIRST, which onOptionsItemSelected matches;
        // SHOW_AS_ACTION_ALWAYS keeps it on the toolbar instead of the overflow menu.
        menu?.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.add_device)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == Menu.FIRST) {
            // The field is read when the action is tapped, so a scanned code the user then edited
            // is what gets checked; an empty field goes as an empty string.
            addDeviceViewModel.checkRegisterCode(binding.editText.text.toString())
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A scanned register code fills the field; the user then confirms it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<RegisterCode>("registerCode")?.let {
                // Both the shared state and the text field are set, because the toolbar action
                // reads the field's text rather than the state.
                addDeviceActivityDB.value_ = it.registerCode
                binding.editText.setText(it.registerCode)
            }
        }
    }

    /**
     * The device with this register code has a password: it is asked for, then the device is
     * added with it.
     */
    override fun onTimeSelected(time: String) {
        val alertBinding = DataBindingUtil.inflate<SimpleTextBinding>(layoutInflater, R.layout.alert_edittext, null, false)
        // A new InputBinding on every call, so the dialog never shows a password typed before;
        // title and hint use the same string.
        val password = InputBinding(getString(R.string.password), getString(R.string.password))
        alertBinding.setItem(password)
        // The positive button sends the received string unchanged together with whatever was
        // typed; the negative button only closes the dialog.
        showAlertDialog(alertBinding.root, DialogInterface.OnClickListener { _, _ ->
            addDeviceViewModel.addDevice(time, password.value)
        }, DialogInterface.OnClickListener { _, _ -> })
    }
}
