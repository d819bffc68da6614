package com.valvonix.auth.domain.repository.remote.request
