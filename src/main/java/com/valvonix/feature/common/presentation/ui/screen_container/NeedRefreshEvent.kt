/*
 * Plain class without equals, so each new instance differs from earlier ones.
 */
package com.valvonix.feature.common.presentation.ui.screen_container

class NeedRefreshEvent
