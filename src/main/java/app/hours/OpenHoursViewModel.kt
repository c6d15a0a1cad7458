/*
 * Provides hour listings for one of three fragment types as Resource-wrapped list items.
 * setFragmentType records the type, and openHours switches to the matching repository stream
 * whenever the type changes, mapping each entity list to HourListItem or DaysListItem values. A
 * null data list inside a Resource becomes an empty list, so observers never receive null items.
 */
package app.hours

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.data.HolidayRepository
import app.data.Resource
import app.entity.HolidayEntity
import app.entity.HolidayHourEntity
import app.entity.ShoppingHourEntity
import app.listing.DaysListItem
import app.listing.HourListItem
import app.listing.HourListBaseItem
import timber.log.Timber
import base.BaseViewModel2

class OpenHoursViewModel(private val openHoursRepository: HolidayRepository) : BaseViewModel2() {

    private val fragmentType = MutableLiveData<Int>()

    /**
     * switchMap drops the previous repository source when the type changes; until setFragmentType
     * is first called, openHours emits nothing.
     */
    val openHours = Transformations.switchMap(fragmentType) { selectSource(it) }

    fun setFragmentType(holidayType: Int) {
        // Values outside 0..2 are logged and ignored, so the current source stays active.
        if (holidayType != 0 && holidayType != 1 && holidayType != 2) {
            Timber.e("getForType: Invalid type: $holidayType")
            return
        }
        this.fragmentType.value = holidayType
    }

    // Picks the repository source and item mapping for the given fragment type
    private fun selectSource(integer: Int?): LiveData<Resource<List<HourListBaseItem>>> {
        var result: LiveData<Resource<List<HourListBaseItem>>>

        // 0 maps shopping hours, 1 holidays, 2 holiday hours; any other value, including null,
        // gives a fresh MutableLiveData that never emits.
        when (integer) {
            0 -> result = Transformations.map(openHoursRepository.fetchOpenHours()) { y -> mapPlainItems(y) }
            1 -> result = Transformations.map(openHoursRepository.fetchHolidays()) { y -> mapSpecialItems(y) }
            2 -> result = Transformations.map(openHoursRepository.fetchHolidayHours()) { y -> mapOpenItems(y) }
            else -> result = MutableLiveData()
        }

        return result
    }

    private fun mapPlainItems(y: Resource<List<ShoppingHourEntity>>) = y.map { x ->
        x?.map { p -> HourListItem(p) } ?: emptyList<HourListBaseItem>()
    }

    /**
     * Only entries whose active field equals exactly "Y" are kept; for example, "N" or "y" rows
     * are dropped.
     */
    private fun mapOpenItems(y: Resource<List<HolidayHourEntity>>) = y.map { x ->
        x?.filter { o -> o.active == "Y" }?.map { i -> HourListItem(i) } ?: emptyList<HourListBaseItem>()
    }

    private fun mapSpecialItems(y: Resource<List<HolidayEntity>>) = y.map { x ->
        x?.map { h -> DaysListItem(h) } ?: emptyList<HourListBaseItem>()
    }
}
