/*
 * Holds ready-made composable lambdas as properties of one object, so each lambda is created once
 * when the object is first used and the same instance is handed out on every later access. Two
 * lambdas only call the avatar screen composables, and one draws a fixed title text. The rest have
 * a RowScope receiver and must be passed where a Row content block is expected. Each of these
 * draws a small, a medium and a large avatar in that order, copied from shared test avatars with
 * one or two parameters changed.
 */
package com.valvonix.feature.design_system.presentation.switch_

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvonix.uikit.design_system.view.avatar.Avatar
import com.valvonix.uikit.design_system.view.avatar.testAvatarWithIconDefaultLarge
import com.valvonix.uikit.design_system.view.avatar.testAvatarWithIconDefaultMedium
import com.valvonix.uikit.design_system.view.avatar.testAvatarWithIconDefaultSmall
import com.valvonix.uikit.design_system.view.avatar.testAvatarWithLatterLarge
import com.valvonix.uikit.design_system.view.avatar.testAvatarWithLatterMedium
import com.valvonix.uikit.design_system.view.avatar.testAvatarWithLatterSmall

/** Shared composable lambdas used by the avatar design system screen. */
internal object ComposableSingletonsDesignSystemAvatarScreenKt {

  /**
   * Calls DesignSystemAvatarScreen with no arguments, so every caller gets the screen with its own
   * defaults.
   */
  val avatarScreen: @Composable (() -> Unit) = @Composable {
    DesignSystemAvatarScreen()
  }

  /**
   * Same pattern as avatarScreen, but for DesignSystemAvatarScreenInner.
   */
  val avatarScreenInner: @Composable (() -> Unit) = @Composable {
    DesignSystemAvatarScreenInner()
  }

  /**
   * Static title text with no modifier or style overrides, so it uses Text defaults.
   */
  val imageUrlTitle: @Composable (() -> Unit) = @Composable {
    Text(text = "Урл для загрузки картинки для аватара")
  }

  /**
   * Modifier.align is only reachable through the RowScope receiver, which is why the lambda type
   * has that receiver. Each copy replaces the test avatar's own modifier, so it keeps no modifier
   * of its own, and centers the three sizes vertically against each other.
   */
  val latterAvatars: @Composable (RowScope.() -> Unit) = @Composable {
    testAvatarWithLatterSmall.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
    ).Avatar()
    testAvatarWithLatterMedium.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
    ).Avatar()
    testAvatarWithLatterLarge.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
    ).Avatar()
  }

  /**
   * Matches latterAvatars except that onClick is passed as null on each copy.
   */
  val latterAvatarsWithoutClick: @Composable (RowScope.() -> Unit) = @Composable {
    testAvatarWithLatterSmall.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      onClick = null,
    ).Avatar()
    testAvatarWithLatterMedium.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      onClick = null,
    ).Avatar()
    testAvatarWithLatterLarge.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      onClick = null,
    ).Avatar()
  }

  /**
   * Matches latterAvatars with isEnabled set to false on each copy.
   */
  val disabledLatterAvatars: @Composable (RowScope.() -> Unit) = @Composable {
    testAvatarWithLatterSmall.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      isEnabled = false,
    ).Avatar()
    testAvatarWithLatterMedium.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      isEnabled = false,
    ).Avatar()
    testAvatarWithLatterLarge.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      isEnabled = false,
    ).Avatar()
  }

  /**
   * Matches latterAvatars with isSelected set to true on each copy.
   */
  val selectedLatterAvatars: @Composable (RowScope.() -> Unit) = @Composable {
    testAvatarWithLatterSmall.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      isSelected = true,
    ).Avatar()
    testAvatarWithLatterMedium.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      isSelected = true,
    ).Avatar()
    testAvatarWithLatterLarge.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      isSelected = true,
    ).Avatar()
  }

  /**
   * Same layout as latterAvatars, but starting from the default icon test avatars in small, medium
   * and large.
   */
  val iconAvatars: @Composable (RowScope.() -> Unit) = @Composable {
    testAvatarWithIconDefaultSmall.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
    ).Avatar()
    testAvatarWithIconDefaultMedium.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
    ).Avatar()
    testAvatarWithIconDefaultLarge.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
    ).Avatar()
  }

  /**
   * Matches iconAvatars with onClick passed as null on each copy.
   */
  val iconAvatarsWithoutClick: @Composable (RowScope.() -> Unit) = @Composable {
    testAvatarWithIconDefaultSmall.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      onClick = null,
    ).Avatar()
    testAvatarWithIconDefaultMedium.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      onClick = null,
    ).Avatar()
    testAvatarWithIconDefaultLarge.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      onClick = null,
    ).Avatar()
  }

  /**
   * Matches iconAvatars with isEnabled set to false on each copy.
   */
  val disabledIconAvatars: @Composable (RowScope.() -> Unit) = @Composable {
    testAvatarWithIconDefaultSmall.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      isEnabled = false,
    ).Avatar()
    testAvatarWithIconDefaultMedium.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      isEnabled = false,
    ).Avatar()
    testAvatarWithIconDefaultLarge.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      isEnabled = false,
    ).Avatar()
  }

  /**
   * Matches iconAvatars with showIcon set to true on each copy. All other fields come unchanged
   * from the test avatars.
   */
  val iconAvatarsShowingIcon: @Composable (RowScope.() -> Unit) = @Composable {
    testAvatarWithIconDefaultSmall.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      showIcon = true,
    ).Avatar()
    testAvatarWithIconDefaultMedium.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      showIcon = true,
    ).Avatar()
    testAvatarWithIconDefaultLarge.copy(
      modifier = Modifier.align(Alignment.CenterVertically),
      showIcon = true,
    ).Avatar()
  }
}
