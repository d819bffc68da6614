package com.valvonix.feature.common.ca.data.server.response.payment_methods
