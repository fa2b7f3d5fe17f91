/*
 * Formats Joda DateTime values as strings or epoch milliseconds in the device's current time zone.
 * Every method repeats the same steps: rebuild the DateTime from its instant, move it to the zone
 * named by the JVM default TimeZone, and turn its local fields back into a Date. The string
 * methods then format that Date with a new SimpleDateFormat set to the same zone. The class holds
 * no state and each call reads the default zone afresh, so a zone change on the device shows up on
 * the next call.
 */
package au.com.evvilin.parki.unisa.presentation.utils

import java.text.SimpleDateFormat
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import timber.log.Timber

class TimeDateManager {
    companion object {
        private const val TAG = "TimeDateManager"
        /**
         * SimpleDateFormat uses the default locale for month names and the AM/PM marker. "h" gives
         * 9:05 PM while "hh" gives 09:05 PM; "dd MMM yyyy" gives 07 Mar 2027, and "E d MMM y" adds
         * a short weekday and leaves the day unpadded.
         */
        private const val TIME_PATTERN = "h:mm a"
        private const val DATE_PATTERN = "dd MMM yyyy"
        private const val JODA_TIME_FORMAT = "hh:mm a"
        private const val JODA_DATE_FORMAT = "E d MMM y"
        protected val DATE_AND_TIME_PATTERN = "dd/MM/yyyy h:mm a"

    }

    fun getHourAndMins(dateTime : DateTime):String{
        val formatter = SimpleDateFormat(TIME_PATTERN)

        //convert dateTime UTC to phone timezone dateTime
        val dateTimeUTC = DateTime(dateTime.toDate())
        val phoneZone = DateTimeZone.forID(TimeZone.getDefault().id)
        val dateTimeInPhone= dateTimeUTC.withZone(phoneZone)
        formatter.timeZone= phoneZone.toTimeZone()
        // LocalDateTime.toDate reads the local fields in the JVM default zone, which is the zone
        // just applied. So for most times the Date keeps the input's instant, and the formatter
        // then prints it in that zone.
        val dateInPhone =dateTimeInPhone.toLocalDateTime().toDate()

        Timber.d("DateTime : $dateTimeInPhone")
        Timber.d("dateInPhone : $dateInPhone")

        return formatter.format(dateInPhone)
    }


    fun getDate(dateTime : DateTime):String{
        val formatter = SimpleDateFormat(DATE_PATTERN)

        //convert dateTime UTC to phone timezone dateTime
        val dateTimeUTC = DateTime(dateTime.toDate())
        val phoneZone = DateTimeZone.forID(TimeZone.getDefault().id)
        val dateTimeInPhone= dateTimeUTC.withZone(phoneZone)
        formatter.timeZone= phoneZone.toTimeZone()
        val dateInPhone =dateTimeInPhone.toLocalDateTime().toDate()

        Timber.d("DateTime : $dateTimeInPhone")
        Timber.d("dateInPhone : $dateInPhone")

        return formatter.format(dateInPhone)
    }

    fun getDTMillis(dateTime : DateTime):Long{
        //convert dateTime UTC to phone timezone dateTime
        val dateTimeUTC = DateTime(dateTime.toDate())
        val phoneZone = DateTimeZone.forID(TimeZone.getDefault().id)
        val dateTimeInPhone= dateTimeUTC.withZone(phoneZone)
        // Apart from local times that a daylight-saving change skips or repeats, the milliseconds
        // returned below equal the input's own instant, so an input at the epoch gives 0 whatever
        // the device zone.
        val dateInPhone =dateTimeInPhone.toLocalDateTime().toDate()

        Timber.d("DateTime : $dateTimeInPhone")
        Timber.d("dateInPhone : $dateInPhone")

        // The result is epoch milliseconds.
        val msTime = dateInPhone.time
        Timber.tag(TAG).d("millisecond : $msTime")
        return msTime
    }


    fun getJodaTime(dateTime : DateTime):String{
        val formatter = SimpleDateFormat(JODA_TIME_FORMAT)

        //convert dateTime UTC to phone timezone dateTime
        val dateTimeUTC = DateTime(dateTime.toDate())
        val phoneZone = DateTimeZone.forID(TimeZone.getDefault().id)
        val dateTimeInPhone= dateTimeUTC.withZone(phoneZone)
        formatter.timeZone= phoneZone.toTimeZone()
        val dateInPhone =dateTimeInPhone.toLocalDateTime().toDate()

        Timber.d("DateTime : $dateTimeInPhone")
        Timber.d("dateInPhone : $dateInPhone")

        return formatter.format(dateInPhone)
    }

    fun getJodaDate(dateTime : DateTime):String{
        val formatter = SimpleDateFormat(JODA_DATE_FORMAT)

        //convert dateTime UTC to phone timezone dateTime
        val dateTimeUTC = DateTime(dateTime.toDate())
        val phoneZone = DateTimeZone.forID(TimeZone.getDefault().id)
        val dateTimeInPhone= dateTimeUTC.withZone(phoneZone)
        formatter.timeZone= phoneZone.toTimeZone()
        val dateInPhone =dateTimeInPhone.toLocalDateTime().toDate()

        Timber.d("DateTime : $dateTimeInPhone")
        Timber.d("dateInPhone : $dateInPhone")

        return formatter.format(dateInPhone)
    }

    /**
     * This uses a 12-hour h with an AM/PM marker, so 09:00 and 21:00 show as 9:00 AM and 9:00 PM.
     */
    fun getDateAndTime(dateTime : DateTime):String{
        val formatter = SimpleDateFormat(DATE_AND_TIME_PATTERN)

        //convert dateTime UTC to phone timezone dateTime
        val dateTimeUTC = DateTime(dateTime.toDate())
        val phoneZone = DateTimeZone.forID(TimeZone.getDefault().id)
        val dateTimeInPhone= dateTimeUTC.withZone(phoneZone)
        formatter.timeZone= phoneZone.toTimeZone()
        val dateInPhone =dateTimeInPhone.toLocalDateTime().toDate()

        Timber.d("DateTime : $dateTimeInPhone")
        Timber.d("dateInPhone : $dateInPhone")

        return formatter.format(dateInPhone)
    }






}
