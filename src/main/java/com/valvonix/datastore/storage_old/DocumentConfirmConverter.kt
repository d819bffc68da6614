/*
 * Converts DocumentConfirmData to and from a JSON string with Gson, so an rx-preferences
 * Preference can store it as text.
 */
package com.valvonix.datastore.storage_old

import com.valvonix.core.network.request.DocumentConfirmData
import com.f2prateek.rx.preferences2.Preference
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class DocumentConfirmConverter : Preference.Converter<DocumentConfirmData> {
    override fun deserialize(serialized: String): DocumentConfirmData {
        return try {
            Gson().fromJson(serialized, DocumentConfirmData::class.java)
        } catch (ex: JsonSyntaxException) {
            DocumentConfirmData.empty
        }
    }

    override fun serialize(value: DocumentConfirmData): String {
        return Gson().toJson(value)
    }
}
