/*
 * Gives fragments a data-binding base and helpers for connectivity checks, observation, text
 * cleanup, asset reading and symptom matching. onCreateView inflates the layout named by
 * getLayoutId into a binding of type DB, puts getViewModel() into it under bindingVariable, and
 * keeps it in internalBinding until onDestroyView clears it. The observe and collectFlow helpers
 * tie their callbacks to the view lifecycle. Both symptom helpers count matches the same way.
 */
package com.jaltevik.headsup.ui.base

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStreamReader

abstract class BaseFragment<DB : ViewDataBinding> : Fragment(){
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Generated binding variable id that the view model from getViewModel() is assigned to in
     * onCreateView.
     */
    abstract val bindingVariable: Int

    abstract fun getViewModel(): BaseViewModel


    var internalBinding: DB? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * internalBinding is null then.
     */
    val binding: DB get() = internalBinding!!
    private  var progressDialog: Dialog? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        internalBinding = DataBindingUtil.inflate<DB>(inflater, getLayoutId(), container, false)
        // Binding to the view lifecycle lets LiveData expressions in the layout update, and stop
        // with the view rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(bindingVariable, getViewModel())
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = connectivityManager.activeNetwork
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // Only Wi-Fi, cellular, Ethernet or Bluetooth transports count, so a network with none
            // of these gives false.
            return (capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)))
        }
        return false
    }

    fun hideProgressDialog() {
        progressDialog?.let {
            it.dismiss()
            // Clearing the field makes a repeat call a no-op.
            progressDialog = null
        }
    }

    fun  <T: Any?> LiveData<T>.observe(data: (T) -> Unit) {
        this.observe(viewLifecycleOwner, { value -> data(value) })
    }

    fun <T> StateFlow<T>.collectFlow(data: (T) -> Unit) {
        // Collection restarts on each resume and is cancelled on pause, so a StateFlow hands the
        // latest value to data again every time the view resumes.
        lifecycleScope.launch {
            // Collect only while the view is at least resumed
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                this@collectFlow.collect { data(it) }
            }
        }
    }

    fun cleanArabicText(text: String?): String {
        // For example, "سَلام" returns "سلام" because the fatha falls in the dropped range.
        if (text == null) return ""
        val builder = StringBuilder()
        for (char in text) {
            // Drop Arabic diacritic marks (U+064B..U+0652)
            if (char !in '\u064B'..'\u0652') builder.append(char)
        }
        return builder.toString()
    }

    @Throws(IOException::class)
    fun readJsonFile(fileName: String): String {
        val inputStream = requireActivity().assets.open(fileName)
        val reader = InputStreamReader(inputStream)
        // Reads the whole asset into one string; a missing file makes open throw IOException.
        val jsonString = reader.readText()
        reader.close()
        return jsonString
    }

    fun countMatchingSymptoms(caseSymptoms: Set<String>, userSymptoms: List<String>): Int {
        // Iterates the set, so duplicates in userSymptoms never raise the count: {fever, cough}
        // against [cough, cough, rash] gives 1.
        return caseSymptoms.count { userSymptoms.contains(it) }
    }

    // Index of the case sharing the most symptoms with the user, or -1 when there are no cases
    fun findClosestCase(cases: List<Set<String>>, userSymptoms: List<String>): Int {
        // On a tie, maxByOrNull keeps the first index, so cases [{a}, {b}] with user [a, b] gives
        // 0.
        return cases.indices.maxByOrNull { countMatchingSymptoms(cases[it], userSymptoms) } ?: -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding drops view references that would outlive the view.
        internalBinding = null
    }
}
