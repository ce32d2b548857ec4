/*
 * Inflates a fragment's view binding by reflection. With keepView, it reuses the same binding each
 * time the fragment's view is asked for again, so onStarted runs once for each new binding.
 */
package com.lorralia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** Inflates [binding] by its type's static inflate and calls [onStarted]; the view is kept. */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    open val keepView = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!keepView || !::binding.isInitialized) {
            // This works only when the concrete class extends this class or BaseFragmentRefreshed
            // directly with a concrete binding type. The binding's static inflate (hence
            // @JvmStatic) is invoked with no receiver.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            @Suppress("UNCHECKED_CAST")
            binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, inflater, container, false) as VB
            onStarted(savedInstanceState)
        }
        return binding.root
    }

    open fun onStarted(savedInstanceState: Bundle?) {}
}
