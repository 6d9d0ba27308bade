/*
 * Runs one camera scan at a time. onCreate arms the barcode view with decodeSingle, and the view
 * follows the activity's resume and pause. Each decoded code goes to onScanResult, which either
 * finishes with a typed result or arms the next single scan.
 */
package com.lantemex.sharehubclientv3001.view.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonObject
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.data.scan.BoardScanResult
import com.lantemex.sharehubclientv3001.data.scan.InviteCode
import com.lantemex.sharehubclientv3001.data.scan.RegisterCode
import com.lantemex.sharehubclientv3001.util.DeviceInfo2

/**
 * 扫描二维码，结果通过setResult返回给调用者
 */
class ScanActivity : BaseAppCompatActivity(), BarcodeCallback {

    private lateinit var barcodeView: DecoratedBarcodeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        barcodeView = DecoratedBarcodeView(this)
        setContentView(barcodeView)
        // decodeSingle delivers just one result, so onScanResult re-arms it whenever the text is
        // not accepted.
        barcodeView.decodeSingle(this)
    }

    override fun onResume() {
        super.onResume()
        // The camera is opened here and released in onPause, so it is not held while the screen is
        // hidden.
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    override fun barcodeResult(result: BarcodeResult) {
        onScanResult(result.text)
    }

    /**
     * The code holds the Gson JSON of a BoardScanResult, RegisterCode or InviteCode; the key it
     * carries picks the extra it is returned under. Any other text is ignored and scanning goes
     * on.
     */
    fun onScanResult(text: String?) {
        val gson = DeviceInfo2.getInstance()
        // Null or empty text gives null, and text that does not parse as a JSON object throws;
        // both end as null and scanning resumes.
        val json = try {
            gson.fromJson(text, JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
        val data = Intent()
        // Keys are tested in this order, so a JSON holding both serialNumber and inviteCode is
        // returned as a BoardScanResult.
        when {
            json == null -> {
                barcodeView.decodeSingle(this)
                return
            }
            json.has("serialNumber") ->
                data.putExtra("boardScanResult", gson.fromJson(json, BoardScanResult::class.java))
            json.has("registerCode") ->
                data.putExtra("registerCode", gson.fromJson(json, RegisterCode::class.java))
            json.has("inviteCode") ->
                data.putExtra("inviteCode", gson.fromJson(json, InviteCode::class.java))
            else -> {
                barcodeView.decodeSingle(this)
                return
            }
        }
        // Under RESULT_OK the caller gets exactly one of the extras boardScanResult, registerCode
        // or inviteCode.
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
