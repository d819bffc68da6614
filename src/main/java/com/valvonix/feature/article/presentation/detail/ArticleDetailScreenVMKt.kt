/*
 * Path and query key placed between the API base URL and an article id.
 */
package com.valvonix.feature.article.presentation.detail

const val POST_URL = "static/mobile_app/article.html?post_id="
