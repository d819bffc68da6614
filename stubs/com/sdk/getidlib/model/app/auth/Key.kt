// Stands in for the GetID SDK's API-key auth (com.sdk.getidlib, not served).
package com.sdk.getidlib.model.app.auth

class Key(val value: String)
