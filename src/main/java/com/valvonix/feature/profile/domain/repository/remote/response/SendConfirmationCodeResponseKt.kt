package com.valvonix.feature.profile.domain.repository.remote.response
