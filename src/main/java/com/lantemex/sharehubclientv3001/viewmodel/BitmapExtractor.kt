package com.lantemex.sharehubclientv3001.viewmodel

import android.graphics.Bitmap
import com.bumptech.glide.request.FutureTarget
import io.reactivex.functions.Function

// Blocks until Glide has finished loading the bitmap.
internal object BitmapExtractor : Function<FutureTarget<Bitmap>, Bitmap> {
    /**
     * Runs on the io scheduler, so the blocking get never stalls the main thread; a load failure
     * surfaces as the error path.
     */
    override fun apply(t: FutureTarget<Bitmap>): Bitmap =
        t.get()
}
