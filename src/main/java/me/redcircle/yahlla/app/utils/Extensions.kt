/*
 * Gathers app-wide Kotlin extensions for Android screens: RxJava thread switching, turning a
 * picked content or file Uri into a filesystem path, null-tolerant view visibility, version
 * comparison, level-to-icon mapping, logout teardown and tab indicator setup. The path helpers
 * form one chain: getUrlPath picks a branch from the Uri's authority and scheme, and most branches
 * end in getDataColumn, which reads the "_data" column. When that column is empty, it guesses a
 * file in a pictures directory. The other functions are independent one-step helpers, except
 * exitApp, whose teardown steps run in a fixed order and end the process.
 */
package me.redcircle.yahlla.app.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.imuxuan.floatingview.FloatingView
import com.calverex.common.event.LoginoutRefreshEvent
import com.calverex.common.utils.InfoUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.math.BigDecimal

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.FreezEvent
import me.redcircle.yahlla.attach.RoomCache
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.entity.enums.AccountStatusType
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoom
import me.redcircle.yahlla.mvp.ui.activity.start.LoginActivity
import androidx.viewpager.widget.ViewPager
import me.redcircle.utils.ext.getColor
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Only the subscription moves to the io pool; downstream operators and subscribers also run there
 * unless observeOn is added.
 */
fun <T> Flowable<T>.ioScheduler(): Flowable<T> = subscribeOn(Schedulers.io())
/**
 * Upstream work runs on the io pool and results reach subscribers on the Android main thread, so
 * subscribers may touch views.
 */
fun <T> Flowable<T>.defaultScheduler(): Flowable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

@SuppressLint("NewApi")
fun Activity.getUrlPath(imageUri: Uri?): String? {

    if (null == imageUri) return null

    /**
     * 判断当前系统是否大于4.4 ，(4.4之前的版本对于拿到的uri是真实的uri不需要解析，4.4之后剔除的uri需要解析才会得到真实路径)
     */
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, imageUri)) {
        // A document Uri from a provider other than these three matches no branch and falls
        // through to return null.
        when {
            isExternalStorageDocument(imageUri) -> { // ExternalStorageProvider
                val docId: String = DocumentsContract.getDocumentId(imageUri)
                // A document id such as "primary:DCIM/a.jpg" splits into the volume "primary" and
                // the relative path "DCIM/a.jpg".
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                // Only the primary volume is resolved, to external storage plus "/DCIM/a.jpg";
                // other volumes return null.
                return if ("primary".equals(type, ignoreCase = true)) {
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    null
                }
            }
            isDownloadsDocument(imageUri) -> { // DownloadsProvider
                val id: String = DocumentsContract.getDocumentId(imageUri)
                // A "raw:" id already holds an absolute path, so "raw:/storage/x.pdf" yields
                // "/storage/x.pdf".
                if (id.startsWith("raw:")) return id.substring(4)
                // Ids that are not numeric cannot be appended to the public downloads Uri, so the
                // original Uri is queried directly.
                val numericId: Long = id.toLongOrNull() ?: return getDataColumn(this, imageUri, null, null)
                val contentUri: Uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), numericId)
                return getDataColumn(this, contentUri, null, null)
            }
            isMediaDocument(imageUri) -> { // MediaProvider
                val docId: String = DocumentsContract.getDocumentId(imageUri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // An id like "image:42" selects the image collection; an unknown type gives a null
                // Uri, which getDataColumn turns into null.
                val contentUri: Uri? = when (split[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                // The number after the colon becomes the "_id=?" argument, so "image:42" looks up
                // row 42.
                return getDataColumn(this, contentUri, "_id=?", arrayOf(split[1]))
            }
        }

    } else if ("content".equals(imageUri.scheme, ignoreCase = true)) { // MediaStore (and general)
        // For that authority the last path segment is returned as the path instead of a query
        // result.
        return if (isGooglePhotosUri(imageUri)) imageUri.lastPathSegment else getDataColumn(this, imageUri, null, null)
    } else if ("file".equals(imageUri.scheme, ignoreCase = true)) { // File
        return imageUri.path
    }
    return null
}

fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

fun isGooglePhotosUri(uri: Uri): Boolean {
    return "com.google.android.apps.photos.content" == uri.authority
}

fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}

/**
 * Queries only the "_data" column of uri with the given filter and returns the first row's value.
 * A null uri returns null. An empty result falls back to a file name guessed from the Uri.
 */
fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
    uri ?: return null
    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(column)
    var uri_path: String? = null
    try {
        cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val index: Int = cursor.getColumnIndex(column)
            if (index > -1) {
                uri_path = cursor.getString(index)
            }
        }
    } finally {
        // The cursor is closed in finally, so a throwing query or read does not leak it.
        cursor?.close()
    }
    if (TextUtils.isEmpty(uri_path)) { //有的文件可能为什么Content开头，这里在根本获取不到真实路径，只能通过文件名的形式去某公共目录下查找该文件
        val uriString = uri.toString()
        // The substring keeps the leading slash, so ".../media/123" gives "/123", which
        // File(parent, child) still places under parent.
        val uri_finName = uriString.substring(uriString.lastIndexOf("/"))
        val publicDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val targetFile = File(publicDir, uri_finName)
        // The public Pictures directory is preferred when the file exists there. Otherwise the
        // app's own Pictures path is returned whether or not that file exists.
        uri_path = if (targetFile.exists()) {
            targetFile.absolutePath
        } else {
            val pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            File(pictures!!, uri_finName).absolutePath
        }
    }
    return uri_path
}

/**获取文件后缀名 */
fun File?.getFileSuffix(): String {
    // Null, directories and paths that do not exist all give an empty suffix, because isFile is
    // false for the last two.
    if (this == null) return ""
    if (!this.isFile) return ""
    val fullName: String = this.name
    var type: String = ""
    if (fullName.contains(".")) {
        // Only the text after the last dot is kept, so "a.tar.gz" gives "gz"; a name with no dot
        // gives "".
        type = fullName.substring(fullName.lastIndexOf(".") + 1)
    }
    return type
}

/**
 * A null view is ignored, and visibility is set only when it would change.
 */
