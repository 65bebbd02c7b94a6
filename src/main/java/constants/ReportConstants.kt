/*
 * Holds report type numbers 1 to 3 and the app-scheme address for reporting.
 */
package constants

/**
 * 举报相关的常量
 */
object ReportConstants {
    const val REPORT_TYPE_1 = 1

    const val REPORT_TYPE_2 = 2

    const val REPORT_TYPE_3 = 3

    const val REPORT_URL = "tata://app/report"
}
