package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
	
	private val initializers = InitializerViewModelFactoryBuilder()
	
	fun <T: ViewModel> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) {
		initializers.addInitializer(clazz, initializer)
	}
	
	/**
	 * The library builder copies its list in build(), so initializers added after build do not reach that factory.
	 */
	fun build(): ViewModelProvider.Factory = initializers.build()
}
