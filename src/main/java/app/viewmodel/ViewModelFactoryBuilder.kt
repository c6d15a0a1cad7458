package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
	
	private val initializers = mutableListOf<ViewModelInitializer<*>>()
	
	fun <T: ViewModel> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) {
		initializers.add(ViewModelInitializer(clazz.java, initializer))
	}
	
	/**
	 * toTypedArray copies the list, so initializers added after build do not reach that factory.
	 */
	fun build(): ViewModelProvider.Factory = ViewModelFactory(*initializers.toTypedArray())
}
