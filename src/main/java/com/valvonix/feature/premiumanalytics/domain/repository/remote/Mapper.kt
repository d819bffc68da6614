/*
 * Converts premium analytics API response objects into the feature's domain entities. Full-item
 * mappers read fields from a DataItemResponse's attributes. Preview mappers take the id as a
 * parameter because mapToPreviewData supplies it from the enclosing list item. Every timestamp is
 * read as seconds and multiplied by 1000 for java.util.Date. Action and volatility strings are
 * resolved against enum realName values, so strings with no matching entry become null or NONE
 * rather than throwing.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote

import com.valvonix.domain.base.data.AttributeType
import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.base.data.DataListResponse
import com.valvonix.domain.premium_analytics.data.ActionType
import com.valvonix.domain.premium_analytics.data.DigestAttribute
import com.valvonix.domain.premium_analytics.data.DigestPreviewAttribute
import com.valvonix.domain.premium_analytics.data.EventAttribute
import com.valvonix.domain.premium_analytics.data.EventCalendarAttribute
import com.valvonix.domain.premium_analytics.data.EventPreviewAttribute
import com.valvonix.domain.premium_analytics.data.FilterCountryAttribute
import com.valvonix.domain.premium_analytics.data.Idea
import com.valvonix.domain.premium_analytics.data.IdeaAttributes
import com.valvonix.domain.premium_analytics.data.IdeaPreviewAttribute
import com.valvonix.feature.premiumanalytics.domain.entity.Digest
import com.valvonix.feature.premiumanalytics.domain.entity.DigestPreview
import com.valvonix.feature.premiumanalytics.domain.entity.Event
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendar
import com.valvonix.feature.premiumanalytics.domain.entity.EventPreview
import com.valvonix.feature.premiumanalytics.domain.entity.FilterCountry
import com.valvonix.feature.premiumanalytics.domain.entity.IdeaPreview
import com.valvonix.feature.premiumanalytics.domain.entity.PreviewData
import com.valvonix.feature.premiumanalytics.domain.entity.Volatility
import java.util.Date

/**
 * Matching on realName is exact and case-sensitive, unlike mapToVolatility; a string that matches
 * no entry yields null.
 */
fun String.formatAction(): ActionType? = ActionType.entries.find { it.realName == this }

/**
 * Nested events go through mapToEvent one by one, so the digest keeps the response's event order.
 */
fun DataItemResponse<DigestAttribute>.mapToDigest(): Digest {
    // The Long literal makes the product a Long, so 1,700,000,000 seconds becomes
    // 1,700,000,000,000 milliseconds without Int overflow.
    return Digest(
        id = id,
        title = attributes.title,
        content = attributes.content,
        imageUrl = attributes.image,
        created = Date(attributes.timestamp * 1000L),
        events = attributes.events.map { it.mapToEvent() }
    )
}

fun DigestPreviewAttribute.mapToDigestPreview(id: String): DigestPreview {
    return DigestPreview(
        id = id,
        title = title,
        imageUrl = image,
        created = Date(timestamp * 1000L)
    )
}

/**
 * Volatility is resolved leniently through mapToVolatility; the other fields are copied as they
 * are.
 */
fun DataItemResponse<EventAttribute>.mapToEvent(): Event {
    return Event(
        id = id,
        title = attributes.title,
        content = attributes.content,
        imageUrl = attributes.image,
        sourceUrl = attributes.sourceUrl,
        eventDate = Date(attributes.timestamp * 1000L),
        currencyCode = attributes.currencyCode,
        flagUrl = attributes.flagUrl,
        countryName = attributes.countryName,
        actualFormatted = attributes.actualFormatted,
        isActualGood = attributes.isActualGood,
        predictFormatted = attributes.predictFormatted,
        previousFormatted = attributes.previousFormatted,
        volatility = attributes.volatility.mapToVolatility()
    )
}

fun DataItemResponse<EventCalendarAttribute>.mapToEventCalendar(): EventCalendar {
    return EventCalendar(
        id = id,
        title = attributes.title,
        eventDate = Date(attributes.timestamp * 1000L),
        currencyCode = attributes.currencyCode,
        flagUrl = attributes.flagUrl,
        actualFormatted = attributes.actualFormatted,
        isActualGood = attributes.isActualGood,
        predictFormatted = attributes.predictFormatted,
        previousFormatted = attributes.previousFormatted,
        volatility = attributes.volatility.mapToVolatility()
    )
}

/**
 * A null currency is replaced by an empty string, so EventPreview always receives a non-null
 * currency.
 */
fun EventPreviewAttribute.mapToEventPreview(id: String): EventPreview {
    return EventPreview(
        id = id,
        title = title,
        eventDate = Date(timestamp * 1000L),
        currency = currency ?: "",
        flagUrl = flagUrl
    )
}

/**
 * Only renames fields: countryFlagUrl becomes iconUrl, and order is passed through for the caller
 * to sort on.
 */
fun FilterCountryAttribute.mapToFilterCountry(): FilterCountry {
    return FilterCountry(
        countryCode = countryCode,
        countryName = countryName,
        iconUrl = countryFlagUrl,
        order = order
    )
}

/**
 * The action comes from formatAction, so Idea.action is null whenever the action string matches no
 * ActionType.
 */
fun DataItemResponse<IdeaAttributes>.mapToIdea(): Idea {
    return Idea(
        id = id,
        title = attributes.title,
        content = attributes.content,
        imageUrl = attributes.image,
        customImageUrl = attributes.customImage,
        tp = attributes.tp,
        sl = attributes.sl,
        created = Date(attributes.timestamp * 1000L),
        action = attributes.action.formatAction(),
        actionValue = attributes.actionValue,
        tpLabel = attributes.tpLabel,
        slLabel = attributes.slLabel,
        actionValueLabel = attributes.actionValueLabel
    )
}

fun IdeaPreviewAttribute.mapToIdeaPreview(id: String): IdeaPreview {
    return IdeaPreview(
        id = id,
        title = title,
        imageUrl = image,
        created = Date(timestamp * 1000L)
    )
}

/**
 * Splits one mixed list into three typed lists by comparing each item's type string with an
 * AttributeType value. Items whose type matches none of the three are dropped. Each list keeps the
 * order of its items in the response.
 */
fun DataListResponse.mapToPreviewData(): PreviewData {
    // The cast relies on the type string matching the attributes class; a mismatched pair throws
    // ClassCastException and fails the whole mapping.
    val ideas = data.filter { it.type == AttributeType.IdeaPreview.value }
        .map { (it.attributes as IdeaPreviewAttribute).mapToIdeaPreview(it.id) }

    val digests = data.filter { it.type == AttributeType.DigestPreview.value }
        .map { (it.attributes as DigestPreviewAttribute).mapToDigestPreview(it.id) }

    val events = data.filter { it.type == AttributeType.EventPreview.value }
        .map { (it.attributes as EventPreviewAttribute).mapToEventPreview(it.id) }

    return PreviewData(ideaPreviewList = ideas, digestPreviewList = digests, eventPreviewList = events)
}

/**
 * Both sides are uppercased, so the comparison ignores case. When the receiver is null, the right
 * side is null and no entry matches. A null or unknown value therefore falls back to NONE.
 */
fun String?.mapToVolatility(): Volatility {
    return Volatility.entries.firstOrNull { it.realName.uppercase() == this?.uppercase() } ?: Volatility.NONE
}
