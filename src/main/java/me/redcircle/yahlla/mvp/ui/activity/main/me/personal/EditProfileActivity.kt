/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, gender, birth date (shown
 * as age), country and signature. Starting values come from the cached user. Nickname, gender,
 * birth date and country edits change a label or field and then call submitInfo, which sends the
 * whole base-info set to the presenter. The signature goes through editRemark, and an avatar
 * upload's key goes through profileAvatar. A country change first asks the presenter, whose
 * checkUpdateCountry callback either shows when a change is next allowed or opens the country
 * list.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.InputType
import android.util.Log
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jess.arms.di.component.AppComponent
import com.calverex.common.ext.choosePhoto
import com.calverex.common.ext.copyImage
import com.calverex.common.ext.toCountryName
import com.calverex.common.utils.InfoUtils
import com.tencent.qcloud.tim.uikit.TUIKit
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.android.synthetic.main.activity_edit_profile.*
import me.redcircle.yahlla.R
import me.redcircle.utils.enum_.UploadDirectory
import me.redcircle.utils.ext.copyToCacheDir
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.getString
import me.redcircle.yahlla.app.event.RefreshUserInfoEvent
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.DatetimeUtil
import me.redcircle.yahlla.app.utils.DensityUtils
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.utils.oss.AliyunOssService
import me.redcircle.yahlla.app.utils.oss.OSSFileUploadManager
import me.redcircle.yahlla.di.component.main.me.personal.DaggerEditProfileComponent
import me.redcircle.yahlla.di.module.main.me.personal.EditProfileModule
import me.redcircle.yahlla.mvp.contract.main.me.personal.EditProfileContract
import me.redcircle.yahlla.mvp.model.entity.RegistereUserRequest
import me.redcircle.yahlla.mvp.presenter.main.me.personal.EditProfilePresenter
import me.redcircle.yahlla.mvp.ui.BaseActivity
import me.redcircle.yahlla.mvp.ui.activity.main.home.CountriesActivity

class EditProfileActivity : BaseActivity<EditProfilePresenter>(), EditProfileContract.View {