fun View?.visible() {
    if (this != null && this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
}

fun View?.gone() {
    if (this != null && this.visibility != View.GONE) {
        this.visibility = View.GONE
    }
}

fun View?.invisible() {
    if (this != null && this.visibility != View.INVISIBLE) {
        this.visibility = View.INVISIBLE
    }
}

fun String?.getOrigin(): String {
    // Maps the values "GODDESS", "FEMALE" and "ALL" to request keys; null and any other value give
    // "ALL".
    return when (this) {
        "GODDESS" -> {
            "VIDEO_CONDITION_GODDESS"
        }
        "FEMALE" -> {
            "VIDEO_CONDITION_FEMALE"
        }
        "ALL" -> {
            "VIDEO_MATCH_ALL"
        }
        else -> {
            "ALL"
        }
    }
}

fun String.candyFormat(): String {
    var format = this
    // The string is parsed as a BigDecimal and its fraction dropped, so "12.7" gives "12". Text
    // that is not a number throws NumberFormatException.
    format = (BigDecimal(format.toString()).toInt()).toString()
    return format
}

/**
 * next runs only for an account whose status is NORMAL. Any other status posts a FreezEvent
 * carrying that status, and next is skipped.
 */
fun Context.eventOption(next: () -> Unit) {
    // 校验账号合法性
    if (CacheUtil.user.accountStatus != AccountStatusType.NORMAL) {
        FreezEvent(CacheUtil.user.accountStatus!!).post()

    } else {//账号正常，正常跳转
        next()
    }
}

// 超出长度的字符串截断并加省略号
fun String?.longStringCut(index: Int = 18): String {
    var cutString = this!!
    // A string longer than index keeps its first index characters plus "...": with the default 18,
    // a 20-character name becomes 18 characters and "...".
    if (cutString.length > index) {
        cutString = cutString.substring(0, index) + "..."
    }
    return cutString
}

//扩展 给 LinearLayout 设置高度
fun View.setHight(actionBarHight: Int) {
    // The cast throws ClassCastException unless the view sits in a LinearLayout. Assigning
    // layoutParams back makes the view lay out again with the new height.
    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
    layoutParams.height = actionBarHight
    this.layoutParams = layoutParams
}

//扩展 给 RelativeLayout 设置高度
fun View.setHight1(actionBarHight: Int) {
    // Same as setHight, but the view's parent must be a RelativeLayout.
    val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
    layoutParams.height = actionBarHight
    this.layoutParams = layoutParams
}

//圆形头像框
fun ImageView.showRoundAvatar(path: String?) {
    val requestOptions = RequestOptions().transform(GlideCircleTransform(4, Color.parseColor("#ffffff")))
    // The avatar placeholder shows while loading and also replaces the image when the load fails.
    Glide.with(this).load(path)
        .apply(requestOptions)
        .placeholder(R.mipmap.ic_avatar_placeholder)
        .error(R.mipmap.ic_avatar_placeholder)
        .into(this)
}

/**
 *  判断是否需要升级
 * */
fun String?.versionCode(lastCode: String): Boolean {
    // Returns true only when the receiver is strictly newer than lastCode. Equal strings, and
    // versions without exactly three dot-separated parts, give false.
    if (this == lastCode) return false
    val verNames = this?.split(".")
    val lastVerNames = lastCode.split(".")

    if (verNames!!.size == 3 && lastVerNames.size == 3) {
        // Parts are compared from major to minor and the first difference decides: "1.10.0"
        // against "1.9.3" is equal at part 0 and 10 > 9 at part 1, so it returns true.
        val c0 = compareVersionPart(verNames.get(0), lastVerNames.get(0))
        if (c0 != 0) {
            return c0 > 0
        }
        val c1 = compareVersionPart(verNames.get(1), lastVerNames.get(1))
        if (c1 != 0) {
            return c1 > 0
        }
        if (compareVersionPart(verNames.get(2), lastVerNames.get(2)) > 0) {
            return true
        }

    }
    return false
}

private fun compareVersionPart(a: String, b: String): Int {
    val x = a.toIntOrNull()
    val y = b.toIntOrNull()
    // Numeric when both parts parse, so "10" beats "9". Otherwise the comparison is on plain
    // strings, where "10" sorts before "9a".
    return if (x != null && y != null) x.compareTo(y) else a.compareTo(b)
}

fun View.isGone(): Boolean {
    return this.visibility == View.GONE
}

fun View.isGone(isGone: Boolean) {
    if (isGone) this.gone() else this.visible()
}

/**
 * The JvmName keeps this static function from having the same JVM signature as Activity.exitApp,
 * which also compiles to exitApp(Activity).
 */
@JvmName("exitAppOf") fun exitApp(activity: Activity) = activity.exitApp()

fun Activity.exitApp() {
    // Teardown runs in order: floating view, current music, cached info and room, room exit,
    // refresh event and login user, then the login screen and process exit.
    FloatingView.get().remove()
    var mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this)
    var music = VoiceRoom.get().mMusic

    music?.let {
        // The music is stopped by the id of the track held in VoiceRoom, and only when one is set.
        mTRTCVoiceRoom.audioEffectManager.stopPlayMusic(it.id)
    }

    InfoUtils.clearInfo()
    RoomCache.clear()

    // 退出腾讯房间
    mTRTCVoiceRoom.exitRoom { _, _ ->

    }

    //刷新首页
    LoginoutRefreshEvent().post()
    CacheUtil.loginUser = null
    startActivity(Intent(this, LoginActivity::class.java))
    finish()
    // System.exit ends the whole process right after the login activity is requested and this
    // activity is finished.
    System.exit(0)
}

fun Context.startToVideo(userId: String, userSex: Int, videoPrice: Int) {
}

