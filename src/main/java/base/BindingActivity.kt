package base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.bralerix.ui.BaseActivity

/** An activity whose content is the binding that [createBinding] makes; the init hooks run in onCreate in this order. */
abstract class BindingActivity<T : ViewBinding> : BaseActivity() {
    lateinit var binding: T
    open val screenName: String? = null

    abstract fun createBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        onBindPlugins()
        handleIntent()
        initViews()
        initObservers()
        initData()
    }

    open fun onBindPlugins() {}
    open fun handleIntent() {}
    open fun initViews() {}
    open fun initObservers() {}
    open fun initData() {}
}
