/*
 * Shows the about device screen: the app's version, the device's maker and model, its Android
 * version and the device id the app sends to the backend.
 */
package alnera.ru.ctv.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.R

/**
 * Hilt's annotation pairs this class with Hilt_AboutDeviceFragment, which runs its inject step on
 * attach; no field here is marked for injection, so the screen only reads static values.
 */
@AndroidEntryPoint
class AboutDeviceFragment : Hilt_AboutDeviceFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about_device, container, false)

    /**
     * Fills four text views each time the view is built, and each string resource takes one format
     * argument; the model line joins maker and model with a space, so a maker "A" and model "B"
     * read "A B".
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.about_device_version).text =
            getString(R.string.about_device_version, UserAgent.getVersionName())
        view.findViewById<TextView>(R.id.about_device_model).text =
            getString(R.string.about_device_model, "${Build.MANUFACTURER} ${Build.MODEL}")
        view.findViewById<TextView>(R.id.about_device_os).text =
            getString(R.string.about_device_os, Build.VERSION.RELEASE)
        // requireContext throws when the fragment is detached, but onViewCreated runs only while
        // it is attached.
        view.findViewById<TextView>(R.id.about_device_id).text =
            getString(R.string.about_device_id, UserAgent.getDeviceId(requireContext()))
    }
}