//魅力值勋章等级
fun Int.charmIcon(): Int {
    // Ten-wide bands pick the badge: 25 gives charm3 and 105 gives charm11. Any value outside
    // 1..110 takes the else branch and gets charm12.
    return when (this) {
        in 1..10 -> {
            R.mipmap.charm1
        }
        in 11..20 -> {
            R.mipmap.charm2
        }
        in 21..30 -> {
            R.mipmap.charm3
        }
        in 31..40 -> {
            R.mipmap.charm4
        }
        in 41..50 -> {
            R.mipmap.charm5
        }
        in 51..60 -> {
            R.mipmap.charm6
        }
        in 61..70 -> {
            R.mipmap.charm7
        }
        in 71..80 -> {
            R.mipmap.charm8
        }
        in 81..90 -> {
            R.mipmap.charm9
        }
        in 91..100 -> {
            R.mipmap.charm10
        }
        in 101..110 -> {
            R.mipmap.charm11
        }
        else -> {
            R.mipmap.charm12
        }
    }
}

fun Int.checkCandy(): Boolean {
    return false
}

//金钱勋章等级
fun Int.wealthIcon(): Int {
    // Uses the same bands as charmIcon: 1..10 gives wealth1, and any value outside 1..110 gives
    // wealth12.
    return when (this) {
        in 1..10 -> {
            R.mipmap.wealth1
        }
        in 11..20 -> {
            R.mipmap.wealth2
        }
        in 21..30 -> {
            R.mipmap.wealth3
        }
        in 31..40 -> {
            R.mipmap.wealth4
        }
        in 41..50 -> {
            R.mipmap.wealth5
        }
        in 51..60 -> {
            R.mipmap.wealth6
        }
        in 61..70 -> {
            R.mipmap.wealth7
        }
        in 71..80 -> {
            R.mipmap.wealth8
        }
        in 81..90 -> {
            R.mipmap.wealth9
        }
        in 91..100 -> {
            R.mipmap.wealth10
        }
        in 101..110 -> {
            R.mipmap.wealth11
        }
        else -> {
            R.mipmap.wealth12
        }
    }
}

fun Int.getGanderRsid(): Int {
    // Only 1 selects the man flag; every other value, including 0, selects the girl flag.
    return if (this == 1) R.mipmap.ic_flag_man else R.mipmap.ic_flag_girl
}

/**
 * Renamed for the same JVM signature clash as exitAppOf.
 */
@JvmName("getGanderRsidOf") fun getGanderRsid(sex: Int): Int = sex.getGanderRsid()

fun Int.getMinutes(): Int {
    var i = 10
    // The codes map to minutes: 1 gives 60, 2 gives 10080 (a week), 3 gives 43200 (30 days), and
    // any other value keeps 10.
    when (this) {
        1 -> i = 60
        2 -> i = 7 * 24 * 60
        3 -> i = 30 * 24 * 60
    }
    return i
}

/** The app's tab titles over [pager]: 145dp titles in 18sp, hint colour turning main colour, a 30dp main-colour line. */
fun MagicIndicator.bindPagerTitles(pager: ViewPager, titles: List<String>) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = SimplePagerTitleView(context)
            titleView.text = titles[index]
            titleView.textSize = 18f
            titleView.normalColor = getColor(R.color.color_edit_text_hint2)
            titleView.selectedColor = getColor(R.color.color_main_color)
            titleView.width = UIUtil.dip2px(context, 145.0).toInt()
            // Clicking a title scrolls the pager smoothly to that page; the bind below moves the
            // indicator to match.
            titleView.setOnClickListener { pager.setCurrentItem(index, true) }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // MODE_EXACTLY keeps the line at the fixed lineWidth below rather than the title's
            // width.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
            indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
            indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
            indicator.setColors(getColor(R.color.color_main_color))
            return indicator
        }
    }
    navigator = commonNavigator
    // The navigator must be set before binding, because the helper forwards the pager's scroll and
    // selection callbacks to this indicator.
    ViewPagerHelper.bind(this, pager)
}
