package app.calendar.scroll

/** What a calendar page shows: a year's months (MONTH) or a month's days (DAY). */
enum class CalendarMode { MONTH, DAY }
