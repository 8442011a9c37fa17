package com.sz.sleep.api.entity

/**
 * The answer to a history query: the matching records, newest first, and how many there are.
 */
data class HistoryQueryResult(
    val success: Boolean,
    val message: String,
    val records: List<HistorySleepRecord> = emptyList(),
    val totalCount: Int = 0
)
