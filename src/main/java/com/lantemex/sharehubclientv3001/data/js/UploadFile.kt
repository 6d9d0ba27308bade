/*
 * Upload file record holding size, save path, name, parent id and iframe id.
 */
package com.lantemex.sharehubclientv3001.data.js

data class UploadFile(
    val space: Long, // 文件大小
    val savePath: String, // 文件保存路径
    val name: String,
    val parentId: String,
    val iframeId: String
)
