/*
 * Builds full URLs for the app's web pages, plus a javascript: URL that invokes callByApp in a
 * loaded page. All of them are static functions on the UrlBuilder companion, so callers write
 * WebUrls.createQuestionnaireUrl(...). Each function joins a fixed page address with query
 * parameters in a fixed order. Token and name go through single-argument URLEncoder.encode, while
 * numeric and serial values are inserted as they are.
 */
package com.lantemex.sharehubclientv3001.api

import com.lantemex.sharehubclientv3001.util.DeviceInfo2

import java.net.URLEncoder

interface WebUrls {
    companion object UrlBuilder {
        // 查看所有设备统计URL
        fun viewAllEquipmentStatisticsUrl(token: String): String {
            return "https://app.example/appFunction/view_all_equipmentStatistics.html" +
                    "?token=${URLEncoder.encode(token)}"
        }

        // 查看单个设备统计URL
        fun viewSingleEquipmentStatisticsUrl(token: String, deviceId: Long): String {
            return "https://app.example/appFunction/view_single_equipmentStatistics.html" +
                    "?token=${URLEncoder.encode(token)}&deviceId=${URLEncoder.encode(deviceId.toString())}"
        }

        // 创建问卷调查URL
        fun createQuestionnaireUrl(
            parentId: Long? = null,
            resourceType: Int? = null,
            token: String,
            questionId: Long? = null,
            database:Boolean,
            serialNumber:String?=null
        ): String {
            val baseUrl = "https://app.example/createQuestionnaire.html?category=1"
            // Null optional values are skipped, and database becomes 1 or 0. For example, token "a
            // b" with parentId 5 and database false gives
            // ...?category=1&token=a+b&parentId=5&database=0.
            return buildString {
                append(baseUrl)
                append("&token=${URLEncoder.encode(token)}")
                resourceType?.let { append("&resourceType=$it") }
                parentId?.let { append("&parentId=$it") }
                 if(database){
                    append("&database=1")
                }else{
                    append("&database=0")
                }
                serialNumber?.let{
                    append("&serialNumber=$it")
                }
                questionId?.let { append("&questionId=$it") }
            }
        }

        // 问卷调查URL
        fun questionnaireUrl(
            interactId: Long,
            submitStatus: Int,
            serialNumber: String,
            name: String,
            token: String
        ): String {
            // serialNumber is appended without encoding, so it must already be URL-safe.
            return "https://app.example/questionnaire.html" +
                    "?interactId=$interactId" +
                    "&category=1" +
                    "&submitStatus=$submitStatus" +
                    "&serialNumber=$serialNumber" +
                    "&name=${URLEncoder.encode(name)}" +
                    "&token=${URLEncoder.encode(token)}"
        }

        // 调用App方法URL
        fun callByAppUrl(any:Any): String {
            // Whatever DeviceInfo2's toJson returns is placed unquoted as callByApp's argument.
            return "javascript:callByApp(${DeviceInfo2.getInstance().toJson(any)})"
        }
    }
}
