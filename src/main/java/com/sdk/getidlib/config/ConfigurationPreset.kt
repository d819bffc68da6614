/*
 * Carries an SDK setup (flow screens, per-screen configs, verification types, metadata and design
 * colours) across Parcel boundaries with a hand-written Parcelable. writeToParcel emits each field
 * in a fixed order, each preceded by a 1 or 0 presence flag, and Creator.createFromParcel reads
 * them back in that same order. Nested configs delegate to their own writeToParcel and CREATOR.
 * Enum lists travel as constant names, and the metadata map travels as alternating key and value
 * strings.
 */
package com.sdk.getidlib.config

import android.os.Parcel
import android.os.Parcelable

import com.sdk.getidlib.model.app.document.CountryDocumentConfig
import com.sdk.getidlib.model.app.form.FormConfig
import com.sdk.getidlib.model.app.selfie.SelfieConfig
import com.sdk.getidlib.model.app.thank_you.ThankYouConfig
import com.sdk.getidlib.model.app.video_recording.VideoRecordingConfig

data class ConfigurationPreset(
    var flowItems: List<FlowScreens>? = emptyList(),
    var formConfig: FormConfig? = FormConfig(),
    var selfieConfig: SelfieConfig? = SelfieConfig(),
    var videoRecordingConfig: VideoRecordingConfig? = VideoRecordingConfig(),
    var thankYouConfig: ThankYouConfig? = ThankYouConfig(),
    var countryDocumentConfig: CountryDocumentConfig? = CountryDocumentConfig(),
    var verificationTypes: ArrayList<VerificationTypesEnum>? = ArrayList(),
    var metadata: Map<String, String>? = mapOf(),
    var design: DesignColorSchema? = null
    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurationPreset> = Creator()
    }

    class Creator : Parcelable.Creator<ConfigurationPreset> {
        // Every field is read exactly as written; a zero flag means the field was null.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ConfigurationPreset {
            // Starts from the constructor defaults, but every field is then overwritten, so a 0
            // flag yields null rather than the default value.
            return ConfigurationPreset().apply {
                // The flag and the size are separate ints: a null list writes just 0, an empty
                // list writes 1 then 0, and a two-item list writes 1, 2 and then two names.
                flowItems = if (parcel.readInt() != 0) {
                    val flowItemsSize = parcel.readInt()
                    ArrayList<FlowScreens>(flowItemsSize).apply {
                        // valueOf throws if a written name has no matching FlowScreens constant,
                        // so writer and reader must share the same enum.
                        for (i in 0 until flowItemsSize) { add(
                            FlowScreens.valueOf(parcel.readString()!!)
                        )} }
                } else null
                // Each nested CREATOR reads straight from the same parcel, so it must consume
                // exactly what that type's writeToParcel wrote, or every later field shifts.
                formConfig = if (parcel.readInt() != 0) FormConfig.CREATOR.createFromParcel(parcel) as FormConfig else null
                selfieConfig = if (parcel.readInt() != 0) SelfieConfig.CREATOR.createFromParcel(parcel) as SelfieConfig else null
                videoRecordingConfig = if (parcel.readInt() != 0) VideoRecordingConfig.CREATOR.createFromParcel(parcel) as VideoRecordingConfig else null
                thankYouConfig = if (parcel.readInt() != 0) ThankYouConfig.CREATOR.createFromParcel(parcel) as ThankYouConfig else null
                countryDocumentConfig = if (parcel.readInt() != 0) CountryDocumentConfig.CREATOR.createFromParcel(parcel) as CountryDocumentConfig else null

                verificationTypes = if (parcel.readInt() != 0) {
                    val verificationTypesSize = parcel.readInt()
                    ArrayList<VerificationTypesEnum>(verificationTypesSize).apply {
                        for (i in 0 until verificationTypesSize) {
                            add(VerificationTypesEnum.valueOf(parcel.readString()!!))
                        }
                    }
                } else null

                metadata = if (parcel.readInt() != 0) {
                    val metadataSize = parcel.readInt()
                    // Keys and values are read in pairs, matching the alternating writes;
                    // LinkedHashMap keeps them in the order they were written.
                    LinkedHashMap<String?, String?>(metadataSize).apply {
                        for (i in 0 until metadataSize) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
                } else null
                design = if (parcel.readInt() != 0) DesignColorSchema.CREATOR.createFromParcel(parcel) as DesignColorSchema else null
            }
        }

        override fun newArray(size: Int): Array<ConfigurationPreset?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field; adding
     * or reordering a field on only one side misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        flowItems?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeString(it.name) }
        } ?: run {parcel.writeInt(0)}

        formConfig?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        } ?: run {parcel.writeInt(0)}

        selfieConfig?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        } ?: run {parcel.writeInt(0)}

        videoRecordingConfig?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        } ?: run {parcel.writeInt(0)}

        thankYouConfig?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        } ?: run {parcel.writeInt(0)}

        countryDocumentConfig?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        } ?: run {parcel.writeInt(0)}

        verificationTypes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeString(it.name) }
        } ?: run {parcel.writeInt(0)}

        // Written as the size followed by key, value pairs in the map's iteration order.
        metadata?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: run {parcel.writeInt(0)}

        design?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {parcel.writeInt(0)}
    }
}
