// Stands in for the GetID SDK's flow results (com.sdk.getidlib, not served).
package com.sdk.getidlib.model.entity.events

class GetIDApplication(val applicationId: String)

class GetIDError(val name: String)
