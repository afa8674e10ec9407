/*
 * Provides a data-binding base DialogFragment whose subclasses supply the layout, an optional view
 * model and the binding variable id. onCreate caches the view model, onCreateView inflates the
 * binding and onViewCreated binds the cached view model, so that order is relied on. The host is
 * kept only while attached and only if it is a BaseActivity. The dialog dismisses itself on every
 * pause, and collectFlow gathers StateFlow values only while the view is started.
 */
package com.jaltevik.headsup.ui.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class BaseDialog<DB : ViewDataBinding> : DialogFragment() {
    var baseActivity: BaseActivity<*>? = null

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DB

    private var viewmodel: BaseViewModel? = null

    private var progressDialog: Dialog? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel?


    abstract fun getBindingVariable(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a BaseActivity leaves baseActivity null.
        if (context is BaseActivity<*>) {
            baseActivity = context
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A null result is passed on, so the layout variable is bound to null.
        viewmodel = getViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    fun showDialog(fragmentManager: FragmentManager, tag: String? = null) {
        // Any exception from show is printed and swallowed, so the caller gets no signal that the
        // dialog did not appear.
        try {
            this.show(fragmentManager, tag)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onDetach() {
        baseActivity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            setVariable(getBindingVariable(), viewmodel)
            lifecycleOwner = this@BaseDialog
            executePendingBindings()
        }

    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as the host going to the background, closes the dialog, so it must be
        // shown again afterwards.
        dismiss()
    }




    fun <T> StateFlow<T>.collectFlow(data: (T) -> Unit) {
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return. Calling
            // this before the view exists throws, because viewLifecycleOwner is unavailable then.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                this@collectFlow.collect {
                    data(it)
                }
            }
        }
    }

}
