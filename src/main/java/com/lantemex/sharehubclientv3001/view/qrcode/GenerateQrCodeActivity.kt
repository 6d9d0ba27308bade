/*
 * Encodes text into a square black-and-white bitmap. onCreate reads the extra and works out the
 * side from the screen density, then hands both to createQrCode, whose bitmap fills the image
 * view. A WriterException leaves the view empty and shows a toast instead.
 */
package com.lantemex.sharehubclientv3001.view.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity

/**
 * Shows the text of the "qrCodeContent" extra (the JSON of an InviteCode) as a QR code, for
 * ScanActivity on another phone to read.
 */
class GenerateQrCodeActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_qr_code)
        setTitle(R.string.generate_qr_code)
        val content = intent.getStringExtra("qrCodeContent") ?: ""
        // 240 dp square, in pixels of this screen.
        val size = (240 * resources.displayMetrics.density).toInt()
        try {
            findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(createQrCode(content, size))
        } catch (e: WriterException) {
            showToast(getString(R.string.generate_qr_code_fail))
        }
    }

    private fun createQrCode(content: String, size: Int): Bitmap {
        // UTF-8 lets non-ASCII text in the JSON be encoded. A margin of 1 keeps a one-module quiet
        // zone instead of ZXing's wider default.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        // Pixels are row-major, so index it maps to column it % size and row it / size. With size
        // 720 (240 dp at density 3), index 1441 is column 1, row 2.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
