// Stands in for the GetID SDK's verification metadata (com.sdk.getidlib, not served).
package com.sdk.getidlib.model.app.metadata

class Metadata(val externalId: String)
