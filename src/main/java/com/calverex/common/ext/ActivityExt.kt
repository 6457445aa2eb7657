/*
 * Extension and top-level helpers for Android activities: measuring system bars, styling the
 * status bar, starting other activities, reading intent extras, asking for runtime permissions and
 * copying content URIs into app-specific storage. The bar and status-bar helpers read system
 * dimension resources and change the activity window directly. The copy helpers resolve a URI
 * through DocumentFile and the content resolver, then pass the stream to the private copyFile.
 * copyFile writes the file only when its resolved path stays inside the target directory. The
 * @JvmName wrappers expose some extensions to Java callers as plain functions.
 */
package com.calverex.common.ext

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.documentfile.provider.DocumentFile
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.InputStream
import okio.buffer
import okio.sink
import okio.source

/**
 * 获取虚拟按键高度
 */
fun Activity.getNavigationBarHeight(): Int {
    val display = windowManager.defaultDisplay
    val size = Point()
    val realSize = Point()

    display.getSize(size)
    display.getRealSize(realSize)

    val resourceId =
        Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android")
    return Resources.getSystem().getDimensionPixelSize(resourceId)
        .apply {
            // The apply block returns from the whole function. The system dimension only counts
            // when the real-versus-usable height gap exceeds it minus 10 pixels. For example, a
            // dimension of 126 and a gap of 126 pass (126 > 116), so 126 is cached in MainConst
            // and returned. A gap of 0 returns 0 and leaves the cached value unchanged.
            val screenHeight = realSize.y - size.y // 获取虚拟键盘高度
            if (screenHeight > this - 10) { // 全面屏
                MainConst.Common.navigationBarHeight = this
                return this
            }
            return 0
        }
}


@JvmName("navigationBarHeightOf")
fun getNavigationBarHeight(activity: Activity): Int = activity.getNavigationBarHeight()

/**
 * 隐藏软键盘
 */
fun Activity.hideKeyboard(windowToken: IBinder?): Boolean {
    // With a null token the input method service is never looked up and the result is false.
    if (windowToken != null) {
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return im.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
    return false
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity, windowToken: IBinder?): Boolean = activity.hideKeyboard(windowToken)

inline fun <reified T : Any> Activity.launchActivity(
    block: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    intent.block()
    startActivity(intent)
}

inline fun <reified T : Any> Activity.tohActivity(
    block: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    intent.block()
    startActivity(intent)
    // The calling activity finishes right after the launch, so back navigation skips it.
    finish()
}

inline fun Activity.launchActivity(
    action: String,
    block: Intent.() -> Unit = {}
) {
    // The intent has no component, so the system resolves the target from the action alone.
    val intent = Intent()
    intent.action = action
    intent.block()
    startActivity(intent)
}

inline fun <reified T : Any> Activity.launchActivityForResult(
    requestCode: Int,
    block: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    intent.block()
    startActivityForResult(intent, requestCode)
}

inline fun <reified T : Activity> Activity.launchActivity(
    vararg sharedElements: Pair<View, String>,
    block: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    intent.block()

    // The shared views animate into the new activity, which must use matching transition names to
    // receive them.
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
        this,
        *sharedElements
    )
    ActivityCompat.startActivity(
        this, intent,
        options.toBundle()
    )
}

/**
 * 是否刘海屏幕
 */
@TargetApi(Build.VERSION_CODES.P)
fun Activity.isCutoutDisplay(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // This is true only on API 28+ when the window, decor view, root insets and cutout are all
        // non-null. Root insets are null until the decor view is attached, so calling this before
        // attachment yields false.
        window?.
        decorView?.
        rootWindowInsets?.
        displayCutout?.let {
            return true
        } ?: false
    } else {
        false
    }
}

/**
 * 获取 StatusBar 高度
 */
fun Activity.getStatusBarHeight(): Int {
    val resId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
    // An identifier of 0 means the resource was not found, and the height then falls back to 0.
    return if (resId > 0) {
        Resources.getSystem().getDimensionPixelSize(resId)
    } else 0
}

@JvmName("statusBarHeightOf")
fun getStatusBarHeight(activity: Activity): Int = activity.getStatusBarHeight()

/**
 * 设置状态栏颜色
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun Activity.setStatusBarColor(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.run {
            // The status bar color only takes effect when the window draws system bar backgrounds
            // and the translucent status flag is off.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = color
        }
    }
}

/**
 * A missing extra gives def. The other extra readers below return their def the same way, for
 * example -1 for ints and longs.
 */
fun Activity.stringExtra(key: String, def: String = ""): String {
    return intent.getStringExtra(key) ?: def
}

fun Activity.intExtra(key: String, def: Int = -1): Int {
    return intent.getIntExtra(key, def)
}

fun Activity.longExtra(key: String, def: Long = -1): Long {
    return intent.getLongExtra(key, def)
}

fun Activity.boolExtra(key: String, def: Boolean = false): Boolean {
    return intent.getBooleanExtra(key, def)
}

fun Activity.lightStatusBarTheme() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // This replaces the whole visibility mask, so any flags set earlier are dropped. The light
        // flag makes status bar icons dark.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }
}

@JvmName("lightStatusBarThemeOf")
fun lightStatusBarTheme(activity: Activity) = activity.lightStatusBarTheme()

