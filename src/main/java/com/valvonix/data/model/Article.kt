package com.valvonix.data.model

import com.valvonix.ext.indexesOf

import java.io.Serializable
import java.util.Date

/**
 * Represents a WordPress article
 */
data class Article(
  val id: Long,
  val title: String,
  var content: String,
  val excerpt: String,
  val date: Date,
  val formattedDate: String,
  val url: String,
  val categories: List<Long>,
  var isMonthlyAnalytics: Boolean = false,
  var idAll: String? = null
) : Serializable {

  /**
   * Utility function to add the base URL
   *
   * @param baseUrl The base URL string
   */
  fun addBaseUrl(baseUrl: String = "https://api.prod.broker.example/v1/wp") {
    // Content that already holds either URL only gets the host swapped, so a second call won't
    // prefix relative paths again.
    content = if (
      content.indexesOf("https://www.broker.example").isNotEmpty() ||
      content.indexesOf(baseUrl).isNotEmpty()
    ) {
      content.replace("https://www.broker.example", baseUrl, false)
    } else {
      val indexes: List<Int> = content.indexesOf("/wp-content/")
      val stringBuilder = StringBuilder(content)

      // Each earlier insertion shifts the later positions by baseUrl.length
      var offset = 0
      for (i in indexes.indices) {
        // Relies on ascending indexes. With a baseUrl length of 10 and matches at 5 and 20,
        // inserts go at 5 and 30.
        stringBuilder.insert(indexes[i] + baseUrl.length * offset, baseUrl)
        offset++
      }

      stringBuilder.toString()
    }
  }
}
