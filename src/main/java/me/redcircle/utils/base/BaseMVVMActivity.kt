/*
 * Base activity that wires a ViewModel and a data-binding layout before handing over to
 * subclasses: onCreate fetches the ViewModel, inflates getLayoutId through DataBindingUtil into
 * mBinding, then calls observe and finally created.
 */
package me.redcircle.utils.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.calverex.common.base.BaseViewModel

abstract class BaseMVVMActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var mViewModel: VM

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    protected abstract fun getViewModelClass(): Class<VM>

    protected lateinit var mBinding: DB

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ViewModel is fetched even before super.onCreate, so getViewModelClass must not rely
        // on views or the binding.
        initViewModel()
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        observe()
        created()
    }

    protected abstract fun created()

    protected abstract fun observe()

    protected abstract fun getLayoutId(): Int

}
