/*
 * Downloads a bitmap from a URL with Glide, saves it as a JPEG in the image cache, adds that file
 * to the gallery and appends it to a list shown through a MeetingRoomAdapter placed on the
 * AppDatabase. db.selectedImagePath holds the selected picture. loadImage selects the newest
 * picture, a tap on a list item selects that item, and refreshSelection removes the selected
 * picture and selects the last one left.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.model.AppDatabase
import com.lantemex.sharehubclientv3001.model.ImageItemModel
import com.lantemex.sharehubclientv3001.util.MediaUtils
import com.lantemex.sharehubclientv3001.util.PathHelper
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PictureViewModel(val db: AppDatabase, application: Application) : BaseViewModel(db, application) {
    private val pictures = ArrayList<ImageItemModel>()

    private var adapter: MeetingRoomAdapter? = null

    /**
     * Every entry whose path matches the selection is removed, duplicates included. Example: with
     * [a, b, c] and b selected, the list becomes [a, c] and c is selected; an empty list leaves
     * the selection null.
     */
    fun refreshSelection() {
        if (!pictures.isEmpty()) {
            // walk backwards so a removal does not shift the indices still to be checked
            for (i in pictures.indices.reversed()) {
                if (pictures[i].path == db.selectedImagePath) {
                    MediaUtils.deleteImageByPath(context, pictures[i].path)
                    pictures.removeAt(i)
                    adapter?.notifyItemRemoved(i)
                }
            }
        }
        if (pictures.isNotEmpty()) {
            db.selectedImagePath = pictures[pictures.size - 1].path
        } else {
            db.selectedImagePath = null
        }
    }

    /**
     * Only the latest load is held, and it is the one onCleared disposes.
     */
    private var uploadDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        uploadDisposable?.dispose()
    }

    fun loadImage(loadUrl: String) {
        // Single.just evaluates its argument at once, so the Glide request is built and submitted
        // on the calling thread; only the blocking get in BitmapExtractor runs on the io
        // scheduler.
        uploadDisposable = Single.just(
            Glide.with(context)
                .asBitmap()
                .apply { load(loadUrl) }
                // a fresh signature on every call keeps Glide from serving a cached bitmap
                .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis())))
                .submit()
        )
            .subscribeOn(Schedulers.io())
            .map(BitmapExtractor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                val file = MediaUtils.saveBitmapAsJpeg(it, PathHelper.getImageCachePath(context) + " " + System.currentTimeMillis() + " .jpg")
                // If no file exists at that path, an empty one is created, and the picture is
                // still added to the gallery and the list.
                if (!file.exists()) {
                    file.createNewFile()
                }
                MediaUtils.addToGallery(context, file)
                pictures.add(ImageItemModel(file.path, file.name))
                db.selectedImagePath = file.path
                // The first load builds the adapter and publishes it as db.adapter; later loads
                // report one insertion at the last index.
                if (adapter == null) {
                    adapter = MeetingRoomAdapter(pictures) {
                        db.selectedImagePath = pictures[it].path
                    }
                    db.adapter = adapter
                } else {
                    adapter?.notifyItemInserted(pictures.size - 1)
                }
            }, Consumer {
                // Any failure, including a failed download, only shows a toast, and the list and
                // selection stay unchanged.
                showToast(R.string.cannot_load_picture)
            })
    }
}