fun Activity.lightStatusBarTheme2() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.white)
    }
}


fun Activity.darkStatusBarTheme() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The light-status-bar flag is left out, so icons stay light, and STABLE keeps the layout
        // from shifting when bars show or hide.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
}


fun Activity.copyImgToCache(fileName: String) {
    getExternalFilesDir(Environment.DIRECTORY_PICTURES)
}

fun Activity.choosePhoto() {
    val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
        type = "image/*"
    }

    val documentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "image/*"
    }
    // The chooser offers document providers, with the gallery pick added as an extra initial
    // option. Callers match request code 10001 in onActivityResult.
    val intent = Intent.createChooser(documentIntent, "Select Image").apply {
        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(galleryIntent))
    }
    startActivityForResult(intent, 10001)
}

fun Activity.copyImage(uri: Uri): File? {
    DocumentFile.fromSingleUri(this,uri)?.let { originFile ->
        contentResolver.openInputStream(uri)?.let {
            val zDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // The result is null if the document, the stream or the pictures directory is
            // unavailable. The file keeps the provider's display name, or falls back to a default
            // name.
            return zDir?.let { file ->
                copyFile(file, originFile.name?:"roomCover.png", it)
            }
        }
    }
    return null
}

fun Activity.copyImage(uri: Uri, fileName:String): File {
    val zDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val file = File(zDir,fileName)
    contentResolver.openInputStream(uri)?.let {
        val fos = file.outputStream()
        // The file is copied in 1024-byte chunks. The apply block stores each read count so that
        // the loop can stop at -1. If the stream cannot be opened, the File is still returned
        // without being written.
        val byteArray = ByteArray(1024)
        var byteCount = -1
        while (it.read(byteArray).apply {
                byteCount = this
            } != -1) {
            fos.write(byteArray, 0, byteCount)
            fos.flush()
        }
    }
    return file
}


fun Activity.copyMusic2(fileUri: Uri): File? {
    // This works like copyImage(uri), but uses the music directory and a different default name.
    DocumentFile.fromSingleUri(this,fileUri)?.let { originFile ->
        contentResolver.openInputStream(originFile.uri)?.let {
            val zDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            return zDir?.let { file ->
                copyFile(file, originFile.name?:"music.mp3", it)
            }
        }
    }
    return null
}

fun Activity.copyThemeBg(fileUri: Uri): File? {
    DocumentFile.fromSingleUri(this,fileUri)?.let { originFile ->
        contentResolver.openInputStream(originFile.uri)?.let {
            val zDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return zDir?.let { file ->
                copyFile(file, originFile.name?:"custom_theme.png", it)
            }
        }
    }
    return null
}

fun Activity.documentFile(uri: Uri) = DocumentFile.fromSingleUri(this,uri)

fun Activity.uriToInputStream(uri: Uri): InputStream? {
    DocumentFile.fromSingleUri(this,uri)?.let { originFile ->
        return contentResolver.openInputStream(originFile.uri)
    }
    return null
}

private fun copyFile(parent: File, fileName:String, input: InputStream): File? {
    try {
        val musicFile = File(parent, fileName)
        // Names that resolve outside parent are rejected. For example, "../x.png" canonicalizes
        // above the directory and gives null.
        if (!musicFile.canonicalPath.startsWith(parent.canonicalPath + File.separator)) {
            return null
        }
        // okio's sink replaces any existing file of the same name instead of appending to it.
        val buffer = musicFile.sink().buffer()
        buffer.writeAll(input.source())
        buffer.flush()
        buffer.close()
        return musicFile
    }catch (e:Throwable){
        println("TAG_Debug_theme====================copyMusic2==========${e.message}")
    }
    return null
}


fun Activity.restartAPP(){
    // Saved info is cleared before the process ends. Nothing here schedules a relaunch.
    InfoUtils.clearInfo()

    System.exit(0)
}

fun AppCompatActivity.changeStoragePermission(allow: () -> Unit,
                                             refuse: () -> Unit = { }) {
    // RxPermissions emits whether the permission was granted, and exactly one of the two callbacks
    // runs for that result.
    RxPermissions(this)
        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe { granted ->
            if (granted) {
                allow()
            } else {
                refuse()
            }
        }.isDisposed
}

fun AppCompatActivity.changeAudioPermission(allow: () -> Unit,
                                              refuse: () -> Unit = { }) {
    RxPermissions(this)
        .request(Manifest.permission.RECORD_AUDIO)
        .subscribe { granted ->
            if (granted) {
                allow()
            } else {
                refuse()
            }
        }.isDisposed
}

/**
 * The container holds the disposable so that clearing it disposes this subscription.
 */
fun Disposable.addTo(c: CompositeDisposable) {
    c.add(this)
}

fun Activity.deleteFile(file:File){
    // The boolean from delete is discarded, so callers cannot tell whether deletion succeeded.
    val dFile = DocumentFile.fromFile(file)
    dFile?.delete()
}

fun JsonObject.addParameter(key: String, value: Any): JsonObject {
    // String is checked before Number, and Boolean is handled on its own branch. A value of any
    // other type is ignored, with no property added. Returning this allows calls to be chained.
    when(value){
        is String -> addProperty(key,value)
        is Boolean -> addProperty(key,value)
        is Number -> addProperty(key,value)
        is JsonElement -> add(key, value)
    }
    return this
}
