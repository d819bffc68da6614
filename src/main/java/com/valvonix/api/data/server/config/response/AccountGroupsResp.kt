package com.valvonix.api.data.server.config.response
