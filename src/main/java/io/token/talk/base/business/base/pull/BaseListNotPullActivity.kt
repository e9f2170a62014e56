/*
 * Turns the paged list activity into a one-shot list: refresh is disabled, initData runs once from
 * initView, and showDefaultView follows each loadBindData.
 */
package io.token.talk.base.business.base.pull

/**
 * 一次取完所有数据的列表
 * 不下拉刷新 不滚动底部加载更多
 */
abstract class BaseListNotPullActivity<T : Any> : BaseListPullLoadActivity<T>() {

    override fun initView() {
        super.initView()
        binding.refreshLayout.isRefreshing = false
        binding.refreshLayout.isEnabled = false
        initData()
    }

    abstract fun initData()

    final override fun onCallback(page: Int, pageSize: Int) {
    }

    override fun loadBindData() {
        super.loadBindData()
        showDefaultView()
    }
}
