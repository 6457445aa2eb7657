package me.redcircle.utils.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calverex.common.base.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with a ViewModel, whose content is the layout getContentView() names. The ViewModel and its
 * observers are set up when the view exists, before the subclass's onViewCreated goes on.
 */
abstract class BaseBottomSheetFragment<VM : BaseViewModel> : BottomSheetDialogFragment() {

    lateinit var mViewModel: VM
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getContentView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this).get(getViewModelClass())
        observe()
        super.onViewCreated(view, savedInstanceState)
    }

    abstract fun getContentView(): Int

    protected abstract fun getViewModelClass(): Class<VM>

    protected abstract fun observe()
}
