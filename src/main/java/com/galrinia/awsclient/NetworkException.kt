package com.galrinia.awsclient

// Exception class for network-related errors
class NetworkException(message: String) : Exception(message)