    override fun initView(savedInstanceState: Bundle?)=R.layout.activity_edit_profile

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerEditProfileComponent
            .builder()
            .appComponent(appComponent)
            .editProfileModule(EditProfileModule(this))
            .build()
            .inject(this)

    }

    /**
     * Configures the toolbar (title, white back arrow that finishes the activity, hidden right
     * view), then fills the fields and wires the click handlers through initView.
     */
    override fun initData(savedInstanceState: Bundle?) {

        toolbar.let {
            setSupportActionBar(it)
        }
        mTitle.text=toolbar.getString(R.string.my_profile)
        mTitle.setTextColor(Color.parseColor("#ffffff"))
        toolbar.setBackgroundColor(toolbar.getColor(R.color.colorPrimary))
        toolbar.setNavigationIcon(R.drawable.ic_xml_arrow_back_white)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        mRightView.gone()
        initView()
    }

    /**
     * Seeds both the labels and the fields that submitInfo reads later, so an edit to one
     * attribute resends the others unchanged.
     */
    private fun initView(){
        tv_name1.text= CacheUtil.getUser()?.userNickname
        showAvtar(InfoUtils.getUser().avatar)
        tv_gender.text=getGender(CacheUtil.getUser()?.userSex!!)
        tv_age.text=(CacheUtil.getUser()?.age).toString()
        tv_sign.text=InfoUtils.getSignature()
        tv_country.text=InfoUtils.getUser().countryCode.toCountryName()
        userSex= CacheUtil.getUser()?.userSex!!
        aliasName= CacheUtil.getUser()?.countryName ?: ""
        alphaTwo= CacheUtil.getUser()?.countryCode ?: ""
        initEvent()
    }

    /**
     * Only 1 maps to the man label; any other value, including 0, shows female.
     */
    private fun getGender(sex:Int):String{
        if (sex==1){
            return getString(R.string.man)
        }else{
            return getString(R.string.female)
        }
    }

    private fun showAvtar(path:String?){
        Glide.with(this)
            .load(path)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.mipmap.ic_avatar_placeholder)
            .error(R.mipmap.ic_avatar_placeholder)
            .into(iv_avater)
    }

    private fun showAvatar(uri: File?) {
        Glide.with(this)
            .load(uri)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.mipmap.ic_avatar_placeholder)
            .error(R.mipmap.ic_avatar_placeholder)
            .into(iv_avater)
    }

    /**
     * userSex, aliasName and alphaTwo hold the values submitInfo sends for gender, country name
     * and country code.
     */
    private var userSex=0
    private var aliasName=""
    private var alphaTwo=""
    /**
     * The signature row forwards its click to tv_sign, so both open the same dialog.
     */
    private fun initEvent(){
        ll_avatar.setOnClickListener{
            choosePhoto()
        }

        ll_country.setOnClickListener {
            mPresenter?.checkUpdateCountry()
        }

        ll_gender.setOnClickListener {
            updateGender()
        }
        tv_sign.setOnClickListener {
            updateSign()
        }
        ll_signature.setOnClickListener {
            tv_sign.performClick()
        }
        ll_age.setOnClickListener {
            updateAge()
        }
        ll_name.setOnClickListener {
            updateName()
        }
    }

    /**
     * A positive time is treated as seconds until the country may be changed again and is added to
     * the current time in milliseconds. For example, time = 7200 shows a moment two hours from
     * now; zero or less opens the picker.
     */
    override fun checkUpdateCountry(time: Long) {
        if(time > 0){
            val date=DatetimeUtil.formatDate(Date().time + time * 1000,"yyyy-MM-dd HH:mm")
            MaterialDialog(this).show {
                message(text = getString(R.string.modified_date).replace("{0}",date))
                positiveButton(text = getText(R.string.ok))
            }
        }else{
            selecedCountry()
        }
    }

    /**
     * Request code 0 is matched in onActivityResult, which reads the chosen aliasName and alphaTwo
     * extras.
     */
    private fun selecedCountry(){
        val intent=Intent(this, CountriesActivity::class.java)
        intent.putExtra("is_selected",true)
        startActivityForResult(intent,0)
    }

    /**
     * List index 0 is female and 1 is man, which matches getGender, so the picked index can be
     * stored directly as userSex.
     */
    private fun updateGender(){
        MaterialDialog(this).show {
            listItems(items = listOf(getString(R.string.female),getString(R.string.man))){
                    dialog, index, text ->  setGender(index)
            }
        }

    }

    private fun setGender(sex:Int){
        tv_gender.text=getGender(sex)
        userSex=sex
        submitInfo()
    }

    /**
     * The signature is not part of submitInfo. On confirm it updates the label and goes to the
     * presenter on its own through editRemark, limited to 60 characters.
     */
    private fun updateSign(){
        MaterialDialog(this).show {
            title(text = getString(R.string.individuality_signature))
            input(hint = getString(R.string.individuality_signature_hit),
                inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                maxLength = 60) { _, text ->
                this@EditProfileActivity.tv_sign.text = text.toString()
                mPresenter?.editRemark(text.toString())
            }
            positiveButton(text=getString(R.string.ok))
            negativeButton(text=getString(R.string.cancel))
        }
    }

    /**
     * Stays empty until an avatar upload succeeds, so submitInfo sends an empty avatar before
     * that.
     */
    private var userAvatar=""

    /**
     * Decodes the Uri to a bitmap with Glide, writes it as avatar.png under the app's external
     * pictures folder, then uploads that file.
     */
    private fun updateAvatar(uri:Uri){
        showLoading()
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .into(object : CustomTarget<Bitmap>(){
                override fun onLoadCleared(placeholder: Drawable?) {

                }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                   val file=resource.copyToCacheDir("${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/","avatar.png")
                   uploadAvatar(file)
                }
            })
    }

    /**
     * The upload listener may be called off the main thread, so both results are posted with
     * runOnUiThread before touching views.
     */
    private fun uploadAvatar(file: File){

        OSSFileUploadManager.uploadObject.asyncPutObject(file, UploadDirectory.AVATAR.path,object :AliyunOssService.PutObjectListener{
            // The returned key is what gets stored and sent to the presenter as the avatar path.
            override fun onSuccess(key: String) {
                runOnUiThread {
                    uploadAvatarResult(key)
                }
                Log.d("upload_avatar",key)
            }
            // Failure is signalled to uploadAvatarResult by an empty string.
            override fun onFailure(msg: String) {
                Log.d("upload_avatar_error",msg)
                runOnUiThread {
                    uploadAvatarResult("")
                }

            }

        })

    }

    /**
     * The loading indicator is dismissed on both success and failure. Only a non-empty key is
     * stored and reported to the presenter.
     */
    private fun uploadAvatarResult(path:String){
        dismissLoading()
        if (path.isNotEmpty()){
            userAvatar=path
            mPresenter?.profileAvatar(path)
        }
    }

    private var baseInfoParam: RegistereUserRequest.BaseInfoParam?=null
    /**
     * Birth date from the picker. It stays empty until a date is chosen, and then the birth fields
     * are left out of the request.
     */
    private var dateFormat=""
    /**
     * Builds a fresh request on every call from the current labels and fields, so each edit
     * resends nickname, sex, country and avatar together.
     */
    private fun submitInfo(){
        dismissLoading()
        baseInfoParam=RegistereUserRequest.BaseInfoParam(userAvatar)
        baseInfoParam?.userNickname = tv_name1.text.toString()
        baseInfoParam?.userSex=userSex
        baseInfoParam?.countryCode=alphaTwo
        baseInfoParam?.countryName=aliasName
        // Expects year/month/day order. For example, "1990/05/20" gives bornYear "1990", bornMonth
        // "05" and bornDay "20".
        if (dateFormat.isNotEmpty()){
            val dateStr=dateFormat.split("/")
            baseInfoParam?.bornDay=dateStr[2]
            baseInfoParam?.bornMonth=dateStr[1]
            baseInfoParam?.bornYear=dateStr[0]
        }
        baseInfoParam?.let {
            mPresenter?.upldateUserInfo(it)
        }
    }

    /**
     * On confirm, the nickname label is set first because submitInfo reads the name from tv_name1.
     * The name is limited to 24 characters.
     */
    private fun updateName(){
        MaterialDialog(this).show {
            title(text = getString(R.string.enter_user_name))
            input(hint = getString(R.string.enter_user_name_hit),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                maxLength = 24) { _, text ->
                this@EditProfileActivity.tv_name1.text = text.toString()
                submitInfo()
            }
            positiveButton(text=getString(R.string.ok))
            negativeButton(text=getString(R.string.cancel))
        }
    }

    private  fun updateAge() {

        // Setting YEAR to its own value leaves the calendar at the current date, which becomes the
        // latest selectable day.
        val selectedDate = GregorianCalendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR))
        }

        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val selectedDays = Calendar.getInstance()
        startDate.set(1900, 0, 1)
        // Calendar months start at 0, and the default lenient calendar rolls month 12 over to
        // January of the following year, so this resolves to 1900-01-01.
        endDate.set(1899, 12, 1)
        selectedDays.set(selectedDate.year, selectedDate.month, selectedDate.dayOfMonth)
        // On confirm, the date is stored for submitInfo, the age label is recomputed from the
        // date, and the profile is resubmitted.
        val time=TimePickerBuilder(this) { date, v ->//选中事件回调
            dateFormat=DatetimeUtil.getTime(date)
            tv_age.text=DatetimeUtil.getAge(date).toString()
            submitInfo()
        }
        // The six flags are year, month, day, hour, minute and second, so only the date columns
        // appear.
        time.setType(booleanArrayOf(true, true, true, false, false, false))// 只显示年月日
        time.setCancelText(getString(R.string.canel))
        time.setTitleBgColor(Color.parseColor("#ffffff"))
        time.setSubmitText(getString(R.string.ok))
        time.setTitleSize(20)//标题文字大小
        time.setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
        time.isCyclic(false)//是否循环滚动
        time.setSubmitColor(Color.parseColor("#01EEC0"))//确定按钮文字颜色
        time.setCancelColor(if(DensityUtils.isRTL(this)) Color.parseColor("#ffffff") else Color.parseColor("#8A908F"))//取消按钮文字颜色
        time.setBgColor(android.graphics.Color.WHITE)
        // The picker opens at 1900-01-01, and the range runs from endDate up to today.
        time.setDate(startDate)
        time.setRangDate(endDate,selectedDays)//起始终止年月日设定
        time.isCenterLabel(false)
        time.isDialog(false)//是否显示为对话框样式
        time.build().show()

    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancelled country or photo pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            // Each extra is applied only when present, but the profile is resubmitted in either
            // case.
            0->{
                data?.let {
                    val aliasName=it.getStringExtra("aliasName")
                    aliasName?.let {
                        tv_country.text=it
                        this.aliasName=it
                    }

                    val alphaTwo=it.getStringExtra("alphaTwo")
                    alphaTwo?.let {
                       this.alphaTwo=it
                    }

                    submitInfo()
                }
            }

           // The returned Uri is copied to a local file, shown at once as the avatar, then
           // uploaded. The loading indicator shown here is dismissed in uploadAvatarResult.
           10001-> {
                data?.let {
                    it.data?.let { it1 ->
                        showLoading()
                      val imagePath=copyImage(it1)
                        showAvatar(imagePath)
                        imagePath?.let {
                            uploadAvatar(it)
                        }
                    }
                }
            }
        }
    }




    /**
     * Called after the presenter stores the new avatar. It updates the avatar on the TUIKit side
     * and posts a refresh event for other screens.
     */
    override fun profileAvatarSucc(path:String) {
        TUIKit.modifySelfProfile(path,null,null)
        RefreshUserInfoEvent().post()
    }

    /**
     * Called after a base-info update. Only the nickname is pushed to TUIKit, taken from the
     * current label.
     */
    override fun updateSucc() {
        TUIKit.modifySelfProfile(null,tv_name1.text.toString(),null)
        RefreshUserInfoEvent().post()
    }


}
