package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsData
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod

// Caches analytics data keyed by (symbol value, period).
class AnalyticsDataLocalRepository :
    DataMapLocalRepository<Pair<String, AiAnalyticsPeriod>, AiAnalyticsData>()
