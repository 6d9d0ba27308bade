/*
 * Gson writes uploadFile under the JSON name "attach". parentId and resourceType keep their
 * property names.
 */
package com.lantemex.sharehubclientv3001.data.http

import com.google.gson.annotations.SerializedName

data class AddLibraryFile(@SerializedName("attach")
                          val uploadFile: Attach,
                          val parentId: Long,
                          val resourceType:Int)
