/*
 * Tracks one file chosen for upload, together with its icon, its name and the selected and
 * uploading flags.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.util.FileUtils
import java.io.File

class FileUploadItem : BaseObservable() {

    @Bindable
    var file: File? = null
        set(value) {
            field = value
            // Setting file derives iconRes from the path's MIME type and fileName from the file's
            // name; those two setters notify, so views update even though file sends none itself.
            // A null file clears both to null.
            this.iconRes = value?.let { FileUtils.getFileIcon(FileUtils.getMimeType(it.path)) }
            this.fileName = value?.name
        }

    @Bindable
    var iconRes: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(36)
        }

    @Bindable
    var fileName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(2)
        }

    @Bindable
    var selected = false
        set(value) {
            field = value
            notifyPropertyChanged(82)
        }

    @Bindable
    var uploading = false
        set(value) {
            field = value
            notifyPropertyChanged(96)
        }

}
