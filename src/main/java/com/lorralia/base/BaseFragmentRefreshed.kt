package com.lorralia.base

import androidx.viewbinding.ViewBinding

/** A [BaseFragment] that builds a new view, and calls onStarted, each time it is shown. */
abstract class BaseFragmentRefreshed<VB : ViewBinding> : BaseFragment<VB>() {
    override val keepView = false
}
