/*
 * Disables refresh before the parent's lazyInit, then calls initData once; paged loadData is final
 * and empty.
 */
package io.token.talk.base.business.base.pull

abstract class BaseListNotPullFragment<T : Any> : BaseListPullLoadFragment<T>() {
    override fun lazyInit() {
        binding.refreshLayout.isEnabled = false
        super.lazyInit()
        initData()
    }

    abstract fun initData()

    final override fun loadData(page: Int, pageSize: Int) {
    }
}
