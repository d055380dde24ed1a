/*
 * Orders SavedTrip values by date, casting both arguments first.
 */
package app.ads.data

import app.trip.model.SavedTrip
import java.util.Comparator

class TripStartComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as SavedTrip).date, (b as SavedTrip).date)
}
