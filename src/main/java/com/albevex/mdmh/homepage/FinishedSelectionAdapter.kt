package com.albevex.mdmh.homepage

/**
 * The finished selection shows the same rows as the daily recommend.
 */
typealias FinishedSelectionAdapter = DailyRecommendAdapter
