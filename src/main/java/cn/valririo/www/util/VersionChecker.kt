/*
 * Checks the server for a newer app build and reports it through an optional callback, with toasts
 * for the no-update and failure cases. checkVersion builds the edition and client version
 * parameters and hands a VersionCallback to HttpRequester. That callback checks the response,
 * compares versions part by part with isNewer, and applies the choosableNumber gate before calling
 * back. A shared lazily created instance is exposed through the companion object.
 */
package cn.valririo.www.util

import android.app.Activity
import android.text.TextUtils
import common.ApiUrls
import app.printer.AppConfig
import cn.valririo.www.app.ManagerApp
import cn.valririo.www.http.vo.ApiRespondData
import cn.valririo.www.vo.SdkVersion
import http.HttpCallback
import http.HttpRequester
import res.ResourceIds

/**
 * 版本检查工具类。
 *
 * 向服务器请求最新版本信息，若有新版本则通过 [checkVersion] 的回调返回：
 * - 空 number / 版本不高于当前版本 / 下载地址空 → 若 toast 开启则提示已是最新版本
 * - 存在 choosableNumber → 仅当当前版本匹配 choosableNumber 时才回调
 * - 请求失败 → 若 toast 开启则提示版本检测失败
 */
class VersionChecker {

    /**
     * 版本检测回调。
     */
    fun interface UpdateCallback {
        /**
         * 发现新版本时回调。
         */
        fun onVersionFound(sdkVersion: SdkVersion)
    }

    /**
     * 非阻塞版本检测，结果通过回调返回。
     *
     * @param activity   用于网络请求的宿主 Activity
     * @param isPad      是否为平板版本
     * @param isShowToast 是否在无更新或请求失败时显示 Toast
     * @param matchUpdateCallback 发现可更新版本时的回调，可为空
     */
    fun checkVersion(
        activity: Activity,
        isPad: Boolean,
        isShowToast: Boolean,
        matchUpdateCallback: UpdateCallback?
    ) {
        // The edition combines the device form and the configured channel, for example
        // "android_pos_pad_" followed by the channel.
        val edition = (if (isPad) "android_pos_pad" else "android_pos_phone") + "_" + AppConfig.channel
        val clientVersion = SystemInfo.clientVersion()

        val params = HashMap<String, Any>(4)
        params["edition"] = edition
        params["clientVersion"] = clientVersion

        val url = ApiUrls.url("version/get/")
        HttpRequester.request(
            url,
            activity,
            params,
            SdkVersion::class.java,
            null,
            VersionCallback(clientVersion, matchUpdateCallback, isShowToast)
        )
    }

    /**
     * Each request gets its own callback, which keeps the client version that was sent so the
     * comparison uses that same value.
     */
    private class VersionCallback(
        private val clientVersion: String,
        private val matchUpdateCallback: UpdateCallback?,
        private val isShowToast: Boolean
    ) : HttpCallback {
        override fun success(respondData: ApiRespondData<*>) {
            // A failed response and a missing result both count as a check failure, not as
            // "already up to date".
            if (!respondData.isSuccess || respondData.result == null) {
                if (isShowToast) {
                    ManagerApp.instance().showToast(ResourceIds.version_new_error)
                }
                return
            }
            // The cast holds because checkVersion requests the SdkVersion class.
            val sdkVersion = respondData.result as SdkVersion

            val number = sdkVersion.number
            // An update needs a non-empty number and a non-empty download url. The number must
            // also be newer than the client version, compared part by part as numbers.
            val needUpdate = !TextUtils.isEmpty(number) && isNewer(number, clientVersion) && !TextUtils.isEmpty(sdkVersion.url)

            if (needUpdate) {
                val choosable = sdkVersion.choosableNumber
                when {
                    !TextUtils.isEmpty(choosable) -> {
                        // 仅当当前版本匹配候选版本时更新
                        if (clientVersion == choosable) {
                            matchUpdateCallback?.onVersionFound(sdkVersion)
                        }
                    }

                    else -> {
                        matchUpdateCallback?.onVersionFound(sdkVersion)
                    }
                }
            } else if (isShowToast) {
                ManagerApp.instance().showToast(ResourceIds.version_new_already)
            }
        }

        /**
         * Transport errors show the same failure toast as an unsuccessful response.
         */
        override fun error(respondData: ApiRespondData<*>?) {
            if (isShowToast) {
                ManagerApp.instance().showToast(ResourceIds.version_new_error)
            }
        }
    }

    companion object {
        /**
         * Whether [number] is a later version than [clientVersion]; "1.10" is later than "1.9".
         */
        private fun isNewer(number: String, clientVersion: String): Boolean {
            val server = number.split('.')
            val client = clientVersion.split('.')
            for (i in 0 until maxOf(server.size, client.size)) {
                // Missing or non-numeric parts count as 0. For "1.10" against "1.9", the first
                // parts give 0 and the second parts give 10 - 9 = 1, so the result is newer.
                // "1.2.0" against "1.2" never differs and falls through.
                val diff = (server.getOrNull(i)?.toIntOrNull() ?: 0) - (client.getOrNull(i)?.toIntOrNull() ?: 0)
                if (diff != 0) return diff > 0
            }
            // Equal versions are not newer, so an identical number leads to the "already latest"
            // toast.
            return false
        }

        /**
         * Created once on first access, with synchronized initialization.
         */
        val instance: VersionChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VersionChecker()
        }
    }
}
