package com.valvonix.quotes.domain.repository.remote.response
