/*
 * Provides a data-binding base activity. Subclasses supply the layout, the view model and the
 * binding variable id, and onCreate inflates the layout and binds the view model to it. The helper
 * extensions observe LiveData or collect StateFlow values tied to this activity.
 */
package com.jaltevik.headsup.ui.base

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.StateFlow

abstract class BaseActivity<DB : ViewDataBinding> : AppCompatActivity() {

    private var internalBinding: DB? = null
    private var progressDialog: Dialog? = null
    /**
     * Throws NullPointerException if read before onCreate sets it or after onDestroy clears it.
     */
    val binding: DB
        get() = internalBinding!!

    abstract val viewModel: BaseViewModel
    abstract val bindingVariable: Int
    @get:LayoutRes
    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        internalBinding = DataBindingUtil.setContentView(this, layoutId)
        // Setting lifecycleOwner lets LiveData expressions in the layout update, and
        // executePendingBindings applies the view model now rather than on the next frame.
        binding.apply {
            setVariable(bindingVariable, viewModel)
            lifecycleOwner = this@BaseActivity
            executePendingBindings()
        }

    }

    fun logoutUser() {

    }

    private fun hideProgress() {
        progressDialog?.dismiss()
    }

    /**
     * This extension is scoped to the activity, so `liveData.observe { }` uses this activity as
     * the lifecycle owner.
     */
    fun <T> LiveData<T>.observe(data: (T) -> Unit) {
        observe(this@BaseActivity, Observer {
            data(it)
        })
    }

    fun <T> StateFlow<T>.collectFlow(data: (T) -> Unit) {
        // Collection starts once the lifecycle reaches CREATED and is cancelled with
        // lifecycleScope on destroy.
        lifecycleScope.launchWhenCreated {
            this@collectFlow.collect {
                data(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the destroyed view hierarchy.
        internalBinding = null
    }

}
