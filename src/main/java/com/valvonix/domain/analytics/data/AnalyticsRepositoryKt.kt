package com.valvonix.domain.analytics.data
